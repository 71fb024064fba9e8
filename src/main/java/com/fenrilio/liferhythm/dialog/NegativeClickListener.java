/*
 * Handles taps on a CommonDialog's negative button. It runs the listener stored under the tapped
 * view's id, then the dialog's onNegativeClick callback, then dismisses the dialog when
 * dismissOnClick is set.
 */
package com.fenrilio.liferhythm.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class NegativeClickListener implements OnClickListener {
	final CommonDialog owner;

	NegativeClickListener(CommonDialog commonDialog) {
		this.owner = commonDialog;
	}

	public void onClick(View view) {

		// The lookup expects an entry, which exists whenever the button can be tapped, because a
		// button is hidden while its id has no listener.
		this.owner.clickListeners.get(Integer.valueOf(view.getId()))
				.onClick(view);

		if (owner.listener != null) {
			owner.listener.onNegativeClick();

		}
		if (owner.dismissOnClick) {
			owner.dismiss();
		}
	}
}
