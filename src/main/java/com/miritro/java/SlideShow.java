/*
 * Fills a ViewFlipper with one slide per non-null RSS item and starts it cycling. The constructor
 * only stores the flipper, items and activity and obtains an inflater. makeSlideShow then inflates
 * a slide layout for each item, sets its icon and title, and sets fade animations before automatic
 * flipping starts. Each call adds another full set of slides to the same flipper.
 */
package com.miritro.java;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cyvibex.mexicobreakingnews.R;

import java.util.List;

public class SlideShow {
	List<RSSItem> localItems ;
	ViewFlipper slideShow;
	Activity activity;
	LayoutInflater inflater;
	public SlideShow(ViewFlipper flipper,List<RSSItem> items,Activity activity){
		this.localItems=items;
		this.activity=activity;
		this.slideShow=flipper;
		inflater=(LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public void makeSlideShow(){
		try{
			for(int i=0;i<localItems.size();i++){
				// Null entries are skipped, so the flipper can hold fewer slides than the list has
				// items.
				if(localItems.get(i)!= null){ 
					View v=inflater.inflate(R.layout.slide_show_item, null);
					ImageView slideImage=(ImageView)v.findViewById(R.id.slide_show_image);
					TextView slideTitle=(TextView)v.findViewById(R.id.slide_show_txt);
					slideImage.setImageBitmap(localItems.get(i).get_icon());
					// Concatenating "" makes a null title show as the text "null" instead of
					// throwing.
					slideTitle.setText(localItems.get(i).getTitle()+"");
					slideShow.addView(v);
				}
			}
			// If anything throws, such as a missing view id, the error is printed and the flipper
			// keeps the slides added so far, without animations or flipping.
			slideShow.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
			slideShow.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
			slideShow.startFlipping();
			// Each slide stays on screen for 4000 milliseconds, which is 4 seconds.
			slideShow.setFlipInterval(4000);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
