// Stand-in for TUTK IOTC (com.tutk.IOTC.IOTCAPIs) as the camera module uses it, routed to the stand-in cameras of CameraNetwork (a Robolectric shadow of the plain stand-in).
package com.briririo.stubserver;

import com.tutk.IOTC.IOTCAPIs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IOTCAPIs.class)
public class ShadowIOTCAPIs {

    @Implementation
    protected static int IOTC_Initialize2(int udpPort) {
        return 0;
    }

    @Implementation
    protected static int IOTC_Get_SessionID() {
        return CameraNetwork.newSessionId();
    }

    @Implementation
    protected static int IOTC_Connect_ByUID_Parallel(String uid, int sessionId) {
        return CameraNetwork.connect(uid, sessionId);
    }

    @Implementation
    protected static int IOTC_Connect_Stop_BySID(int sessionId) {
        return 0;
    }

    @Implementation
    protected static void IOTC_Session_Close(int sessionId) {
        CameraNetwork.closeSession(sessionId);
    }

    @Implementation
    protected static int IOTC_Session_Get_Free_Channel(int sessionId) {
        return CameraNetwork.freeChannel(sessionId);
    }
}
