/*
 * Shows the posts of one category that was chosen by list index. onCreate reads the index, titles
 * the screen from the shared category list and, if a network is available, fetches that category's
 * feed link on a background task. The result is kept in the static itemList, which the reader
 * screen pages through when it is opened with the CATEGORY action, so row positions here must
 * match positions in that list. An empty result shows a toast and closes the screen. With no
 * network, a dialog appears whose button closes it.
 */
package com.miritro.aromatherapy;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;
import com.cyvibex.mexicobreakingnews.R;
import com.miritro.adapter.WordPressReaderHomeAdapter;
import com.miritro.fragments.AllCategoryListFragment;
import com.miritro.java.InternetConnection;
import com.miritro.java.RSSItem;
import com.miritro.java.RSSParser;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CategoryDividedPostsListActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener{
	
	private ListView itemListView;
	/**
	 * This list is public and static so the reader screen can read the fetched posts. Each
	 * onCreate resets it to an empty list, and doInBackground replaces it with the parser's
	 * result.
	 */
	public  static List<RSSItem> itemList;
	String url;
	int selectedCategory;
	ImageView search,download;
	ImageView header_icon;
	// The fetch that is running, cancelled with its dialog when this screen is destroyed.
	LoadSuperSeoFeedItems feedLoader;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homescreen);
		url=getResources().getString(R.string.blogurl);
		itemList=new ArrayList<RSSItem>();
		itemListView=(ListView) findViewById(R.id.home_db_list1);
		// This is an index into AllCategoryListFragment.categoryDetails, as put by
		// MainActivity.ListItemClick. It is -1 when the extra is absent.
		selectedCategory=this.getIntent().getIntExtra("selectedcategory", -1);
		setTitle(AllCategoryListFragment.categoryDetails.get(selectedCategory).getC_name());
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		if(!InternetConnection.checkNetworkConnection(this)) {
			showAlertDialog();
			
		}else {
			if(selectedCategory!=-1)
				new LoadSuperSeoFeedItems().execute(AllCategoryListFragment.categoryDetails.get(selectedCategory).getC_link());
		}
		
	}
	
	
	private void updateUI(List<RSSItem> result) {
		
		WordPressReaderHomeAdapter adapter=new WordPressReaderHomeAdapter(this, result);		
		itemListView.setAdapter(adapter);
		itemListView.setOnItemClickListener(this);
	}
	
	
	
	
	
	
	/*AsyncTask to load RSS Feeds*/
	private class LoadSuperSeoFeedItems extends AsyncTask<String, Void, List<RSSItem>> {
		
		
		ProgressDialog dialog;
		
		
		
		@Override
		protected void onPreExecute() {

			feedLoader=this;
			dialog=new ProgressDialog(CategoryDividedPostsListActivity.this);
			dialog.setMessage("Fetching Posts...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected List<RSSItem> doInBackground(String... rssUrl) {
			
			RSSParser parser=new RSSParser();			
			// The list is assigned to the static field as well as returned, so the reader screen
			// sees the same list the adapter shows.
			itemList=parser.getRSSFeedItems(rssUrl[0]);
			
			return itemList;
			
		}
		
		@Override
		protected void onPostExecute(List<RSSItem> result) {
			dialog.dismiss();
			// An empty feed closes the activity instead of leaving a blank list on screen.
			if(result.isEmpty()) {
				Toast.makeText(getBaseContext(), "No feeds found",Toast.LENGTH_SHORT).show();
				finish();
			}
			else
				updateUI(result);
			
			super.onPostExecute(result);
		}
		
		
		
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent fire= new Intent(this,Navigation_FinalReader.class);
		// The clicked row index is passed unchanged, relying on the adapter rows being in itemList
		// order. The CATEGORY action tells the reader to page through itemList.
		fire.putExtra("position", position);
		fire.setAction("CATEGORY");
		startActivity(fire);
		
	}

	@Override
	protected void onDestroy() {
		if(feedLoader!=null) {
			feedLoader.cancel(true);
			feedLoader.dialog.dismiss();
		}
		super.onDestroy();
	}

	private void showAlertDialog() {
		AlertDialog alert=new AlertDialog.Builder(this).create();
		alert.setTitle("No Network Active Network Connection Detacted");
		alert.setButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		
		alert.show();
	}
	
	
	 @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			if(item.getItemId()==android.R.id.home) {
				finish();
			}
			return super.onOptionsItemSelected(item);
		}
	
	
	
	
	
	
}
