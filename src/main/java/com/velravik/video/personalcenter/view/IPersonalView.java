/*
 * Takes a nickname and portrait URL, and shows or hides a loading indicator.
 */
package com.velravik.video.personalcenter.view;

import com.velravik.video.base.mvp.IBaseView;

public interface IPersonalView extends IBaseView {

    void notifyGetUserInfoState(String nickname, String portraitUrl);

    void showloading();

    void hideloading();
}
