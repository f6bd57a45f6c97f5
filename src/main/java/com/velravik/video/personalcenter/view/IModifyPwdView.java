/*
 * Receives ModifyPwdPresenterImpl's result: "SUCCESS" or an error text.
 */
package com.velravik.video.personalcenter.view;

import com.velravik.video.base.mvp.IBaseView;

public interface IModifyPwdView extends IBaseView {

    void notifyModifyPwdState(String state);
}
