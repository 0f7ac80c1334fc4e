package com.miritro.aromatherapy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvibex.mexicobreakingnews.R;
import com.miritro.AppHarness;
import com.miritro.java.CategoryDetailsPOJO;
import com.miritro.java.RSSDatabaseHandler;
import com.miritro.java.RSSItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Drives the main screen, which shows the latest posts, bookmarks or categories according to its
 * FRAGMENT extra (0, 1, 2), and the reader, search and about screens it opens. Posts come from the
 * sample server through storePosts(), which stores three, and the titles checked are theirs. Each
 * tap, click or menu action settles background work before the assertions run.
 */
public class MainActivityTest extends AppHarness {

	private MainActivity open(int fragment) throws Exception {
		return start(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("FRAGMENT", fragment));
	}

	private static ListView list(android.app.Activity activity) {
		return (ListView) activity.findViewById(R.id.home_db_list1);
	}

	/**
	 * Checks the title and that, among the first three menu items, only the one at index disabled
	 * is disabled; this relies on each screen's ID constant equalling its menu item's index.
	 */
	private static void assertDisabled(MainActivity main, String title, int disabled) {
		assertEquals(title, main.getTitle());
		Menu menu = menu(main);
		for (int i = 0; i < 3; i++)
			assertEquals(i != disabled, menu.getItem(i).isEnabled());
	}

