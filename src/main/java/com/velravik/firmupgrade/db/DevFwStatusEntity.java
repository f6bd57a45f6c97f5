/*
 * Maps one row of the device firmware status table, which links a device and a user to a current
 * and a newest firmware id plus firmware type, upgrade type and a new-version flag. Callers fill
 * the public fields and write them with save or update, and the query methods turn rows back into
 * instances. Rows are found by device and user, or by device, user and firmware type; update
 * matches on those same three columns, so that triple acts as the row's key although only _id is
 * declared primary. All access goes through FirmwaveDbHelper.getDb(), which turns on the foreign
 * keys declared here.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备固件信息
 */

public class DevFwStatusEntity implements BaseTable {

    /**
     * Assigned by the database on insert; only findAllInfos copies it back into an instance.
     */
    public int id; //primary key
    public String deviceId; //设备Id
    public int uid; //users$_id
    public int currentFwId; //设备固件Id(firm_wave$_id)
    public int newestFwId; //最新固件Id(firm_wave$_ id)
    public boolean hasNewVersion; //是否有新版本
    public int type; //固件类型
    public int gradeType; //固件升级管理 (1 固件相关；3 固件文件相关)

    /**
     * The table name is the class's simple name, so renaming the class changes which table the
     * code reads and writes.
     */
    private static final String TABLE_NAME = DevFwStatusEntity.class.getSimpleName();

    //id field
    private static final String COLUMN_NAME_ID = "_id";
    private static final String COLUMN_DEVICE_ID = "device_id";
    private static final String COLUMN_ACCOUNT_UID = "uid";
    private static final String COLUMN_CURRENT_FW_ID = "current_fw_id";
    private static final String COLUMN_NEWEST_FW_ID = "newest_fw_id";
    private static final String COLUMN_HAS_NEW_VERSION = "has_new_version";
    private static final String COLUMN_FW_TYPE = "fw_type";
    private static final String COLUMN_UPGRADE_TYPE = "upgrade_type";

    private static final String TABLE_SQL = "create table " + TABLE_NAME
            + "("
            + COLUMN_NAME_ID + " integer primary key autoincrement,"
            + COLUMN_DEVICE_ID + " varchar(40),"
            + COLUMN_ACCOUNT_UID + " integer,"
            + COLUMN_CURRENT_FW_ID + " integer,"
            + COLUMN_NEWEST_FW_ID + " integer,"
            + COLUMN_HAS_NEW_VERSION + " integer,"
            + COLUMN_FW_TYPE + " integer,"
            + COLUMN_UPGRADE_TYPE + " integer,"
            + "foreign key (" + COLUMN_ACCOUNT_UID + ") references " + UserEntity.TABLE_NAME + " (" + COLUMN_NAME_ID + ") on delete cascade,"
            + "foreign key (" + COLUMN_CURRENT_FW_ID + ") references " + FirmwaveInfoEntity.TABLE_NAME + " (" + COLUMN_NAME_ID + ") on delete cascade"
            + ")";


    public DevFwStatusEntity() {
    }

    public DevFwStatusEntity(String deviceId, int uid, int currentFwId, int newestFwId,
            boolean hasNewVersion, int fwType, int upgradeType) {
        this.deviceId = deviceId;
        this.uid = uid;
        this.currentFwId = currentFwId;
        this.newestFwId = newestFwId;
        this.hasNewVersion = hasNewVersion;
        this.type = fwType;
        this.gradeType = upgradeType;
    }

