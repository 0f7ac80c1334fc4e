/*
 * Pages through a list of RSSItem entries, one full article per page, for a ViewPager.
 * instantiateItem inflates the rssitemdetails layout and fills in the title, creator, timestamp,
 * icon and body. It then adds the page to the pager and returns the view as its key.
 * isViewFromObject matches that key by identity, and destroyItem removes the same view.
 */
package com.miritro.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvibex.mexicobreakingnews.R;
import com.miritro.aromatherapy.BaseFragmentActivity;
import com.miritro.java.RSSItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PostPagerAdapter extends PagerAdapter
{
	List<RSSItem> item;
	Activity	context;
	/**
	 * The Activity is kept only as the context for inflating pages.
	 */
	public PostPagerAdapter(Activity c,List<RSSItem> itemList)
	{
		item=itemList;
		context=c;
	}


	@Override
	public int getCount()
	{
		return item.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key.
		return arg0 == arg1 ;
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView((View)object);
	}


	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View v = LayoutInflater.from(context).inflate(R.layout.rssitemdetails,null);
		ScrollView view=(ScrollView)v.findViewById(R.id.scrollView1);
		TextView  title,creator,date,description;
		ImageView image;

		title=(TextView)v.findViewById(R.id.dtitle_txt);		
		creator=(TextView)v.findViewById(R.id.dcreator_txt1);
		date=(TextView)v.findViewById(R.id.ddate_txt1);
		image=(ImageView)v.findViewById(R.id.dimage_img1);
		description=(TextView)v.findViewById(R.id.ddesfull_txt1);
		// Any failure while filling fields, such as null encoded content, is printed and skipped;
		// fields set before it stay, and the page is still added.
		try
		{
			title.setText(item.get(position).getTitle());
			creator.setText(item.get(position).get_dc_creator());

			Date datee=new Date(item.get(position).getPubdate());
			SimpleDateFormat s=new SimpleDateFormat("EEE, d MMM yyyy h:mm a");
			String fdate=s.format(datee);
			date.setText(fdate);

			String content=item.get(position).get_contentencoded();
			// Removes every lowercase img tag, self-closing or not, so content made only of "<img
			// src='a'>" leaves an empty string.
			String text=content.replaceAll("<img[^>]*>", "");

			image.setImageBitmap(item.get(position).get_icon());
			// When nothing remains after image removal, the plain description is shown instead,
			// without HTML parsing.
			if(text.equals(""))
			{
				description.setText(item.get(position).getDescription());
			}
			else
			{
				description.setText(Html.fromHtml(text));
			}
			// Lets links inside the rendered HTML respond to taps.
			description.setMovementMethod(LinkMovementMethod.getInstance());

			title.setTypeface(BaseFragmentActivity.titleFont);
			creator.setTypeface(BaseFragmentActivity.dateNadminFont);
			date.setTypeface(BaseFragmentActivity.dateNadminFont);
			description.setTypeface(BaseFragmentActivity.shortDesFont);


		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		( (ViewPager) container).addView(v,0);
		v.setTag(position);
		return v;
	}
}
