/*
 * View callbacks: onObtainGuardModel receives a GuardModel, and onControlGuardMode receives
 * nothing.
 */
package com.velravik.video.setting.hubsecurity;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.sdk.iotdevice.func.hub.GuardModel;

public interface HubSecurityView extends IBaseView {

    void onObtainGuardModel(GuardModel guardModel);

    void onControlGuardMode();
}
