/*
 * Shared base for the lock key lists. A subclass's loadData calls loadKeyList with an
 * authorization type, and a successful reply fills a RecyclerView through LockKeyManagerAdapter.
 * Rows the user taps are collected in keyList, which deleteSelectedKeys turns into key ids for
 * deleteKeys. After a successful delete the collection is cleared and the same type is reloaded.
 * userInfo supplies the token and user id to both requests, and also the device id when deviceId
 * is 0.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.LockKeyManagerAdapter;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.bean.SmartKeyList;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseManagerKeyFragment extends BaseNoImmersionFragment {

    protected UserInfo userInfo;
    protected RecyclerView recyclerView;
    protected LockKeyManagerAdapter adapter;
    /**
     * Last type passed to loadKeyList, reused after a delete to reload the same list.
     */
    private int authType;
    /**
     * 0 means unset; both requests then send the current user's device id instead.
     */
    protected long deviceId;
    /**
     * Keys the user has tapped, not the displayed rows; the displayed data lives in the adapter.
     */
    protected List<SmartKeyList.SmartKey> keyList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manager_app_key;
    }

    @Override
    protected void initViews() {
        userInfo = MyApp.getInstance().getUserInfo();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // loadKeyList and deleteKeys read userInfo, so this method must have run before either is
        // called.
        keyList = new ArrayList<>();
    }

    @Override
    protected void loadData() {

    }

    protected void loadKeyList(final int authType) {
        this.authType = authType;
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", deviceId == 0 ? userInfo.getDeviceId() : deviceId);
        map.put("authorizationType", authType);
        HttpHelper.postMap(ApiUrls.getSmartLockKeyListUrl, map, new ResultCallback<SmartKeyList>() {
            @Override
            public void onSuccess(SmartKeyList result) {
                // Only retCode "0" counts as success. A null key list in a successful reply leaves
                // the current rows unchanged, and parse or network failures are ignored without a
                // message.
                if ("0".equals(result.getRetCode())) {
                    // This local list shadows the keyList field, so the tapped-key collection is
                    // not touched here.
                    final List<SmartKeyList.SmartKey> keyList = result.getKeyList();
                    if (keyList != null) {
                        showKeyList(keyList, authType);
                    }
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String failedStr) {
            }

            @Override
            public void onFailure(String failedStr) {
            }
        });
    }

    private void showKeyList(final List<SmartKeyList.SmartKey> keyList, final int authType) {
        // The first successful load creates the adapter, layout manager and click listener; later
        // loads only swap the data, so the adapter keeps the authType from the first load.
        if (adapter == null) {
            adapter = new LockKeyManagerAdapter(keyList, authType);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each tap appends with no check for repeats, so tapping the same row twice
                    // adds the key twice and its id is sent twice.
                    SmartKeyList.SmartKey key = (SmartKeyList.SmartKey) adapter.getData().get(position);
                    BaseManagerKeyFragment.this.keyList.add(key);
                }
            });
        } else {
            adapter.setNewData(keyList);
        }
    }

    public void lazyLoad() {
        if (this.adapter != null) {
            // Before the first successful load there is no adapter, and this call does nothing.
            this.adapter.setEditMode(true);
        }
    }

    public void deleteSelectedKeys() {
        // With nothing tapped the list is empty, and the delete request is still sent with an
        // empty keyList.
        List<Integer> keyIdList = new ArrayList<>();
        for (SmartKeyList.SmartKey key : keyList) {
            keyIdList.add(key.getKeyId());
        }
        deleteKeys(keyIdList);
    }

    protected void deleteKeys(final List<Integer> keyIdList) {
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", deviceId == 0 ? userInfo.getDeviceId() : deviceId);
        map.put("keyList", keyIdList);
        HttpHelper.postMap(ApiUrls.deleteSmartLockKeyUrl, map, new ResultCallback<SmartKeyList>() {
            @Override
            public void onSuccess(SmartKeyList result) {
                // Every outcome dismisses the dialog opened at the start of deleteKeys.
                dismissLoadingDialog();
                if ("0".equals(result.getRetCode())) {
                    // Clearing the tapped keys first means the ids of deleted keys are not sent
                    // again by a later delete.
                    keyList.clear();
                    loadKeyList(authType);
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String failedStr) {
                ToastUtil2.postShort(getString(R.string.delete_failed));
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String failedStr) {
                ToastUtil2.postShort(getString(R.string.delete_failed));
                dismissLoadingDialog();
            }
        });
    }
}
