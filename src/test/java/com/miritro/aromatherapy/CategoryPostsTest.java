package com.miritro.aromatherapy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.cyvibex.mexicobreakingnews.R;
import com.miritro.AppHarness;
import com.miritro.java.CategoryDetailsPOJO;
import com.miritro.java.RSSDatabaseHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Drives the screen that lists one category's posts, opened as a user would by tapping a row on
 * the category screen, against the sample server's category feeds. The tests cover a filled feed,
 * an empty one, no network, and closing the screen while it loads.
 */
public class CategoryPostsTest extends AppHarness {

	/** Opens the category, stored as the only one, from the category screen. */
	private CategoryDividedPostsListActivity openCategory(String name, String link) throws Exception {
		CategoryDetailsPOJO category = new CategoryDetailsPOJO();
		category.setC_name(name);
		category.setC_count("2");
		category.setC_link(link);
		// With a category in the database the category screen lists it instead of the bundled
		// list, so row 0 is this one.
		new RSSDatabaseHandler(context()).saveCategoryDetails(Arrays.asList(category));
		// FRAGMENT 2 selects the category screen.
		MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("FRAGMENT", 2));
		tap((ListView) main.findViewById(R.id.home_db_list1), 0);
		return follow(main);
	}

	@Test
	public void listsTheCategoryFeedAndOpensTheReaderOnATappedPost() throws Exception {
		CategoryDividedPostsListActivity news = openCategory("News", "http://localhost:8787/category/news.xml");
		assertEquals("News", news.getTitle());
		ListView posts = (ListView) news.findViewById(R.id.home_db_list1);
		// The news feed is expected to yield two posts.
		assertEquals(2, posts.getAdapter().getCount());
		// Row 1 is the second post, and the reader opened from it must show that post.
		tap(posts, 1);
		assertEquals("Peso gains against the dollar", shownTitle(follow(news)));
	}

	@Test
	public void closingWhileTheFeedLoadsLeavesNoDialog() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("FRAGMENT", 2));
		// No category is stored here, so row 0 comes from the bundled category list.
		tap((ListView) main.findViewById(R.id.home_db_list1), 0);
		closeWhileLoading(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void emptyFeedToastsAndCloses() throws Exception {
		CategoryDividedPostsListActivity empty = openCategory("Culture", "http://localhost:8787/category/culture.xml");
		assertEquals("No feeds found", ShadowToast.getTextOfLatestToast());
		assertTrue(empty.isFinishing());
	}

	@Test
	public void noNetworkShowsADialogThatCloses() throws Exception {
		// The network goes before the screens open, so the posts screen sees no active connection
		// when it loads.
		offline();
		CategoryDividedPostsListActivity news = openCategory("News", "http://localhost:8787/category/news.xml");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Network Active Network Connection Detacted", shadowOf(dialog).getTitle());
		// Pressing the positive button must close the posts screen.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(news.isFinishing());
	}
}
