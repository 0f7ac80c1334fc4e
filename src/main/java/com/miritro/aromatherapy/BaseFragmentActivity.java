/*
 * Loads three typefaces from bundled font assets into static fields each time an activity
 * extending this base is created, so other code can use them once any such activity exists.
 */
package com.miritro.aromatherapy;

import android.graphics.Typeface;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class BaseFragmentActivity extends SherlockFragmentActivity{
	public static  Typeface titleFont,shortDesFont,dateNadminFont;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleFont=Typeface.createFromAsset(getAssets(),"fonts/RobotoCondensed-Bold.ttf");
		shortDesFont=Typeface.createFromAsset(getAssets(),"fonts/RobotoCondensed-Light.ttf");
		dateNadminFont=Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
	}
}
