/*
 * Checks the welcome screen: the sync dialog shown on a first launch, answered online, offline and
 * with its negative button. It also checks how stored posts appear in the home list and slide
 * show, and where each home menu item leads.
 */
package com.miritro.aromatherapy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvibex.mexicobreakingnews.R;
import com.google.ads.AdView;
import com.miritro.AppHarness;
import com.miritro.java.RSSDatabaseHandler;
import com.miritro.java.RSSItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class WelcomeActivityTest extends AppHarness {

	/**
	 * Also asserts the title, so a test fails at once when the latest dialog is some other one.
	 */
	private static AlertDialog firstLaunchDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("First launch! needs Syncronisation", shadowOf(dialog).getTitle());
		return dialog;
	}

	@Test
	public void firstLaunchSyncsTheBlogAndListsItsPosts() throws Exception {
		WelcomeActivity welcome = launch();
		firstLaunchDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// settle() lets the sync started by the positive button finish before the database and
		// list are read. The sample blog serves three posts, and the first has an icon.
		settle();

		List<RSSItem> stored = new RSSDatabaseHandler(welcome).getAllLatestFeeds();
		assertEquals(3, stored.size());
		assertNotNull(stored.get(0).get_icon());
		ListView list = (ListView) welcome.findViewById(R.id.home_db_list1);
		assertEquals(3, list.getAdapter().getCount());
		// The static slide show holds three children, matching the three stored posts.
		assertEquals(3, WelcomeActivity.slideShowFliper.getChildCount());
	}

	@Test
	public void firstLaunchLaterClosesAndOfflineSyncToasts() throws Exception {
		WelcomeActivity welcome = launch();
		offline();
		firstLaunchDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// Offline, the positive button only toasts and stores nothing. The first-launch dialog is
		// then fetched again, and its negative button finishes the screen.
		assertEquals("No Active Internet Connection", ShadowToast.getTextOfLatestToast());
		assertTrue(new RSSDatabaseHandler(welcome).getAllLatestFeeds().isEmpty());

		firstLaunchDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void homeScreenShowsTheStoredPosts() throws Exception {
		storePosts();
		WelcomeActivity welcome = launch();
		ListView list = (ListView) welcome.findViewById(R.id.home_db_list1);
		// Row 0 is a post with an image, so its icon is visible; row 1 has none, and its icon view
		// is GONE.
		View withImage = list.getChildAt(0);
		assertEquals("Earthquake shakes Oaxaca", ((TextView) withImage.findViewById(R.id.wtitle_txt1)).getText().toString());
		assertEquals("Ana Ruiz", ((TextView) withImage.findViewById(R.id.wcreater_txt)).getText().toString());
		assertEquals("Thu, 17 Dec 2026", ((TextView) withImage.findViewById(R.id.wpubdate_txt1)).getText().toString());
		assertTrue(((TextView) withImage.findViewById(R.id.wdescription)).getText().toString().startsWith("A strong earthquake"));
		assertEquals(View.VISIBLE, withImage.findViewById(R.id.wimg_icon).getVisibility());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.wimg_icon).getVisibility());
		assertEquals(3, WelcomeActivity.slideShowFliper.getChildCount());
		// The ad slot in the layout inflates as an AdView.
		assertTrue(welcome.findViewById(R.id.ad1) instanceof AdView);
	}

	@Test
	public void homeMenuOpensEachScreen() throws Exception {
		storePosts();
		WelcomeActivity welcome = launch();
		// Latest and bookmark lead to screens identified by title, and about us by class name.
		// More apps fires a view intent to an app store developer page.
		clickMenu(welcome, R.id.latestpostPage);
		assertEquals("Latest Posts", follow(welcome).getTitle());
		clickMenu(welcome, R.id.bookmarkPage);
		assertEquals("Bookmark Posts", follow(welcome).getTitle());
		clickMenu(welcome, R.id.aboutusPage);
		assertEquals(AboutUs_Activity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		clickMenu(welcome, R.id.moreappsPage);
		Intent store = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer"));
	}
}
