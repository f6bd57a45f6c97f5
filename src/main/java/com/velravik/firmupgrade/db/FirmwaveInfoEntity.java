/*
 * Keeps firmware release records in a SQLite table with an autoincrement integer _id, a version
 * text, an integer fwType, a changelog and a fid text. An entity's version and type together act
 * as the lookup key for getFirmId and delete, while queryFirmwave goes by the integer _id. The md5
 * and url fields have no columns here: save writes neither and the queries never fill them. Each
 * database method goes through FirmwaveDbHelper.getInstance(context).getDb().
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;

/**
 * 固件信息，下载地址信息通过fid的方式获取。
 */
public class FirmwaveInfoEntity implements BaseTable {

    public static final String TABLE_NAME = FirmwaveInfoEntity.class.getSimpleName();

    public static final String COLUME_NAME_ID = "_id";
    private static final String COLUME_NAME_FIRMWAVE_VERSION = "version";
    private static final String COLUME_NAME_FIRMWAVE_TYPE = "fwType";
    private static final String COLUME_NAME_FIRMWAVE_CHANGELOG = "changelog";
    private static final String COLUMN_NAME_FIRMWAVE_FILE_ID = "fid";
    private static final String COLUMN_NAME_FIRMWAVE_MD5 = "md5";
    private static final String COLUMN_NAME_FIRMWAVE_URL = "url";
    /**
     * No unique constraint covers version and fwType, so saving the same pair twice creates two
     * rows.
     */
    private static final String TABLE_SQL = "create table " + TABLE_NAME +
            "(" + COLUME_NAME_ID + " integer primary key autoincrement," +
            COLUME_NAME_FIRMWAVE_VERSION + " text," +
            COLUME_NAME_FIRMWAVE_TYPE + " integer," +
            COLUME_NAME_FIRMWAVE_CHANGELOG + " text," +
            COLUMN_NAME_FIRMWAVE_FILE_ID + " text)";

    /**
     * Set only by queryFirmwave and findAllFirmwaves; save does not write the new row id back, so
     * it stays 0 otherwise.
     */
    private int id;
    public String version;
    public String changeLog;
    public int type;
    public String fileId;
    public String md5;
    public String url;

    public FirmwaveInfoEntity() {
    }

    public FirmwaveInfoEntity(String version, String changeLog, int type, String fileId) {
        this.version = version;
        this.changeLog = changeLog;
        this.type = type;
        this.fileId = fileId;
    }

    @Override
    public long save(Context context) {
        ContentValues values = new ContentValues();
        values.put(COLUME_NAME_FIRMWAVE_VERSION, version);
        values.put(COLUME_NAME_FIRMWAVE_CHANGELOG, changeLog);
        values.put(COLUME_NAME_FIRMWAVE_TYPE, type);
        values.put(COLUMN_NAME_FIRMWAVE_FILE_ID, fileId);
        // _id is left to autoincrement. The call returns the new row id, or -1 if no row is
        // inserted.
        return FirmwaveDbHelper.getInstance(context).getDb().insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }


    /**
     * Returns the _id of the first row matching this entity's version and type, or -1 when none
     * matches or reading fails. The query gives no order, so if several rows share the pair, the
     * one returned is whichever comes first.
     */
    public int getFirmId(Context context) {
        // The type is passed as text; the integer affinity of fwType makes SQLite compare it as a
        // number, so type 3 matches a stored 3. The query runs outside the try, so a failure here
        // reaches the caller.
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME, null, COLUME_NAME_FIRMWAVE_VERSION + "=? And " + COLUME_NAME_FIRMWAVE_TYPE + "=?", new String[]{version, String.valueOf(type)}, null, null, null);
        try {
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    return cursor.getInt(cursor.getColumnIndex(COLUME_NAME_ID));
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * Removes every row with this entity's version and type, not just one, and returns how many
     * were removed.
     */
    public long delete(Context context) {
        return FirmwaveDbHelper.getInstance(context).getDb().delete(TABLE_NAME, COLUME_NAME_FIRMWAVE_VERSION + "=? and " + COLUME_NAME_FIRMWAVE_TYPE + "=?", new String[]{version, String.valueOf(type)});
    }

    /**
     * Loads the row with the given _id into a new entity, ignoring this instance's fields; md5 and
     * url stay null. Returns null if no row matches or reading fails.
     */
    public FirmwaveInfoEntity queryFirmwave(Context context, int firmId) {
        FirmwaveInfoEntity firmwaveInfoEntity = null;
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME, null, COLUME_NAME_ID + "=?", new String[]{String.valueOf(firmId)}, null, null, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String version = cursor.getString(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_VERSION));
                    String changeLog = cursor.getString(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_CHANGELOG));
                    int type = cursor.getInt(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_TYPE));
                    String fileId = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FIRMWAVE_FILE_ID));
                    firmwaveInfoEntity = new FirmwaveInfoEntity(version, changeLog, type, fileId);
                    LogUtil.d("kpl", "queryFirmwave fileId  = " + fileId);
                    firmwaveInfoEntity.id = firmId;

                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return firmwaveInfoEntity;
    }

    /**
     * Reads all rows, including their _id, and writes each to the debug log; nothing is returned.
     */
    public static void findAllFirmwaves(Context context) {
        ArrayList<FirmwaveInfoEntity> firmwaveInfoEntities = new ArrayList<FirmwaveInfoEntity>();
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME, null, null, null, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(COLUME_NAME_ID));
                    String version = cursor.getString(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_VERSION));
                    String changeLog = cursor.getString(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_CHANGELOG));
                    int type = cursor.getInt(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_TYPE));
                    String fileId = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FIRMWAVE_FILE_ID));
                    FirmwaveInfoEntity firmwaveInfoEntity = new FirmwaveInfoEntity(version, changeLog, type, fileId);
                    firmwaveInfoEntity.id = id;
                    firmwaveInfoEntities.add(firmwaveInfoEntity);
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (FirmwaveInfoEntity firmwaveInfoEntity : firmwaveInfoEntities) {
            LogUtil.d(FirmUpgradeDao.TAG, firmwaveInfoEntity.toString());
        }
    }

    @Override
    public String getSQLCreateTable() {
        // Logs the create statement each time it is requested.
        LogUtil.d(TABLE_NAME, TABLE_SQL);
        return TABLE_SQL;
    }

    @Override
    public String toString() {
        // md5 and url are left out of the text.
        return "FirmWaveInfo : id = " + id + "; version = " + version + "; changeLog = " + changeLog + "; fwType = " + type + ";fileId = " + fileId;
    }
}
