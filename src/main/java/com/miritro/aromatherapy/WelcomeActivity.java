/*
 * Home screen that lays out the homepage, stores the display width, starts a test-mode banner ad
 * and clears the shared category list. The options menu maps each item to an intent that is then
 * started. Feed list clicks, reported through RssListClickListner, open Navigation_FinalReader for
 * that position. The static fields outlive the activity and can be read without an instance.
 */
package com.miritro.aromatherapy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.cyvibex.mexicobreakingnews.R;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.miritro.fragments.WordPressRssFragments;
import com.miritro.java.CategoryDetailsPOJO;
import com.miritro.java.RSSItem;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseFragmentActivity implements WordPressRssFragments.RssListClickListner,AdListener{

	public static final String FROMASSESTS = "FROMASSESTS";
	ListView categoryListView;
	/**
	 * Reset to a new empty list every time this activity is created.
	 */
	public static List<CategoryDetailsPOJO> categoryDetails;
	public static List<RSSItem> feedsList ;
	private AdView adView;
	public static ViewFlipper slideShowFliper ;
	public static float devicewidth;
	public Display display;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage);
		display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Display width in pixels, kept in a static field so it can be read without a reference to
		// this activity.
		devicewidth = display.getWidth();
		
		adView = (AdView) findViewById(R.id.ad1);
		AdRequest adRequest=new AdRequest();
		
		// Both calls put the request in test mode, with the emulator registered as a test device.
		adRequest.setTesting(true);
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(adRequest);
		// Set after loadAd; every AdListener callback below is empty, so ad events change nothing.
		adView.setAdListener(this);
		slideShowFliper = (ViewFlipper) findViewById(R.id.slide_show_flipper);


		categoryDetails = new ArrayList<CategoryDetailsPOJO>();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.welcomeactivity_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i = null;
		// Latest posts and bookmarks both open MainActivity and differ only in the FRAGMENT extra:
		// 0 for latestpostPage, 1 for bookmarkPage. The more-apps item opens an external page
		// through ACTION_VIEW.
		switch (item.getItemId()) {
		case R.id.latestpostPage:
			i = new Intent(WelcomeActivity.this, MainActivity.class);
			i.putExtra("FRAGMENT", MainActivity.WORDPRESSFRAGMENT_ID);
			break;
		case R.id.aboutusPage:
			i = new Intent(this, AboutUs_Activity.class);
			break;
		case R.id.bookmarkPage:
			i = new Intent(WelcomeActivity.this, MainActivity.class);
			i.putExtra("FRAGMENT", MainActivity.BOOKMARKFRAGMENT_ID);
			break;
		case R.id.moreappsPage:
			i=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Cyvibex"));
			break;
		}

		startActivity(i);
		return super.onOptionsItemSelected(item);
	}

	
	@Override
	public void onRssItemClick(int position) {
		Intent i = new Intent(WelcomeActivity.this, Navigation_FinalReader.class);
		i.putExtra("position", position);
		i.setAction("BASE");
		startActivity(i);
	}


	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}


	@Override
	public void onDismissScreen(Ad arg0) {
		
	}


	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}


	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}


	@Override
	public void onPresentScreen(Ad arg0) {
		
	}


	@Override
	public void onReceiveAd(Ad arg0) {
		
	}
	
	

}
