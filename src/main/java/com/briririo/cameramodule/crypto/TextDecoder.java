package com.briririo.cameramodule.crypto;

import android.util.Base64;

/**
 * Turns the Base64 text of an encrypted value back into its bytes.
 */
public class TextDecoder {
    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
