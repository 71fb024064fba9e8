package com.fenrilio.liferhythm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.shijianguitai.gzmd.R;

/**
 * Asks whether to leave the app; shown once on a device. The positive button finishes the
 * activity, the negative button only closes.
 */
public class ExitDialog extends CommonDialog implements View.OnClickListener {

	private static final String SHOWN = "exit_dialog_shown";

	public static boolean shouldShow(Context context) {
		return notShownYet(context, SHOWN);
	}

	public static ExitDialog newInstance(Bundle arguments) {
		ExitDialog dialog = new ExitDialog();
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);
		markShown(SHOWN);
		setTitle(getString(R.string.exit_title));
		addMessage(getString(R.string.exit_message));
		setNegativeButton(R.string.common_cancel, this);
		setPositiveButton(R.string.common_ok, this);
		return dialog;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.positive) {
			getActivity().finish();
		}
	}
}
