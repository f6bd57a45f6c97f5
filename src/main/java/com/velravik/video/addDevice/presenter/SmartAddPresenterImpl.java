package com.velravik.video.addDevice.presenter;

import com.velravik.video.addDevice.entity.WifiInfoEntity;
import com.velravik.video.addDevice.model.ISmartAddModel;
import com.velravik.video.addDevice.model.SmarAddModelImpl;
import com.velravik.video.base.mvp.IBasePresenter;

/**
 * Starts and stops the smart (sound / Wi-Fi) add of a device; the model sends the Wi-Fi info and
 * broadcasts the check code that SearchDevPresenterImpl polls with.
 */
public class SmartAddPresenterImpl implements IBasePresenter {
    private ISmartAddModel mSmartAddModel;

    public SmartAddPresenterImpl() {
        mSmartAddModel = new SmarAddModelImpl();
    }

    public void startSmartAdd(WifiInfoEntity wifiInfoEntity) {
        mSmartAddModel.startSmartAdd(wifiInfoEntity);
    }

    public void stopSmartAdd() {
        mSmartAddModel.stopSmartAdd();
    }
}
