/*
 * Holds one command for a camera request: type, sequence number, status, result, payload, text and
 * the IOTControlCallback to notify. Ordering by seq lets sorted collections and queues handle
 * commands in sequence order.
 */
package com.briririo.cameramodule.camera;

import com.briririo.cameramodule.callback.IOTControlCallback;

public class PendingCommand implements Comparable {

    private int type;
    private long seq;
    private int status;
    private int result;
    private IOTControlCallback callback;
    private byte[] data;
    private String text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public void setCallback(IOTControlCallback callback) {
        this.callback = callback;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getText() {
        return text;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int compareTo(Object o) {
        PendingCommand command = (PendingCommand) o;
        long otherSeq = command.getSeq();
        return seq == otherSeq ? 0 : (seq > command.seq ? 1 : -1);
    }

    public int getStatus() {
        return status;
    }

    public byte[] getData() {
        return data;
    }

    public IOTControlCallback getCallback() {
        return callback;
    }

    public long getSeq() {
        return seq;
    }


}
