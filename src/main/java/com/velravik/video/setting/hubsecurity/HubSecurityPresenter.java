/*
 * Presenter contract: obtainGuardModel takes no input, and controlGuardMode takes a GuardModel.
 */
package com.velravik.video.setting.hubsecurity;

import com.velravik.video.base.mvp.IBasePresenter;
import com.velravik.sdk.iotdevice.func.hub.GuardModel;

public interface HubSecurityPresenter extends IBasePresenter {

    void obtainGuardModel();

    void controlGuardMode(GuardModel guardModel);
}
