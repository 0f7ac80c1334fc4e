/*
 * Builds a detail page for one feed item and adds it to a ViewFlipper. The items come from the
 * static list in WordPressRssFragments, and the index comes from the "position" argument. addViews
 * inflates the row layout, fills title, creator, formatted date, icon and HTML body, and makes
 * links in the body tappable.
 */
package com.miritro.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.cyvibex.mexicobreakingnews.R;
import com.miritro.java.RSSItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RssItemsDetailsFragments extends Fragment {

	List<RSSItem> RssItemDetailsList;
	private ViewFlipper fliper;

	public RssItemsDetailsFragments() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.demo, container, false);
		fliper = (ViewFlipper) view.findViewById(R.id.viewFlipper1);
		// This reads the static list WordPressRssFragments last stored, not a copy, so the page
		// depends on that fragment having loaded items.
		RssItemDetailsList = WordPressRssFragments.itemList;

		if (!RssItemDetailsList.isEmpty()) {
			// getArguments must be non-null. A missing "position" gives -1, so item.get fails
			// inside addViews, where the exception is caught and a blank page is still added.
			fliper.addView(addViews(
					getArguments().getInt("position", -1),
					RssItemDetailsList));
		} else
			Toast.makeText(getActivity(), "List  is empty", Toast.LENGTH_SHORT)
					.show();

		return view;
	}

	public View addViews(int position, List<RSSItem> item) {

		TextView title;
		TextView creator;
		TextView date;
		TextView description;
		ImageView image;
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.rssitemdetails, null);
		title = (TextView) v.findViewById(R.id.dtitle_txt);
		creator = (TextView) v.findViewById(R.id.dcreator_txt1);
		date = (TextView) v.findViewById(R.id.ddate_txt1);
		image = (ImageView) v.findViewById(R.id.dimage_img1);
		description = (TextView) v.findViewById(R.id.ddesfull_txt1);
		try {
			title.setText(item.get(position).getTitle());
			creator.setText(item.get(position).get_dc_creator());
			Date datee = new Date(item.get(position).getPubdate());
			// The two single quotes print a literal apostrophe before the two-digit year.
			String fdate = new SimpleDateFormat("EEE, MMM d, ''yy")
					.format(datee);
			date.setText(fdate);
			image.setImageBitmap(item.get(position).get_icon());
			// Image tags are stripped so Html.fromHtml renders only text and links; the item's
			// icon is shown separately in the ImageView.
			String content = item.get(position).get_contentencoded()
					.replaceAll("<img[^>]*>", "");
			description.setText(Html.fromHtml(content));
			// Without this movement method, links in the rendered HTML would not respond to taps.
			description.setMovementMethod(LinkMovementMethod.getInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}
}
