/*
 * Lists bookmarked feed items, loaded from the database on a background task; if none are found, a
 * toast is shown and the list stays empty. A tap passes the row position to the host through
 * BookMarkListener. A long press opens a dialog whose delete button removes the bookmark from the
 * database. When the handler reports at least one deletion, the item is also removed from
 * bookMarkList and the adapter is notified. updateUI receives the same List object held in
 * bookMarkList, and the delete path edits that object.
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.cyvibex.mexicobreakingnews.R;
import com.miritro.adapter.WordPressReaderHomeAdapter;
import com.miritro.java.RSSDatabaseHandler;
import com.miritro.java.RSSItem;

import java.util.ArrayList;
import java.util.List;

public class BookMarkFragment extends Fragment implements
		AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
	public static List<RSSItem> bookMarkList;
	String url;
	View v;
	public WordPressReaderHomeAdapter adapter;
	BookMarkListener bookMarkHandler;
	private ListView itemListView;
	// The load that is running, cancelled with its dialog when this fragment is destroyed.
	LoadBookMarkItem bookMarkLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	public interface BookMarkListener {

		public void onBookMarkClick(int position);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			bookMarkHandler = (BookMarkListener) getActivity();
		} catch (Exception e) {
			Log.i("Activity  ", "" + getActivity().getClass().getSimpleName());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.homescreen, container, false);
		url = getResources().getString(R.string.blogurl);
		// Shared by every instance and reset here, then replaced by the background load.
		bookMarkList = new ArrayList<RSSItem>();
		itemListView = (ListView) v.findViewById(R.id.home_db_list1);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		new LoadBookMarkItem().execute();
	}

	private class LoadBookMarkItem extends
			AsyncTask<Void, Void, List<RSSItem>> {
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {

			// Recorded so onDestroy can cancel the load and dismiss this dialog.
			bookMarkLoader = this;
			dialog = new ProgressDialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setMessage("Loading...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected List<RSSItem> doInBackground(Void... params) {
			RSSDatabaseHandler getBookmark = new RSSDatabaseHandler(
					getActivity());
			// Assigned on the background thread; the same object is returned and later handed to
			// the adapter.
			bookMarkList = getBookmark.getAllBookmarkFeeds();

			return bookMarkList;

		}

		@Override
		protected void onPostExecute(List<RSSItem> result) {

			dialog.dismiss();

			if (result.isEmpty()) {
				Toast.makeText(getActivity(),
						"You! haven't add any Bookmark yet", Toast.LENGTH_SHORT)
						.show();
			} else
				updateUI(result);
			super.onPostExecute(result);
		}

	}

	@Override
	public void onDestroy() {
		// bookMarkLoader is null only if the load never reached onPreExecute.
		if (bookMarkLoader != null) {
			bookMarkLoader.cancel(true);
			bookMarkLoader.dialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * to refresh ui of the bookmark list
	 **/
	private void updateUI(List<RSSItem> result) {

		adapter = new WordPressReaderHomeAdapter(getActivity(), result);
		itemListView.setAdapter(adapter);
		itemListView.setOnItemLongClickListener(this);
		itemListView.setOnItemClickListener(this);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Copied into a final local because the anonymous delete listener below captures it.
		final int position = arg2;
		AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
		dialog.setTitle(bookMarkList.get(arg2).getTitle());
		dialog.setButton("Delete Bookmark",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						RSSDatabaseHandler delete = new RSSDatabaseHandler(
								getActivity());
						int status = delete.deleteBookMarkFeed(bookMarkList
								.get(position));
						// The list is changed only when the handler reports 1 or more. The title
						// is read for the toast before remove, because remove shifts later items
						// down one position.
						if (status >= 1) {
							Toast.makeText(
									getActivity(),
									bookMarkList.get(position).getTitle()
											+ " \nis being Unmarked ",
									Toast.LENGTH_LONG).show();
							bookMarkList.remove(position);
							adapter.notifyDataSetChanged();
						}
					}
				});

		dialog.setButton2("Cancle", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});
		dialog.show();
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		bookMarkHandler.onBookMarkClick(arg2);

	}
}
