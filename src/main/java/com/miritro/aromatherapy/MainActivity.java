/*
 * Hosts the main screen: a fragment area showing latest posts, bookmarks or categories, plus a
 * banner ad and an options menu. changeFragment swaps the fragment and sets the title, and
 * onPrepareOptionsMenu later compares that title to disable the entry for the screen already
 * shown, so both must use identical strings. Clicks from the three fragments arrive through their
 * listener interfaces and open another screen, with an action or extra telling it which list and
 * index to use.
 */
package com.miritro.aromatherapy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.cyvibex.mexicobreakingnews.R;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.miritro.broadcast.SyncronizeService;
import com.miritro.fragments.AllCategoryListFragment;
import com.miritro.fragments.BookMarkFragment;
import com.miritro.fragments.WordPressRssFragments;
import com.miritro.java.CheckFirstLaunch;
import com.miritro.java.InternetConnection;

public class MainActivity extends BaseFragmentActivity implements BookMarkFragment.BookMarkListener,WordPressRssFragments.RssListClickListner,AllCategoryListFragment.OnCategoryListItemSeleced {
    
    private AdView adView;
    /**
     * These values are menu item indexes used by onPrepareOptionsMenu, and they must match the
     * item order in the inflated menu resource. changeFragment takes the first three as the
     * fragment to show.
     */
    public static final int WORDPRESSFRAGMENT_ID=0;
    public static final int BOOKMARKFRAGMENT_ID=1;
    public static final int CATEGORYFRAGEMENT_ID=2;
    public static final int SEARCHACTIVITY_ID_ID=3;
    public static boolean HIDE_BOOKMARK= true,HIDE_WORDPRESS=true;
    CheckFirstLaunch checker;
    
