/*
 * Reads every rhythm row through RhythmDao, using the readable database of the shared MemoDbHelper
 * instance, and returns the list the DAO builds.
 */
package com.fenrilio.liferhythm.app.rhythm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenrilio.liferhythm.common.serial.SerializableModel;
import com.fenrilio.liferhythm.db.MemoDbHelper;
import com.fenrilio.liferhythm.db.rhythm.RhythmDao;

import java.util.ArrayList;

/**
 * リズムのリストを取得する
 * 
 */
public class RhythmLoader {
    public static ArrayList<SerializableModel> loadRhythms(Context context) {
        MemoDbHelper helper = MemoDbHelper.getInstance(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        RhythmDao dao = new RhythmDao(db);
        return dao.getAll();
    }
}
