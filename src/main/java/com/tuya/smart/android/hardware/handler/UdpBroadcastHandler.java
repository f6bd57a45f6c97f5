package com.tuya.smart.android.hardware.handler;

import com.tuya.smart.android.common.utils.LogUtil;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.hardware.bean.HgwMessage;
import com.tuya.smart.android.hardware.codec.MessageCodec;
import com.tuya.smart.android.hardware.service.UdpService;

import io.netty.channel.bu;
import io.netty.channel.r;

/**
 * Turns discovery broadcasts into HgwBean entries and reports them to UdpService.
 */
public class UdpBroadcastHandler extends bu<io.netty.channel.i.d_2> {

    public static final String TAG = "UDPBroadcastHandler";
    private UdpService udpService;

    protected void b(r ctx, Object msg) throws Exception {
        // Casts and forwards to the typed overload. Any other message type throws
        // ClassCastException.
        a(ctx, (io.netty.channel.i.d_2) msg);
    }

    public UdpBroadcastHandler(UdpService udpService) {
        super(true);
        this.udpService = udpService;
    }

    protected void a(r ctx, io.netty.channel.i.d_2 packet) throws Exception {
        byte[] bytes = packet.l().g();
        HgwMessage message = MessageCodec.decodeBroadcast(bytes);
        if (message != null) {
            try {
                // new String uses the platform default charset. Any parse or callback error is
                // logged and the packet is skipped.
                HgwBean gwDeviceInfo = com.a.a.e_2.a(new String(message.getPayload()), HgwBean.class);
                // Stamped with the local receive time in milliseconds.
                gwDeviceInfo.setTimestamp(System.currentTimeMillis());
                // Calls to onDeviceFound from this handler instance run one at a time.
                synchronized (this) {
                    udpService.onDeviceFound(gwDeviceInfo);
                }
            } catch (Exception e) {
                LogUtil.error(TAG, "UDP decode error: " + e.getMessage());
            }
        } else {
            LogUtil.error(TAG, "UDP decode error");
        }
    }

    @Override
    public void a(r ctx, Throwable cause) throws Exception {
        // Only logs. Nothing else is done with the failure here.
        LogUtil.error(TAG, "udp exceptionCaught" + cause.getMessage());
    }
}
