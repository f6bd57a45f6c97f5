/*
 * View contract whose onSendData marks that data was sent.
 */
package com.velravik.video.device.nasdevice.view;

import com.velravik.video.base.mvp.IBaseView;

public interface ISendDatatView extends IBaseView {

    void onSendData();
}
