/*
 * View contract that lays out the screen for a multi-channel device.
 */
package com.velravik.video.device.view;

import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.video.base.mvp.IBaseView;

public interface IDvrNvrView extends IBaseView {

    void showLayout(MultiChannelDevice multiChannelDevice);
}
