package com.velravik.video.share.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

import java.util.List;

public interface AddSharePresenter extends IBasePresenter {

    /**
     * Tells the view whether the account is the user himself, already a sharer, or a new sharer.
     */
    void checkUser(String account, List<String> sharedAccounts);

    void shareDevice(String deviceId, String account);
}
