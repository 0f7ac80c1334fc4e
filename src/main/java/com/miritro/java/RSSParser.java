package com.miritro.java;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.Xml;

import com.miritro.fragments.AllCategoryListFragment;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the blog's documents: RSS 2.0 feeds (posts, a category's posts, a post's comments) and the
 * category list, a document of category elements with name, count and link. Every call returns
 * what it could read, an empty list when the download or the parse fails.
 */
public class RSSParser {

	/** The category list bundled in the app's assets, read before any sync. */
	private static final String CATEGORY_ASSET = "categories.xml";
	private static final int TIMEOUT = 15000;
	private static final Pattern IMAGE = Pattern.compile("<img[^>]+src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

	public List<RSSItem> getRSSFeedItems(String url) {
		List<RSSItem> items = new ArrayList<RSSItem>();
		for (Map<String, String> entry : readEntries(url, "item", null)) {
			RSSItem item = new RSSItem();
			item.setTitle(field(entry, "title"));
			item.setLink(field(entry, "link"));
			item.setGuid(field(entry, "guid"));
			item.setDescription(field(entry, "description"));
			item.set_contentencoded(field(entry, "content:encoded"));
			item.setPubdate(field(entry, "pubDate"));
			item.set_dc_creator(field(entry, "dc:creator"));
			item.set_wfw_commentRss(field(entry, "wfw:commentRss"));
			String comments = field(entry, "slash:comments");
			item.set_slash_commentsRss(comments.length() == 0 ? "0" : comments);
			String image = firstImage(item.get_contentencoded());
			item.set_icon(downloadImage(image != null ? image : firstImage(item.getDescription())));
			items.add(item);
		}
		return items;
	}

	public List<RSSComments> getFeedComments(String url) {
		List<RSSComments> comments = new ArrayList<RSSComments>();
		for (Map<String, String> entry : readEntries(url, "item", null)) {
			comments.add(new RSSComments(field(entry, "dc:creator"), field(entry, "description"), field(entry, "pubDate")));
		}
		return comments;
	}

	public List<String> getLatestGuids(String url) {
		List<String> guids = new ArrayList<String>();
		for (Map<String, String> entry : readEntries(url, "item", null)) {
			guids.add(field(entry, "guid"));
		}
		return guids;
	}

	public List<CategoryDetailsPOJO> getCategoryDetails(String url, String from, Context context) {
		List<CategoryDetailsPOJO> categories = new ArrayList<CategoryDetailsPOJO>();
		Context assets = AllCategoryListFragment.FROMASSESTS.equals(from) ? context : null;
		for (Map<String, String> entry : readEntries(url, "category", assets)) {
			CategoryDetailsPOJO category = new CategoryDetailsPOJO();
			category.setC_name(field(entry, "name"));
			category.setC_count(field(entry, "count"));
			category.setC_link(field(entry, "link"));
			categories.add(category);
		}
		return categories;
	}

	private static String field(Map<String, String> entry, String name) {
		String value = entry.get(name);
		return value == null ? "" : value.trim();
	}

	private static String firstImage(String html) {
		Matcher matcher = IMAGE.matcher(html);
		return matcher.find() ? matcher.group(1) : null;
	}

	private static Bitmap downloadImage(String url) {
		if (url == null)
			return null;
		try {
			InputStream in = open(url);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.i("image", url + " " + e);
			return null;
		}
	}

	private static InputStream open(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		return connection.getInputStream();
	}

	/**
	 * The entries downloaded from url, or read from the bundled category list when assets is given;
	 * those read before the download or the parse failed.
	 */
	private static List<Map<String, String>> readEntries(String url, String element, Context assets) {
		List<Map<String, String>> entries = new ArrayList<Map<String, String>>();
		try {
			InputStream in = assets != null ? assets.getAssets().open(CATEGORY_ASSET) : open(url);
			try {
				parse(in, element, entries);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.i("feed", url + " " + e);
		}
		return entries;
	}

	/** Adds to entries the text of each child of every given element, by the child's name. */
	private static void parse(InputStream in, String element, List<Map<String, String>> entries) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		// Prefixed names, as the feed writes them: content:encoded, dc:creator, ...
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		parser.setInput(in, null);
		int depth = -1;
		Map<String, String> entry = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				if (entry == null && parser.getName().equals(element)) {
					entry = new HashMap<String, String>();
					depth = parser.getDepth();
				} else if (entry != null && parser.getDepth() == depth + 1) {
					entry.put(parser.getName(), parser.nextText());
				}
			} else if (event == XmlPullParser.END_TAG && entry != null && parser.getDepth() == depth) {
				entries.add(entry);
				entry = null;
			}
		}
	}
}
