/*
 * Keeps a table of user accounts, each with a unique account text and an autoincrement integer
 * _id. An instance is built from an account string. save inserts it, getUid reads its _id back and
 * delete removes it, each matching on account. getAllUsers only writes every row to the debug log
 * and returns nothing.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;

public class UserEntity implements BaseTable{

    public static final String COLUMN_NAME_ID = "_id";
    public static final String COLUMN_NAME_ACCOUNT = "account";

    public static final String TABLE_NAME = UserEntity.class.getSimpleName();
    /**
     * UNIQUE on account means a second save of the same account is refused.
     */
    private static final String TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
            + COLUMN_NAME_ACCOUNT + " TEXT UNIQUE,"
            + COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT )";


    /**
     * Filled only by getAllUsers; save and getUid leave it at 0.
     */
    private int _id;
    private String account;

    public UserEntity(String account) {
        this.account = account;
    }

    public UserEntity() {

    }

    @Override
    public long save(Context context) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME_ACCOUNT, this.account);
        // The plain insert returns the new row id, or -1 when it fails, as when the account
        // already exists.
        long idRow = FirmwaveDbHelper.getInstance(context).getDb().insert(TABLE_NAME, null, cv);
        LogUtil.d(TABLE_NAME, "save num row :" + idRow);
        return idRow;
    }

    /**
     * Returns the _id stored for this account, or -1 when none matches or reading fails.
     */
    public int getUid(Context context) {
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME, null, COLUMN_NAME_ACCOUNT + "=?", new String[]{account}, null, null, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID));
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
     * Returns how many rows were removed: 0 or 1, since account is unique.
     */
    public int delete(Context context) {
        int deleteRows = FirmwaveDbHelper.getInstance(context).getDb().delete(TABLE_NAME, COLUMN_NAME_ACCOUNT + "=?", new String[]{account});
        LogUtil.d(TABLE_NAME, "delete num row :" + deleteRows);
        return deleteRows;
    }

    /**
     * Reads every row, sets each entity's _id, and logs it through toString.
     */
    public static void getAllUsers(Context context) {
        ArrayList<UserEntity> userInfos = new ArrayList<UserEntity>();
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME, null, null, null, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String acount = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ACCOUNT));
                    int id = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID));
                    UserEntity userInfoEntity = new UserEntity(acount);
                    userInfoEntity._id = id;
                    userInfos.add(userInfoEntity);
                }
            }

        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (UserEntity userInfoEntity : userInfos) {
            LogUtil.d(FirmUpgradeDao.TAG, userInfoEntity.toString());
        }
    }

    @Override
    public String getSQLCreateTable() {
        LogUtil.d(TABLE_NAME, TABLE_SQL);
        return TABLE_SQL;
    }

    @Override
    public String toString() {
        return "UserEntity : _id = " + _id + "; account = " + account;
    }
}
