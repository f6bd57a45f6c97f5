/*
 * Presenter contract with one call, loadList, that takes no input.
 */
package com.velravik.video.setting.repeat.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface RepeatPlanPresenter extends IBasePresenter {

    void loadList();
}
