/*
 * Binds a list of CouponsItems to rows inflated from the wordpress_listitems layout. getView
 * reuses recycled rows and fills every field again on each call. It sets the title, the creator, a
 * formatted publication date, an HTML description passed through formatDescription, and an
 * optional icon. Backgrounds alternate by position parity. Text colors and typefaces come from
 * static fields of BaseFragmentActivity.
 */
package com.miritro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvibex.mexicobreakingnews.R;
import com.miritro.aromatherapy.BaseFragmentActivity;
import com.miritro.java.CouponsItems;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CategoryCouponsAdapter extends BaseAdapter
{
	private List<CouponsItems> itemList;
	/**
	 * Picked by position modulo its length; both entries are equal, so every row gets the same
	 * text color.
	 */
	String[] colors={"#000000","#000000"};
	/**
	 * Even positions get listviewbackgroundalter and odd positions get listviewbackground.
	 */
	int[] background={R.drawable.listviewbackgroundalter,R.drawable.listviewbackground};
	private LayoutInflater mInflater;

	public CategoryCouponsAdapter(Context context,List<CouponsItems> itemList) {
		mInflater = LayoutInflater.from(context);
		this.itemList=itemList;
	}

	@Override
	public int getCount()
	{
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index, not the CouponsItems element, so callers needing the item
		// must read the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled row keeps its old contents, so every text, color and the icon visibility
		// below are set again on each call.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.wordpress_listitems, parent, false);
		}
		TextView title,dc_creator,pubdate,description;
		ImageView img_icon;

		title=(TextView)convertView.findViewById(R.id.wtitle_txt1);
		dc_creator=(TextView)convertView.findViewById(R.id.wcreater_txt);
		pubdate=(TextView)convertView.findViewById(R.id.wpubdate_txt1);
		description=(TextView)convertView.findViewById(R.id.wdescription);
		img_icon=(ImageView)convertView.findViewById(R.id.wimg_icon);

		title.setText(itemList.get(position).getTitle());
		dc_creator.setText(itemList.get(position).getDc_creator());
		Date date = new Date(itemList.get(position).getPubDate());
		// Formats in the device's default locale as short weekday, unpadded day, short month name
		// and four-digit year.
		SimpleDateFormat s=new SimpleDateFormat("EEE, d MMM yyyy");
		String fdate=s.format(date);
		pubdate.setText(fdate);

		description.setText(Html.fromHtml(formatDescription(itemList.get(position).getDescription())));

		Bitmap icon=itemList.get(position).getImage();
		if(icon!=null)
		{
			img_icon.setImageBitmap(itemList.get(position).getImage());
			img_icon.setVisibility(View.VISIBLE);
		}
		else if(icon==null)
		{
			img_icon.setVisibility(View.GONE);		
		}
		
		// Position 3 gives 3 % 2 = 1, the second background; position 4 gives 0, the first.
		int colorPos = position % background.length;
		convertView.setBackgroundResource(background[colorPos]);
		colorPos=position % colors.length;
		title.setTextColor(Color.parseColor(colors[colorPos]));
		pubdate.setTextColor(Color.parseColor(colors[colorPos]));
		dc_creator.setTextColor(Color.parseColor(colors[colorPos]));
		description.setTextColor(Color.parseColor(colors[colorPos]));

		title.setTypeface(BaseFragmentActivity.titleFont);
		pubdate.setTypeface(BaseFragmentActivity.dateNadminFont);
		dc_creator.setTypeface(BaseFragmentActivity.dateNadminFont);
		description.setTypeface(BaseFragmentActivity.shortDesFont);

		Log.i("c_title", ""+ itemList.get(position).getTitle());
		Log.i("c_creator", ""+ itemList.get(position).getDc_creator());
		Log.i("c_pubdate", ""+ itemList.get(position).getPubDate());
		Log.i("c_description", ""+ itemList.get(position).getDescription());
		Log.i("c_link ", ""+ itemList.get(position).getLink());
		Log.i("c_guid ", ""+ itemList.get(position).getGuid());

		return convertView;
	}

	// Strips image tags from the description HTML
	public String formatDescription(String des)
	{
		// Removes only tags ending in "/>" written all-lowercase or all-uppercase, so "a<img
		// src='x'/>b" becomes "ab" while <img src="x"> or <Img .../> stays. A null description
		// throws.
		return des.replaceAll("<img[^>]*/>", "").replaceAll("<IMG[^>]*/>", "");
	}
}
