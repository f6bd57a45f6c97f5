// Test helper for the stand-in runs (not a stand-in): waits on the app's main looper, reads and draws the screen.
package com.melteren.watermeter.stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the main looper while the app talks to the stand-ins, and reports what a screen shows. */
public final class Screen {

    private Screen() {
    }

    /** Runs the main looper until the condition holds; false after timeoutMs. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /**
     * The next screen the activity starts, waiting up to timeoutMs while the looper runs (a runtime
     * permission request is not a screen and is skipped); null when none.
     */
    public static android.content.Intent nextScreen(Activity activity, long timeoutMs) {
        boolean started = waitFor(() -> {
            android.content.Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) shadowOf(activity).getNextStartedActivity();
            return next != null && next.getComponent() != null;
        }, timeoutMs);
        return started ? shadowOf(activity).getNextStartedActivity() : null;
    }

    /**
     * Answers the activity's last runtime permission request as a user who allows everything: a
     * permission the manifest declares is granted, one it does not declare is denied (as Android
     * does); the result goes to the activity's onRequestPermissionsResult. False when nothing was asked.
     */
    public static boolean answerPermissionRequest(Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) return false;
        java.util.List<String> declared = new ArrayList<>();
        try {
            String[] names = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (names != null) declared.addAll(java.util.Arrays.asList(names));
        } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
        }
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            String permission = request.requestedPermissions[i];
            if (declared.contains(permission)) {
                shadowOf(activity.getApplication()).grantPermissions(permission);
                results[i] = android.content.pm.PackageManager.PERMISSION_GRANTED;
            } else {
                results[i] = android.content.pm.PackageManager.PERMISSION_DENIED;
            }
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** The texts of the visible text views (an empty field shows its hint in brackets). */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            if (text != null && text.length() > 0) {
                out.add(view instanceof EditText && tv.getTransformationMethod() != null
                        && tv.getTransformationMethod().getClass().getSimpleName().contains("Password")
                        ? "•••" : text.toString());
            } else if (tv.getHint() != null && tv.getHint().length() > 0) {
                out.add("[" + tv.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the activity's window into a PNG file (Robolectric native graphics). */
    public static File png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
