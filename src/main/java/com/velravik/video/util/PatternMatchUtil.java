package com.velravik.video.util;

import java.util.regex.Pattern;

/**
 * Tells a phone number (digits only) from an e-mail address in the account field.
 */
public class PatternMatchUtil {
    private static final Pattern NUMBER = Pattern.compile("^[0-9]+$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isNumber(String input) {
        return input != null && NUMBER.matcher(input).matches();
    }

    public static boolean isEmailAddress(String input) {
        return input != null && EMAIL.matcher(input).matches();
    }
}
