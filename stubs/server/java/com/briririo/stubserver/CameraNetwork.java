// Stand-in for the TUTK IOTC/AV P2P network as the camera module uses it: sessions by UID and AV channels to the stand-in cameras.
package com.briririo.stubserver;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The cameras online (by UID), the open sessions and AV channels. {@link ShadowIOTCAPIs} and
 * {@link ShadowAVAPIs} route the module's IOTC/AV calls here; a UID that no camera has is never
 * reached (the connection times out), as with the plain stand-in.
 */
public final class CameraNetwork {
    public static final int IOTC_ER_TIMEOUT = -13;
    public static final int IOTC_ER_INVALID_SID = -14;
    public static final int AV_ER_INVALID_ARG = -20000;
    public static final int AV_ER_WRONG_VIEWACCorPWD = -20009;
    public static final int AV_ER_INVALID_SID = -20010;
    public static final int AV_ER_TIMEOUT = -20011;
    public static final int AV_ER_DATA_NOREADY = -20012;

    private static final Map<String, StandInCamera> online = new ConcurrentHashMap<>();
    private static final Map<Integer, StandInCamera> sessions = new ConcurrentHashMap<>();
    private static final Map<Integer, Channel> channels = new ConcurrentHashMap<>();
    private static final AtomicInteger nextSession = new AtomicInteger();
    private static final AtomicInteger nextChannel = new AtomicInteger();

    private CameraNetwork() {
    }

    static final class Channel {
        final StandInCamera camera;
        final BlockingQueue<Object[]> replies = new LinkedBlockingQueue<>();
        volatile boolean open = true;

        Channel(StandInCamera camera) {
            this.camera = camera;
        }
    }

    public static void online(StandInCamera camera) {
        online.put(camera.uid, camera);
    }

    /** Takes every camera off line and closes all sessions and channels. */
    public static void reset() {
        online.clear();
        sessions.clear();
        for (Channel c : channels.values()) {
            close(c);
        }
        channels.clear();
    }

    static int newSessionId() {
        return nextSession.getAndIncrement();
    }

    /**
     * A UID with no camera online fails at once with IOTC_ER_TIMEOUT rather than after a wait; on
     * success the caller's own session id is echoed back as the result.
     */
    static int connect(String uid, int sid) {
        StandInCamera camera = uid == null ? null : online.get(uid);
        if (camera == null) {
            return IOTC_ER_TIMEOUT;
        }
        sessions.put(sid, camera);
        return sid;
    }

    static void closeSession(int sid) {
        sessions.remove(sid);
    }

    /**
     * Always answers channel 1 for a known session, however many channels are already open on it.
     */
    static int freeChannel(int sid) {
        return sessions.containsKey(sid) ? 1 : IOTC_ER_INVALID_SID;
    }

    static int clientStart(int sid, String account, String password) {
        StandInCamera camera = sessions.get(sid);
        if (camera == null) {
            return AV_ER_INVALID_SID;
        }
        if (!camera.acceptsView(account, password)) {
            return AV_ER_WRONG_VIEWACCorPWD;
        }
        int id = nextChannel.getAndIncrement();
        channels.put(id, new Channel(camera));
        return id;
    }

    static void clientStop(int avChannel) {
        Channel c = channels.remove(avChannel);
        if (c != null) {
            close(c);
        }
    }

    /**
     * The one-element marker wakes a thread blocked in recvIOCtrl, so it returns AV_ER_INVALID_SID
     * instead of waiting out its timeout.
     */
    private static void close(Channel c) {
        c.open = false;
        c.replies.offer(new Object[]{AV_ER_INVALID_SID});
    }

    static int sendIOCtrl(int avChannel, int type, byte[] data, int size) {
        Channel c = channels.get(avChannel);
        if (c == null) {
            return AV_ER_INVALID_SID;
        }
        byte[] payload = new byte[Math.max(0, Math.min(size, data == null ? 0 : data.length))];
        if (data != null) {
            System.arraycopy(data, 0, payload, 0, payload.length);
        }
        byte[] reply = c.camera.handle(type, payload);
        if (reply != null) {
            c.replies.offer(new Object[]{type, reply});
        }
        return 0;
    }

    /** Queues an IOCtrl the camera sends unasked on each of its open channels. */
    static void push(StandInCamera camera, int type, byte[] data) {
        for (Channel c : channels.values()) {
            if (c.camera == camera && c.open) {
                c.replies.offer(new Object[]{type, data});
            }
        }
    }

    static int recvIOCtrl(int avChannel, int[] type, byte[] buf, int max, int timeoutMs) {
        Channel c = channels.get(avChannel);
        if (c == null) {
            return AV_ER_INVALID_SID;
        }
        Object[] reply;
        try {
            reply = c.replies.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return AV_ER_TIMEOUT;
        }
        if (reply == null) {
            return AV_ER_TIMEOUT;
        }
        if (reply.length == 1) {
            return (Integer) reply[0];
        }
        type[0] = (Integer) reply[0];
        byte[] data = (byte[]) reply[1];
        int n = Math.min(max, data.length);
        System.arraycopy(data, 0, buf, 0, n);
        return n;
    }

    /**
     * Never blocks: when no frame is due it returns AV_ER_DATA_NOREADY, and expected size always
     * equals actual size, so no frame is ever reported incomplete.
     */
    static int recvFrame(int avChannel, byte[] frame, int max, int[] actualSize, int[] expectedSize,
                         byte[] header, int headerMax, int[] actualHeaderSize, int[] frameIdx) {
        Channel c = channels.get(avChannel);
        if (c == null || !c.open) {
            return AV_ER_INVALID_SID;
        }
        byte[] head = new byte[16];
        int size = c.camera.nextFrame(frame, head, frameIdx);
        if (size < 0) {
            return AV_ER_DATA_NOREADY;
        }
        System.arraycopy(head, 0, header, 0, Math.min(headerMax, head.length));
        actualSize[0] = size;
        expectedSize[0] = size;
        actualHeaderSize[0] = Math.min(headerMax, head.length);
        return size;
    }
}
