package com.fenrilio.liferhythm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.shijianguitai.gzmd.R;

/**
 * Asks the user to rate the app; shown once on a device. The positive button opens the app's
 * store page, the negative button only closes.
 */
public class RateDialog extends CommonDialog implements View.OnClickListener {

	private static final String SHOWN = "rate_dialog_shown";

	public static boolean shouldShow(Context context) {
		return notShownYet(context, SHOWN);
	}

	public static RateDialog newInstance(Bundle arguments) {
		RateDialog dialog = new RateDialog();
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);
		markShown(SHOWN);
		setTitle(getString(R.string.rate_title));
		addMessage(getString(R.string.rate_message));
		setNegativeButton(R.string.rate_negative, this);
		setPositiveButton(R.string.rate_positive, this);
		return dialog;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.positive) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + getActivity().getPackageName())));
		}
	}
}
