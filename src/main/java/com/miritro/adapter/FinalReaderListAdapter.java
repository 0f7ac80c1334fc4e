/*
 * Feeds a list view one row per post, showing only the post's title in the shared title font. Rows
 * are inflated once and reused, so each call rewrites the title.
 */
package com.miritro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvibex.mexicobreakingnews.R;
import com.miritro.aromatherapy.BaseFragmentActivity;
import com.miritro.java.RSSItem;

import java.util.List;

public class FinalReaderListAdapter extends BaseAdapter
{
	private List<RSSItem> itemList;
	private LayoutInflater mInflater;

	public FinalReaderListAdapter(Context context,List<RSSItem> itemList)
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
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// Passing the parent with false gives the row its layout parameters from the parent
			// without attaching it; the list attaches the returned view itself.
			convertView = mInflater.inflate(R.layout.finalreader_listitems, parent, false);
		}
		TextView title=(TextView)convertView.findViewById(R.id.f_title1);
		title.setText(itemList.get(position).getTitle());
		title.setTypeface(BaseFragmentActivity.titleFont);
		return convertView;
	}
}
