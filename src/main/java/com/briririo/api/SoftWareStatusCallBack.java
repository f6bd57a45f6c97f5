/*
 * Receives an integer status code from the software decoder.
 */
package com.briririo.api;

public interface SoftWareStatusCallBack {

    void onSoftWareStatusCallBack(int statu);
}
