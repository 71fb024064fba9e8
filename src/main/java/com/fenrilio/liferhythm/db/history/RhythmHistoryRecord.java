package com.fenrilio.liferhythm.db.history;

import java.io.Serializable;

/**
 * table rhythm_history
 */
public class RhythmHistoryRecord implements Serializable {

	/**
	 *id is rhythm history id
	 **/
    public int id;
    
	 /** rhythm id */
    public int rhythmId;
	
	/**
	 *registeredAt
	 **/
	public long registeredAt;

	/**
	 *comment
	 **/
	public String comment;

	
	/**
	 * update_date
	 **/
	public long updateDate;
}
