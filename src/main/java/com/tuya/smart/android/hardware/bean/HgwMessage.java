/*
 * Mutable holder of one frame's fields, read by MessageCodec when encoding and filled by it when
 * decoding.
 */
package com.tuya.smart.android.hardware.bean;

/**
 * One LAN frame: sequence number, command, return code (replies of the extended format) and
 * payload.
 */
public class HgwMessage {

    private int sequence;
    private int command;
    /**
     * Only the extended format reads or writes this field; otherwise it stays 0, including after
     * the three-argument constructor.
     */
    private int returnCode;
    /**
     * May be null; encoding treats null as empty, and decoding always sets an array.
     */
    private byte[] payload;

    public HgwMessage() {
    }

    public HgwMessage(int sequence, int command, byte[] payload) {
        this.sequence = sequence;
        this.command = command;
        this.payload = payload;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
