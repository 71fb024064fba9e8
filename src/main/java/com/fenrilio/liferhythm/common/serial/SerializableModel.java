/*
 * Marks RhythmRecord as Serializable and adds no members of its own.
 */
package com.fenrilio.liferhythm.common.serial;

import com.fenrilio.liferhythm.db.rhythm.RhythmRecord;

import java.io.Serializable;

public class SerializableModel extends RhythmRecord implements Serializable {
 
}
