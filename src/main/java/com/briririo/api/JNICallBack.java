/*
 * Receives an NV21 image buffer along with its width and height.
 */
package com.briririo.api;

public interface JNICallBack {
    void jniCallback(byte[] nv21, int w, int h);
}
