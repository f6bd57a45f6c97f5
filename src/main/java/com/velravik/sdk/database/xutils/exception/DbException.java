/*
 * Checked exception for database failures, carrying either a message or a wrapped cause.
 */
package com.velravik.sdk.database.xutils.exception;

public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
