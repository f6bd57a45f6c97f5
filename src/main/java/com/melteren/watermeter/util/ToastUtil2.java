package com.melteren.watermeter.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast helper: post* and toast show the text from any thread (posted to the main looper), show*
 * on the calling (main) thread. A new toast replaces the one still showing.
 * The context is the running Application (ActivityThread.currentApplication), so this helper does
 * not depend on MyApp.
 */
public class ToastUtil2 {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void postShort(final String text) {
        post(text, Toast.LENGTH_SHORT);
    }

    public static void postLong(final String text) {
        post(text, Toast.LENGTH_LONG);
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void toast(String text) {
        post(text, Toast.LENGTH_SHORT);
    }

    private static void post(final String text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text, duration);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(text, duration);
                }
            });
        }
    }

    private static void show(String text, int duration) {
        Application app = currentApplication();
        if (app == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(app, text, duration);
        toast.show();
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
