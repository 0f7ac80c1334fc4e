/*
 * Feeds a list view one row per category, showing the category's name and post count as text, with
 * row backgrounds alternating between two drawables. Rows are inflated once and then reused as the
 * list scrolls, so every call sets all of a row's texts, background and fonts again.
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
import com.miritro.java.CategoryDetailsPOJO;

import java.util.List;

public class CategoryDetailAdapter extends BaseAdapter
{
	private List<CategoryDetailsPOJO> itemList;
	private LayoutInflater mInflater;
	/**
	 * Picked by position modulo its length: position 0 gets the first drawable, 1 the second, 2
	 * the first again.
	 */
	int[] background={R.drawable.listviewbackgroundalter,R.drawable.listviewbackground};

	public CategoryDetailAdapter(Context context,List<CategoryDetailsPOJO> itemList)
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
		// Only a missing view is inflated; a recycled one keeps its old contents until the lines
		// below overwrite them.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.category_listitems, parent, false);
		}
		TextView name=(TextView)convertView.findViewById(R.id.category_name);
		TextView count=(TextView)convertView.findViewById(R.id.category_count);

		name.setText(itemList.get(position).getC_name());
		count.setText(itemList.get(position).getC_count());
		convertView.setBackgroundResource(background[position % background.length]);

		name.setTypeface(BaseFragmentActivity.titleFont);
		count.setTypeface(BaseFragmentActivity.dateNadminFont);

		return convertView;
	}
}
