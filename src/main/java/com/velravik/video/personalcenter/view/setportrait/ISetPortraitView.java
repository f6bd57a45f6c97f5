/*
 * Receives SetPortraitPresenterImpl's upload result: "SUCCESS" or an error text.
 */
package com.velravik.video.personalcenter.view.setportrait;

import com.velravik.video.base.mvp.IBaseView;

public interface ISetPortraitView extends IBaseView {

    void notifySetPortraitState(String state);
}
