/*
 * Receiver that, when the network is up, starts the category sync service at once. After a
 * 30-second timer it starts SyncronizeService to sync the posts. The received context and the timer
 * are kept in fields so the timer task can use them later; the timer stops after that one run.
 */
package com.miritro.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miritro.java.InternetConnection;

import java.util.Timer;
import java.util.TimerTask;

public class SyncronizeDatabase extends BroadcastReceiver {
	Context context;
	Timer timer;
	@Override
	public void onReceive(Context context, Intent intent) {
		if(InternetConnection.checkNetworkConnection(context)){
			this.context = context;
			context.startService(new Intent(this.context,SyncronizeCategoryDetailsService.class));
			RescheduleService scheduler = new RescheduleService();
			timer = new Timer();
			try{
				// 1000*30 = 30000 ms, so the post sync starts after the category sync. Any
				// exception from scheduling is ignored.
				timer.schedule(scheduler,1000*30);
			}catch (Exception e) {
			}
		}
	}
	
	class RescheduleService extends TimerTask{
		@Override
		public void run() {
			context.startService(new Intent(context,SyncronizeService.class));
			timer.cancel();
		}
	}
}
