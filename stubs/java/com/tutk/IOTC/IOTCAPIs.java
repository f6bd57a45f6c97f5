// Stand-in for TUTK IOTC/AV (Kalay) native SDK, com.tutk.IOTC.IOTCAPIs: initialises, and no device is ever reached.
package com.tutk.IOTC;

public class IOTCAPIs {
    private static final int IOTC_ER_NoERROR = 0;
    private static final int IOTC_ER_TIMEOUT = -13;
    private static final int IOTC_ER_INVALID_SID = -14;

    private static int nextSessionId = 0;

    public static int IOTC_Initialize2(int udpPort) {
        return IOTC_ER_NoERROR;
    }

    public static synchronized int IOTC_Get_SessionID() {
        return nextSessionId++;
    }

    /** No device answers: the connection times out. */
    public static int IOTC_Connect_ByUID_Parallel(String uid, int sessionId) {
        return IOTC_ER_TIMEOUT;
    }

    public static int IOTC_Connect_Stop_BySID(int sessionId) {
        return IOTC_ER_NoERROR;
    }

    public static void IOTC_Session_Close(int sessionId) {
    }

    public static int IOTC_Session_Get_Free_Channel(int sessionId) {
        return IOTC_ER_INVALID_SID;
    }
}
