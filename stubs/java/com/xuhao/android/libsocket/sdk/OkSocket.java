// Stand-in for OkSocket 1.x (xuuhaoo), com.xuhao.android.libsocket.sdk.OkSocket: a TCP client over java sockets, messages framed by a 4-byte big-endian body length.
package com.xuhao.android.libsocket.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xuhao.android.libsocket.sdk.bean.ISendable;
import com.xuhao.android.libsocket.sdk.bean.OriginalData;
import com.xuhao.android.libsocket.sdk.connection.IConnectionManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkSocket {

    private static final String ACTION_CONNECTION_SUCCESS = "action_connection_success";
    private static final String ACTION_CONNECTION_FAILED = "action_connection_failed";
    private static final String ACTION_DISCONNECTION = "action_disconnection";
    private static final String ACTION_READ_COMPLETE = "action_read_complete";
    private static final String ACTION_WRITE_COMPLETE = "action_write_complete";
    private static final int HEADER_LENGTH = 4;

    private static Context context;
    private static final Map<String, IConnectionManager> MANAGERS = new HashMap<>();

    public static void initialize(Application application) {
        context = application.getApplicationContext();
    }

    /** One manager per host and port, as the library keeps them. */
    public static synchronized IConnectionManager open(ConnectionInfo info) {
        String key = info.getIp() + ":" + info.getPort();
        IConnectionManager manager = MANAGERS.get(key);
        if (manager == null) {
            manager = new ConnectionManager(info);
            MANAGERS.put(key, manager);
        }
        return manager;
    }

    private static final class ConnectionManager implements IConnectionManager {
        private final ConnectionInfo info;
        private final List<SocketActionAdapter> receivers = new CopyOnWriteArrayList<>();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        /**
         * Only the connect timeout and write package size of these options are used here, unlike
         * the library, whose options also set the header protocol, byte orders and reconnection
         * manager it works with.
         */
        private OkSocketOptions options = OkSocketOptions.getDefault();
        private volatile Socket socket;
        private volatile boolean connected;
        private volatile boolean connecting;
        private ExecutorService writer;

        ConnectionManager(ConnectionInfo info) {
            this.info = info;
        }

        @Override
        public IConnectionManager option(OkSocketOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        @Override
        public synchronized void connect() {
            if (connected || connecting) {
                return;
            }
            connecting = true;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Socket s = new Socket();
                    try {
                        s.connect(new InetSocketAddress(info.getIp(), info.getPort()), options.getConnectTimeoutSecond() * 1000);
                    } catch (final IOException e) {
                        connecting = false;
                        closeQuietly(s);
                        dispatch(new Dispatch() {
                            @Override
                            public void to(SocketActionAdapter r) {
                                r.onSocketConnectionFailed(context, info, ACTION_CONNECTION_FAILED, e);
                            }
                        });
                        return;
                    }
                    socket = s;
                    writer = Executors.newSingleThreadExecutor();
                    connected = true;
                    connecting = false;
                    dispatch(new Dispatch() {
                        @Override
                        public void to(SocketActionAdapter r) {
                            r.onSocketConnectionSuccess(context, info, ACTION_CONNECTION_SUCCESS);
                        }
                    });
                    read(s);
                }
            }, "OkSocket-" + info.getIp() + ":" + info.getPort());
            thread.setDaemon(true);
            thread.start();
        }

        /** Reads messages until the connection ends: a 4-byte big-endian length, then that many body bytes. */
        private void read(Socket s) {
            try {
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    byte[] head = new byte[HEADER_LENGTH];
                    in.readFully(head);
                    // This stub always reads the header as four big-endian bytes holding the body
                    // length, whatever the options say, unlike the library, which gets the header
                    // length and body length from the header protocol set in its options.
                    int length = ByteBuffer.wrap(head).order(ByteOrder.BIG_ENDIAN).getInt();
                    if (length < 0) {
                        throw new IOException("bad body length " + length);
                    }
                    byte[] body = new byte[length];
                    in.readFully(body);
                    final OriginalData data = new OriginalData();
                    data.setBodyBytes(body);
                    dispatch(new Dispatch() {
                        @Override
                        public void to(SocketActionAdapter r) {
                            r.onSocketReadResponse(context, info, ACTION_READ_COMPLETE, data);
                        }
                    });
                }
            } catch (IOException e) {
                if (socket == s) {
                    drop(e);
                }
            }
        }

        /**
         * After a drop the connection stays closed until connect() is called again, unlike the
         * library, whose default reconnection manager connects again after a disconnection caused
         * by an error.
         */
        private synchronized void drop(final Exception e) {
            Socket s = socket;
            if (s == null) {
                return;
            }
            socket = null;
            connected = false;
            closeQuietly(s);
            if (writer != null) {
                writer.shutdown();
                writer = null;
            }
            dispatch(new Dispatch() {
                @Override
                public void to(SocketActionAdapter r) {
                    r.onSocketDisconnection(context, info, ACTION_DISCONNECTION, e);
                }
            });
        }

        @Override
        public void disconnect() {
            drop(null);
        }

        @Override
        public boolean isConnect() {
            return connected;
        }

        @Override
        public synchronized IConnectionManager send(final ISendable sendable) {
            final Socket s = socket;
            if (!connected || s == null || writer == null) {
                return this;
            }
            writer.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        byte[] bytes = sendable.parse();
                        OutputStream out = s.getOutputStream();
                        int packet = Math.max(1, options.getWritePackageBytes());
                        for (int offset = 0; offset < bytes.length; offset += packet) {
                            out.write(bytes, offset, Math.min(packet, bytes.length - offset));
                        }
                        out.flush();
                        dispatch(new Dispatch() {
                            @Override
                            public void to(SocketActionAdapter r) {
                                r.onSocketWriteResponse(context, info, ACTION_WRITE_COMPLETE, sendable);
                            }
                        });
                    } catch (IOException e) {
                        if (socket == s) {
                            drop(e);
                        }
                    }
                }
            });
            return this;
        }

        @Override
        public IConnectionManager registerReceiver(SocketActionAdapter adapter) {
            if (adapter != null && !receivers.contains(adapter)) {
                receivers.add(adapter);
            }
            return this;
        }

        @Override
        public IConnectionManager unRegisterReceiver(SocketActionAdapter adapter) {
            receivers.remove(adapter);
            return this;
        }

        /** Callbacks run on the main thread, in the order they happen. */
        private void dispatch(final Dispatch dispatch) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (SocketActionAdapter receiver : receivers) {
                        dispatch.to(receiver);
                    }
                }
            });
        }

        private static void closeQuietly(Socket s) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private interface Dispatch {
        void to(SocketActionAdapter receiver);
    }
}
