/*
 * Sends one UDP datagram for JavaScript: the Base64 payload in "data" is decoded and sent to
 * "host" and "port" through a fresh socket. A missing host or data, or any failure while decoding,
 * resolving or sending, becomes an invalid-parameter error reply; otherwise a default success
 * reply follows.
 */
package com.qualerix.mobile.webview.lib.module

import android.util.Base64
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * UDP 发送
 */
internal object UdpSendHandler : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The Pasteboard.set is called.")

        val host = event.getParams().optString("host")
        // -1 marks an absent port; any negative value makes the packet use the socket's own port
        // field instead.
        val port = event.getParams().optInt("port", -1)
        if (host.isEmpty()) {
            Logger.e("The host is empty.")
            val response = event.toResponse().errorInvalidateParam("The host is empty.")!!
            bridge.nativeToJS(response.toEventString())
        } else {
            val data = event.getParams().optString("data")
            if (data.isEmpty()) {
                Logger.e("The data is empty.")
                val response = event.toResponse().errorInvalidateParam("The data is empty.")!!
                bridge.nativeToJS(response.toEventString())
                return
            }

            try {
                // Malformed Base64 throws IllegalArgumentException, which the catch below turns
                // into an error reply.
                val dataArray = Base64.decode(data, Base64.DEFAULT)
                val serverAddress = InetAddress.getByName(host)
                // use closes the socket after the single send, even when send throws.
                DatagramSocket().use { socket ->
                    val dp = DatagramPacket(dataArray, dataArray.size, serverAddress, if (port >= 0) port else socket.port)
                    socket.send(dp)
                }
            } catch (e: Exception) {
                Logger.e("The udp send failed: ${e.message}")
                val response = event.toResponse().errorInvalidateParam("The udp send failed: ${e.message}")!!
                bridge.nativeToJS(response.toEventString())
                return
            }

            val response = event.toResponse().successDefault()!!
            bridge.nativeToJS(response.toEventString())
        }
    }
}
