/*
 * Holds one listing's title, author, publication date, description, link, guid and an optional
 * image, each set through its own setter. The description may carry HTML image tags, which the
 * coupons adapter drops when it shows the text, and a null image makes that adapter hide the row's
 * icon.
 */
package com.miritro.java;

import android.graphics.Bitmap;

public class CouponsItems {

	private String title;
	private String dc_creator;
	private String pubDate;
	private String description;
	private Bitmap image;
	private String link;
	private String guid;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDc_creator() {
		return dc_creator;
	}

	public void setDc_creator(String dc_creator) {
		this.dc_creator = dc_creator;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
