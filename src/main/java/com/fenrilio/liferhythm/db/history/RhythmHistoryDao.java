/*
 * Reads and writes rhythm_history rows for one open SQLiteDatabase, mapping each row column by
 * column into a RhythmHistoryRecord. Queries are built as SQL text with the numeric arguments
 * appended, and each cursor is closed before returning. Lookups yield null, an empty list or zero
 * when nothing matches.
 */
package com.fenrilio.liferhythm.db.history;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class RhythmHistoryDao {
	
	private SQLiteDatabase database;

	/**
	 * コンストラクタ
	 * @param database
	 */
	public RhythmHistoryDao(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * The record's id is not written, so the row id comes from AUTOINCREMENT; the result is that
	 * new row id, or -1 if the insert fails.
	 */
	public long insert(RhythmHistoryRecord mr) {
		ContentValues values = new ContentValues();
		values.put("rhythm_id", mr.rhythmId);
		values.put("regidt", mr.registeredAt);
		values.put("comment", mr.comment);
		values.put("update_date", mr.updateDate);

		return database.insert("rhythm_history",null,values);
	}
	
	/**
	 * Returns the entry with the smallest regidt for the rhythm, or null when it has none; with
	 * LIMIT 1 the loop body runs at most once.
	 */
	public RhythmHistoryRecord findFirstByRhythmId(int rhythmId) {
		RhythmHistoryRecord mr = null;
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM rhythm_history");
		sql.append(" WHERE rhythm_id = " + rhythmId);
		sql.append(" ORDER BY regidt ASC Limit 1 ");
		Cursor cursor = database.rawQuery(sql.toString(), null);
		while (cursor.moveToNext()) {
			mr = new RhythmHistoryRecord();
			mr.id = cursor.getInt(cursor.getColumnIndex("_id"));
			mr.rhythmId = cursor.getInt(cursor.getColumnIndex("rhythm_id"));
			mr.registeredAt = cursor.getLong(cursor.getColumnIndex("regidt"));
			mr.comment = cursor.getString(cursor.getColumnIndex("comment"));
			mr.updateDate = cursor.getLong(cursor.getColumnIndex("update_date"));
		}
		cursor.close();

		return mr;
	}
	
	/**
	 * The cutoff on regidt is inclusive, but the winner is the row with the largest update_date,
	 * not the largest regidt. With cutoff 100 and rows (regidt 50, update 300) and (regidt 90,
	 * update 200), the regidt 50 row is returned.
	 */
	public RhythmHistoryRecord findLatestBefore(int rhythmId,long registeredAt) {
		RhythmHistoryRecord mr = null;
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM rhythm_history");
		sql.append(" WHERE regidt <= " + registeredAt);
		sql.append(" AND rhythm_id = " + rhythmId);
		sql.append(" ORDER BY update_date DESC Limit 1 ");
		Cursor cursor = database.rawQuery(sql.toString(), null);
		while (cursor.moveToNext()) {
			mr = new RhythmHistoryRecord();
			mr.id = cursor.getInt(cursor.getColumnIndex("_id"));
			mr.rhythmId = cursor.getInt(cursor.getColumnIndex("rhythm_id"));
			mr.registeredAt = cursor.getLong(cursor.getColumnIndex("regidt"));
			mr.comment = cursor.getString(cursor.getColumnIndex("comment"));
			mr.updateDate = cursor.getLong(cursor.getColumnIndex("update_date"));
		}
		cursor.close();

		return mr;
	}

	/**
	 * Both bounds are inclusive and rows come back in ascending update_date order; from greater
	 * than to gives an empty list.
	 */
	public ArrayList<RhythmHistoryRecord> findBetween(int rhythmId,long registeredAtFrom, long registeredAtTo){
		ArrayList<RhythmHistoryRecord> list = new ArrayList<RhythmHistoryRecord>();

		RhythmHistoryRecord mr;
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT * FROM rhythm_history");
		sql.append(" WHERE regidt >= " + registeredAtFrom);
		sql.append(" AND regidt <= " + registeredAtTo);
		sql.append(" AND rhythm_id = " + rhythmId);
		sql.append(" ORDER BY update_date ASC");
		Cursor cursor = database.rawQuery(sql.toString(), null);
		while (cursor.moveToNext()) {
			mr = new RhythmHistoryRecord();
			mr.id = cursor.getInt(cursor.getColumnIndex("_id"));
			mr.rhythmId = cursor.getInt(cursor.getColumnIndex("rhythm_id"));
			mr.registeredAt = cursor.getLong(cursor.getColumnIndex("regidt"));
			mr.comment = cursor.getString(cursor.getColumnIndex("comment"));
			mr.updateDate = cursor.getLong(cursor.getColumnIndex("update_date"));
			list.add(mr);
		}
		cursor.close();

		return list;
	}
	
	/**
	 * count(*) always yields exactly one row, so a rhythm with no history gives 0.
	 */
	public int countByRhythmId(int rhythmId) {
		int resultCount = 0;
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT count(*) FROM rhythm_history");
		sql.append(" WHERE rhythm_id = " + rhythmId);
		Cursor cursor = database.rawQuery(sql.toString(), null);
		while (cursor.moveToNext()) {
			resultCount = cursor.getInt(0);
		}
		cursor.close();
		
		return resultCount;
	}
	
	/**
	 * Only mr.id is used; the result is the number of rows removed, 0 when no row has that id.
	 */
	public long delete(RhythmHistoryRecord mr) {
		return database.delete("rhythm_history", "_id = " + mr.id, null);
	}
}
