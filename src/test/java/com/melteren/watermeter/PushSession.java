package com.melteren.watermeter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.stubserver.PushSocketServer;
import com.melteren.watermeter.stubserver.Screen;
import com.seldato.znwlsocketsdk.NettyClient;
import com.seldato.znwlsocketsdk.NettyService;
import com.seldato.znwlsocketsdk.PushSocketManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;

/**
 * Test support (not a test): the push socket stand-in on loopback and the app's NettyService
 * joined to it, the service MainActivity started (or, when none was started, the one
 * PushSocketManager.connect starts as MainActivity calls it). A push goes out of the stand-in and
 * comes in as NettyService rebroadcasts it to the manifest's MyReceiver.
 */
public final class PushSession {

    private final PushSocketServer server;
    private final ServiceController<NettyService> service;
    private final String userId;

    private PushSession(PushSocketServer server, ServiceController<NettyService> service, String userId) {
        this.server = server;
        this.service = service;
        this.userId = userId;
    }

    public static PushSession start(int userId) throws Exception {
        PushSocketServer server = PushSocketServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent started = nextNettyServiceStart(app);
        if (started == null) {
            ApiUrls.HOST = "127.0.0.1";
            PushSocketManager.getInstance().connect(app, ApiUrls.HOST, PushSocketServer.PORT, String.valueOf(userId), "");
            started = nextNettyServiceStart(app);
        }
        assertNotNull("no push socket service started", started);
        ServiceController<NettyService> service = Robolectric.buildService(NettyService.class, started).create().startCommand(0, 1);
        String id = String.valueOf(userId);
        assertTrue("no heartbeat on the push socket", Screen.waitFor(() -> server.connected(id), 10000));
        return new PushSession(server, service, id);
    }

    private static Intent nextNettyServiceStart(Application app) {
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (NettyService.class.getName().equals(service.getComponent().getClassName())) return service;
        }
        return null;
    }

    /** The server's push to the user; returns once NettyService has rebroadcast it and the looper ran. */
    public void push(String msgContent, String data) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        int sent = shadowOf(app).getBroadcastIntents().size();
        assertTrue(server.push(userId, msgContent, data));
        assertTrue("the push was not rebroadcast", Screen.waitFor(() -> shadowOf(app).getBroadcastIntents().size() > sent, 10000));
        Screen.waitFor(() -> false, 100);
    }

    /** The stand-in drops the connection; true once the client has connected again and sent its heartbeat. */
    public boolean dropAndReconnect() throws IOException {
        server.drop(userId);
        return Screen.waitFor(() -> server.connected(userId), 10000);
    }

    /** Stops the service (the client closes) and the stand-in; the next session connects anew. */
    public void stop() {
        service.destroy();
        server.stop();
        Screen.waitFor(() -> !NettyClient.getInstance().isConnected(), 10000);
    }
}
