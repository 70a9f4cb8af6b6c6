/*
 * Keeps one process-wide OrmLite helper for the SQLite database "callMe.db" and hands out DAOs
 * that are cached per entity class. getInstance builds the helper lazily from the application
 * context. getDao checks the cache before asking OrmLite. On first creation only the ImageData
 * table is made, and an upgrade only logs the version pair.
 */
package com.evriza.mcall2.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.dao.bean.ImageData;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "callMe.db";
    private static final int DATABASE_VERSION = 1;
    private static DatabaseHelper instance;
    /**
     * Keyed by the class's simple name, so two classes with the same simple name in different
     * packages share one entry.
     */
    private Map<String, Dao> daoCache;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.daoCache = new HashMap<String, Dao>();
    }

    private void createTables(ConnectionSource connectionSource) {
        try {
            // A failure here is printed and not rethrown, so onCreate still finishes even if the
            // table was not created.
            TableUtils.createTable(connectionSource, ImageData.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs MCallApplication's instance to exist already, because the first call takes its context
     * from there.
     */
    public synchronized static DatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(MCallApplication.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    public void close() {
        Iterator<String> itor = this.daoCache.keySet().iterator();
        while (itor.hasNext()) {
            Dao dao = this.daoCache.get(itor.next());
        }
        super.close();
    }

    /**
     * Synchronized so that concurrent first calls for one class store a single DAO; a cached null
     * still falls through to OrmLite.
     */
    public synchronized Dao getDao(Class cls) throws SQLException {
        Dao dao = null;
        String className = cls.getSimpleName();
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            dao = super.getDao(cls);
            daoCache.put(className, dao);
        }
        return dao;
    }

    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        createTables(connectionSource);
    }

    /**
     * The schema version is 1 and this method only logs, so raising DATABASE_VERSION alone changes
     * no tables.
     */
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Log.i(DATABASE_NAME, "oldVersion=" + oldVersion + ", newVersion=" + newVersion);
    }
}
