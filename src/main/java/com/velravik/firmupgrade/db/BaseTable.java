package com.velravik.firmupgrade.db;

import android.content.Context;

/**
 * A table of the firmware database: its CREATE statement and how one row is saved.
 */
public interface BaseTable {

    String getSQLCreateTable();

    long save(Context context);
}
