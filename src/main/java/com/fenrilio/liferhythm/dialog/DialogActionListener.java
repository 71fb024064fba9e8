/*
 * Marker interface for dialog button callbacks; it declares no methods of its own.
 */
package com.fenrilio.liferhythm.dialog;

public interface DialogActionListener extends java.util.EventListener {
	
 
}