    @Override
    public long save(Context context) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ACCOUNT_UID, uid);
        values.put(COLUMN_DEVICE_ID, deviceId);
        values.put(COLUMN_CURRENT_FW_ID, currentFwId);
        values.put(COLUMN_NEWEST_FW_ID, newestFwId);
        // The flag is stored as integer 1 or 0; the query methods read it back as true only for 1.
        values.put(COLUMN_HAS_NEW_VERSION, hasNewVersion ? 1 : 0);
        values.put(COLUMN_FW_TYPE, type);
        values.put(COLUMN_UPGRADE_TYPE, gradeType);
        long effectRow = FirmwaveDbHelper.getInstance(context)
                .getDb().insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);

        LogUtil.d("dwj", "uid = " + uid + "; deviceId = " + deviceId + "; currentFwId = " + currentFwId + "; " +
                "newestFwId = " + newestFwId + ";new_version = " + hasNewVersion + "; fwType = " + type +
                ";" +
                " effectRow :" + effectRow);
        return effectRow;
    }

    /**
     * Writes every column, including the three key columns, so deviceId, uid and type must already
     * name the intended row; the id field is not used.
     */
    public long update(Context context) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ACCOUNT_UID, uid);
        values.put(COLUMN_DEVICE_ID, deviceId);
        values.put(COLUMN_CURRENT_FW_ID, currentFwId);
        values.put(COLUMN_NEWEST_FW_ID, newestFwId);
        values.put(COLUMN_HAS_NEW_VERSION, hasNewVersion ? 1 : 0);
        values.put(COLUMN_FW_TYPE, type);
        values.put(COLUMN_UPGRADE_TYPE, gradeType);

        // Rows are matched by device, account and firmware type, so only this account's row for
        // that device and type gets these values. Returns the number of rows changed.
        int update = FirmwaveDbHelper.getInstance(context).getDb()
                .update(TABLE_NAME, values, COLUMN_DEVICE_ID + "=? AND " + COLUMN_ACCOUNT_UID + "=? AND " + COLUMN_FW_TYPE + "=?",
                        new String[]{deviceId, String.valueOf(uid), String.valueOf(type)});
        LogUtil.d("dwj", "update currentFwId  = " + currentFwId + "; newestFwid = " + newestFwId + "; update" +
                " = " + update);
        // After each update the whole table is read and logged; this adds a full-table query to
        // every update but does not change the returned count.
        findAllInfos(context);
        return update;
    }

    /**
     * Uses only its arguments, not the instance's fields. Returns one entry per stored firmware
     * type of the device for this user, as a list that is empty rather than null when nothing
     * matches.
     */
    public List<DevFwStatusEntity> queryStatusByDevId(Context context, int uid, String deviceId) {
        List<DevFwStatusEntity> statusEntityList = new ArrayList<DevFwStatusEntity>();

        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb()
                .query(TABLE_NAME, null, COLUMN_DEVICE_ID + "=? And " + COLUMN_ACCOUNT_UID + "=?",
                        new String[]{deviceId, String.valueOf(uid)}, null, null, null);
        if (cursor != null) {
            try {
                DevFwStatusEntity devFwStatusEntity = null;
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID));
                    int current_fw_id = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_FW_ID));
                    int fw_type = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
                    int new_version = cursor.getInt(cursor.getColumnIndex(COLUMN_HAS_NEW_VERSION));
                    int newest_fw_id = cursor.getInt(cursor.getColumnIndex(COLUMN_NEWEST_FW_ID));
                    int upgradeType = cursor.getInt(cursor.getColumnIndex(COLUMN_UPGRADE_TYPE));

                    // deviceId and uid come from the arguments, not the row; they equal the row
                    // values because the query filtered on them. The returned instances keep id 0.
                    devFwStatusEntity = new DevFwStatusEntity(deviceId, uid, current_fw_id, newest_fw_id,
                            new_version == 1, fw_type, upgradeType);

                    statusEntityList.add(devFwStatusEntity);
                    LogUtil.d("dwj", "queryStatusByDevId currentFwId  = " + current_fw_id + "; newestFwid " +
                            "= " + newest_fw_id);
                }
            } catch (Exception e) {
                // return what has been read so far
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
        return statusEntityList;
    }

    /**
     * Returns the first row matching device, user and firmware type, or null when none matches or
     * reading fails; the instance id is not set.
     */
    public static DevFwStatusEntity queryStatusByDevIdAndType(Context context, int uid, String deviceId,
            int fwType)
    {
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb()
                .query(TABLE_NAME, null, COLUMN_DEVICE_ID + "=? AND " + COLUMN_ACCOUNT_UID + "=? AND " +
                        COLUMN_FW_TYPE + "=?", new String[]{deviceId, String.valueOf(uid), String.valueOf
                        (fwType)}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID));
                    int current_fw_id = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_FW_ID));
                    int fw_type = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
                    int new_version = cursor.getInt(cursor.getColumnIndex(COLUMN_HAS_NEW_VERSION));
                    int newest_fw_id = cursor.getInt(cursor.getColumnIndex(COLUMN_NEWEST_FW_ID));
                    int upgradeType = cursor.getInt(cursor.getColumnIndex(COLUMN_UPGRADE_TYPE));

                    return new DevFwStatusEntity(deviceId, uid,
                            current_fw_id,
                            newest_fw_id, new_version == 1, fw_type, upgradeType);
                }
            } catch (Exception e) {
                // treated as not found
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Reads every row of the table across all users and devices, with its _id, and only writes
     * each one to the log; nothing is returned or changed.
     */
    public static void findAllInfos(Context context) {
        List<DevFwStatusEntity> users = new ArrayList<DevFwStatusEntity>();

        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb()
                .query(TABLE_NAME, null, null, null, null, null, null);
        if (cursor != null) {
            try {
                DevFwStatusEntity entity = null;
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID));
                    String deviceId = cursor.getString(cursor.getColumnIndex(COLUMN_DEVICE_ID));
                    int uid = cursor.getInt(cursor.getColumnIndex(COLUMN_ACCOUNT_UID));
                    int current_fw_id = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_FW_ID));
                    int newest_fw_id = cursor.getInt(cursor.getColumnIndex(COLUMN_NEWEST_FW_ID));
                    int new_version = cursor.getInt(cursor.getColumnIndex(COLUMN_HAS_NEW_VERSION));
                    int fwType = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
                    int upgradeType = cursor.getInt(cursor.getColumnIndex(COLUMN_UPGRADE_TYPE));

                    entity = new DevFwStatusEntity(deviceId, uid, current_fw_id, newest_fw_id,
                            new_version == 1, fwType, upgradeType);
                    entity.id = id;

                    users.add(entity);
                }
            } catch (Exception e) {
                // log what has been read so far
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }

        for (DevFwStatusEntity firmwave : users) {
            LogUtil.d(FirmUpgradeDao.TAG, firmwave.toString());
        }
    }

    @Override
    public String toString() {
        // The upgrade type is not part of this text.
        return "DevFwStatus : id = " + id +
                "; deviceId = " + deviceId +
                "; uid = " + uid +
                "; currentFwId = " + currentFwId +
                "; newestFwId = " + newestFwId +
                "; hasNewVersion = " + hasNewVersion +
                "; fwType = " + type;
    }

    @Override
    public String getSQLCreateTable() {
        LogUtil.d(TABLE_NAME, TABLE_SQL);
        return TABLE_SQL;
    }


}
