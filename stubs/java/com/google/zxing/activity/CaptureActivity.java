// Stand-in for the zxing "CaptureActivity" scanner module (com.google.zxing.activity, not part of ZXing core): no camera; every scan is cancelled.
package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
