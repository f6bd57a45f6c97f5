/*
 * View callbacks: a list of SystemMessage on load, onHandleSuccess with no data, and
 * onHandleFailed with a message text.
 */
package com.velravik.video.message.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.message.model.SystemMessage;
import java.util.List;

public interface SystemMessageViewInterface extends IBaseView {

    void onLoadSystemMessage(List<SystemMessage> systemMessageList);

    void onHandleSuccess();

    void onHandleFailed(String message);
}
