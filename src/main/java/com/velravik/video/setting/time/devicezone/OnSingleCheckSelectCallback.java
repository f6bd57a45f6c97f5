/*
 * Callback for one picked item: its View, text and position.
 */
package com.velravik.video.setting.time.devicezone;

import android.view.View;

public interface OnSingleCheckSelectCallback {

    void onSelect(View view, String item, int position);
}
