/*
 * Tracks a firmware upgrade state and time for each device in a SQLite table keyed by device_id.
 * An instance carries one device's values. save only adds a row for a device that has none, and
 * update only changes an existing row, so the first write for a device goes through save and later
 * ones through update. The static readers look rows up by device id and return 0 when a device has
 * no row.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpgradeEntity implements BaseTable {

    public static final String COLUMN_NAME_DEVICE_ID = "device_id";
    public static final String COLUMN_NAME_UPGRADE_STATE = "state";
    public static final String COLUMN_NAME_UPGRADE_TIME = "upgrade_time";

    public static final String TABLE_NAME = UpgradeEntity.class.getSimpleName();
    /**
     * state defaults to 0, the same value getUpgradeState returns for a device with no row, so its
     * result cannot tell the two cases apart.
     */
    private static final String TABLE_SQL = "create table " + TABLE_NAME + "(" + COLUMN_NAME_DEVICE_ID + " varchar(40) primary key," +
            COLUMN_NAME_UPGRADE_STATE + " integer default 0," +
            COLUMN_NAME_UPGRADE_TIME + " integer " +
            ")";

    private String deviceId;
    private int state;
    private long upgradeTime;

    public UpgradeEntity() {
    }

    public UpgradeEntity(String deviceId, int state, long upgradeTime) {
        this.deviceId = deviceId;
        this.state = state;
        this.upgradeTime = upgradeTime;
    }

    @Override
    public String getSQLCreateTable() {
        return TABLE_SQL;
    }

    @Override
    public long save(Context context) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_DEVICE_ID, deviceId);
        values.put(COLUMN_NAME_UPGRADE_STATE, state);
        values.put(COLUMN_NAME_UPGRADE_TIME, upgradeTime);
        // CONFLICT_IGNORE keeps an existing row for this device unchanged and returns -1, so
        // saving again never overwrites state or time.
        return FirmwaveDbHelper.getInstance(context)
                .getDb()
                .insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Rewrites state and time for this deviceId and returns the number of rows changed: 0 when the
     * device has no row, and at most 1 because device_id is the primary key.
     */
    public long update(Context context) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_UPGRADE_STATE, state);
        values.put(COLUMN_NAME_UPGRADE_TIME, upgradeTime);
        return FirmwaveDbHelper.getInstance(context).getDb().update(TABLE_NAME, values, COLUMN_NAME_DEVICE_ID + "=?", new String[]{deviceId});
    }

    /**
     * Returns 0 when the device has no row or reading fails.
     */
    public static int getUpgradeState(Context context, String deviceId) {
        int state = 0;
        Cursor cursor = FirmwaveDbHelper.getInstance(context)
                .getDb()
                .query(TABLE_NAME, null, COLUMN_NAME_DEVICE_ID + "=?", new String[]{deviceId}, null, null, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    state = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_UPGRADE_STATE));

                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return state;
    }

    /**
     * Reads the whole table and keeps rows whose device id is in deviceIds, so the work grows with
     * table size times list length. Listed devices without a row are absent from the map rather
     * than mapped to 0. For example, deviceIds [A, B] against rows A=2 and C=1 gives {A=2}. A null
     * list returns an empty map without querying.
     */
    public static Map<String, Integer> getDevsUpgradestates(Context context, List<String> deviceIds) {
        Map<String, Integer> devUpgradestates = new HashMap<>();
        if (deviceIds == null) {
            return devUpgradestates;
        }
        String devId;
        int state;
        Cursor cursor = FirmwaveDbHelper.getInstance(context)
                .getDb()
                .query(TABLE_NAME, null, null, null, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    devId = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_DEVICE_ID));
                    state = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_UPGRADE_STATE));
                    if (deviceIds.contains(devId)) {
                        devUpgradestates.put(devId, state);
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return devUpgradestates;
    }

    /**
     * Returns the stored upgrade_time for the device, or 0 when it has no row or reading fails.
     */
    public static long getUpgradeTime(Context context, String deviceId) {
        long upgradeProcessTime = 0;
        Cursor cursor = FirmwaveDbHelper.getInstance(context)
                .getDb()
                .query(TABLE_NAME, null, COLUMN_NAME_DEVICE_ID + "=?", new String[]{deviceId}, null, null, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    upgradeProcessTime = cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_UPGRADE_TIME));

                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return upgradeProcessTime;
    }
}
