/*
 * Single shared store that writes phone details and payment step records into the DbOpenHelper
 * tables and reads them back. The instance opens one writable database in its constructor and uses
 * it for every later call. Phone details are kept as one current row that later saves update,
 * while payment records are only appended.
 */
package com.telnelia.smspay.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnelia.smspay.model.PhoneInfo;
import com.telnelia.smspay.model.PayInfo;

import java.util.ArrayList;
import java.util.List;

public class InfoStore {
	private static InfoStore instance = null;
	private SQLiteDatabase database;
	private DbOpenHelper dbHelper;
	
	private InfoStore(Context context) {
		dbHelper = new DbOpenHelper(context);
		database = dbHelper.getWritableDatabase();
	}
	
	/**
	 * The Context of the first call builds the instance, and later contexts are ignored; the
	 * database is opened inside the lock on the caller's thread.
	 */
	public static synchronized InfoStore getInstance(Context c) {
		if (instance == null) {
			synchronized (InfoStore.class) {
				if (instance == null) {
					instance = new InfoStore(c);
				}
			}
		}
		return instance;
	}
	
	// Without an id, the latest stored row is overwritten instead of adding a new one
	public final long savePhoneInfo(PhoneInfo info) {
		// An id above zero is treated as an existing row and updated in place.
		if (info.id > 0) {
			return updatePhoneInfo(info);
		} else {
			PhoneInfo temp = getLatestPhoneInfo();
			if (temp == null) {
				long rowId = database.insert(DbOpenHelper.TABLE_PHONE_INFO, "id", phoneInfoValues(info));
				return rowId;
			} else {
				info.id = temp.id;
				return updatePhoneInfo(info);
			}
		}
	}
	
	/**
	 * No id is written, so SQLite assigns it through the integer primary key and every call
	 * appends a new row.
	 */
	public final long savePayInfo(PayInfo info) {
		ContentValues values = new ContentValues();
		values.put("imei", info.imei);
		values.put("imsi", info.imsi);
		values.put("mob", info.mob);
		values.put("sysver", info.sysVer);
		values.put("model", info.model);
		values.put("apkver", info.apkVer);
		values.put("pkgname", info.pkgName);
		values.put("mac", info.mac);
		values.put("width", info.width);
		values.put("height", info.height);
		values.put("sdkver", info.sdkVer);
		values.put("oid", info.oid);
		values.put("spid", info.spid);
		values.put("uid", info.uid);
		values.put("paytype", info.payType);
		values.put("step", info.step);
		values.put("desc", info.desc);
		values.put("time", info.time);
		
		long rowId = database.insert(DbOpenHelper.TABLE_PAY_INFO, "id", values);
		return rowId;
	}
	
	public final PhoneInfo getLatestPhoneInfo() {
		// Sorting by id in descending order puts the newest row first, and only that row is read.
		Cursor cursor = database.query(DbOpenHelper.TABLE_PHONE_INFO, null, null, null, null, null, "id DESC");
		cursor.moveToFirst();
		PhoneInfo info = null;
		// The loop runs at most once: it returns null on an empty table, where isAfterLast is
		// true, or when the newest row has a null imei.
		while(!cursor.isAfterLast() && cursor.getString(1)!= null) {
			info = new PhoneInfo();
			info.id = cursor.getInt(0);
			info.imei = cursor.getString(1);
			info.imsi = cursor.getString(2);
			info.payType = cursor.getString(3);
			info.phoneNumber = cursor.getString(4);
			info.simSerialNumber = cursor.getString(5);
			info.time = cursor.getInt(6);
			info.date = cursor.getString(7);
			break;
		}
		cursor.close();
		return info;
	}
	
	public final List<PayInfo> getAllPayInfos() {
		List<PayInfo> infos = new ArrayList<PayInfo>();
		
		Cursor cursor = database.query(DbOpenHelper.TABLE_PAY_INFO, null, null, null, null, null, null);
		cursor.moveToFirst();
		// Reading stops at the first row whose imei is null, so no rows after it are returned; the
		// indexes follow the column order of COL_PAY_INFO.
		while(!cursor.isAfterLast() && cursor.getString(1)!= null) {
			PayInfo info = new PayInfo();
			info.id = cursor.getInt(0);
			info.imei = cursor.getString(1);
			info.imsi = cursor.getString(2);
			info.mob = cursor.getString(3);
			info.sysVer = cursor.getString(4);
			info.model = cursor.getString(5);
			info.apkVer = cursor.getString(6);
			info.pkgName = cursor.getString(7);
			info.mac = cursor.getString(8);
			info.width = cursor.getString(9);
			info.height = cursor.getString(10);
			info.sdkVer = cursor.getString(11);
			info.oid = cursor.getString(12);
			info.spid = cursor.getString(13);
			info.uid = cursor.getString(14);
			info.payType = cursor.getString(15);
			info.step = cursor.getString(16);
			info.desc = cursor.getString(17);
			info.time = cursor.getString(18);
			infos.add(info);
			cursor.moveToNext();
		}
		cursor.close();
		
		return infos;
	}
	
	private static ContentValues phoneInfoValues(PhoneInfo pi) {
		ContentValues values = new ContentValues();
		values.put("imei", pi.imei);
		values.put("imsi", pi.imsi);
		values.put("paytype", pi.payType);
		values.put("phoneNumber", pi.phoneNumber);
		values.put("simSerialNumber", pi.simSerialNumber);
		values.put("time", pi.time);
		values.put("date", pi.date);
		return values;
	}
	
	private int updatePhoneInfo(PhoneInfo pi) {
		ContentValues values = new ContentValues();
		// The where clause matches the same id, so 0 is returned if that row no longer exists.
		values.put("id", pi.id);
		values.putAll(phoneInfoValues(pi));
		return database.update(DbOpenHelper.TABLE_PHONE_INFO, values, "id=" + pi.id, null);
	}
}
