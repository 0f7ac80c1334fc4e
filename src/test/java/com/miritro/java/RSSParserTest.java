/*
 * Runs RSSParser against the local blog server. Each test points the server at a fresh temporary
 * folder, fills it with a feed written on the spot and parses it by URL.
 */
package com.miritro.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import blogstub.BlogServer;

import com.miritro.AppHarness;
import com.miritro.fragments.AllCategoryListFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class RSSParserTest extends AppHarness {
	/**
	 * Base address on BlogServer.PORT; each file in the folder appears under it by name.
	 */
	private static final String BLOG = "http://localhost:8787/";
	/**
	 * Opening of every feed, declaring the content, slash and dc prefixes the items use; tests
	 * append items and the closing tags.
	 */
	private static final String RSS = "<rss xmlns:content=\"c\" xmlns:slash=\"s\" xmlns:dc=\"d\"><channel><title>Blog</title>";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final RSSParser parser = new RSSParser();

	/**
	 * The first serve starts the server and later ones only swap its root, so each test sees its
	 * own folder. Two images of different widths are copied in for the icon test.
	 */
	@Before
	public void serveFolder() throws Exception {
		BlogServer.serve(folder.getRoot());
		Files.copy(new File(BlogServer.SAMPLE, "images/quake.png").toPath(), new File(folder.getRoot(), "wide.png").toPath());
		Files.copy(new File("src/main/res/drawable/ic_launcher.png").toPath(), new File(folder.getRoot(), "square.png").toPath());
	}

	private void write(String name, String text) throws Exception {
		Files.write(new File(folder.getRoot(), name).toPath(), text.getBytes("UTF-8"));
	}

	@Test
	public void iconIsTheContentsFirstImageElseTheDescriptions() throws Exception {
		write("feed.xml", RSS
				+ "<item><title>A</title><description><![CDATA[<img src='" + BLOG + "square.png'>]]></description>"
				+ "<content:encoded><![CDATA[<p>x</p><IMG alt=\"\" src=\"" + BLOG + "wide.png\" />]]></content:encoded></item>"
				+ "<item><title>B</title><description><![CDATA[<img src=\"" + BLOG + "square.png\"/>]]></description>"
				+ "<content:encoded><![CDATA[<p>no image</p>]]></content:encoded></item></channel></rss>");
		// Item A takes the image in content:encoded, even in an upper-case IMG tag, over the one
		// in its description. Item B has none in its content and falls back to the description's,
		// as the two widths show.
		List<RSSItem> items = parser.getRSSFeedItems(BLOG + "feed.xml");
		assertEquals(120, items.get(0).get_icon().getWidth());
		assertEquals(48, items.get(1).get_icon().getWidth());
	}

	@Test
	public void missingFieldsAreEmptyAndAMissingCommentCountIsZero() throws Exception {
		write("feed.xml", RSS + "<item><title>Only a title</title><guid>g1</guid><dc:creator>Ana</dc:creator></item></channel></rss>");
		// Absent elements read as empty strings, the comment count as "0" and the icon as null.
		RSSItem item = parser.getRSSFeedItems(BLOG + "feed.xml").get(0);
		assertEquals("Only a title", item.getTitle());
		assertEquals("Ana", item.get_dc_creator());
		assertEquals("", item.get_contentencoded());
		assertEquals("", item.getDescription());
		assertEquals("0", item.get_slash_commentsRss());
		assertNull(item.get_icon());
	}

	@Test
	public void failedDownloadsGiveEmptyListsAndABrokenFeedWhatWasRead() throws Exception {
		String missing = BLOG + "missing.xml";
		// A 404 and a refused connection both yield empty lists rather than errors.
		assertTrue(parser.getRSSFeedItems(missing).isEmpty());
		assertTrue(parser.getFeedComments(missing).isEmpty());
		assertTrue(parser.getLatestGuids(missing).isEmpty());
		assertTrue(parser.getCategoryDetails(missing, "", context()).isEmpty());
		assertTrue(parser.getLatestGuids("http://localhost:1/feed.xml").isEmpty());

		// The feed breaks inside the second item, so only one guid comes back.
		write("feed.xml", RSS + "<item><guid>g1</guid></item><item><guid>g2</guid><title>cut</ti");
		assertEquals(1, parser.getLatestGuids(BLOG + "feed.xml").size());
	}

	@Test
	public void categoriesComeFromTheBundledListOrTheBlog() throws Exception {
		write("categories.xml", "<categories><category><name>Culture</name><count>7</count><link>" + BLOG + "c.xml</link></category></categories>");
		// With FROMASSESTS the bundled two-entry list is returned, not the served file. With an
		// empty source, the served file is parsed field by field.
		List<CategoryDetailsPOJO> bundled = parser.getCategoryDetails(BLOG + "categories.xml", AllCategoryListFragment.FROMASSESTS, context());
		assertEquals(2, bundled.size());
		assertEquals("Sports", bundled.get(1).getC_name());
		CategoryDetailsPOJO served = parser.getCategoryDetails(BLOG + "categories.xml", "", context()).get(0);
		assertEquals("Culture", served.getC_name());
		assertEquals("7", served.getC_count());
		assertEquals(BLOG + "c.xml", served.getC_link());
	}
}
