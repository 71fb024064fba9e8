/*
 * Confirms and deletes one rhythm. newInstance attaches the arguments, and onCreateDialog reads
 * the "rhythm" model from them and builds the title, message and two buttons through CommonDialog.
 * onClick acts only on the positive button's id, using the model that onCreateDialog stored.
 */
package com.fenrilio.liferhythm.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.fenrilio.liferhythm.common.serial.SerializableModel;
import com.fenrilio.liferhythm.db.MemoDbHelper;
import com.fenrilio.liferhythm.db.rhythm.RhythmDao;
import com.shijianguitai.gzmd.R;

/**
 * Asks whether to delete the "rhythm" argument. The positive button deletes it and finishes the
 * activity that shows it; the negative button only closes.
 */
public class RhythmDeleteDialog extends CommonDialog implements View.OnClickListener {

	/**
	 * Set only in onCreateDialog, so onClick depends on the dialog having been built first.
	 */
	private SerializableModel rhythm;

	public static RhythmDeleteDialog newInstance(Bundle arguments) {
		RhythmDeleteDialog dialog = new RhythmDeleteDialog();
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);
		// A missing argument leaves this null, and the next line then throws NullPointerException.
		rhythm = (SerializableModel) getArguments().getSerializable("rhythm");
		setTitle(rhythm.title);
		addMessage(getString(R.string.rhythm_delete_message));
		setNegativeButton(R.string.common_cancel, this);
		setPositiveButton(R.string.common_delete, this);
		return dialog;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.positive) {
			// The delete uses the writable database of the app-wide helper, keyed by the stored
			// id; finishing afterwards closes the screen that showed the deleted rhythm.
			new RhythmDao(MemoDbHelper.getInstance(getAppContext()).getWritableDatabase())
					.deleteById(rhythm.id);
			getActivity().finish();
		}
	}
}
