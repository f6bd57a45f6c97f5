/*
 * Builds a string of the requested length from 62 letters and digits. Each character is picked
 * independently by one SecureRandom shared by all callers.
 */
package com.briririo.cameramodule.util;

import java.security.SecureRandom;

/**
 * Random letters and digits, for one-off keys and ids.
 */
public class RandomString {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generateString(int length) {
        StringBuilder sb = new StringBuilder(length);
        // A length of 0 gives an empty string.
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
