package com.melteren.watermeter.family.device.activity.product.remote_control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/** The IR hub's frames (XOR checksum byte, CRC-16 check bytes, library id bytes) and the compressed code library the app exchanges. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoteControlFrameTest {

    @Test
    public void commandFrameCarriesXorChecksum() {
        // the disconnect command of the beam screens
        String data = "AA5504820000";
        byte[] frame = HexUtil.appendByte(HexUtil.hexStringToBytes(data), HexUtil.xorChecksum(data));
        assertArrayEquals(new String[]{"aa", "55", "04", "82", "00", "00", "79"}, HexUtil.bytesToHexArray(frame));
    }

    @Test
    public void checkBytesAreTheCrc16OfTheData() {
        // "123456789" gives the CRC-16 check value 0x4B37, sent low byte first
        assertEquals("[37, 4b]", HexUtil.bytesToHex("123456789".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void libraryIdIsSentAsTwoBytes() {
        assertArrayEquals(new String[]{"01", "2c"}, HexUtil.libraryIdToBytes("300"));
        assertArrayEquals(new String[]{"00", "05"}, HexUtil.libraryIdToBytes("5"));
    }

    @Test
    public void codeLibraryRoundTripsThroughCompressedBase64() throws Exception {
        byte[] library = "{\"keyValueList\":[{\"keyPos\":\"00\",\"keyValue\":\"10EF\"}]}".getBytes(StandardCharsets.UTF_8);
        String sent = JsonCompressUtil.compressToBase64(library);
        assertArrayEquals(library, JsonCompressUtil.decodeAndDecompress(sent));
    }
}
