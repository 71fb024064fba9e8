/*
 * Selects which cached tracker AppApplication.getTracker builds and returns.
 */
package com.fenrilio.liferhythm;

public enum TrackerType {
    APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER
}
