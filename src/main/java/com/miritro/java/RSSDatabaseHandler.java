/*
 * Persists RSS feed data in a local SQLite database with four tables: latest items, bookmarked
 * items, category details, and a website table that only isSiteExists reads. Writers turn RSSItem
 * and CategoryDetailsPOJO objects into ContentValues rows and store each item's icon as PNG bytes.
 * Readers rebuild the objects from cursors by column position, so the column order in onCreate is
 * part of the contract. Methods open a database handle from the helper for each call and close it
 * on their normal path. isSiteExists instead works on a handle the caller passes in.
 */
package com.miritro.java;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class RSSDatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops and
     * recreates all four tables and discards stored items, bookmarks and categories.
     */
    private static final int DATABASE_VERSION = 6;
    private static final String DATABASE_NAME = "coupons_finder";
    private static final String TABLE_RSS = "websites";
    private static final String TABLE_RSSITEMS="couponsItems";
    private static final String TABLE_RSSBOOKMARK="bookmarkCoupons";
    private static final String TABLE_RSSCATEGORY="couponsCategory";
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_LINK = "link";
    private static final String KEY_GUIDE = "guid";
    private static final String KEY_RSS_LINK = "rss_link";
	private static final String KEY_DESCRIPTION = "description";
	private static final String KEY_CONTENT_ENCODE = "contentencode";
	private static final String KEY_PUBDATE="pubdate";
	private static final String KEY_USER="user";
	private static final String KEY_IMAGE="image";
	private static final String KEY_REMARK="favourite";
	private static final String KEY_WFW_COMMENTS="comment_url";
	private static final String KEY_SLASH_COMMENTS="slash_comments";
	private static final String KEY_CATEGORY_COUNT="count";
	
	public RSSDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
    	// websites is the only table with an id primary key. The other three have no key, so
    	// duplicate rows are possible unless callers check first, as BookMarkFeed does by title.
    	String CREATE_RSS_TABLE = "CREATE TABLE " + TABLE_RSS + "(" +
    			KEY_ID+" INTEGER PRIMARY KEY," +
    			KEY_TITLE+" TEXT,"+
    			KEY_LINK+ " TEXT,"+
    			KEY_RSS_LINK+ " TEXT,"+
    			KEY_DESCRIPTION+" TEXT"+
    			","+KEY_REMARK+" TEXT"+" )";
    	Log.i("create query",CREATE_RSS_TABLE);
    	// Has the same first eight columns as couponsItems but no comment fields, and
    	// getAllBookmarkFeeds reads indices 0 to 7.
    	String CREATE_RSS_BOOKMARK_TABLES=" CREATE TABLE "+TABLE_RSSBOOKMARK+"("+KEY_TITLE+" TEXT, "+ KEY_LINK+" TEXT, "+KEY_GUIDE+" TEXT, "+
    			KEY_DESCRIPTION+" TEXT, "+KEY_CONTENT_ENCODE+" TEXT, "+KEY_PUBDATE+" TEXT, "+KEY_USER+" TEXT, "+KEY_IMAGE+" BLOB "+")";
    	// Columns 0 to 9 are title, link, guid, description, contentencode, pubdate, user, image,
    	// slash_comments and comment_url, and getAllLatestFeeds reads them by these indices.
    	String CREATE_RSS_ITEMS_TABLES=" CREATE TABLE "+TABLE_RSSITEMS+"("+KEY_TITLE+" TEXT, "+ KEY_LINK+" TEXT, "+KEY_GUIDE+" TEXT, "+
    			KEY_DESCRIPTION+" TEXT, "+KEY_CONTENT_ENCODE+" TEXT, "+KEY_PUBDATE+" TEXT, "+KEY_USER+" TEXT, "+KEY_IMAGE+" BLOB, "+KEY_SLASH_COMMENTS+" TEXT, "+
    			KEY_WFW_COMMENTS+" TEXT"+" )";
    	String CREATE_RSS_CATEGORY_TABLES=" CREATE TABLE "+TABLE_RSSCATEGORY+"("+KEY_TITLE+" TEXT, "+ KEY_CATEGORY_COUNT+" TEXT, "+KEY_LINK+" TEXT"+")";
        Log.i("second table",CREATE_RSS_ITEMS_TABLES);
    	db.execSQL(CREATE_RSS_ITEMS_TABLES);
    	db.execSQL(CREATE_RSS_TABLE);
    	db.execSQL(CREATE_RSS_BOOKMARK_TABLES);
    	db.execSQL(CREATE_RSS_CATEGORY_TABLES);
    }

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The version pair is not consulted; every upgrade rebuilds from scratch, and onCreate
		// then restores the current schema.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RSS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RSSITEMS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RSSBOOKMARK);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_RSSCATEGORY);
		onCreate(db);

	}


	@SuppressLint("NewApi")
	public long saveFeeds(List<RSSItem> feedList){
		// Returns 1 after inserting every item, or -1 as soon as one insert fails. Rows inserted
		// before the failure remain, since no transaction wraps the loop.
		long SUCCESS=1,ERROR;
		int size=feedList.size();
		SQLiteDatabase db = this.getWritableDatabase();
		for (int i = 0; i < size; i++) {
			ContentValues feeds = new ContentValues();
			feeds.put(KEY_TITLE,feedList.get(i).getTitle());
			feeds.put(KEY_LINK,feedList.get(i).getLink());
			feeds.put(KEY_GUIDE,feedList.get(i).getGuid());
			feeds.put(KEY_DESCRIPTION, feedList.get(i).getDescription());
			feeds.put(KEY_CONTENT_ENCODE, feedList.get(i).get_contentencoded());
			feeds.put(KEY_PUBDATE, feedList.get(i).getPubdate());
			feeds.put(KEY_USER, feedList.get(i).get_dc_creator());


			byte[] byteArray = null ;
			// A null icon makes compress throw, and the catch then leaves image out of the row, so
			// that column is stored as NULL.
			Bitmap bmp =feedList.get(i).get_icon();	
			try{
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// The quality value of 100 has no effect for PNG, which is lossless.
				bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
				byteArray = stream.toByteArray();
				feeds.put(KEY_IMAGE, byteArray);
			}catch (Exception e) {
				e.printStackTrace();
			}
			feeds.put(KEY_SLASH_COMMENTS,feedList.get(i).get_slash_commentsRss());
			feeds.put(KEY_WFW_COMMENTS,feedList.get(i).get_wfw_commentRss());
			ERROR = db.insert(TABLE_RSSITEMS, null, feeds);
			if (ERROR == -1)
				return ERROR;
		} 
		db.close();
		return SUCCESS;
	}
	
	public long saveCategoryDetails(List<CategoryDetailsPOJO> categoryDetails){
		// Returns the row id of the last insert, -1 if that insert failed, or 0 for an empty list;
		// failures of earlier inserts do not show in the result.
		long STATUS=0;
		int size=categoryDetails.size();
        Log.i("save category",""+categoryDetails.size());
		SQLiteDatabase db = this.getWritableDatabase();
		for (int i = 0; i < size; i++) {
			ContentValues feeds = new ContentValues();
			feeds.put(KEY_TITLE, categoryDetails.get(i).getC_name());
			feeds.put(KEY_CATEGORY_COUNT,categoryDetails.get(i).getC_count());
			feeds.put(KEY_LINK,categoryDetails.get(i).getC_link());
			STATUS = db.insert(TABLE_RSSCATEGORY, null, feeds);
		}
		db.close();
		return STATUS;
	}
	
	@SuppressLint("NewApi")
	public long BookMarkFeed(RSSItem feed){
		long ERROR,SUCCESS=1;
		SQLiteDatabase db = this.getWritableDatabase();
		// A bookmark is identified by title alone. The method returns 0 without writing on a
		// duplicate title, -1 if the insert fails, and 1 on success.
		String query = "select * from "+TABLE_RSSBOOKMARK +" where "+KEY_TITLE+" =?";
		Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(feed.getTitle())});
		int found=cursor.getCount();
		cursor.close();
		if(found==0){
			ContentValues feeds = new ContentValues();
			feeds.put(KEY_TITLE,feed.getTitle());
			feeds.put(KEY_LINK,feed.getLink());
			feeds.put(KEY_GUIDE, feed.getGuid());
			feeds.put(KEY_DESCRIPTION, feed.getDescription());
			feeds.put(KEY_CONTENT_ENCODE, feed.get_contentencoded());
			feeds.put(KEY_PUBDATE, feed.getPubdate());
			feeds.put(KEY_USER, feed.get_dc_creator());
			byte[] byteArray = null ;
			// The icon lookup sits inside the try, so a null icon only drops the image column and
			// still stores the bookmark.
			try{
				Bitmap bmp =feed.get_icon();	
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
				byteArray = stream.toByteArray();
				feeds.put(KEY_IMAGE, byteArray);
			}catch (Exception e) {
				e.printStackTrace();
			}
			ERROR = db.insert(TABLE_RSSBOOKMARK, null, feeds);
			if (ERROR == -1){
				return ERROR;
			}
			db.close();
			return SUCCESS;
		}else{
			return 0;
		}
	}

	public List<RSSItem> getAllBookmarkFeeds(){

		List<RSSItem> feedList = new ArrayList<RSSItem>();
		String selectQuery = "SELECT  * FROM " + TABLE_RSSBOOKMARK ;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
        Log.i("query",selectQuery);
        Log.i("cursor",""+cursor.getCount());
		// moveToFirst is false for an empty table, so the result is then an empty list rather than
		// null.
		if (cursor.moveToFirst()) {
			do {
				RSSItem item =new RSSItem();
				item.setTitle(cursor.getString(0));
				item.setLink(cursor.getString(1));
				item.setGuid(cursor.getString(2));
				item.setDescription(cursor.getString(3));
				item.set_contentencoded(cursor.getString(4));
                item.setPubdate(cursor.getString(5));
				item.set_dc_creator(cursor.getString(6));
				try{
					// Rows saved without an icon hold NULL, so getBlob returns null and reading
					// its length throws. The catch then keeps the item, just without an icon.
					item.set_icon(BitmapFactory.decodeByteArray(cursor.getBlob(7), 0, cursor.getBlob(7).length));
				}catch (Exception e) {
					e.printStackTrace();
				}

				feedList.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return feedList;
	}

	public List<RSSItem> getAllLatestFeeds(){

		List<RSSItem> feedList = new ArrayList<RSSItem>();
		String selectQuery = "SELECT  * FROM " + TABLE_RSSITEMS ;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
        Log.i("query",selectQuery);
        Log.i("cursor",""+cursor.getCount());
		if (cursor.moveToFirst()) {
			do {
				RSSItem item =new RSSItem();
				item.setTitle(cursor.getString(0));
				item.setLink(cursor.getString(1));
				item.setGuid(cursor.getString(2));
				item.setDescription(cursor.getString(3));
				item.set_contentencoded(cursor.getString(4));
				item.setPubdate(cursor.getString(5));
				item.set_dc_creator(cursor.getString(6));
				try{
					item.set_icon(BitmapFactory.decodeByteArray(cursor.getBlob(7), 0, cursor.getBlob(7).length));
				}catch (Exception e) {
					e.printStackTrace();
				}
				// Indices 8 and 9 hold the comment count and the comment URL, which
				// CommentsSharedPrefrerence uses to locate cached comments.
				item.set_slash_commentsRss(cursor.getString(8));
				item.set_wfw_commentRss(cursor.getString(9));
				feedList.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return feedList;
	}
	public List<String> getAllGuid(){
		List<String> feed_guid = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Only the guid column is projected, so index 0 is the guid; with no ORDER BY, the row
		// order is not guaranteed.
		Cursor cursor = db.query(TABLE_RSSITEMS, new String[]{KEY_GUIDE},null, null, null, null, null);
		if (cursor.moveToFirst()) {
			do {
				feed_guid.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return feed_guid;


	}
	public List<CategoryDetailsPOJO> getAllCategoryDetails(){
		List<CategoryDetailsPOJO> category_details=new ArrayList<CategoryDetailsPOJO>();
		SQLiteDatabase db = this.getReadableDatabase();
		String query="SELECT  * FROM "+TABLE_RSSCATEGORY;
		Cursor cursor = db.rawQuery(query, null);
        Log.i("category cursor",""+cursor.getCount());
		if (cursor.moveToFirst()) {
			do {
				CategoryDetailsPOJO details=new CategoryDetailsPOJO();
				// The indices follow couponsCategory's column order, title, count and link, and
				// the title column holds the category name.
				details.setC_name(cursor.getString(0));
				details.setC_count(cursor.getString(1));
				details.setC_link(cursor.getString(2));
				category_details.add(details);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return category_details;

	}

	public int deleteSaveFeeds(){
		SQLiteDatabase db1 = this.getWritableDatabase();
		// Rows are counted before the delete, so the return value is the number of rows removed.
		int count=(int) DatabaseUtils.queryNumEntries(db1, TABLE_RSSITEMS);
		Cursor cursor=db1.rawQuery("DELETE FROM " + TABLE_RSSITEMS, null);
		// The delete runs when its cursor is read.
		cursor.getCount();
		cursor.close();
		db1.close();
		return count;
	}

	public int deleteBookMarkFeed(RSSItem feed){
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes every bookmark whose title matches and returns how many rows were removed, 0 if
		// none matched.
		int row=db.delete(TABLE_RSSBOOKMARK, KEY_TITLE + " = ?",new String[] {String.valueOf(feed.getTitle())});
		db.close();
		return row;
	}
	

	public int isBookMarkExists(RSSItem bookMark){	
		return 0;
	}

	public int deleteCategoryDetails(){
		SQLiteDatabase db = this.getWritableDatabase();
		// The count is taken before deleting, so the return value is the number of category rows
		// cleared.
		int row=(int) DatabaseUtils.queryNumEntries(db, TABLE_RSSCATEGORY);
		Cursor cursor=db.rawQuery("DELETE FROM "+TABLE_RSSCATEGORY, null);
		// The delete runs when its cursor is read.
		cursor.getCount();
		cursor.close();
		db.close();
		return row;
	}
	
	public boolean isSiteExists(SQLiteDatabase db,String rss_link) {
		boolean SITE_EXISTS=false;
		// Selects the constant 1 because only existence matters. It works on the caller's db and
		// leaves it open, closing only its own cursor.
		Cursor cursor = db.rawQuery("SELECT 1 FROM " + TABLE_RSS + " WHERE rss_link = ?", new String[]{String.valueOf(rss_link)});
		if(cursor.getCount()>0){
			SITE_EXISTS= true;
		}
		cursor.close();
		return SITE_EXISTS;
	}

}
