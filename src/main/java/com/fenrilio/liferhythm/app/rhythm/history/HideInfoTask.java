/*
 * Finishes the history screen's delayed tap: shows the info panel, inserts a record, then
 * refreshes so the counts include it.
 */
package com.fenrilio.liferhythm.app.rhythm.history;

class HideInfoTask implements Runnable {

    final RhythmHistoryFragment fragment;

    HideInfoTask(RhythmHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.showInfo();
        fragment.insertHistoryRecord();
        fragment.refresh();
    }
}
