/*
 * Each test builds its input directly or stores the sample blog's posts, then drives one component
 * through its public calls and checks the text, visibility or stored values it produces. Adapters
 * get a FrameLayout parent built on a launched activity, so inflation has an activity context.
 */
package com.miritro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cyvibex.mexicobreakingnews.R;
import com.miritro.adapter.CategoryCouponsAdapter;
import com.miritro.adapter.GridItemAdapter;
import com.miritro.aromatherapy.WelcomeActivity;
import com.miritro.fragments.RssItemsDetailsFragments;
import com.miritro.java.CommentsSharedPrefrerence;
import com.miritro.java.CouponsItems;
import com.miritro.java.RSSComments;
import com.miritro.java.RSSItem;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The parts that no screen uses yet, each used as a caller would. */
public class PartsTest extends AppHarness {

	/**
	 * Reads a text view by id as a plain string, so expected values compare without styling spans.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void gridAdapterShowsEachPostsTitleAndImage() throws Exception {
		List<RSSItem> posts = storePosts();
		ViewGroup parent = new FrameLayout(launch());
		GridItemAdapter adapter = new GridItemAdapter(parent.getContext(), posts);
		View cell = adapter.getView(0, null, parent);
		assertEquals("Earthquake shakes Oaxaca", text(cell, R.id.title_text));
		// The first post's cell must show a decoded image.
		assertNotNull(((ImageView) cell.findViewById(R.id.base_image)).getDrawable());
		// Position 1 is rendered into the cell reused from position 0, which showed an image, so
		// this checks that the adapter hides the image again instead of leaving the old one.
		assertEquals(View.GONE, adapter.getView(1, cell, parent).findViewById(R.id.base_image).getVisibility());
	}

	@Test
	public void couponsAdapterShowsAnItemWithoutItsImageTags() throws Exception {
		CouponsItems coupon = new CouponsItems();
		coupon.setTitle("Half price");
		coupon.setDc_creator("Ana");
		coupon.setPubDate("Wed, 16 Dec 2026 15:30:00 +0000");
		// The description starts with an image tag, and the row must show only the text after it.
		coupon.setDescription("<img src=\"x.png\" />Two for one");
		ViewGroup parent = new FrameLayout(launch());
		View row = new CategoryCouponsAdapter(parent.getContext(), Arrays.asList(coupon)).getView(0, null, parent);
		assertEquals("Half price", text(row, R.id.wtitle_txt1));
		assertEquals("Ana", text(row, R.id.wcreater_txt));
		// Only the leading part of the date, "Wed, 16 Dec 2026", is expected; the time and zone
		// are left out.
		assertEquals("Wed, 16 Dec 2026", text(row, R.id.wpubdate_txt1));
		assertEquals("Two for one", text(row, R.id.wdescription));
		// No image was set, so the icon view must be gone.
		assertEquals(View.GONE, row.findViewById(R.id.wimg_icon).getVisibility());
	}

	@Test
	public void detailsFragmentShowsTheLatestPostAtItsPosition() throws Exception {
		storePosts();
		WelcomeActivity welcome = launch();
		RssItemsDetailsFragments details = new RssItemsDetailsFragments();
		Bundle arguments = new Bundle();
		arguments.putInt("position", 0);
		details.setArguments(arguments);
		// The fragment is added over a launched activity's content, and settle() lets its load
		// finish before the view is read.
		welcome.getSupportFragmentManager().beginTransaction().add(android.R.id.content, details).commit();
		settle();
		View page = ((ViewFlipper) details.getView().findViewById(R.id.viewFlipper1)).getChildAt(0);
		assertEquals("Earthquake shakes Oaxaca", text(page, R.id.dtitle_txt));
		assertEquals("Ana Ruiz", text(page, R.id.dcreator_txt1));
		// The feed's date is expected reformatted with abbreviated day and month and a two-digit
		// year.
		assertEquals("Thu, Dec 17, '26", text(page, R.id.ddate_txt1));
		assertTrue(text(page, R.id.ddesfull_txt1).contains("No damage has been reported so far."));
	}

	@Test
	public void commentsPreferencesKeepWhatTheyAreGiven() throws Exception {
		CommentsSharedPrefrerence store = CommentsSharedPrefrerence.getInstance();
		String feed = "http://localhost:8787/comments/post-103.xml";
		// Two comments are saved under the feed address with count "2", and must read back in the
		// order saved.
		store.saveCommentsSF(context(), Arrays.asList(new RSSComments("Marta", "Great goal", "Thu, 17 Dec 2026 11:15:00 +0000"),
				new RSSComments("Jose", "Well played", "Thu, 17 Dec 2026 12:40:00 +0000")), feed, "2");
		List<RSSComments> kept = store.getCommentsSF(feed, "2", context());
		assertEquals("Marta", kept.get(0).getCreator());
		assertEquals("Great goal", kept.get(0).getDescription());
		assertEquals("Jose", kept.get(1).getCreator());
		assertEquals("Well played", kept.get(1).getDescription());

		// Session status reads "NO" until started and again after ending.
		assertEquals("NO", store.checkSession(context()));
		store.startSession(context(), "reader@example.com", "7");
		assertEquals("YES", store.checkSession(context()));
		store.endSession(context());
		assertEquals("NO", store.checkSession(context()));
	}
}
