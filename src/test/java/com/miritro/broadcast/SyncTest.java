/*
 * Checks the background sync: SyncronizeService storing new posts, notifying and broadcasting, and
 * SyncronizeCategoryDetailsService replacing the stored categories. It also checks that a
 * connectivity broadcast starts both. Robolectric only records a started service, so the services
 * are created directly and settle() lets their work finish.
 */
package com.miritro.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.miritro.AppHarness;
import com.miritro.aromatherapy.MainActivity;
import com.miritro.java.CategoryDetailsPOJO;
import com.miritro.java.RSSDatabaseHandler;
import com.miritro.java.RSSItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class SyncTest extends AppHarness {

	/**
	 * Reads notification id 1, requires its auto-cancel flag and returns its text.
	 */
	private String notified() {
		NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
		return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	/**
	 * Pops the next recorded service start, or null when none is left.
	 */
	private Intent nextService() {
		return shadowOf(context()).getNextStartedService();
	}

	@Test
	public void laterLaunchSyncsNewPostsIntoTheDatabase() throws Exception {
		List<RSSItem> posts = storePosts();
		RSSDatabaseHandler database = new RSSDatabaseHandler(context());
		// Only the third post stays saved, so a sync against three served posts finds 2 new ones,
		// as the toast says.
		database.deleteSaveFeeds();
		database.saveFeeds(posts.subList(2, 3));
		Intent latest = new Intent(context(), MainActivity.class).putExtra("FRAGMENT", 0);
		start(MainActivity.class, latest);
		// The first launch of the latest-posts screen starts no service; the second one starts the
		// post sync.
		assertNull(nextService());
		start(MainActivity.class, latest);
		assertEquals(SyncronizeService.class.getName(), nextService().getComponent().getClassName());

		Robolectric.buildService(SyncronizeService.class).create();
		settle();
		assertEquals(3, database.getAllLatestFeeds().size());
		assertEquals("Syncronization Successfull \n2 New Posts Found", ShadowToast.getTextOfLatestToast());
		assertEquals("Latest Post is being Updated", notified());
		// The last broadcast announces the database change with status true.
		List<Intent> broadcasts = shadowOf(context()).getBroadcastIntents();
		Intent update = broadcasts.get(broadcasts.size() - 1);
		assertEquals(SyncronizeService.DB_INTENT, update.getAction());
		assertEquals(true, update.getBooleanExtra("status", false));
	}

	@Test
	public void syncWithNothingNewOnlyNotifies() throws Exception {
		storePosts();
		Robolectric.buildService(SyncronizeService.class).create();
		settle();
		// All three posts are already stored, so nothing is added and only the notification
		// reports it.
		assertEquals("No new post found", notified());
		assertEquals(3, new RSSDatabaseHandler(context()).getAllLatestFeeds().size());
	}

	@Test
	public void syncWithoutNetworkToasts() throws Exception {
		offline();
		Robolectric.buildService(SyncronizeService.class).create();
		// Without settle(), the toast must already exist once create returns.
		assertEquals("No Network connection Present", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void categorySyncReplacesTheStoredCategories() throws Exception {
		CategoryDetailsPOJO old = new CategoryDetailsPOJO();
		old.setC_name("Old");
		RSSDatabaseHandler database = new RSSDatabaseHandler(context());
		database.saveCategoryDetails(Arrays.asList(old));
		Robolectric.buildService(SyncronizeCategoryDetailsService.class).create();
		settle();
		List<CategoryDetailsPOJO> stored = database.getAllCategoryDetails();
		// The old category is gone: only the two served ones remain, in served order.
		assertEquals(2, stored.size());
		assertEquals("News", stored.get(0).getC_name());
		assertEquals("http://localhost:8787/category/sports.xml", stored.get(1).getC_link());
	}

	@Test
	public void connectivityStartsTheCategorySyncNowAndThePostSyncThirtySecondsLater() throws Exception {
		context().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		settle();
		assertEquals(SyncronizeCategoryDetailsService.class.getName(), nextService().getComponent().getClassName());
		// Polls every 200 ms for up to 40 s of real time. The post sync must arrive after more
		// than 28 s, which gives the 30 second delay 2 s of slack, so this test runs about half a
		// minute.
		long start = System.currentTimeMillis();
		Intent later = null;
		while (later == null && System.currentTimeMillis() - start < 40000) {
			Thread.sleep(200);
			later = nextService();
		}
		assertEquals(SyncronizeService.class.getName(), later.getComponent().getClassName());
		long waited = System.currentTimeMillis() - start;
		assertEquals(true, waited > 28000);
	}
}
