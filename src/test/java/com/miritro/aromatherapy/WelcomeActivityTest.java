package com.miritro.aromatherapy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.cyvibex.mexicobreakingnews.R;
import com.miritro.AppHarness;
import com.miritro.java.RSSDatabaseHandler;
import com.miritro.java.RSSItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class WelcomeActivityTest extends AppHarness {

	@Test
	public void firstLaunchSyncsTheBlogAndListsItsPosts() throws Exception {
		WelcomeActivity welcome = launch();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("First launch! needs Syncronisation", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();

		List<RSSItem> stored = new RSSDatabaseHandler(welcome).getAllLatestFeeds();
		assertEquals(3, stored.size());
		assertNotNull(stored.get(0).get_icon());
		ListView list = (ListView) welcome.findViewById(R.id.home_db_list1);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(3, WelcomeActivity.slideShowFliper.getChildCount());
	}
}
