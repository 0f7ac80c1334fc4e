/*
 * Searches the latest posts stored in the local database by title. onCreate loads them once and
 * feeds their titles to the autocomplete box. onClick filters them into the static
 * localSearchresult list, which is shown below the box. A tapped result is found again by its
 * title, and its index is passed to the reader with the SEARCH action.
 */
package com.miritro.aromatherapy;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.cyvibex.mexicobreakingnews.R;
import com.miritro.adapter.FinalReaderListAdapter;
import com.miritro.java.RSSDatabaseHandler;
import com.miritro.java.RSSItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Search_DialogActivity extends BaseFragmentActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private AutoCompleteTextView search_tags;
	private	Button search_button;
	private List<RSSItem> latestPostList;
	private ListView search_result_list;
	/**
	 * This list is static so the reader can read it. onCreate recreates it empty, and it is
	 * cleared before each search.
	 */
	static List<RSSItem> localSearchresult;
	Iterator<RSSItem> iterator;
	List<String> tag_List;
	String text_in_autocomplete;

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Search Latest Posts");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		setContentView(R.layout.search_dialog_activity);
		search_tags=(AutoCompleteTextView) findViewById(R.id.autocomplete_search);
		search_button=(Button) findViewById(R.id.search_action_btn);
		search_result_list=(ListView) findViewById(R.id.search_result_list);
		search_tags.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.dropdown_bg));
		tag_List=new ArrayList<String>();
		localSearchresult=new ArrayList<RSSItem>();
		RSSDatabaseHandler database=new RSSDatabaseHandler(this);
		latestPostList=database.getAllLatestFeeds();
		iterator=latestPostList.iterator();
		Log.i("below","SUCCESS");
		while(iterator.hasNext()) {
			RSSItem rssItem=iterator.next();
			tag_List.add(rssItem.getTitle());
		}
		search_tags.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, tag_List));
		search_button.setOnClickListener(this);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId()==android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View arg0) {
		if(arg0.getId()==R.id.search_action_btn) {
			// Trimming makes input of only spaces count as blank, so it is rejected with an error.
			text_in_autocomplete=search_tags.getText().toString().trim();
			if(text_in_autocomplete.length()>0) {
				localSearchresult.clear();
				Iterator<RSSItem> iteratorNew=latestPostList.iterator();
				while(iteratorNew.hasNext()) {
					RSSItem rssItem=iteratorNew.next();
					String title=rssItem.getTitle();
					// A post matches when its title, ignoring case, equals or contains the query.
					// For example, the query ROSE matches the title Rose Oil. Each post is added
					// at most once because the two branches exclude each other.
					if(title.equalsIgnoreCase(text_in_autocomplete)) {
						localSearchresult.add(rssItem);
					}else if(title.toLowerCase().contains(text_in_autocomplete.toLowerCase())) {
						localSearchresult.add(rssItem);
					}
				}
				
				// With no hits, only an error is set on the input. The adapter and click listener
				// are attached only when something matched.
				if(localSearchresult.size()>0) {
					search_result_list.setAdapter(new FinalReaderListAdapter(this, localSearchresult));
					search_result_list.setOnItemClickListener(this);
				}else {
					search_tags.setError("No Search Result Found");
				}
				
			}else {
				search_tags.setError("Can't left blank");
			}
			
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3) {
		TextView tv=(TextView) view.findViewById(R.id.f_title1);
		String f_title=tv.getText().toString();
		// The row's title is matched back against localSearchresult at the tapped row's index, so
		// of two posts titled Lavender at indexes 1 and 4, tapping row 1 gives 1.
		int position=0;
		int selectedPosition=-1;
		// The reader opened with "SEARCH" pages through the search results, so the index must point into them
		Iterator<RSSItem> rssIterator=localSearchresult.iterator();
		while(rssIterator.hasNext()) {
			RSSItem rssItem=rssIterator.next();			
			if(position==index && rssItem.getTitle().equals(f_title)) { 
				selectedPosition=position;
			}
			++position;
			
		}
		
		/*Start Navigation_FinalreaderActivity*/
		if(selectedPosition!=-1) {
			Intent i=new Intent(this,Navigation_FinalReader.class);
			i.putExtra("position", selectedPosition);
			i.setAction("SEARCH");
			Log.i("select",""+selectedPosition);
			startActivity(i);
			finish();
		}
		
	}
	

	
}
