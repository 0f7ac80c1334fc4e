/*
 * Refreshes the stored category details. On creation, if the network is up, it downloads the
 * categories from the categoryurl resource in the background. Back on the main thread it replaces
 * the database rows and stops itself. With no network it stops at once. Binding is not supported.
 */
package com.miritro.broadcast;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.cyvibex.mexicobreakingnews.R;
import com.miritro.java.CategoryDetailsPOJO;
import com.miritro.java.InternetConnection;
import com.miritro.java.RSSDatabaseHandler;
import com.miritro.java.RSSParser;

import java.util.List;

public class SyncronizeCategoryDetailsService  extends Service {

	RSSParser parser;
	RSSDatabaseHandler dbhandler;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if(InternetConnection.checkNetworkConnection(this)){
			// Work starts in onCreate, so it runs once per service instance; further startService
			// calls while it runs do not start another download.
			new UpdateCategoryDetails().execute(getResources().getString(R.string.categoryurl));
		}
		else
			stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	class UpdateCategoryDetails extends AsyncTask<String, Void, List<CategoryDetailsPOJO>>{

		@Override
		protected void onPreExecute() {
			// Created on the main thread before doInBackground, which relies on parser being set.
			dbhandler = new RSSDatabaseHandler(SyncronizeCategoryDetailsService.this);
			parser = new RSSParser();
			super.onPreExecute();
		}
		
		@Override
		protected List<CategoryDetailsPOJO> doInBackground(String... params) {
			Log.i("param", params[0]);
			return parser.getCategoryDetails(params[0], "", SyncronizeCategoryDetailsService.this);
		}

		@Override
		protected void onPostExecute(List<CategoryDetailsPOJO> result) {
			// Deleting first makes the save replace the stored categories instead of adding to
			// them.
			dbhandler.deleteCategoryDetails();
			dbhandler.saveCategoryDetails(result);
			stopSelf();
			super.onPostExecute(result);
		}
	}
}
