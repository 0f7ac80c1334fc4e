/*
 * Feeds a list of RSSComments into rows inflated from comments_list_items. Each row shows the
 * comment's creator, its description as plain text, and its publication date with time. Rows
 * alternate white and light gray backgrounds by position, and typefaces come from static fields of
 * BaseFragmentActivity.
 */
package com.miritro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvibex.mexicobreakingnews.R;
import com.miritro.aromatherapy.BaseFragmentActivity;
import com.miritro.java.RSSComments;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentsListAdapter extends BaseAdapter
{
	private List<RSSComments> itemList;
	String[] colors={"#FFFFFF","#EEEEEE"};
	private LayoutInflater mInflater;
	
	public CommentsListAdapter(Context context,List<RSSComments> itemList)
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
	public Object getItem(int position)
	{
		// Returns the position index, not the RSSComments element.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.comments_list_items, parent, false);
		}
		
		TextView user, description,pubdate;
		
		user = (TextView)convertView.findViewById(R.id.c_user1);
		description = (TextView)convertView.findViewById(R.id.c_des);
		pubdate=(TextView)convertView.findViewById(R.id.c_date1);
		
		// Position 0 gets #FFFFFF, 1 gets #EEEEEE and 2 is white again; this is set on every call
		// because a recycled row keeps its previous color.
		int colorPos = position % colors.length;
		convertView.setBackgroundColor(Color.parseColor(colors[colorPos]));

		user.setText(itemList.get(position).getCreator());
		// Calling toString on the parsed HTML keeps the text but drops links and styling.
		description.setText(Html.fromHtml(itemList.get(position).getDescription()).toString());

        Date datee=new Date(itemList.get(position).getPubdate());
        // Adds the hour and an AM/PM marker to the day format, using the default locale.
        SimpleDateFormat s=new SimpleDateFormat("EEE, d MMM yyyy h:mm a");
        String fdate=s.format(datee);
        pubdate.setText(fdate);
        
        
		
		user.setTypeface(BaseFragmentActivity.dateNadminFont);
		pubdate.setTypeface(BaseFragmentActivity.dateNadminFont);
		description.setTypeface(BaseFragmentActivity.shortDesFont);
		
		

		return convertView;
	}

}
