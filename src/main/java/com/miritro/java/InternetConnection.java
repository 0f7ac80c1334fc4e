/*
 * Reports whether the device has a network connection, or is acquiring one, by querying the system
 * ConnectivityManager.
 */
package com.miritro.java;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {
	public static boolean checkNetworkConnection(Context context) {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;
		boolean networkAvailable=false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);	
		try{
			NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
			// If there is no active network, the check ends at once with false, before the
			// per-type lookups run.
			if (activeNetInfo == null) { 				
				return false;
			}
			else {
				networkAvailable = activeNetInfo.isConnectedOrConnecting();
			}
			// A device may lack a wifi or mobile radio; skip missing ones
			NetworkInfo wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (wifiNetInfo != null) {
				haveConnectedWifi = wifiNetInfo.isConnectedOrConnecting();
			}
			NetworkInfo mobileNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobileNetInfo != null) {
				haveConnectedMobile = mobileNetInfo.isConnectedOrConnecting();
			}
		}catch(NullPointerException nullPointException){
			System.out.println(nullPointException.getMessage());
		}
		// Any one network that is connected or connecting is enough for true.
		return haveConnectedWifi || haveConnectedMobile ||networkAvailable ;
	}
}
