/*
 * The about screen that both options menus open: the app's name and a short text, with an up
 * button that closes it.
 */
package com.miritro.aromatherapy;

import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.cyvibex.mexicobreakingnews.R;

public class AboutUs_Activity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
