/*
 * Callback for a tap on a warning row, given the tapped view and that row's message.
 */
package com.melteren.watermeter.family.device.activity.product.camera.message;

import android.view.View;

import com.velravik.video.message.model.WarningMessage;

public interface OnWarningItemClickListener {
    void onItemClick(View view, WarningMessage message);
}
