/*
 * Single SQLiteOpenHelper for the firm_wave database at version 1. On first open it creates the
 * user, device status, firmware info, firmware file and upgrade tables, and it hands out a
 * writable database with foreign keys enabled.
 */
package com.velravik.firmupgrade.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velravik.sdk.utils.LogUtil;

/**
 * 固件相关数据存储
 */

public class FirmwaveDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "firm_wave";
    private static final int DB_VERSION = 1;

    private volatile static FirmwaveDbHelper mInstance = null;

    private FirmwaveDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Double-checked locking on the volatile field creates the helper once; later calls return
     * that helper and ignore their context argument.
     */
    public static FirmwaveDbHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (FirmwaveDbHelper.class) {
                if (mInstance == null) {
                    mInstance = new FirmwaveDbHelper(context);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtil.d(UserEntity.TABLE_NAME, "onCreate");
        db.execSQL(new UserEntity().getSQLCreateTable());
        db.execSQL(new DevFwStatusEntity().getSQLCreateTable());
        db.execSQL(new FirmwaveInfoEntity().getSQLCreateTable());
        db.execSQL(new FirmwaveFileEntity().getSQLCreateTable());
        db.execSQL(new UpgradeEntity().getSQLCreateTable());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    //将外键引入数据库
    public SQLiteDatabase getDb() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("PRAGMA foreign_keys = " + "ON" + ";");
        return db;
    }
}