    /*Category Array*/
   public static String categoryName[],categoryUrl[];
    
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivitylayout);
		// The receiver is registered here and unregistered in onDestroy, so each create and
		// destroy pair stays balanced.
		registerReceiver(myBroadCast, new IntentFilter("com.miritro.newsreader.DB_UPDATE"));
		 // Create an ad.
	    adView = (AdView)this.findViewById(R.id.ad1);

	    // Initiate a generic request to load it with an ad.
	    AdRequest request= new AdRequest();
	    request.setTesting(true);
	    request.addTestDevice(AdRequest.TEST_EMULATOR);
	    adView.loadAd(request);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		// The FRAGMENT extra selects the starting screen using the same 0, 1 and 2 codes as the
		// menu. It is -1 when the extra is absent.
		changeFragment(getIntent().getIntExtra("FRAGMENT", -1));
		
		checker = new CheckFirstLaunch(this);
		
		
		
		// checkFirstLaunch returns a string. Here the sync service is started only when that
		// string equals NO and a network connection is available.
		if(checker.checkFirstLaunch().equals("NO")) {
			
			if(InternetConnection.checkNetworkConnection(this)) {
				startService();
			}
		}		
	}

	
	public void startService(){
		Intent service_intent=new Intent(this, SyncronizeService.class);
		if(this.startService(service_intent)!=null){
			this.startService(service_intent);
		}
	}

	public int  initialiseCategoryList() {
		
		
		
		return 0;
	}
	
	
	
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Comparing the title works because changeFragment sets exactly these three strings. For
		// example, after changeFragment(1) the title is Bookmark Posts, so item 1 is disabled and
		// items 0 and 2 are enabled.
		if(getTitle().equals("Latest Posts")) {
			menu.getItem(WORDPRESSFRAGMENT_ID).setEnabled(false);
			menu.getItem(BOOKMARKFRAGMENT_ID).setEnabled(true);
			menu.getItem(CATEGORYFRAGEMENT_ID).setEnabled(true);
		}
		
		else if(getTitle().equals("Bookmark Posts")) {
			menu.getItem(WORDPRESSFRAGMENT_ID).setEnabled(true);
			menu.getItem(BOOKMARKFRAGMENT_ID).setEnabled(false);
			menu.getItem(CATEGORYFRAGEMENT_ID).setEnabled(true);
		}
		else if(getTitle().equals("Category")) {
			menu.getItem(WORDPRESSFRAGMENT_ID).setEnabled(true);
			menu.getItem(BOOKMARKFRAGMENT_ID).setEnabled(true);
			menu.getItem(CATEGORYFRAGEMENT_ID).setEnabled(false);
		}
		
		
		
		
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	
	
	public void resetMenuSetterFlags() {
		HIDE_BOOKMARK= true;
		HIDE_WORDPRESS=true;
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.mainactivitymenu, menu);
		return super.onCreateOptionsMenu(menu);
		
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		case R.id.wordpress_page_post:
			changeFragment(WORDPRESSFRAGMENT_ID);
			
			break;
		case R.id.bookmark_page_post:
			changeFragment(BOOKMARKFRAGMENT_ID);
			
			break;
		case R.id.category_page_post:
			changeFragment(CATEGORYFRAGEMENT_ID);
			
			break;
		case R.id.search_page_post:
			startActivity(new Intent(this,Search_DialogActivity.class));			
			break;
		case R.id.moreapp:
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
			
			break;
		case R.id.aboutus:
			startActivity(new Intent(this,AboutUs_Activity.class));
			break;
		case R.id.home:
			finish();
			break;
			
			default:
			
			break;
		}
		
		
		return super.onOptionsItemSelected(item);
	}
	
	
	/**
	 * Maps 1 to bookmarks, 0 to latest posts and 2 to categories. The title is set first, so the
	 * menu state follows the fragment that is visible.
	 */
	public void changeFragment(int i) {
		Fragment fragment=null;
		if(i==BOOKMARKFRAGMENT_ID) {
			setTitle("Bookmark Posts");
			fragment=new BookMarkFragment(); 
		}
		else if(i==WORDPRESSFRAGMENT_ID) {
			setTitle("Latest Posts");
			fragment=new WordPressRssFragments();
		}
		else if(i==CATEGORYFRAGEMENT_ID) {
			setTitle("Category");
			fragment=new AllCategoryListFragment();
		}
		FragmentTransaction sm=getSupportFragmentManager().beginTransaction();
		sm.replace(R.id.mainactivityfragment, fragment);
		sm.commit();
		
	}
	
	@Override
	public void onBookMarkClick(int bookMarkPosition) {
		Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(BookMarkFragment.bookMarkList.get(bookMarkPosition).getGuid()));
		// The bookmark position is forwarded unchanged. The BOOK action makes the reader page
		// through BookMarkFragment.bookMarkList, so the position indexes that list.
		Intent i=new Intent(this, Navigation_FinalReader.class);
		i.putExtra("position", bookMarkPosition);
		i.setAction("BOOK");
		startActivity(i);
		

		
	}
	
	/*Receiver for the database update broadcast*/
	BroadcastReceiver myBroadCast=new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("com.miritro.newsreader.DB_UPDATE")) {
			}
		}
	};
	
	

	@Override
	public void onRssItemClick(int position) {
		
		Intent i=new Intent(this,Navigation_FinalReader.class);
		i.putExtra("position", position);
		// BASE matches none of the reader's named actions, so the reader falls through to paging
		// WordPressRssFragments.itemList.
		i.setAction("BASE");
		startActivity(i);
		
	}
	
	
	@Override
	protected void onResume() {
		// This runs on every resume, after onCreate has already read the first-launch value, so
		// the value read there reflects the state from before this call.
		checker.setFirstLaunch();
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(myBroadCast);
		adView.destroy();
		super.onDestroy();
	}


	@Override
	public void ListItemClick(int position) {
		// The position is the category index that CategoryDividedPostsListActivity looks up in
		// AllCategoryListFragment.categoryDetails.
		Intent i=new Intent(this, CategoryDividedPostsListActivity.class);
		i.putExtra("selectedcategory", position);
		startActivity(i);
	}

}
