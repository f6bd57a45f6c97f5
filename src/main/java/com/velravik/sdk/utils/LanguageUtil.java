package com.velravik.sdk.utils;

import android.content.Context;

import java.util.Locale;

public class LanguageUtil {

    /**
     * The platform takes "zh" for Chinese and "en" for every other language.
     */
    public static String getCurrentSystemLanguage(Context context) {
        Locale locale = context != null ? context.getResources().getConfiguration().locale : Locale.getDefault();
        if (locale != null && "zh".equals(locale.getLanguage())) {
            return "zh";
        }
        return "en";
    }
}
