/*
 * Single taps on a player, with its id, and double taps.
 */
package com.velravik.video.device.listener;

public interface OnPlayerClickListener {

    void onSingleClick(String id);

    void onDoubleClick();
}
