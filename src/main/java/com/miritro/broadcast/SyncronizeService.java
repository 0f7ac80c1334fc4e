/*
 * Checks the blog feed for new posts and refreshes the stored feed. SyncroniseDatebaseAsync
 * fetches the latest guids and counts how many are already stored. If some are new, UpdateDatabase
 * downloads the full items and replaces the stored feeds. It then shows a toast, posts a
 * notification and broadcasts DB_INTENT. Otherwise a "No new post found" notification is posted.
 * Every path ends in stopSelf, and counter and updatedPost carry the result from the first task to
 * the second.
 */
package com.miritro.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.cyvibex.mexicobreakingnews.R;
import com.miritro.aromatherapy.WelcomeActivity;
import com.miritro.java.InternetConnection;
import com.miritro.java.RSSDatabaseHandler;
import com.miritro.java.RSSItem;
import com.miritro.java.RSSParser;

import java.util.List;

public class SyncronizeService extends Service {
	/**
	 * counter holds the number of matching guid pairs. updatedPost is the server count minus
	 * counter, which the later toast reads.
	 */
	int counter = 0;
	int updatedPost = -1;
	/**
	 * Action of the broadcast sent after a successful update, carrying a boolean "status" extra.
	 */
	public static final String DB_INTENT = "com.miritro.newsreader.DB_UPDATE";
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if(InternetConnection.checkNetworkConnection(getBaseContext())){
			new SyncroniseDatebaseAsync().execute();
		}
		else{
			Toast.makeText(getBaseContext(), "No Network connection Present", Toast.LENGTH_LONG).show();
			stopSelf();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	class SyncroniseDatebaseAsync extends AsyncTask<Void, Void, List<String>>{
		@Override
		protected List<String> doInBackground(Void... params) {
			String url = getResources().getString(R.string.blogurl);
			RSSParser rssParser = new RSSParser();
			return rssParser.getLatestGuids(url);
		}

		@Override
		protected void onPostExecute(List<String> result) {
			super.onPostExecute(result);
			Log.i("serverguid", ""+result.size());
			RSSDatabaseHandler hadler = new RSSDatabaseHandler(SyncronizeService.this);
			List<String> oldfeeds = hadler.getAllGuid();
			// Compares every stored guid with every server guid. Example: 10 server guids, 7
			// already stored, gives counter 7 and updatedPost 3. A guid stored twice counts twice.
			for(int i=0;i<oldfeeds.size();i++){
				for(int j=0;j<result.size();j++){
					if(oldfeeds.get(i).equals(result.get(j))){
						counter++;
					}
				}
			}
			updatedPost = result.size() - counter;
			Log.i("updated post ", "" + updatedPost);
			// Zero or less means no new posts; only then does the service stop without touching
			// the database.
			if(updatedPost > 0){
				new UpdateDatabase().execute();
			}
			else{
				sendnotification(getResources().getString(R.string.app_name), "No new post found");
				stopSelf();
			}
		}
	}

	class UpdateDatabase extends AsyncTask<Void, Void, Void>{
		@Override
		protected Void doInBackground(Void... params) {
			RSSParser parser = new RSSParser();
			// Network fetch and database write both run off the main thread.
			List<RSSItem> feedsList = parser.getRSSFeedItems(getResources().getString(R.string.blogurl));
			RSSDatabaseHandler hadler = new RSSDatabaseHandler(getBaseContext());
			// The table is cleared before saving, so the fresh feed replaces the old one.
			hadler.deleteSaveFeeds();
			hadler.saveFeeds(feedsList);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Toast.makeText(getBaseContext(), "Syncronization Successfull " + "\n" + updatedPost + " New Posts Found", Toast.LENGTH_SHORT).show();
			sendnotification(getResources().getString(R.string.app_name), "Latest Post is being Updated");
			// Sent only after the database write has finished, so receivers see the new rows.
			sendBroadcastMsg(true);
			stopSelf();
		}
	}

	/**
	 * Uses the fixed id 1, so each notification replaces the previous one. Tapping it opens
	 * WelcomeActivity, and FLAG_AUTO_CANCEL removes it on tap.
	 */
	protected void sendnotification(String title, String message) {
		{
			String ns = Context.NOTIFICATION_SERVICE;
			int NOTIFICATION_ID = 1;
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
			int icon = R.drawable.ic_launcher;
			CharSequence tickerText = message;
			long when = System.currentTimeMillis();
			Notification notification = new Notification(icon, tickerText, when);
			CharSequence contentTitle = title;
			CharSequence contentText = message;
			Intent notificationIntent = new Intent(this,WelcomeActivity.class);
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.setLatestEventInfo(this, contentTitle, contentText, contentIntent);
			mNotificationManager.notify(NOTIFICATION_ID, notification);
		}
	}
	/**
	 * The status value is put in the "status" extra; the only call here passes true.
	 */
	private void sendBroadcastMsg(boolean Msg){
		Intent i = new Intent();
		i.setAction(DB_INTENT);
		i.putExtra("status",Msg);
		SyncronizeService.this.sendBroadcast(i);
	}
}
