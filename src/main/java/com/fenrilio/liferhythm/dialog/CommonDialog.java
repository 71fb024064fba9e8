/*
 * Dialog fragment that builds a borderless dialog with a transparent background from a shared
 * layout, and lets subclasses fill its title, content and up to three buttons. Each set…ButtonText
 * call labels a button and routes its click to the matching Negative, Neutral or
 * PositiveClickListener. It also stores the caller's listener in clickListeners under that
 * button's view id, and updateButtonVisibility then shows exactly the buttons that have stored
 * listeners. The view helpers look views up in dialog, so they must run after onCreateDialog has
 * built it. notShownYet and markShown keep once-only flags in the default shared preferences.
 */
package com.fenrilio.liferhythm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.acegik.ace.R;
import com.fenrilio.liferhythm.common.BaseDialogFragment;
import com.fenrilio.liferhythm.common.display.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonDialog extends BaseDialogFragment {

	/**
	 * Built in onCreateDialog and null before then, so every view helper below depends on it.
	 */
	protected Dialog dialog;
	protected View rootView;
	/**
	 * Caller listeners keyed by button view id; the click classes look them up by the tapped
	 * view's id, and the map's size decides the button layout.
	 */
	protected Map<Integer, OnClickListener> clickListeners = new HashMap<>();

	/**
	 * When true, each button click dismisses the dialog after the listeners have run.
	 */
	protected boolean dismissOnClick = true;
	/**
	 * Optional callback told which button was tapped, after that button's stored listener runs;
	 * null means none.
	 */
	DialogActionAdapter listener = null ;

	/**
	 * A null listener removes the id from the map, and the relayout that follows then hides that
	 * button.
	 */
	private void setButtonListener(Integer id, OnClickListener listener) {
		if (null != listener) {
			clickListeners.put(id, listener);
		} else {
			clickListeners.remove(id);
		}
		updateButtonVisibility();
	}

	// Shows the buttons that have listeners and picks their corner backgrounds by how many there are
	private void updateButtonVisibility() {
		
		// Background for the rightmost shown button in the two-button case; it changes only when
		// neutral is absent.
		int lastButtonBg=R.drawable.tt_leftbackbutton_titlebar_photo_preview;
		
		View btnsView = dialog.findViewById(com.shijianguitai.gzmd.R.id.btns);
		View btnLineView = dialog.findViewById(com.shijianguitai.gzmd.R.id.btnLine);
		View border1= dialog.findViewById(com.shijianguitai.gzmd.R.id.border1);
		View border2= dialog.findViewById(com.shijianguitai.gzmd.R.id.border2);
		View negativeButton = dialog.findViewById(com.shijianguitai.gzmd.R.id.negative);
		View neutralButton = dialog.findViewById(com.shijianguitai.gzmd.R.id.neutral);
		View positiveButton = dialog.findViewById(com.shijianguitai.gzmd.R.id.positive);
		// Everything starts hidden, so a removed button or an extra divider does not stay shown.
		for (View view : new View[] { btnsView, btnLineView, border1, border2, negativeButton, neutralButton, positiveButton }) {
			view.setVisibility(View.GONE);
		}
		// With no listeners everything stays hidden, including the button row and its line.
		if (clickListeners.size()!=0) {
			// A lone button gets the single-button background, whichever of the three it is.
			if (clickListeners.size()==1) {
				 
				btnsView.setVisibility(View.VISIBLE);
				btnLineView.setVisibility(View.VISIBLE);
				if (clickListeners.get(com.shijianguitai.gzmd.R.id.negative) != null) {
					negativeButton.setVisibility(View.VISIBLE);
					negativeButton.setBackgroundResource(R.drawable.tt_download_corner_bg);
				}
				if (clickListeners.get(com.shijianguitai.gzmd.R.id.neutral) != null) {
					neutralButton.setVisibility(View.VISIBLE);
					neutralButton.setBackgroundResource(R.drawable.tt_download_corner_bg);
				}
				if (clickListeners.get(com.shijianguitai.gzmd.R.id.positive) != null) {
					positiveButton.setVisibility(View.VISIBLE);
					positiveButton.setBackgroundResource(R.drawable.tt_download_corner_bg);
				}
				
			}else if(clickListeners.size()==2){
			
				btnsView.setVisibility(View.VISIBLE);
				btnLineView.setVisibility(View.VISIBLE);
				border1.setVisibility(View.VISIBLE);
				// The first shown button gets the left background and the second gets the right
				// one. Negative with neutral: negative takes the left one and middleButtonBg
				// switches to the right one for neutral. Neutral with positive: neutral keeps the
				// left one and positive gets the right one. Negative with positive:
				// middleButtonBg, now the right one, is copied into lastButtonBg for positive.
				int middleButtonBg=R.drawable.tt_forward_video;
				if (clickListeners.get(com.shijianguitai.gzmd.R.id.negative) != null) {
					negativeButton.setVisibility(View.VISIBLE);
					negativeButton.setBackgroundResource(R.drawable.tt_forward_video);
					middleButtonBg=R.drawable.tt_leftbackbutton_titlebar_photo_preview;
				}
				if (clickListeners.get(com.shijianguitai.gzmd.R.id.neutral) != null) {
					neutralButton.setVisibility(View.VISIBLE);
					neutralButton.setBackgroundResource(middleButtonBg);
				} else {
					lastButtonBg=middleButtonBg;
				}
				if (clickListeners.get(com.shijianguitai.gzmd.R.id.positive) != null) {
					positiveButton.setVisibility(View.VISIBLE);
					positiveButton.setBackgroundResource(lastButtonBg);
				}
				
			}
			else if(clickListeners.size()==3){
				
				// All three buttons show, with fixed left, middle and right backgrounds and both
				// dividers.
				btnsView.setVisibility(View.VISIBLE);
				btnLineView.setVisibility(View.VISIBLE);
				
				border1.setVisibility(View.VISIBLE);
				border2.setVisibility(View.VISIBLE);
				
				negativeButton.setVisibility(View.VISIBLE);
				negativeButton.setBackgroundResource(R.drawable.tt_forward_video);
				
				neutralButton.setVisibility(View.VISIBLE);
				neutralButton.setBackgroundResource(R.drawable.tt_enlarge_video);
				
				positiveButton.setVisibility(View.VISIBLE);
				positiveButton.setBackgroundResource(R.drawable.tt_leftbackbutton_titlebar_photo_preview);
			}
			
			
			

		}
	}

	/**
	 * Resolves the string resource and delegates, so the same requirement that dialog is built
	 * applies.
	 */
	protected void setNegativeButton(int textId, OnClickListener listener) {
		setNegativeButtonText(getString(textId), listener);

	}

	/**
	 * Removes all earlier content first, so calling it twice leaves only the last view.
	 */
	protected void setContent(View contentView) {

		FrameLayout contents = (FrameLayout) dialog.findViewById(com.shijianguitai.gzmd.R.id.contents);
		contents.removeAllViews();

		contents.addView(contentView);
	}

	protected void setTitle(String title) {
		TextView textView = (TextView) dialog.findViewById(com.shijianguitai.gzmd.R.id.title);
		textView.setText(title);

	}

	/**
	 * Passing a null listener hides the negative button again while keeping its text.
	 */
	protected void setNegativeButtonText(String text, OnClickListener listener) {
		TextView textView = (TextView) dialog.findViewById(com.shijianguitai.gzmd.R.id.negative);
		textView.setText(text);
		textView.setOnClickListener(new NegativeClickListener(this));
		setButtonListener(Integer.valueOf(com.shijianguitai.gzmd.R.id.negative), listener);
	}

	protected void setPositiveButton(int textId, OnClickListener listener) {
		setPositiveButtonText(getString(textId), listener);
	}

	protected void addMessage(String message) {
		TextView messageTextView = new TextView(dialog.getContext());
		messageTextView.setText(message);
		// The size is in sp, the unit TextView uses by default for this call.
		messageTextView.setTextSize(16);
		setContent(messageTextView);

		// One dp in pixels, used as a unit. At density 2 it is 2, which gives 30 px left and right
		// and 50 px top and bottom.
		int pad = DisplayUtils.dpToPx(getAppContext(), 1f);

		messageTextView.setPadding(pad * 15, pad * 25, pad * 15, pad * 25);

	}

	/**
	 * Works like setNegativeButtonText, for the middle button.
	 */
	protected void setNeutralButtonText(String text, OnClickListener listener) {
		TextView textView = (TextView) dialog
				.findViewById(com.shijianguitai.gzmd.R.id.neutral);
		textView.setText(text);
		textView.setOnClickListener(new NeutralClickListener(this));
		setButtonListener(Integer.valueOf(com.shijianguitai.gzmd.R.id.neutral), listener);
	}

	protected void setPositiveButtonText(String text, OnClickListener listener) {
		TextView textView = (TextView) dialog.findViewById(com.shijianguitai.gzmd.R.id.positive);
		textView.setText(text);
		textView.setOnClickListener(new PositiveClickListener(this));
		setButtonListener(Integer.valueOf(com.shijianguitai.gzmd.R.id.positive), listener);
	}

	/**
	 * Whether a dialog that is shown once on a device, under this flag in the default
	 * SharedPreferences, has not been shown yet.
	 */
	protected static boolean notShownYet(Context context, String shownFlag) {
		return !PreferenceManager.getDefaultSharedPreferences(context).getBoolean(shownFlag, false);
	}

	/**
	 * Writes asynchronously through apply(). Pass the same flag given to notShownYet so that later
	 * checks return false.
	 */
	protected void markShown(String shownFlag) {
		PreferenceManager.getDefaultSharedPreferences(getAppContext()).edit().putBoolean(shownFlag, true).apply();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets this fragment take part in the host's options-menu callbacks.
		setHasOptionsMenu(true);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		dialog = new Dialog(getActivity());
		// The no-title feature must be requested before setContentView, or the window rejects it.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(com.shijianguitai.gzmd.R.layout.dialog_common);
		// Transparent window background, so the layout's own drawing shows instead of the default
		// dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		// The dialog is 95% of the screen width, e.g. 1080 px gives 1026.
		params.width = (int) (dm.widthPixels * 0.95);

		dialog.getWindow().setAttributes(params);
		return dialog;

	}

}
