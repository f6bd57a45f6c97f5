// Starts Debian's mosquitto MQTT broker on a free loopback port for the Qualerix channel (apt package "mosquitto").
package com.qualerix.stubserver;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public final class MosquittoBroker {

    private Process process;
    private int port;

    public void start() throws IOException, InterruptedException {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File conf = File.createTempFile("mosquitto", ".conf");
        conf.deleteOnExit();
        try (FileWriter writer = new FileWriter(conf)) {
            writer.write("listener " + port + " 127.0.0.1\nallow_anonymous true\npersistence false\n");
        }
        String binary = new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
        process = new ProcessBuilder(binary, "-c", conf.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                Thread.sleep(50);
            }
        }
        throw new IOException("mosquitto did not start on port " + port);
    }

    public String getUrl() {
        return "tcp://127.0.0.1:" + port;
    }

    public void stop() {
        if (process != null) {
            process.destroy();
        }
    }
}
