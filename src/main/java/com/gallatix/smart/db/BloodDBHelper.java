/*
 * Opens the Blood.db SQLite database at schema version 1, creating one Datalist table of named,
 * timestamped text records with an integer flag; upgrading does nothing.
 */
package com.gallatix.smart.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BloodDBHelper extends SQLiteOpenHelper {
    public BloodDBHelper(Context context) {
        super(context, "Blood.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table if not exists Datalist(_id integer primary key autoincrement,name varchar,time integer, data varchar,flag integer)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
