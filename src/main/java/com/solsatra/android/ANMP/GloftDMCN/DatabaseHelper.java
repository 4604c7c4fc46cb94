/*
 * SQLiteOpenHelper for glshare.db at version 1; onCreate makes the glshare table the first time
 * the database is opened.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database behind KeyProvider: one table, glshare, of key and value text pairs. */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME	= "glshare.db";
	private static final int DATABASE_VERSION	= 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE glshare (key TEXT, value TEXT)");
	}

	/**
	 * With the version fixed at 1 there are no upgrade steps, and the table is left as it is.
	 */
	@Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
