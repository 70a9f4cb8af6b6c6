package com.evriza.mcall2.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evriza.mcall2.dao.bean.Cityinfo;
import com.evriza.mcall2.dao.bean.Province;
import com.evriza.mcall2.db.ManagerInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区信息查询
 *
 */
public class RegionDao {

    /**
     * Shared by both queries: each get call closes the previous one before replacing it, and
     * closeDB closes the one assigned last.
     */
    private Cursor cursor;
    private SQLiteDatabase database;
    private static RegionDao instance;
    private ManagerInitializer manager;

    public RegionDao() {

        manager = ManagerInitializer.getManager();
        // If this is null, every query returns null instead of throwing.
        database = manager.getDatabase("procity.db");

    }

    /**
     * get an instance for database control
     *
     * @return
     */
    public static RegionDao getInstance() {

        if (instance == null) {
            instance = new RegionDao();
        }
        return instance;
    }


    /**
     * query the tb_province table , returns the Cursor
     *
     * @return
     */
    private synchronized Cursor queryProvinces() {
        if (database == null) {
            return null;
        } else {
            Log.i("ProvinceDao", "db is not null");
            return database.query("tb_province", null, null, null, null, null, null);
        }
    }


    public synchronized Cursor selectCityById(int parentId) {
        if (database == null) {
            Log.i("AssetsDatabase", "db is null");
            return null;
        } else {
            Log.i("AssetsDatabase", "db isOpen " + database.isOpen());
            // parentId is an int, so the selection holds only digits, e.g. parent_id=12.
            return database.query("tb_city", null, "parent_id=" + parentId, null, null, null, null);
        }
    }

    //close database
    public void closeDB() {
        // getInstance keeps handing out this same object, which then refers to the closed
        // database.
        closeCursor();
        if (database != null) {
            database.close();
        }
    }

    /** The one shared cursor is closed before it is replaced, and with the database. */
    private void closeCursor() {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * get province list
     *
     * @return
     */
    public List<Province> getAllProvince() {
        // Returns null when the database is missing or a read fails, and an empty list when the
        // table has no rows.
        try {
            List<Province> provinces = new ArrayList<Province>();
            closeCursor();
            cursor = queryProvinces();
            //if cursor is null
            if (cursor == null) {
                Log.i("ProvinceDao", "cursor is null");
                return null;
            }
            // The cursor stays open after the loop; the next get call or closeDB closes it.
            while (cursor.moveToNext()) {
                Province province = new Province();
                province.setId(cursor.getInt(cursor
                        .getColumnIndex("province_id")));
                province.setProvinceName(cursor.getString(cursor
                        .getColumnIndex("province_name")));

                provinces.add(province);
            }

            return provinces;

        } catch (Exception e) {
            Log.i("ProvinceDao", String.valueOf(e.getMessage()));
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same contract as getAllProvince: null on failure, empty list when no city has this
     * parent_id.
     */
    public List<Cityinfo> getCityByParentId(int parentId) {
        try {

            List<Cityinfo> cityinfos = new ArrayList<Cityinfo>();
            closeCursor();
            cursor = selectCityById(parentId);
            //if cursor is null
            if (cursor == null) {
                Log.i("AssetsDatabase", "cursor is null");
                return null;
            }
            while (cursor.moveToNext()) {
                Cityinfo cit = new Cityinfo();
                cit.setId(cursor.getInt(cursor
                        .getColumnIndex("city_id")));
                cit.setCity_name(cursor.getString(cursor
                        .getColumnIndex("city_name")));
                cit.setParentId(cursor.getInt(cursor
                        .getColumnIndex("parent_id")));

                cityinfos.add(cit);
            }

            return cityinfos;

        } catch (Exception e) {
            Log.i("AssetsDatabase", String.valueOf(e.getMessage()));
            e.printStackTrace();
            return null;
        }
    }
}
