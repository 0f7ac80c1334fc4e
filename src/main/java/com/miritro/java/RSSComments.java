/*
 * One comment from a post's comment feed: its author, text and date, fixed at construction from
 * the dc:creator, description and pubDate elements.
 */
package com.miritro.java;

public class RSSComments {

	private String creator;
	private String description;
	private String pubdate;

	public RSSComments(String creator, String description, String pubdate) {
		this.creator = creator;
		this.description = description;
		this.pubdate = pubdate;
	}

	public String getCreator() {
		return creator;
	}

	public String getDescription() {
		return description;
	}

	public String getPubdate() {
		return pubdate;
	}
}
