/*
 * Base dialog fragment that gives subclasses the application context of the hosting activity.
 */
package com.fenrilio.liferhythm.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

	/**
	 * Valid only while the fragment is attached, because getActivity() is null before attach and
	 * after detach.
	 */
	public Context getAppContext() {
		return getActivity().getApplicationContext();
	}

@Override
public void onCreate(Bundle savedInstanceState)
{
		super.onCreate(savedInstanceState);
	}

	
}
