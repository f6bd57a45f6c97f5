/*
 * Holds the host and port that NettyClient.connect dials on every attempt.
 */
package com.seldato.znwlsocketsdk;

public class ServerConfig {

    public static String SERVER_HOST = "push.server.example";      // 服务器
    public static int SERVER_PORT = 8812;                         // 服务器端口
}
