/*
 * Lists the latest feed items from the local database. When none are stored, a dialog offers a
 * sync: RSSParser downloads items from blogurl, the stored feeds are replaced, and the list is
 * reloaded from the database. After a non-empty load, the list is shown, WelcomeActivity's flipper
 * gets a slideshow of the same items, and connectivity is checked. Row taps pass their position to
 * the host through RssListClickListner. The static itemList is also what RssItemsDetailsFragments
 * reads by that position.
 */
package com.miritro.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.cyvibex.mexicobreakingnews.R;
import com.miritro.adapter.WordPressReaderHomeAdapter;
import com.miritro.aromatherapy.WelcomeActivity;
import com.miritro.java.InternetConnection;
import com.miritro.java.RSSDatabaseHandler;
import com.miritro.java.RSSItem;
import com.miritro.java.RSSParser;
import com.miritro.java.SlideShow;

import java.util.ArrayList;
import java.util.List;

public class WordPressRssFragments extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Shared static list: reset in onCreateView, then replaced by each database load and each
	 * sync.
	 */
	public static List<RSSItem> itemList;
	String url;
	ImageView header_icon;
	ImageView download;
	View v;
	ImageView search;
	private ListView itemListView;
	RssListClickListner rssHandler;
	// The tasks that are running, cancelled with their dialogs when this fragment is destroyed.
	LoadSuperSeoFeedItems feedLoader;
	SyncronizeFeeditems feedSync;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			rssHandler = (RssListClickListner) getActivity();
		} catch (Exception e) {
			Log.i("Activity  ", "" + getActivity().getClass().getSimpleName());
		}
	}

	public interface RssListClickListner {

		public void onRssItemClick(int position);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.homescreen, container, false);
		url = getResources().getString(R.string.blogurl);
		itemList = new ArrayList<RSSItem>();

		itemListView = (ListView) v.findViewById(R.id.home_db_list1);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.i("final url", url);
		// The url argument is not read by LoadSuperSeoFeedItems, which always loads from the
		// database; the reload after a sync passes no argument.
		new LoadSuperSeoFeedItems().execute(url);

	}

	private class LoadSuperSeoFeedItems extends
			AsyncTask<String, Void, List<RSSItem>> {
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {

			feedLoader = this;
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Loading...");
			// Not cancelable, so the user cannot dismiss it while the list is still empty.
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected List<RSSItem> doInBackground(String... params) {

			RSSDatabaseHandler datebaseHandler = new RSSDatabaseHandler(
					getActivity());
			itemList = datebaseHandler.getAllLatestFeeds();
			return itemList;

		}

		@Override
		protected void onPostExecute(List<RSSItem> result) {
			dialog.dismiss();
			if (result.isEmpty()) {
				// The "YES" tag makes the Later button finish the activity, since there is nothing
				// stored to show.
				showDialog("First launch! needs Syncronisation", "YES");
			} else {
				updateUI(result);

				// The returned connectivity flag is not used on this path.
				InternetConnection.checkNetworkConnection(getActivity());
			}

			super.onPostExecute(result);
		}

	}

	/**
	 * Builds the sync prompt. The positive button starts SyncronizeFeeditems only when the
	 * connection check returns true, and otherwise shows a toast. TAG picks what Later does: "NOT"
	 * just closes the dialog, and any other value finishes the host activity. TAG must be
	 * non-null.
	 */
	public void showDialog(String title, final String TAG) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle(title);
		dialog.setPositiveButton("synchronize Now",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (InternetConnection
								.checkNetworkConnection(getActivity())) {
							new SyncronizeFeeditems()
									.execute(getResources().getString(
											R.string.blogurl));
						} else {
							Toast.makeText(getActivity(),
									"No Active Internet Connection",
									Toast.LENGTH_LONG).show();
						}
					}
				});
		if (TAG.equals("NOT")) {
			dialog.setNegativeButton("Later",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
		} else {
			dialog.setNegativeButton("Later",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							getActivity().finish();
						}
					});
		}

		dialog.create().show();
	}

	private class SyncronizeFeeditems extends
			AsyncTask<String, Void, List<RSSItem>> {
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			feedSync = this;
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Synchronizing");
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected List<RSSItem> doInBackground(String... params) {
			// Empties whatever list itemList holds, which may be the one an existing adapter was
			// built from, and then points itemList at the parsed result.
			itemList.clear();
			RSSParser parser = new RSSParser();
			itemList = parser.getRSSFeedItems(params[0]);

			return itemList;

		}

		@Override
		protected void onPostExecute(List<RSSItem> result) {
			dialog.dismiss();
			if (result.isEmpty()) {
				Toast.makeText(getActivity(), "No feeds found",
						Toast.LENGTH_SHORT).show();
				// After a failed sync the "NOT" tag lets Later just close the prompt instead of
				// finishing the activity, so the user can retry.
				showDialog("First launch! needs Syncronization", "NOT");
			} else {
				RSSDatabaseHandler handler = new RSSDatabaseHandler(
						getActivity());
				// Deleting before saving leaves the database holding only the new set. The reload
				// then shows items as read back from the database, not the parsed list.
				handler.deleteSaveFeeds();
				handler.saveFeeds(result);
				new LoadSuperSeoFeedItems().execute();
			}
			super.onPostExecute(result);
		}

	}

	@Override
	public void onDestroy() {
		if (feedLoader != null) {
			feedLoader.cancel(true);
			feedLoader.dialog.dismiss();
		}
		if (feedSync != null) {
			feedSync.cancel(true);
			feedSync.dialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * to refresh UI of custom list adapter
	 * */
	private void updateUI(List<RSSItem> result) {

		WordPressReaderHomeAdapter adapter = new WordPressReaderHomeAdapter(
				getActivity(), result);
		itemListView.setAdapter(adapter);
		// Plays the slide-in animation each time the list is rebuilt.
		itemListView.setAnimation(AnimationUtils.loadAnimation(getActivity(),
				android.R.anim.slide_in_left));

		itemListView.setOnItemClickListener(this);
		/* initilizing and giving for slidshow viewfliper */
		if (!result.isEmpty()) {
			// Uses the static flipper exposed by WelcomeActivity, fed with the same item list as
			// the adapter.
			SlideShow showSlide = new SlideShow(
					WelcomeActivity.slideShowFliper, result, getActivity());
			showSlide.makeSlideShow();
		}

	}

	@Override
	public void onClick(View v) {

	}

	/* on item click of the rss list, pass the position to the host activity */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		rssHandler.onRssItemClick(position);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
