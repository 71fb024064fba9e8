/*
 * Process-wide SQLite helper for the "taskmemo" database. At schema version 1 it creates the
 * rhythm table and its rhythm_history table, indexed on registration time.
 */
package com.fenrilio.liferhythm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MemoDbHelper extends SQLiteOpenHelper {
	private final static String DATABASE_NAME = "taskmemo";
	private final static int DATABASE_VERSION = 1;
	private static MemoDbHelper instance = null;

	private MemoDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * The first caller's context is kept for the life of the instance; contexts passed later are
	 * ignored.
	 */
	public static synchronized MemoDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new MemoDbHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE rhythm (" +
				"\t_id         INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"\ttitle\t\tTEXT," +
				"\tregidt\t\tINTEGER," +
				"\tupdate_date\tINTEGER " +
				" );");
		// History rows link to a rhythm only through rhythm_id; no foreign key is declared, so
		// SQLite neither checks nor cascades it.
		db.execSQL("CREATE TABLE rhythm_history (" +
				"\t_id         INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"\trhythm_id\tINTEGER," +
				"\tregidt\t\tINTEGER," +
				"\tcomment\t\tTEXT," +
				"\tupdate_date\tINTEGER " +
				" );");
		db.execSQL("CREATE INDEX bs ON rhythm_history (regidt);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
