package com.miritro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvibex.mexicobreakingnews.R;
import com.miritro.java.RSSDatabaseHandler;
import com.miritro.java.RSSItem;
import com.miritro.java.RSSParser;

import blogstub.BlogServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Runs the app under Robolectric against the blog stand-in, its AsyncTasks on one thread that settle() waits for. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
	private ExecutorService background;

	@Before
	public void startApp() throws Exception {
		BlogServer.serve(BlogServer.SAMPLE);
		background = Executors.newSingleThreadExecutor();
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void stopApp() {
		ShadowPausedAsyncTask.overrideExecutor(null);
		background.shutdownNow();
	}

	/** Lets the background tasks and the main thread run until neither has work left. */
	protected void settle() throws Exception {
		for (int round = 0; round < 6; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			background.submit(() -> { }).get(60, TimeUnit.SECONDS);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the launcher activity as the device's launcher does. */
	protected <T extends Activity> T launch() throws Exception {
		return open(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
	}

	/** Starts the activity that from started last. */
	protected <T extends Activity> T follow(Activity from) throws Exception {
		return open(shadowOf(from).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	private <T extends Activity> T open(Intent intent) throws Exception {
		return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		settle();
		return controller.get();
	}

	/** Starts the intent's activity and closes it while its background task still runs: its dialog goes with it, and the task's result reaches no closed screen. */
	protected void closeWhileLoading(Intent intent) throws Exception {
		CountDownLatch hold = new CountDownLatch(1);
		background.submit(() -> { hold.await(); return null; });
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		controller.pause().stop().destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		hold.countDown();
		settle();
	}

	protected void tap(ListView list, int position) throws Exception {
		list.performItemClick(list.getChildAt(position), position, position);
		settle();
	}

	protected void clickMenu(Activity activity, int id) throws Exception {
		shadowOf(activity).clickMenuItem(id);
		settle();
	}

	/** The options menu as the action bar holds it. */
	protected static Menu menu(Activity activity) {
		activity.invalidateOptionsMenu();
		shadowOf(Looper.getMainLooper()).idle();
		return find(activity.getWindow().getDecorView(), ActionMenuView.class).getMenu();
	}

	protected static <V extends View> V find(View view, Class<V> type) {
		if (type.isInstance(view))
			return type.cast(view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			V found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The title of the post the reader shows now. */
	protected static String shownTitle(Activity reader) {
		ViewPager pager = (ViewPager) reader.findViewById(R.id.myfivepanelpager);
		View page = pager.findViewWithTag(pager.getCurrentItem());
		return ((TextView) page.findViewById(R.id.dtitle_txt)).getText().toString();
	}

	protected static Application context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Stores the blog's latest posts as a sync does. */
	protected static List<RSSItem> storePosts() {
		List<RSSItem> posts = new RSSParser().getRSSFeedItems(context().getString(R.string.blogurl));
		new RSSDatabaseHandler(context()).saveFeeds(posts);
		return posts;
	}

	protected static void offline() {
		shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
