package com.miritro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import blogstub.BlogServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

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
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T launch() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return start(type, intent);
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		settle();
		return controller.get();
	}
}
