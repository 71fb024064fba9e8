/*
 * Base fragment with fields for subclasses to share: a root view, an imageLoader of type a and a
 * MemoDbHelper, each null until a subclass sets it. It also has context and action-bar helpers.
 */
package com.fenrilio.liferhythm.common;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.a.a.a;
import com.fenrilio.liferhythm.db.MemoDbHelper;

public class BaseFragment extends Fragment {
 

	 public View view = null;
	 
	 protected a imageLoader = null;
	 
	 protected MemoDbHelper dbHelper = null;
	 
	 
	 public Context getAppContext() {
			return getActivity().getApplicationContext();
}
	
	 /**
	  * The host activity must be an ActionBarActivity, or the cast throws ClassCastException.
	  */
	 protected ActionBar getActionBarCompat() {
		    return ((ActionBarActivity) getActivity()).getSupportActionBar();
		}

	  



}
