// Stands in for the server's builder of meter command frames: encodes with the app's own device.frame classes.
package com.melteren.watermeter.stubserver;

import com.melteren.watermeter.device.frame.SetupFrame;

public class MeterFrames {

    public static final byte[] SYSTEM_NUMBER = {(byte) 0x81, 0x77};
    public static final byte MODE_RECHARGE = 0x3A;

    /** The 7-byte meter address: the 14-digit meter number as BCD, lowest pair first. */
    public static byte[] address(String meterNo) {
        StringBuilder sb = new StringBuilder(meterNo == null ? "" : meterNo);
        while (sb.length() < 14) {
            sb.insert(0, '0');
        }
        String s = sb.substring(sb.length() - 14);
        byte[] a = new byte[7];
        for (int i = 0; i < 7; i++) {
            a[6 - i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return a;
    }

    /** An amount in 分 as 6 BCD bytes, highest pair first. */
    public static byte[] bcd6(long value) {
        String s = String.format("%012d", value);
        byte[] b = new byte[6];
        for (int i = 0; i < 6; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return b;
    }

    public static long fromBcd(byte[] b, int offset, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + len; i++) {
            sb.append(String.format("%02x", b[i]));
        }
        return Long.parseLong(sb.toString());
    }

    /** The recharge command for a Bluetooth meter, as the comma-separated hex the app parses. */
    public static String rechargeCommand(String meterNo, int payAmount) {
        SetupFrame frame = new SetupFrame();
        frame.setPayload(bcd6(payAmount));
        frame.configure(address(meterNo), SYSTEM_NUMBER, MODE_RECHARGE);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < frame.data.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(String.format("%02x", frame.data[i]));
        }
        return sb.toString();
    }
}
