/*
 * Listener that is told whether a decode succeeded or failed.
 */
package com.briririo.api;

public interface DecodeCallBack {

    void decodeFailCallBack();

    void decodeSuccessCallBack();
}