	@Test
	public void menuSwitchesScreensAndDisablesTheOneShown() throws Exception {
		storePosts();
		MainActivity main = open(0);
		assertDisabled(main, "Latest Posts", MainActivity.WORDPRESSFRAGMENT_ID);
		// All three stored posts appear as rows.
		assertEquals(3, list(main).getAdapter().getCount());
		clickMenu(main, R.id.bookmark_page_post);
		assertDisabled(main, "Bookmark Posts", MainActivity.BOOKMARKFRAGMENT_ID);
		clickMenu(main, R.id.category_page_post);
		assertDisabled(main, "Category", MainActivity.CATEGORYFRAGEMENT_ID);

		clickMenu(main, R.id.search_page_post);
		// Search and more-apps do not switch screens in place: the first starts the search
		// activity, the second an ACTION_VIEW intent.
		assertEquals(Search_DialogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		clickMenu(main, R.id.moreapp);
		assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
		// The home button finishes the main screen.
		clickMenu(main, android.R.id.home);
		assertTrue(main.isFinishing());
	}

	@Test
	public void bookmarksAreListedOpenedAndDeletedByLongPress() throws Exception {
		List<RSSItem> posts = storePosts();
		RSSDatabaseHandler database = new RSSDatabaseHandler(context());
		// Posts 0 and 2 are bookmarked in that order, and the list shows them in that order, so
		// row 1 is the third stored post.
		database.BookMarkFeed(posts.get(0));
		database.BookMarkFeed(posts.get(2));
		MainActivity main = open(1);
		assertEquals(2, list(main).getAdapter().getCount());

		tap(list(main), 1);
		Navigation_FinalReader reader = follow(main);
		assertEquals("Mexico wins friendly match", shownTitle(reader));
		// A reader opened from bookmarks hides the comment and bookmark actions but keeps share.
		Menu menu = menu(reader);
		assertFalse(menu.findItem(R.id.menu_comment).isVisible());
		assertFalse(menu.findItem(R.id.bookmarkthis).isVisible());
		assertTrue(menu.findItem(R.id.menu_item_share).isVisible());

		View row = list(main).getChildAt(0);
		long down = SystemClock.uptimeMillis();
		// Simulates a long press: press down, advance the main looper by twice the long-press
		// timeout so the long-press callback fires, then lift; since no activity may start, the
		// lift must not count as a tap.
		list(main).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getHeight() / 2f, 0));
		ShadowLooper.idleMainLooper(2 * ViewConfiguration.getLongPressTimeout(), TimeUnit.MILLISECONDS);
		list(main).dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, row.getWidth() / 2f, row.getHeight() / 2f, 0));
		settle();
		assertNull(shadowOf(main).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Earthquake shakes Oaxaca", shadowOf(dialog).getTitle());
		// Confirming deletes row 0's bookmark, toasts its title, and leaves only the other post in
		// both the list and the database.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("Earthquake shakes Oaxaca \nis being Unmarked ", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list(main).getAdapter().getCount());
		assertEquals("Mexico wins friendly match", database.getAllBookmarkFeeds().get(0).getTitle());
	}

	@Test
	public void screensClosedWhileLoadingLeaveNoDialog() throws Exception {
		// All three screens load in the background, so each is closed mid-load in turn.
		for (int fragment = 0; fragment < 3; fragment++)
			closeWhileLoading(new Intent(context(), MainActivity.class).putExtra("FRAGMENT", fragment));
	}

	@Test
	public void noBookmarksToast() throws Exception {
		// With no bookmarks stored, opening the bookmark screen must show this toast.
		open(1);
		assertEquals("You! haven't add any Bookmark yet", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void categoriesComeFromTheAssetsThenTheDatabase() throws Exception {
		// On first open the database is empty, so two categories come from the bundled list and
		// are also saved to the database.
		MainActivity main = open(2);
		assertEquals(2, list(main).getAdapter().getCount());
		assertEquals(2, new RSSDatabaseHandler(context()).getAllCategoryDetails().size());
		tap(list(main), 1);
		assertEquals("Sports", follow(main).getTitle());

		CategoryDetailsPOJO culture = new CategoryDetailsPOJO();
		culture.setC_name("Culture");
		culture.setC_count("4");
		RSSDatabaseHandler database = new RSSDatabaseHandler(context());
		// Replacing the stored categories with one linkless entry shows that later opens read the
		// database rather than the bundled list, with name and count shown as stored.
		database.deleteCategoryDetails();
		database.saveCategoryDetails(Arrays.asList(culture));
		main = open(2);
		assertEquals(1, list(main).getAdapter().getCount());
		assertEquals("Culture", ((TextView) list(main).getChildAt(0).findViewById(R.id.category_name)).getText().toString());
		assertEquals("4", ((TextView) list(main).getChildAt(0).findViewById(R.id.category_count)).getText().toString());
	}

	@Test
	public void searchListsMatchingTitlesAndOpensTheReader() throws Exception {
		storePosts();
		MainActivity main = open(0);
		clickMenu(main, R.id.search_page_post);
		Search_DialogActivity search = follow(main);
		AutoCompleteTextView box = (AutoCompleteTextView) search.findViewById(R.id.autocomplete_search);
		// The suggestion list starts with three entries, matching the three stored posts.
		assertEquals(3, box.getAdapter().getCount());

		// Whitespace-only input counts as blank.
		box.setText("  ");
		search.findViewById(R.id.search_action_btn).performClick();
		assertEquals("Can't left blank", box.getError().toString());
		box.setText("volcano");
		search.findViewById(R.id.search_action_btn).performClick();
		assertEquals("No Search Result Found", box.getError().toString());

		// Upper-case input still matches one title, so the search ignores case.
		box.setText("MEXICO WINS");
		search.findViewById(R.id.search_action_btn).performClick();
		settle();
		ListView results = (ListView) search.findViewById(R.id.search_result_list);
		assertEquals(1, results.getAdapter().getCount());
		tap(results, 0);
		assertEquals("Mexico wins friendly match", shownTitle(follow(search)));
	}

	@Test
	public void aboutScreenOpensAndUpClosesIt() throws Exception {
		// The about screen is opened here from the bookmark screen's menu.
		MainActivity main = open(1);
		clickMenu(main, R.id.aboutus);
		AboutUs_Activity about = follow(main);
		// The first text view in the about layout shows the app's name.
		assertEquals(about.getString(R.string.app_name), find(about.findViewById(android.R.id.content), TextView.class).getText().toString());
		clickMenu(about, android.R.id.home);
		assertTrue(about.isFinishing());
	}
}
