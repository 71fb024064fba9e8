package com.fenrilio.liferhythm.db.rhythm;

import java.io.Serializable;

/**
 * table rhythm
 */
public class RhythmRecord implements Serializable {

	/**
	 *id is rhythm id
	 **/
    public int id;
	
	 /** title */
    public String  title;
	/**
	 *registeredAt
	 **/
	public long registeredAt;
	
	/**
	 * update_date
	 **/
	public long updateDate;
}
