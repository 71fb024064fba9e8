// Stand-in for the ACE overlay manager (outside code no registry serves). It keeps whether its
// overlay shows; nothing in this app opens it, so the back key takes its normal path.
package com.acegi.ac;

public class ACEManager {

	static boolean showing = false;

	/** Tells whether the overlay is showing. */
	public static boolean inspect() {
		return showing;
	}

	/** Closes the overlay and tells whether it was showing. */
	public static boolean onBackPress() {
		boolean wasShowing = showing;
		showing = false;
		return wasShowing;
	}
}
