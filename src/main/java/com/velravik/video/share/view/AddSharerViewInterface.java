/*
 * Screen callbacks for adding a sharer: the result of checking an account and of sharing a device
 * with it.
 */
package com.velravik.video.share.view;

import com.velravik.video.base.mvp.IBaseView;

public interface AddSharerViewInterface extends IBaseView {

    void onShowUserNotExisted(String account);

    void onShowUserIsYourself(String account);

    void onUserIsYourSharer(String account);

    void onUserIsNewSharer(String account);

    void onShareDevSuccess(String account);

    void onShareDevFailed(String desc);
}
