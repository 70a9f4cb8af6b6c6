package com.evriza.mcall2.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evriza.mcall2.MCallApplication;
import com.evriza.photocut.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the read-only databases shipped in assets (e.g. the region list "procity.db"): the first
 * use copies the file into the app's database directory, later uses open that copy.
 */
public class ManagerInitializer {

    private static ManagerInitializer manager;
    private final Context context;
    private final Map<String, SQLiteDatabase> databases = new HashMap<>();

    private ManagerInitializer(Context context) {
        this.context = context;
    }

    public static synchronized ManagerInitializer getManager() {
        if (manager == null) {
            manager = new ManagerInitializer(MCallApplication.getInstance().getContext());
        }
        return manager;
    }

    /** The open database of that asset name, or null when it is not shipped or cannot be opened. */
    public synchronized SQLiteDatabase getDatabase(String name) {
        SQLiteDatabase database = databases.get(name);
        if (database != null && database.isOpen()) {
            return database;
        }
        File file = context.getDatabasePath(name);
        try {
            if (!file.exists()) {
                FileUtils.writeBytesToFile(context.getAssets().open(name), file);
            }
            database = SQLiteDatabase.openDatabase(file.getPath(), null,
                    SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (IOException | RuntimeException e) {
            Log.i("ManagerInitializer", "cannot open " + name + ": " + e);
            file.delete();
            return null;
        }
        databases.put(name, database);
        return database;
    }
}
