/*
 * Shows the comments of one post, chosen by the "position" intent extra as an index into
 * Navigation_FinalReader.rssItemDetailsList, the list the reader pages. onCreate sets the header
 * to that post's title and starts LoadComments with the post's comment-feed URL. LoadComments
 * shows a progress dialog, parses the feed off the main thread, and hands a non-empty result to
 * updateUI, which binds it to the list.
 * The reader fills that list, with the same indexing, before it opens this screen.
 */
package com.miritro.aromatherapy;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.cyvibex.mexicobreakingnews.R;
import com.miritro.adapter.CommentsListAdapter;
import com.miritro.java.RSSComments;
import com.miritro.java.RSSParser;

import java.util.List;

@SuppressLint("NewApi")
public class ShowCommentsActivity extends BaseFragmentActivity {
	TextView header;
	ListView commentlist_view;
	int postposition;
	// The fetch that is running, cancelled with its dialog when this screen is destroyed.
	LoadComments commentsLoader;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_dialog_activity);
		
		// SHOW BACK BUTTON TO ACTION BAR
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// ALLOW BACK BUTTON TO APP ICON IN ACTION BAR
		getSupportActionBar().setHomeButtonEnabled(true);

		commentlist_view = (ListView)findViewById(R.id.comment_list);
		header = (TextView)findViewById(R.id.Comments);
		// -1 is the fallback when no position was passed; then nothing is loaded and the list
		// stays empty.
		postposition = getIntent().getIntExtra("position", -1);
		if(postposition!=-1){
			header.setText("Comments : "+ Navigation_FinalReader.rssItemDetailsList.get(postposition).getTitle());
			// titleFont comes from BaseFragmentActivity.
			header.setTypeface(titleFont);
			new LoadComments().execute(Navigation_FinalReader.rssItemDetailsList.get(postposition).get_wfw_commentRss());
		}

	}

	/**
	 * Runs on the UI thread, called from onPostExecute, and replaces any existing adapter.
	 */
	protected void updateUI(List<RSSComments> result) {
		commentlist_view.setAdapter(new CommentsListAdapter(this,result));
	}

	/**
	 * An inner, non-static class, so it can use the activity as the dialog's context and call
	 * updateUI.
	 */
	class LoadComments extends AsyncTask<String, Void, List<RSSComments>>{
		private ProgressDialog dialog;
		@Override
		protected void onPreExecute() {				
			commentsLoader = this;
			dialog = new ProgressDialog(ShowCommentsActivity.this);
			dialog.setMessage("Fetching Comments..");
			dialog.show();
			super.onPreExecute();


		}
		@Override
		protected List<RSSComments> doInBackground(String... params) {
			RSSParser getCommentsFromXMl = new RSSParser();
			// Network fetch and parse, run off the main thread.
			return getCommentsFromXMl.getFeedComments(params[0]);
		}
		@Override
		protected void onPostExecute(List<RSSComments> result) {
			if(dialog.isShowing())
				dialog.dismiss();
			// An empty result leaves the list without an adapter, so only the header shows.
			if(result.size()>0)
				updateUI(result);
			super.onPostExecute(result);

		}
	}
	@Override
	protected void onDestroy() {
		if (commentsLoader != null) {
			commentsLoader.cancel(true);
			commentsLoader.dialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home item is the up button enabled in onCreate.
		if (item.getItemId() == android.R.id.home) {
            // app icon in action bar clicked; close this screen
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
}
