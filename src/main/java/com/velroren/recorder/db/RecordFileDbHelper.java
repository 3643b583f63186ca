/*
 * Opens the SQLite database recordFileSave.db at version 1. When the database is first created, it
 * builds a single fileSaveDB table with an autoincrement id, a picture blob, and columns for file
 * name, phone number, display name, save path and creation time.
 */
package com.velroren.recorder.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordFileDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "recordFileSave.db"; 
	private static final int version = 1; 
	private Context context;

	public RecordFileDbHelper(Context context) {
		super(context, DB_NAME, null, version);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String fileSaveSql = "create table fileSaveDB(_id integer primary key autoincrement,"
				+ "showPic BLOB,"
				+ "fileName text,"
				+ "phoneNumber text,"
				+ "showName text,"
				+ "fileSavePath text,"
				+ "fileCreateTime long)";
		db.execSQL(fileSaveSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
