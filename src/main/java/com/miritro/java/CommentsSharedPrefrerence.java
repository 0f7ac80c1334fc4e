/*
 * Keeps small pieces of app state in private SharedPreferences through one shared instance: a
 * login marker stored under "email", and cached RSS comments. Each comment feed gets its own
 * preferences file, named from its encoded comment URL. saveCommentsSF writes indexed keys and
 * getCommentsSF reads them back. Both take the comment count as a string, so callers must pass the
 * same URL and count to both calls to get the saved list back. Exceptions are printed and
 * swallowed rather than passed on.
 */
package com.miritro.java;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CommentsSharedPrefrerence {
	public static final CommentsSharedPrefrerence session = new CommentsSharedPrefrerence();
	public static String KEY_CREATOR="creator";
	public static String KEY_DESCRIPTION="description";
	public static String KEY_PUBDATE="pubdate";

	public static CommentsSharedPrefrerence getInstance(){

		return session;
	}
	public void startSession(Context c,String email,String id){
		SharedPreferences identity=null;
		SharedPreferences.Editor prefEditor;
		try{
			identity=c.getSharedPreferences("login", Context.MODE_PRIVATE);
			prefEditor=identity.edit();
			prefEditor.putString("email",email);
			prefEditor.commit();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	public String checkSession(Context c){
		SharedPreferences identity=null;
		String check;
		identity=c.getSharedPreferences("login", Context.MODE_PRIVATE);
		// "NO" is the absent-key sentinel, so a stored email that is literally "NO" also reads as
		// no session.
		check=identity.getString("email", "NO");		
		if(check.equals("NO"))
			return "NO";
		else
			return "YES";
	} 
	public void endSession(Context c){
		SharedPreferences identity=null;
		try{
			identity=c.getSharedPreferences("login", Context.MODE_PRIVATE);
			// The key is removed only when an email is present; the log then shows "remove", which
			// is the default for the now-missing key.
			if(!identity.getString("email", "NO").equals("NO") ){
				identity.edit().remove("email").commit();
			}
			Log.i("end"," "+identity.getString("email","remove"));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveCommentsSF(Context c,List<RSSComments> commentsList,String wfw_comments,String slash_comments){
		SharedPreferences commentsSF=null;
		SharedPreferences.Editor commentEditor;
		try{
			// Uri.encode percent-escapes characters such as '/' in the comment URL, so the URL can
			// be used as a preferences file name.
			commentsSF=c.getSharedPreferences(Uri.encode(wfw_comments), Context.MODE_PRIVATE);
			commentEditor=commentsSF.edit();
			// The count comes from slash_comments, so "2" writes creator0, description0, pubdate0,
			// creator1, description1 and pubdate1. A count larger than the list, or a non-numeric
			// string, throws before commit, so that call saves nothing.
			for(int i=0;i<Integer.parseInt(slash_comments);i++){
				commentEditor.putString(KEY_CREATOR+i,commentsList.get(i).getCreator());
				commentEditor.putString(KEY_DESCRIPTION+i,commentsList.get(i).getDescription());
				commentEditor.putString(KEY_PUBDATE+i,commentsList.get(i).getPubdate());
			}
			commentEditor.commit();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	public List<RSSComments> getCommentsSF(String wfw_comments,String slash_comments,Context c){

		List<RSSComments> commentsList=new ArrayList<RSSComments>();
		SharedPreferences commentsSF=c.getSharedPreferences(Uri.encode(wfw_comments), Context.MODE_PRIVATE);
		try{
			// Reads the same indexed keys that saveCommentsSF wrote, and keys never saved come
			// back as empty strings. A non-numeric count throws on the first check, so the method
			// returns an empty list.
			for(int i=0;i<Integer.parseInt(slash_comments);i++){
				String creator=commentsSF.getString(KEY_CREATOR+i, "");
				String des=commentsSF.getString(KEY_DESCRIPTION+i, "");
				String pudbate=commentsSF.getString(KEY_PUBDATE+i, "");
				commentsList.add(new RSSComments(creator, des, pudbate));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return commentsList;


	}


}
