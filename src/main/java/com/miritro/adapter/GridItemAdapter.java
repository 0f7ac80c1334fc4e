/*
 * Supplies RSSItem entries to a grid, with each cell inflated from gridview_items. A cell shows
 * only the item's title and, when present, its icon. getView refills recycled cells on every call
 * and logs several item fields at info level under fixed tags.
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

public class GridItemAdapter extends BaseAdapter
{
	private List<RSSItem> itemList;
	private LayoutInflater mInflater;
	String[] colors={"#000000","#000000"};
	int[] background={R.drawable.listviewbackgroundalter,R.drawable.listviewbackground};

	public GridItemAdapter(Context context,List<RSSItem> itemList)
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
		// Returns the position index rather than the RSSItem.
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
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.gridview_items, parent, false);
		}
		TextView title;
		ImageView img_icon;

		title=(TextView)convertView.findViewById(R.id.title_text);
		img_icon=(ImageView)convertView.findViewById(R.id.base_image);

		title.setText(itemList.get(position).getTitle());
		Date date = new Date(itemList.get(position).getPubdate());

		SimpleDateFormat s=new SimpleDateFormat("EEE, d MMM yyyy");
		String fdate=s.format(date);

		Bitmap icon=itemList.get(position).get_icon();
		// A null icon hides the ImageView with GONE so the cell collapses to its title; a recycled
		// cell that showed an icon is made visible again or hidden here.
		if(icon!=null)
		{
			img_icon.setImageBitmap(itemList.get(position).get_icon());
			img_icon.setVisibility(View.VISIBLE);
		}
		else
		{
			img_icon.setVisibility(View.GONE);
		}

		// The title typeface is a static field of BaseFragmentActivity, read at bind time.
		title.setTypeface(BaseFragmentActivity.titleFont);

		// Each bind writes four log lines; the empty-string prefix turns a null field into the
		// text "null" instead of throwing.
		Log.i("title", ""+ itemList.get(position).getTitle());
		Log.i("creator", ""+ itemList.get(position).get_dc_creator());
		Log.i("pubdate", ""+ itemList.get(position).getPubdate());
		Log.i("description", ""+ itemList.get(position).getDescription());


		return convertView;
	}
}
