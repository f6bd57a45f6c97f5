/*
 * Receives SetAliasPresenterImpl's result: "SUCCESS" or an error text.
 */
package com.velravik.video.personalcenter.view;

import com.velravik.video.base.mvp.IBaseView;

public interface ISetAliasView extends IBaseView {

    void notifySetAliasState(String state);
}
