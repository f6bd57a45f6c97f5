/*
 * Unchecked exception that holds only a detail message, so callers need not declare it.
 */
package com.qualerix.mobile.lib.base.http.exception;

/**
 * 描述:自定义异常
 */
public final class HttpException extends RuntimeException {

    public HttpException(String detailMessage) {
        super(detailMessage);
    }
}
