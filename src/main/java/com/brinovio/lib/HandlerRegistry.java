/*
 * Holds a process-wide list of Handlers and one CalibrationCallback, and relays the
 * NativeCallback-marked calls to them. broadcast sends an empty Message to every registered
 * Handler. dispatch turns a state code into a success or failure call on the listener that
 * CalibrationManager installs.
 */
package com.brinovio.lib;

import android.os.Handler;
import android.os.Message;

import com.brinovio.annotation.NativeCallback;

import java.util.ArrayList;

class HandlerRegistry {
    private static HandlerRegistry instance;
    private ArrayList<Handler> handlers = new ArrayList<Handler>();
    private CalibrationCallback listener;
    private static final int MSG_SUCCESS=19, MSG_FAILURE = 20;
    private HandlerRegistry(){

    }
    public static HandlerRegistry getInstance(){
        // Created lazily on first use, without locking.
        if (instance == null)
            instance = new HandlerRegistry();
        return instance;
    }

    void register(Handler handler) {
        if (handler != null) {
            // Null and already-registered handlers are ignored, so each Handler receives one
            // message per broadcast.
            if (!handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
    }

    public void unregister(Handler handler) {
        handlers.remove(handler);
    }

    void setListener(CalibrationCallback listener) {
        this.listener = listener;
    }

    @NativeCallback
    public void broadcast() {
        for (int i = 0; i < handlers.size(); ++i) {
            // The message carries no what or data; receivers only learn that a broadcast happened.
            Message message = Message.obtain();
            handlers.get(i).sendMessage(message);
        }
    }

    @NativeCallback
    public void dispatch(int state, String data) {
        switch (state) {
            // Any state other than MSG_FAILURE (20), including MSG_SUCCESS (19), is treated as
            // success and passes data through as the file path.
            default:
                if (listener != null) {
                    listener.onSuccess(data);
                }
                break;
            case MSG_FAILURE:
                if (listener != null) {
                    listener.onFailure();
                }
                break;
        }
    }
}
