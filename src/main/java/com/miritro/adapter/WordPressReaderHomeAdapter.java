/*
 * Binds RSSItem entries to rows inflated from wordpress_listitems, showing title, creator,
 * publication date, description and an optional icon. getView reuses recycled rows and sets every
 * field again on each call, including icon visibility. Typefaces come from static fields of
 * BaseFragmentActivity, and four item fields are logged at info level on each bind. The
 * description is set as raw text, so any HTML markup in it appears literally.
 */
package com.miritro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvibex.mexicobreakingnews.R;
import com.miritro.aromatherapy.BaseFragmentActivity;
import com.miritro.java.RSSItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WordPressReaderHomeAdapter extends BaseAdapter
{
	private List<RSSItem> itemList;
	private LayoutInflater mInflater;

	public WordPressReaderHomeAdapter(Context context,List<RSSItem> itemList)
	{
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
		// Returns the position index, not the RSSItem.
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
		// Inflating with the parent but attachToRoot false gives the row correct layout params
		// while leaving attachment to the list.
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
		dc_creator.setText(itemList.get(position).get_dc_creator());
		Date date = new Date(itemList.get(position).getPubdate());
		// A new formatter is built for each row in the default locale: short weekday, unpadded
		// day, short month and four-digit year.
		SimpleDateFormat s=new SimpleDateFormat("EEE, d MMM yyyy");
		String fdate=s.format(date);
		pubdate.setText(fdate);
		description.setText(itemList.get(position).getDescription());

		Bitmap icon=itemList.get(position).get_icon();
		// A missing icon hides the ImageView with GONE so the row takes no space for it.
		if(icon!=null)
		{
			img_icon.setImageBitmap(itemList.get(position).get_icon());
			img_icon.setVisibility(View.VISIBLE);
		}
		else if(icon==null)
		{
			img_icon.setVisibility(View.GONE);		
		}

		title.setTypeface(BaseFragmentActivity.titleFont);
		pubdate.setTypeface(BaseFragmentActivity.dateNadminFont);
		dc_creator.setTypeface(BaseFragmentActivity.dateNadminFont);
		description.setTypeface(BaseFragmentActivity.shortDesFont);

		Log.i("title", ""+ itemList.get(position).getTitle());
		Log.i("creator", ""+ itemList.get(position).get_dc_creator());
		Log.i("pubdate", ""+ itemList.get(position).getPubdate());
		Log.i("description", ""+ itemList.get(position).getDescription());

		return convertView;
	}
}
