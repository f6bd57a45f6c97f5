/*
 * Stores one row per downloaded firmware file in a SQLite table, keyed by the pair of md5 and url,
 * with a separate unique text _id that other code can hold on to. Instances are plain holders:
 * save inserts the current fields, and the static lookups read rows back into new instances.
 * updateFirmFileInfo is the upsert path. It calls queryFirmwaveFile first, then either updates
 * name and path or saves a new row with a random UUID as its _id. Each database method reaches
 * SQLite through FirmwaveDbHelper.getInstance(context).getDb().
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.UUID;

public class FirmwaveFileEntity implements BaseTable {
    public static final String COLUMN_NAME_ID = "_id";
    public static final String COLUMN_NAME_FILE_NAME = "name";
    public static final String COLUMN_NAME_FILE_PATH = "path";
    public static final String COLUMN_NAME_FILE_MD5 = "md5";
    public static final String COLUMN_NAME_FILE_URL = "url";

    /**
     * The table is named after the class's simple name, so renaming the class changes which table
     * is read and written.
     */
    private static String TABLE_NAME = FirmwaveFileEntity.class.getSimpleName();
    /**
     * The composite primary key on md5 and url allows one row per file and source pair, and _id is
     * separately unique, so an insert that clashes on either is rejected.
     */
    private static final String TABLE_SQL = "create table " + TABLE_NAME + " (" +
            COLUMN_NAME_ID + " text unique," +
            COLUMN_NAME_FILE_NAME + " text," +
            COLUMN_NAME_FILE_PATH + " text," +
            COLUMN_NAME_FILE_MD5 + " varchar(40)," +
            COLUMN_NAME_FILE_URL + " text," +
            "primary key (" + COLUMN_NAME_FILE_MD5 + "," + COLUMN_NAME_FILE_URL + "))";
    /**
     * The text key handed out by getFid; updateFirmFileInfo fills it with a UUID string.
     */
    public String id;
    public String fileName;
    public String filePath;
    public String md5;
    public String url;

    public FirmwaveFileEntity() {
    }

    public FirmwaveFileEntity(String id, String fileName, String filePath, String md5, String url) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.md5 = md5;
        this.url = url;
    }

    @Override
    public String getSQLCreateTable() {
        return TABLE_SQL;
    }

    @Override
    public long save(Context context) {
        ContentValues values = new ContentValues();
        // Null name, path, md5 and url are stored as empty strings, so lookups that also map null
        // arguments to "" can still match them; id is stored as given.
        values.put(COLUMN_NAME_FILE_NAME, fileName == null ? "" : fileName);
        values.put(COLUMN_NAME_FILE_PATH, filePath == null ? "" : filePath);
        values.put(COLUMN_NAME_FILE_MD5, md5 == null ? "" : md5);
        values.put(COLUMN_NAME_FILE_URL, url == null ? "" : url);
        values.put(COLUMN_NAME_ID, id);
        // CONFLICT_IGNORE leaves an existing row with the same md5 and url, or the same _id,
        // untouched and makes the call return -1 instead of a row id.
        long r = FirmwaveDbHelper.getInstance(context).getDb().insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        LogUtil.d("kpl", "save  :" + r);
        return r;
    }

    /**
     * Reads the row whose _id equals fid into a new entity, ignoring this instance's fields.
     * Returns null when no row matches or reading fails.
     */
    public FirmwaveFileEntity queryFirmwaveFileById(Context context, String fid) {
        FirmwaveFileEntity firmwaveFileInfoEntity = null;
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME, null, COLUMN_NAME_ID + "=?", new String[]{fid}, null, null, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String fileName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_NAME));
                    String filePath = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_PATH));
                    String fileMd5 = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_MD5));
                    String fileUrl = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_URL));
                    firmwaveFileInfoEntity = new FirmwaveFileEntity();
                    firmwaveFileInfoEntity.id = fid;
                    firmwaveFileInfoEntity.filePath = filePath;
                    firmwaveFileInfoEntity.fileName = fileName;
                    firmwaveFileInfoEntity.md5 = fileMd5;
                    firmwaveFileInfoEntity.url = fileUrl;
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return firmwaveFileInfoEntity;
    }


    /**
     * Treats a null url or md5 as the empty string, just as save does. The md5 and url set on the
     * result are these normalized arguments, which equal the stored values because of the where
     * clause. Returns null when nothing matches.
     */
    public static FirmwaveFileEntity queryFirmwaveFile(Context context, String url, String md5) {
        FirmwaveFileEntity firmwaveFileInfoEntity = null;
        url = url == null ? "" : url;
        md5 = md5 == null ? "" : md5;
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME, null, COLUMN_NAME_FILE_URL + "=? and " + COLUMN_NAME_FILE_MD5 + "=?", new String[]{url, md5}, null, null, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String id = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID));
                    String fileName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_NAME));
                    String filePath = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_PATH));
                    firmwaveFileInfoEntity = new FirmwaveFileEntity();
                    firmwaveFileInfoEntity.id = id;
                    firmwaveFileInfoEntity.fileName = fileName;
                    firmwaveFileInfoEntity.filePath = filePath;
                    firmwaveFileInfoEntity.md5 = md5;
                    firmwaveFileInfoEntity.url = url;
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return firmwaveFileInfoEntity;
    }

    /**
     * The return value depends on the branch. The update branch gives the count of rows changed, 1
     * when the pair exists, since the pair is the primary key. The insert branch gives the new row
     * id, or -1. For example, a first call for a new pair may return row id 7, and a repeat call
     * for the same pair returns 1 as a count.
     */
    public static long updateFirmFileInfo(Context context, String url, String md5, String fileName, String filePath) {
        long ret;
        url = url == null ? "" : url;
        md5 = md5 == null ? "" : md5;
        if (queryFirmwaveFile(context, url, md5) != null) {
            ContentValues values = new ContentValues();
            // Only name and path change and _id is kept, so a fid handed out earlier by getFid
            // still finds this row.
            values.put(COLUMN_NAME_FILE_NAME, fileName);
            values.put(COLUMN_NAME_FILE_PATH, filePath);
            ret = FirmwaveDbHelper.getInstance(context).getDb().update(TABLE_NAME, values, COLUMN_NAME_FILE_MD5 + "=? and " + COLUMN_NAME_FILE_URL + "=?", new String[]{md5, url});
        } else {
            FirmwaveFileEntity entiry = new FirmwaveFileEntity();
            entiry.id = UUID.randomUUID().toString();
            entiry.url = url;
            entiry.md5 = md5;
            entiry.fileName = fileName;
            entiry.filePath = filePath;
            ret = entiry.save(context);
        }
        return ret;
    }

    /**
     * Returns the _id for a url and md5 pair, or null when none matches. Unlike queryFirmwaveFile,
     * a null or empty argument returns null without querying, so rows saved with an empty url or
     * md5 are never found here.
     */
    public static String getFid(Context context, String url, String md5) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5)) {
            return null;
        }
        String fid = null;
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME, null, COLUMN_NAME_FILE_URL + "=? and " + COLUMN_NAME_FILE_MD5 + "=?", new String[]{url, md5}, null, null, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    fid = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID));
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fid;
    }


    /**
     * Reads every row into a list and writes each one to the debug log; nothing is returned. An
     * exception stops the reading, and only the rows read before it are logged.
     */
    public static void findAllFileInfos(Context context) {
        ArrayList<FirmwaveFileEntity> infos = new ArrayList<FirmwaveFileEntity>();
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME, null, null, null, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID));
                    String fileName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_NAME));
                    String path = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_PATH));
                    String md5 = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_MD5));
                    String url = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_URL));
                    FirmwaveFileEntity firmwaveInfoEntity = new FirmwaveFileEntity(id, fileName, path, md5, url);
                    infos.add(firmwaveInfoEntity);
                }
            }

        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (FirmwaveFileEntity firmwaveFileInfoEntity : infos) {
            LogUtil.d(FirmUpgradeDao.TAG, firmwaveFileInfoEntity.toString());
        }
    }

    @Override
    public String toString() {
        // Lists all five fields; findAllFileInfos uses this text for its log lines.
        return "FirmwaveInfo : id = " + id + "; fileName = " + fileName + "; filePath = " + filePath + "; md5 = " + md5 + "; url = " + url;
    }
}
