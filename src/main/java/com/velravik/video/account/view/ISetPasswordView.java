/*
 * Set-password screen callbacks: hiding the error layout and reporting account creation as a
 * description plus a code.
 */
package com.velravik.video.account.view;

import com.velravik.video.base.mvp.IBaseView;

public interface ISetPasswordView extends IBaseView {

    void hideIllegalLayout();

    void notifyCreateAccountResult(String code,int resultCode);


}
