/*
 * Gives every subclass one shared DbUtils over a single database file, created by whichever
 * subclass is built first.
 */
package com.velravik.sdk.database;

import android.content.Context;

import com.velravik.sdk.database.xutils.DbUtils;

/**
 * Base of the SDK's DAOs: they share one database.
 */
public class DbService {

    private static final String DB_NAME = "velravik_sdk.db";
    private static final int DB_VERSION = 1;
    private static DbUtils sDb;

    protected DbService(Context context) {
        // The class lock lets only one thread create it; later constructions reuse it and ignore
        // their context.
        synchronized (DbService.class) {
            if (sDb == null) {
                sDb = new DbUtils(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                        DB_NAME, DB_VERSION);
            }
        }
    }

    protected DbUtils getDb() {
        return sDb;
    }
}
