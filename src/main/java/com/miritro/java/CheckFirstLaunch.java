/*
 * Tracks whether the app has launched before in private SharedPreferences: checkFirstLaunch
 * returns "YES" until setFirstLaunch has committed the FIRST_LAUNCH value under the same file and
 * key.
 */
package com.miritro.java;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class CheckFirstLaunch {

	Context context;
	public static String FIRST_LAUNCH="NO";
	public CheckFirstLaunch(Context _context){
		context=_context;
	}

	public void setFirstLaunch(){
		SharedPreferences sp = null;
		SharedPreferences.Editor spe;
		try{
			sp=context.getSharedPreferences("FIRSTLAUNCH",Context.MODE_PRIVATE);
			spe= sp.edit();
			spe.putString("CHECK",FIRST_LAUNCH);
			spe.commit();
		}catch (Exception e) {
			e.printStackTrace();
		}

	} 

	public String checkFirstLaunch(){
		SharedPreferences sp = null;
		String status=null;
		try{
			sp=context.getSharedPreferences("FIRSTLAUNCH",Context.MODE_PRIVATE);
			// The "YES" default is what signals a first launch, because the key is absent until
			// setFirstLaunch runs; any exception leaves status null, so callers can receive null.
			status=sp.getString("CHECK","YES");
			Log.i("CHECK",""+sp.getString("CHECK", " "));

		}catch (Exception e) {
			e.printStackTrace();
		}
		return status;

	}
}
