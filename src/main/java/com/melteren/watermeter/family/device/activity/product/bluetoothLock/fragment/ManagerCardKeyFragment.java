/*
 * Lists the device's keys of authorization type 3 through the shared key-list base; newInstance
 * stores deviceId in the arguments under "deviceId".
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;

import com.melteren.watermeter.R;

public class ManagerCardKeyFragment extends BaseManagerKeyFragment {
    public static ManagerCardKeyFragment newInstance(long deviceId) {
        ManagerCardKeyFragment fragment = new ManagerCardKeyFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("deviceId", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manager_app_key;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void loadData() {
        // 3 is sent as authorizationType and kept, so a delete reloads this same list.
        loadKeyList(3);
    }
}
