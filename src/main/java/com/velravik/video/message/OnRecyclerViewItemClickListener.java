/*
 * Click callback for a list row, giving the clicked view and its WarningMessage.
 */
package com.velravik.video.message;

import android.view.View;

import com.velravik.video.message.model.WarningMessage;

public interface OnRecyclerViewItemClickListener {

    void onItemClick(View view, WarningMessage warningMessage);
}
