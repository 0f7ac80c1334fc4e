package com.miritro.java;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;

public class ShareHelper {

	private Activity activity;
	private String subject, title, content, description, link;

	public ShareHelper(Activity activity, String subject, String title, String content, String description, String link) {
		this.activity = activity;
		this.subject = subject;
		this.title = title;
		this.content = content;
		this.description = description;
		this.link = link;
	}

	/**
	 * Sends the post as plain text: its title, its text (the full content, else the description,
	 * without images or markup) and its link.
	 */
	public void share() {
		String text = (content == null || content.length() == 0) ? description : content;
		text = Html.fromHtml(text == null ? "" : text.replaceAll("<img[^>]*>", "")).toString().trim();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, title + "\n\n" + text + "\n\n" + link);
		activity.startActivity(Intent.createChooser(intent, "Share via"));
	}
}
