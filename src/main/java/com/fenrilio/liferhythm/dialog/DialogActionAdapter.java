/*
 * Implements DialogActionListener with empty callbacks, so subclasses override only the button
 * events they need.
 */
package com.fenrilio.liferhythm.dialog;

public  class  DialogActionAdapter implements DialogActionListener {

	 public void onPositiveClick() {
		
	}
	public void onNeutralClick() {}
	public void onNegativeClick() {}

	 
	
	
}
