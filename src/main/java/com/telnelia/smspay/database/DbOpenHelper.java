/*
 * Defines the local SQLite database, with one table for phone identity details and one log of
 * payment steps, and creates both tables when the database is first opened. Each column list is
 * kept as a ready-made SQL fragment that onCreate appends to its table name.
 */
package com.telnelia.smspay.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class DbOpenHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "vsofovpay.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that hold an older
	 * database file.
	 */
	private static final int DATABASE_VERSION = 2;
	public static final String TABLE_PHONE_INFO = "phoneinfo";
	/**
	 * InfoStore reads rows by column position, so the order here must match its cursor indexes 0
	 * to 7.
	 */
	public static final String COL_PHONE_INFO = "(id integer primary key," + "imei varchar," + "imsi varchar,"
			+ "paytype varchar," + "phoneNumber varchar," + "simSerialNumber varchar," + "time number," 
			+ "date varchar)";
	public static final String TABLE_PAY_INFO = "payinfo";
	public static final String COL_PAY_INFO = "(id integer primary key," + "imei varchar," + "imsi varchar,"
			+ "mob varchar," + "sysver varchar," + "model varchar," + "apkver varchar," + "pkgname varchar,"
			+ "mac varchar," + "width varchar," + "height varchar," + "sdkver varchar," + "oid varchar,"
			+ "spid varchar," + "uid varchar," + "paytype varchar," + "step varchar," + "desc varchar,"
			+ "time varchar" + ")";
	
	public DbOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		String newTable = "CREATE TABLE IF NOT EXISTS " + TABLE_PHONE_INFO + COL_PHONE_INFO;
		db.execSQL(newTable);
		String newPayTable = "CREATE TABLE IF NOT EXISTS " + TABLE_PAY_INFO + COL_PAY_INFO;
		db.execSQL(newPayTable);
		Log.e("Database", "onCreate");
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion != newVersion ) {
			// Only the phone table is dropped and rebuilt; the pay table keeps its rows and old
			// schema because onCreate uses CREATE TABLE IF NOT EXISTS.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_PHONE_INFO);
			onCreate(db);
			Log.e("Database", "onUpgrade");
		}
	}
}
