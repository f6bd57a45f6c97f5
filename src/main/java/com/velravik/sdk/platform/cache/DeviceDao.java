/*
 * Keeps each device's alias in the database under its device id. It is a lazily built singleton
 * over DbService. saveOrUpdateDevice calls findDeviceById first to choose between inserting a row
 * and updating it, and findDeviceById reads the row back. Database errors are printed and
 * swallowed, so callers see a missing row instead of an exception.
 */
package com.velravik.sdk.platform.cache;

import android.content.Context;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * The names of the user's devices, kept in the database so that a message can name its device
 * even before the device list is loaded.
 */
public class DeviceDao extends DbService {

    private static volatile DeviceDao sInstance;

    private DeviceDao(Context context) {
        super(context);
    }

    public static DeviceDao getInstance() {
        if (sInstance == null) {
            synchronized (DeviceDao.class) {
                if (sInstance == null) {
                    // The context comes from the SDK builder, so Velravik must be set up before
                    // the first call.
                    sInstance = new DeviceDao(Velravik.get().getBuilder().getContext());
                }
            }
        }
        return sInstance;
    }

    /** One stored device. */
    public static class DeviceRow {
        /**
         * Field names are the column names the where clauses below refer to.
         */
        private String device_id;
        private String likename;

        /**
         * The no-argument constructor lets the database layer build rows when it reads them.
         */
        public DeviceRow() {
        }

        DeviceRow(String deviceId, String likename) {
            this.device_id = deviceId;
            this.likename = likename;
        }

        public String getDeviceId() {
            return device_id;
        }

        public String getLikename() {
            return likename;
        }
    }

    public void saveOrUpdateDevice(Device device) {
        // A device without an id is ignored, since the id is the only lookup key.
        if (device == null || device.getDeviceId() == null) {
            return;
        }
        try {
            // The device's alias is stored in the likename column.
            DeviceRow row = new DeviceRow(device.getDeviceId(), device.getAlias());
            if (findDeviceById(device.getDeviceId()) == null) {
                getDb().save(row);
            } else {
                // Only the likename column is rewritten for the row with this id; the id itself
                // stays.
                getDb().update(row, WhereBuilder.b("device_id", "=", device.getDeviceId()), "likename");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public DeviceRow findDeviceById(String deviceId) {
        try {
            // Returns the first matching row, or null when there is none or the query fails.
            return getDb().findFirst(Selector.from(DeviceRow.class).where("device_id", "=", deviceId));
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }
}
