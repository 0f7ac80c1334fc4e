/*
 * One post as the parser builds it, each text field taken trimmed from the like-named feed
 * element, or empty when that element is missing.
 */
package com.miritro.java;

import android.graphics.Bitmap;

public class RSSItem {

	private String title;
	private String link;
	private String guid;
	private String description;
	/**
	 * Full post HTML from content:encoded; the parser looks here first for the post's image.
	 */
	private String _contentencoded;
	private String pubdate;
	private String _dc_creator;
	/**
	 * First image found in the content, else in the description, downloaded and decoded; null when
	 * there is none or the download fails.
	 */
	private Bitmap _icon;
	/**
	 * Comment count from slash:comments, set to "0" when the element is missing or blank.
	 */
	private String _slash_commentsRss;
	/**
	 * Address of the post's own comment feed, from wfw:commentRss.
	 */
	private String _wfw_commentRss;

	public RSSItem() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String get_contentencoded() {
		return _contentencoded;
	}

	public void set_contentencoded(String _contentencoded) {
		this._contentencoded = _contentencoded;
	}

	public String getPubdate() {
		return pubdate;
	}

	public void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}

	public String get_dc_creator() {
		return _dc_creator;
	}

	public void set_dc_creator(String _dc_creator) {
		this._dc_creator = _dc_creator;
	}

	public Bitmap get_icon() {
		return _icon;
	}

	public void set_icon(Bitmap _icon) {
		this._icon = _icon;
	}

	public String get_slash_commentsRss() {
		return _slash_commentsRss;
	}

	public void set_slash_commentsRss(String _slash_commentsRss) {
		this._slash_commentsRss = _slash_commentsRss;
	}

	public String get_wfw_commentRss() {
		return _wfw_commentRss;
	}

	public void set_wfw_commentRss(String _wfw_commentRss) {
		this._wfw_commentRss = _wfw_commentRss;
	}
}
