/*
 * Presenter contract: loadData takes a device id, and reName takes a device id and a name.
 */
package com.velravik.video.setting.rename.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface RenamePresenter extends IBasePresenter {

    void loadData(String deviceId);

    void reName(String deviceID, String name);
}
