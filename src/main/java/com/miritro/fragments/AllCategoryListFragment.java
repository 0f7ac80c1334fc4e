/*
 * Lists categories, first reading them from the local database on a background task. When the
 * database returns none, a second task fetches them using the categoryurl resource and
 * FROMASSESTS, saves them to the database and then shows them. Each task stores itself in a field
 * when it starts, so onDestroy can cancel it and dismiss its progress dialog. A tap on a row
 * passes the row position to the host activity through OnCategoryListItemSeleced.
 */
package com.miritro.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvibex.mexicobreakingnews.R;
import com.miritro.adapter.CategoryDetailAdapter;
import com.miritro.java.CategoryDetailsPOJO;
import com.miritro.java.RSSDatabaseHandler;
import com.miritro.java.RSSParser;

import java.util.ArrayList;
import java.util.List;

public class AllCategoryListFragment extends Fragment implements
		AdapterView.OnItemClickListener {
	public static final String FROMASSESTS = "FROMASSESTS";
	/**
	 * Shared by every instance: onCreateView resets it to an empty list, and UpdateUI then
	 * replaces it with the list being shown, so positions from row taps index into it.
	 */
	public static List<CategoryDetailsPOJO> categoryDetails;
	ListView categoryListView;
	private OnCategoryListItemSeleced categoryListItemSelected;
	// The tasks that are running, cancelled with their dialogs when this fragment is destroyed.
	LoadCategoryList categoryLoader;
	Syncronization categorySync;

	public interface OnCategoryListItemSeleced {
		public void ListItemClick(int position);
	}

	public AllCategoryListFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the host does not implement the interface, the cast fails and the exception is
			// only logged, leaving the listener null; row taps are forwarded only when the host
			// implements it.
			categoryListItemSelected = (OnCategoryListItemSeleced) getActivity();
		} catch (Exception e) {
			Log.i("Activity  ", "" + getActivity().getClass().getSimpleName());
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.homescreen, container, false);
		categoryListView = (ListView) v.findViewById(R.id.home_db_list1);
		categoryDetails = new ArrayList<CategoryDetailsPOJO>();

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The load starts here rather than in onCreateView because this runs after the view
		// exists, so categoryListView is already set when UpdateUI is reached.
		new LoadCategoryList().execute();

	}

	class LoadCategoryList extends
			AsyncTask<Void, Void, List<CategoryDetailsPOJO>> {
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set on the UI thread before the background work begins, so onDestroy can reach this
			// task and its dialog.
			categoryLoader = this;
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Loading...");
			dialog.show();

		}

		@Override
		protected List<CategoryDetailsPOJO> doInBackground(Void... params) {

			RSSDatabaseHandler handler = new RSSDatabaseHandler(getActivity());
			return handler.getAllCategoryDetails();
		}

		@Override
		protected void onPostExecute(List<CategoryDetailsPOJO> result) {

			if (dialog.isShowing())
				dialog.dismiss();

			// An empty result means nothing is stored yet, so the list is fetched remotely;
			// otherwise the stored rows are shown without any network step.
			if (result.isEmpty())
				new Syncronization().execute(getResources().getString(
						R.string.categoryurl));
			else
				UpdateUI(result);

			super.onPostExecute(result);
		}

	}

	class Syncronization extends
			AsyncTask<String, Void, List<CategoryDetailsPOJO>> {

		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			categorySync = this;
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Syncronizing Category List... ");
			dialog.show();

		}

		@Override
		protected List<CategoryDetailsPOJO> doInBackground(String... params) {
			RSSParser paser = new RSSParser();

			return paser.getCategoryDetails(params[0], FROMASSESTS,
					getActivity());
		}

		@Override
		protected void onPostExecute(List<CategoryDetailsPOJO> result) {
			super.onPostExecute(result);
			if (dialog.isShowing())
				dialog.dismiss();

			// Saving before showing means the next LoadCategoryList finds rows and skips the sync.
			UpdateDatabase(result);
			UpdateUI(result);
		}

	}

	@Override
	public void onDestroy() {
		// Each field is set only once its task has run onPreExecute; categorySync stays null
		// whenever the database already had rows.
		if (categoryLoader != null) {
			categoryLoader.cancel(true);
			categoryLoader.dialog.dismiss();
		}
		if (categorySync != null) {
			categorySync.cancel(true);
			categorySync.dialog.dismiss();
		}
		super.onDestroy();
	}

	public void UpdateDatabase(List<CategoryDetailsPOJO> newDetails) {
		RSSDatabaseHandler handler = new RSSDatabaseHandler(getActivity());
		handler.saveCategoryDetails(newDetails);
	}

	public void UpdateUI(List<CategoryDetailsPOJO> result) {
		categoryDetails = result;
		categoryListView.setAdapter(new CategoryDetailAdapter(getActivity(),
				result));
		// The click listener is attached only after an adapter exists, so no tap can be forwarded
		// before data is shown.
		categoryListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		categoryListItemSelected.ListItemClick(arg2);

	}

}
