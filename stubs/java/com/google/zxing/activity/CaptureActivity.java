// Stand-in for the zxing "CaptureActivity" scanner module (com.google.zxing.activity, not part of ZXing core): no camera; it returns the scan a test handed it, else no scan.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    private static String pendingScan;

    /** Test hook: the text the next scan will return (null: the next scan is cancelled). */
    public static synchronized void setPendingScan(String text) {
        pendingScan = text;
    }

    private static synchronized String takePendingScan() {
        String text = pendingScan;
        pendingScan = null;
        return text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = takePendingScan();
        if (text != null) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("qr_scan_result", text);
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
