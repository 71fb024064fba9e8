/*
 * Provides a static log(String) whose body is empty, so calls have no effect.
 */
package com.fenrilio.liferhythm.common.log;

public class Logger {

	public static void log(String msg) {
    }
}
