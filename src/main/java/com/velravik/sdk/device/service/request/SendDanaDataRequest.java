/*
 * Request wrapping a single byte array, which checkNull reports as missing when it is null.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SendDanaDataRequest extends BaseCmdRequest {

    private byte[] data;

    public byte[] getData() {
        return data;
    }

    /**
     * The array is kept by reference, not copied.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public boolean checkNull() {
        return data == null;
    }
}
