// Stand-in for a camera of the second brand (its IOCtrl commands and its live H.264 stream), reached through the TUTK transport stand-in.
package com.briririo.stubserver;

/**
 * One camera: its P2P UID and view password, the settings its commands read and write (image
 * rotation, night vision), its siren and pan/tilt motor, its temperature and humidity sensor, and a live stream of 15 frames a second while a live view is open.
 * Commands it does not know get no answer, as on the device.
 */
public class StandInCamera {
    public static final int IOCTRL_RANDOM_KEY = 45115;
    public static final int IOCTRL_LIVE_START = 45091;
    public static final int IOCTRL_LIVE_STOP = 45092;
    public static final int IOCTRL_HEARTBEAT = 45098;
    public static final int IOCTRL_PTZ = 45060;
    public static final int IOCTRL_SIREN = 45112;
    public static final int IOCTRL_SET_ROTATE = 0xB00B;
    public static final int IOCTRL_GET_ROTATE = 0xB00C;
    public static final int IOCTRL_SET_NIGHT = 0xB00D;
    public static final int IOCTRL_GET_NIGHT = 0xB00E;
    public static final int IOCTRL_HUMITURE_PUSH = 0xB04E;

    static final int FRAME_INTERVAL_MS = 66;
    static final int I_FRAME_EVERY = 15;

    public final String uid;
    public final String password;
    private volatile int rotate;
    private volatile int nightVision;
    private volatile boolean streaming;
    private volatile String randomKey;
    /** Pan/tilt motion: 0 still, 1 left, 2 right, 3 rotating; a stop (4) makes it still. */
    private volatile int ptzMotion;
    private volatile int sirenCount;
    private int frameNumber;
    private long nextFrameAt;
    /** Frames sent since the live view started. */
    public volatile int framesSent;

    public StandInCamera(String uid, String password) {
        this.uid = uid;
        this.password = password;
    }

    public boolean acceptsView(String account, String pwd) {
        return "admin".equals(account) && password.equals(pwd);
    }

    public int getRotate() {
        return rotate;
    }

    public int getNightVision() {
        return nightVision;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public String getRandomKey() {
        return randomKey;
    }

    public int getPtzMotion() {
        return ptzMotion;
    }

    public int getSirenCount() {
        return sirenCount;
    }

    /**
     * Pushes its sensor's reading on its open channels, unasked, as the device does: device id
     * (16 bytes), type (6), 23.5 degrees and 45.6 % in tenths (big-endian), VOC level 1.
     */
    public void pushHumiture() {
        byte[] reading = new byte[28];
        System.arraycopy(uid.getBytes(), 0, reading, 0, Math.min(16, uid.length()));
        reading[23] = (byte) 235;
        reading[24] = 1;
        reading[25] = (byte) 200;
        reading[26] = 1;
        CameraNetwork.push(this, IOCTRL_HUMITURE_PUSH, reading);
    }

    /**
     * Answers one command: the payload of the reply (same type), or null for no reply.
     */
    public synchronized byte[] handle(int type, byte[] data) {
        switch (type) {
            case IOCTRL_RANDOM_KEY:
                randomKey = new String(data).trim();
                return new byte[8];
            case IOCTRL_LIVE_START:
                streaming = true;
                frameNumber = 0;
                framesSent = 0;
                nextFrameAt = 0;
                return new byte[8];
            case IOCTRL_LIVE_STOP:
                streaming = false;
                return new byte[8];
            case IOCTRL_HEARTBEAT:
                return new byte[8];
            case IOCTRL_PTZ:
                ptzMotion = data[0] == 4 ? 0 : data[0];
                return new byte[8];
            case IOCTRL_SIREN:
                sirenCount++;
                return new byte[8];
            case IOCTRL_SET_ROTATE:
                rotate = data[0];
                return new byte[]{(byte) rotate, 0, 0, 0, 0, 0, 0, 0};
            case IOCTRL_GET_ROTATE:
                return new byte[]{(byte) rotate, 0, 0, 0, 0, 0, 0, 0};
            case IOCTRL_SET_NIGHT:
                nightVision = data[0];
                return new byte[]{(byte) nightVision, 0, 0, 0, 0, 0, 0, 0};
            case IOCTRL_GET_NIGHT:
                return new byte[]{(byte) nightVision, 0, 0, 0, 0, 0, 0, 0};
            default:
                return null;
        }
    }

    /**
     * Writes the next live frame when one is due: the 16-byte frame header (byte 2 frame type,
     * 1 for an I frame; 4-7 timestamp in seconds and 8-11 the frame time as a float, little-endian;
     * 13 resolution; 14 stream type 0 for live) and an H.264 access unit. Returns its size, or -1
     * when none is due yet.
     */
    public synchronized int nextFrame(byte[] frame, byte[] header, int[] number) {
        long now = System.currentTimeMillis();
        if (!streaming || now < nextFrameAt) {
            return -1;
        }
        nextFrameAt = now + FRAME_INTERVAL_MS;
        boolean iFrame = frameNumber % I_FRAME_EVERY == 0;
        int seconds = (int) (now / 1000);
        float time = (now % 100000) / 1000f;
        java.util.Arrays.fill(header, (byte) 0);
        header[2] = (byte) (iFrame ? 1 : 0);
        putInt(header, 4, seconds);
        putInt(header, 8, Float.floatToIntBits(time));
        header[13] = 2;
        header[14] = 0;
        // Start code, then an IDR or non-IDR slice NAL header, then filler; the size changes
        // from frame to frame.
        int size = 64 + (frameNumber % 32) + (iFrame ? 256 : 0);
        java.util.Arrays.fill(frame, 0, size, (byte) 0x5A);
        frame[0] = 0;
        frame[1] = 0;
        frame[2] = 0;
        frame[3] = 1;
        frame[4] = (byte) (iFrame ? 0x65 : 0x41);
        number[0] = ++frameNumber;
        framesSent++;
        return size;
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
        b[off + 2] = (byte) (v >> 16);
        b[off + 3] = (byte) (v >> 24);
    }
}
