/*
 * Keeps the row view, reached through the row's tag when reused.
 */
package com.fenrilio.liferhythm.app.rhythm.list;

class RhythmListHolder {
    RhythmItemView itemView;
}
