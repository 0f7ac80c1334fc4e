/*
 * Stand-in for the ad service's SDK (com.google.ads), which is not rebuilt here: a plain view that
 * holds the banner's place in a layout. No ad is fetched or shown.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View implements Ad {
	AdRequest request;
	AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		request = null;
		listener = null;
	}
}
