/*
 * Checks the article reader, Navigation_FinalReader, mostly opened through openFromHome and once
 * through the category screens. Each test presses reader menu items and asserts on the toasts
 * raised, the intents started, the pager's pages or the bookmark table. Toasts and intents are
 * read as the latest toast or the next started activity, so each press is checked before the next.
 */
package com.miritro.aromatherapy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvibex.mexicobreakingnews.R;
import com.miritro.AppHarness;
import com.miritro.java.RSSDatabaseHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class ReaderTest extends AppHarness {

	/**
	 * Posts are stored before launch so the home list has rows to tap. Position is the 0-based
	 * row: row 1 is the peso post and row 2 the football post, as the assertions rely on.
	 */
	private Navigation_FinalReader openFromHome(int position) throws Exception {
		storePosts();
		WelcomeActivity welcome = launch();
		tap((ListView) welcome.findViewById(R.id.home_db_list1), position);
		return follow(welcome);
	}

	@Test
	public void readerOpensOnTheTappedPostAndPagesThroughTheList() throws Exception {
		Navigation_FinalReader reader = openFromHome(1);
		assertEquals("Peso gains against the dollar", shownTitle(reader));
		ViewPager pager = (ViewPager) reader.findViewById(R.id.myfivepanelpager);
		// The pager has one page per stored post. Page 0, found by its tag, carries the first
		// post's full text even though the reader opened on page 1.
		assertEquals(3, pager.getAdapter().getCount());
		assertTrue(((TextView) pager.findViewWithTag(0).findViewById(R.id.ddesfull_txt1)).getText().toString().contains("No damage has been reported so far."));
		pager.setCurrentItem(2);
		// Runs the work posted by the page change, so the title follows the new page before it is
		// read.
		ShadowLooper.idleMainLooper();
		assertEquals("Mexico wins friendly match", shownTitle(reader));
	}

	@Test
	public void bookmarkSavesThePostOnceThenSaysItExists() throws Exception {
		Navigation_FinalReader reader = openFromHome(1);
		// The first press stores the post and the second finds it already stored. The exact toast
		// texts, spacing included, tell the two branches apart, and the row count shows the second
		// press added nothing.
		clickMenu(reader, R.id.bookmarkthis);
		assertEquals("Peso gains against the dollar \nis bookmarked ", ShadowToast.getTextOfLatestToast());
		clickMenu(reader, R.id.bookmarkthis);
		assertEquals("Peso gains against the dollar\nAlready Exists", ShadowToast.getTextOfLatestToast());
		assertEquals(1, new RSSDatabaseHandler(reader).getAllBookmarkFeeds().size());
	}

	@Test
	public void shareSendsTheTitleTextAndLink() throws Exception {
		Navigation_FinalReader reader = openFromHome(1);
		clickMenu(reader, R.id.menu_item_share);
		// Share wraps an ACTION_SEND intent in a chooser. Its text is the title, a blank line, the
		// description, a blank line and the link.
		Intent chooser = shadowOf(reader).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Peso gains against the dollar", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Peso gains against the dollar\n\nThe peso closed the day stronger for the third time this week, traders said.\n\nhttp://localhost:8787/?p=102",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void webItemsOpenTheGuidTheMobilizerAndAWebSearch() throws Exception {
		Navigation_FinalReader reader = openFromHome(1);
		clickMenu(reader, R.id.view_on_web);
		// View on web opens the post's guid as is; mobilise opens the same guid appended to the
		// mobilizer address.
		assertEquals("http://localhost:8787/?p=102", shadowOf(reader).getNextStartedActivity().getDataString());
		clickMenu(reader, R.id.mobilise);
		assertEquals("http://mobilizer.instapaper.com/m?u=http://localhost:8787/?p=102", shadowOf(reader).getNextStartedActivity().getDataString());

		clickMenu(reader, R.id.action_websearch);
		// While nothing handles ACTION_WEB_SEARCH, the reader only toasts. Registering a browser
		// activity for that intent makes the second press start it with the title as the query.
		assertEquals("No app available to handle It!", ShadowToast.getTextOfLatestToast());
		ResolveInfo search = new ResolveInfo();
		search.activityInfo = new ActivityInfo();
		search.activityInfo.packageName = "browser";
		search.activityInfo.name = "browser.Search";
		shadowOf(reader.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_WEB_SEARCH), search);
		clickMenu(reader, R.id.action_websearch);
		Intent started = shadowOf(reader).getNextStartedActivity();
		assertEquals(Intent.ACTION_WEB_SEARCH, started.getAction());
		assertEquals("Peso gains against the dollar", started.getStringExtra(SearchManager.QUERY));
	}

	@Test
	public void commentsOfAPostFromACategoryAreThatPosts() throws Exception {
		// Goes home menu, latest posts, category page, second category, first post. The comments
		// screen must then belong to that category post, not to a home-list row.
		storePosts();
		WelcomeActivity welcome = launch();
		clickMenu(welcome, R.id.latestpostPage);
		MainActivity main = follow(welcome);
		clickMenu(main, R.id.category_page_post);
		tap((ListView) main.findViewById(R.id.home_db_list1), 1);
		CategoryDividedPostsListActivity sports = follow(main);
		tap((ListView) sports.findViewById(R.id.home_db_list1), 0);
		Navigation_FinalReader reader = follow(sports);
		clickMenu(reader, R.id.menu_comment);
		ShowCommentsActivity comments = follow(reader);

		assertEquals("Comments : Mexico wins friendly match", ((TextView) comments.findViewById(R.id.Comments)).getText().toString());
		ListView list = (ListView) comments.findViewById(R.id.comment_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Marta", ((TextView) list.getChildAt(0).findViewById(R.id.c_user1)).getText().toString());
		assertEquals("What a goal in the second half.", ((TextView) list.getChildAt(0).findViewById(R.id.c_des)).getText().toString());
	}

	@Test
	public void commentsScreenClosedWhileLoadingLeavesNoDialog() throws Exception {
		// Row 2 is the post with comments, so the comment item starts a screen whose intent
		// closeWhileLoading receives.
		Navigation_FinalReader reader = openFromHome(2);
		clickMenu(reader, R.id.menu_comment);
		closeWhileLoading(shadowOf(reader).getNextStartedActivity());
	}

	@Test
	public void commentsToastForNoCommentsOrNoNetwork() throws Exception {
		Navigation_FinalReader reader = openFromHome(1);
		clickMenu(reader, R.id.menu_comment);
		assertEquals("No Comments\nto show in this post", ShadowToast.getTextOfLatestToast());
		((ViewPager) reader.findViewById(R.id.myfivepanelpager)).setCurrentItem(2);
		// After paging to the post with comments, going offline makes the comment item toast
		// instead. The null next activity confirms nothing was started.
		offline();
		clickMenu(reader, R.id.menu_comment);
		assertEquals("No Network Connection Available", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(reader).getNextStartedActivity() == null);
	}
}
