/*
 * Static helpers that convert density-independent units to pixels and size grid columns from the
 * shorter side of the default display.
 */
package com.fenrilio.liferhythm.common.display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {

	public static int getMinScreenSize(Context context) {
		 Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	        DisplayMetrics dm = new DisplayMetrics();
	 
	        display.getMetrics(dm);
	 
	        // The shorter side makes the result the same in portrait and landscape; e.g. 1080×1920
	        // gives 1080.
	        return dm.widthPixels < dm.heightPixels
	                ? dm.widthPixels
	                : dm.heightPixels;
	    }
	
	
	public static int dpToPx(Context context, double dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to nearest: 3 dp at density 1.5 is
        // 4.5 + 0.5, which gives 5.
        return (int)(dp * scale + 0.5);
    }
	
	public static int getColumnWidth(Context context, int columns, int padding) {

		int width = getMinScreenSize(context) - padding;

		// Integer division drops the remainder: (1080 − 40) / 3 gives 346. A columns value of zero
		// throws ArithmeticException.
		return width / columns;
	}
	
  
 
	
	
}
