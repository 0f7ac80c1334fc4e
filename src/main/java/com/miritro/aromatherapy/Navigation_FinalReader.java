/*
 * Shows posts one per page in a ViewPager and offers actions on each post from the menu. onCreate
 * picks which static list to page through from the intent action: BOOK uses the bookmark list,
 * CATEGORY the category screen's list, SEARCH the search results, and anything else the
 * latest-posts list. The list is taken by reference, so the intent's position must index the same
 * list the caller displayed. Every menu action reads the pager's current page at click time, so
 * actions follow the page the user swiped to.
 */
package com.miritro.aromatherapy;

import android.annotation.TargetApi;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.cyvibex.mexicobreakingnews.R;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.miritro.adapter.PostPagerAdapter;
import com.miritro.fragments.BookMarkFragment;
import com.miritro.fragments.WordPressRssFragments;
import com.miritro.java.InternetConnection;
import com.miritro.java.RSSDatabaseHandler;
import com.miritro.java.RSSItem;
import com.miritro.java.ShareHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Navigation_FinalReader extends BaseFragmentActivity implements ViewPager.OnPageChangeListener{
	TextView description;
	ViewPager flipper;
	int currentchildposition=-1; /*Intent passed position*/
	/**
	 * The field is static, so it holds whichever list the most recent onCreate selected.
	 */
	static List<RSSItem> rssItemDetailsList;
	public boolean bookmarkIndicator=false;
	public boolean flagBookmarkVisible=true;
	
	
	private AdView adView;
	
	/* Pagerview variable */
	PostPagerAdapter adapter;
	
	/*For search Action*/
	public static final String SHOWLATEST_POST_ACTION="search";
	public static Set<Integer> crawlPages;
	
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pagerview_layout);
		rssItemDetailsList=new ArrayList<RSSItem>(); //Rssitemlist instantiation
		
		 // Create an ad.
	    adView = (AdView)this.findViewById(R.id.ad1);

	    // Initiate a generic request to load it with an ad.
	    AdRequest request= new AdRequest();
	    request.setTesting(true);
	    request.addTestDevice(AdRequest.TEST_EMULATOR);
	    adView.loadAd(request);
		
		
		
		// getAction() is called with no null check, so the intent must carry an action. The
		// callers in MainActivity, CategoryDividedPostsListActivity and Search_DialogActivity all
		// set one.
		if(getIntent().getAction().equals("BOOK")){
			rssItemDetailsList=BookMarkFragment.bookMarkList;
			// In bookmark mode, onCreateOptionsMenu hides two menu items.
			bookmarkIndicator=true;
		}else if(getIntent().getAction().equals("CATEGORY")) {
			rssItemDetailsList=CategoryDividedPostsListActivity.itemList;
		}else if(getIntent().getAction().equals("SEARCH")) {
			rssItemDetailsList=Search_DialogActivity.localSearchresult;
		}
		
		else{
			rssItemDetailsList=WordPressRssFragments.itemList;
			
			
		}
		
		
		
		// The adapter is built from rssItemDetailsList, so the list has to be chosen before this
		// call.
		findViews();
		
		currentchildposition=getIntent().getIntExtra("position", -1);
		// The page is set after the adapter is attached, so the pager opens directly on the
		// clicked post. For example, position 3 opens the fourth item.
		flipper.setCurrentItem(currentchildposition);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		
	}
	
	
	
	public void findViews() {
		flipper=(ViewPager) findViewById(R.id.myfivepanelpager);
		flipper.setOnPageChangeListener(this);
		adapter=new PostPagerAdapter(this,rssItemDetailsList);		
		flipper.setAdapter(adapter);
	}
	
	private void showComments(int localposition) {
		String slash_comments=rssItemDetailsList.get(localposition).get_slash_commentsRss();
		Log.i("slash",""+slash_comments);
		// The comment count is kept as a string. Exactly the string 0 shows a no-comments toast,
		// and any other value opens the comments screen when a network is available.
		if(!slash_comments.equals("0")) {
			if(InternetConnection.checkNetworkConnection(this)) {
				Intent showCommentActivity = new Intent(this,ShowCommentsActivity.class);
				showCommentActivity.putExtra("position", localposition);
				startActivity(showCommentActivity);
			}else {
				Toast.makeText(getBaseContext(), "No Network Connection Available", Toast.LENGTH_LONG).show();
			}
		}else {
			Toast.makeText(getBaseContext(), "No Comments\nto show in this post", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_later, menu);
		if(bookmarkIndicator) {
			// Indexes 0 and 3 follow the item order in the menu_later resource, so reordering that
			// resource changes which items are hidden.
			menu.getItem(0).setVisible(false);
			menu.getItem(3).setVisible(false);
			}
		
		
		
		return super.onCreateOptionsMenu(menu);
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Reading the page from the pager here makes every case below act on the page now shown,
		// not the one first opened.
		currentchildposition=getCurrentChild();
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		case R.id.menu_comment:
			
			showComments(currentchildposition);
			break;
		case R.id.action_websearch:
			Intent intent=new Intent(Intent.ACTION_WEB_SEARCH);
			intent.putExtra(SearchManager.QUERY, rssItemDetailsList.get(currentchildposition).getTitle());
			// resolveActivity checks that some app handles web search, since startActivity would
			// throw if none does.
			if(intent.resolveActivity(getPackageManager())!=null) {
				startActivity(intent);
			}else {
				Toast.makeText(this, "No app available to handle It!", Toast.LENGTH_LONG).show();
			}
			
			break;
		case R.id.view_on_web:
			Intent in= new Intent(Intent.ACTION_VIEW,Uri.parse(rssItemDetailsList.get(currentchildposition).getGuid()));
			startActivity(in);
			break;
		case R.id.bookmarkthis:
			RSSDatabaseHandler bookmark= new RSSDatabaseHandler(this);
			// The toasts treat status 1 as newly saved and status 0 as already present. Any other
			// value shows no message.
			long status=bookmark.BookMarkFeed(rssItemDetailsList.get(currentchildposition));
			if(status==1) {
				Toast.makeText(getBaseContext(), rssItemDetailsList.get(currentchildposition).getTitle()+" \nis bookmarked ", Toast.LENGTH_SHORT).show(); 
			}else if(status==0) {
				Toast.makeText(getBaseContext(), rssItemDetailsList.get(currentchildposition).getTitle()+"\nAlready Exists", Toast.LENGTH_LONG).show(); 
			}
			break;
		case R.id.mobilise:
			// The post's guid is appended unencoded to a mobilizer URL, which opens in the
			// browser.
			Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse("http://mobilizer.instapaper.com/m?u="+rssItemDetailsList.get(currentchildposition).getGuid()));
			startActivity(i);
			break;
		case R.id.menu_item_share:
			// The title is passed for both of the first two text arguments.
			ShareHelper helper=new ShareHelper(this, rssItemDetailsList.get(currentchildposition).getTitle(), rssItemDetailsList.get(currentchildposition).getTitle(), rssItemDetailsList.get(currentchildposition).get_contentencoded(), rssItemDetailsList.get(currentchildposition).getDescription(), rssItemDetailsList.get(currentchildposition).getGuid());
			helper.share();
			break;
		

		default:
			
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	
	
	int getCurrentChild() {
		return flipper.getCurrentItem();
	}

	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}



	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}



	@Override
	public void onPageSelected(int selectedPages) {
		
	}
	
	
}
