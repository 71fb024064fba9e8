/*
 * Reads and writes rhythm rows for one open SQLiteDatabase. Single rows are deleted by id or saved
 * with insert-or-replace, and the whole table is read back as SerializableModel objects.
 */
package com.fenrilio.liferhythm.db.rhythm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenrilio.liferhythm.common.serial.SerializableModel;

import java.util.ArrayList;

public class RhythmDao {
	
	private SQLiteDatabase database;

	/**
	 * コンストラクタ
	 * @param database
	 */
	public RhythmDao(SQLiteDatabase database) {
		this.database = database;
	}

	public long deleteById(int id) {
		return database.delete("rhythm", "_id = " + id, null);
	}

	/**
	 * An id of 0 marks a new rhythm and leaves _id to AUTOINCREMENT. Any other id makes REPLACE
	 * delete the row with that id and insert this one in its place. Returns the row id, or -1 on
	 * failure.
	 */
	public long insertOrReplace(RhythmRecord rhythm) {
		ContentValues values = new ContentValues();
		if (rhythm.id != 0) {
			values.put("_id", rhythm.id);
		}
		values.put("title", rhythm.title);
		values.put("regidt", rhythm.registeredAt);
		values.put("update_date", rhythm.updateDate);

		return database.replace("rhythm",null,values);
	}
	

	/**
	 * Rows come back with the highest _id first; an empty table gives an empty list.
	 */
	public ArrayList<SerializableModel> getAll() {
		ArrayList<SerializableModel> list = new ArrayList<SerializableModel>();

		SerializableModel mRhythm = null;
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT * FROM rhythm");
		sql.append(" ORDER BY _id DESC");
		Cursor cursor = database.rawQuery(sql.toString(), null);
		while (cursor.moveToNext()) {
			mRhythm = new SerializableModel();
			mRhythm.id = cursor.getInt(cursor.getColumnIndex("_id"));
			mRhythm.title = cursor.getString(cursor.getColumnIndex("title"));
			mRhythm.registeredAt = cursor.getLong(cursor.getColumnIndex("regidt"));
			mRhythm.updateDate = cursor.getLong(cursor.getColumnIndex("update_date"));
			list.add(mRhythm);
		}
		cursor.close();

		return list;
	}
}
