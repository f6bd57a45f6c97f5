/*
 * View callbacks: onLoadWarningMessage receives a list of WarningMessage, and onHandleFailed
 * receives a message text.
 */
package com.velravik.video.message.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.message.model.WarningMessage;
import java.util.List;

public interface DeviceMsgView extends IBaseView {

    void onLoadWarningMessage(List<WarningMessage> messageList);

    void onHandleFailed(String message);
}
