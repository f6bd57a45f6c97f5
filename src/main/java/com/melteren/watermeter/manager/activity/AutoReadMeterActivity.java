package com.melteren.watermeter.manager.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.AutoReadAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.QueryAreaUserList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.WirelessMeterList;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动抄表: the meters of one area (the "areaId" extra) as the network last read them, with their
 * read state, reading, remaining amount and valve state.
 */
public class AutoReadMeterActivity extends BaseActivity {

    private int areaId;
    private UserInfo userInfo;
    private AutoReadAdapter adapter;
    private final List<WirelessMeterList.ReResultBean> meterList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_read_meter);
        setNormalTitleView(R.id.title_auto_read, getString(R.string.areaList));
        userInfo = MyApp.getInstance().getUserInfo();
        areaId = getIntent().getIntExtra("areaId", 0);
        RecyclerView rvAutoRead = (RecyclerView) findViewById(R.id.rvAutoRead);
        adapter = new AutoReadAdapter(meterList);
        rvAutoRead.setLayoutManager(new LinearLayoutManager(this));
        rvAutoRead.setAdapter(adapter);
        loadMeters();
    }

    private void loadMeters() {
        QueryAreaUserList query = new QueryAreaUserList();
        query.setToken(userInfo.getToken());
        query.setUserId(userInfo.getUserId());
        QueryAreaUserList.ReParamBean reParam = new QueryAreaUserList.ReParamBean();
        reParam.setAreaId(areaId);
        query.setReParam(reParam);
        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.getAreaUsersUrl, query.toJsonString(), WirelessMeterList.class, new ResultCallback<WirelessMeterList>() {
            @Override
            public void onSuccess(WirelessMeterList result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    meterList.clear();
                    if (result.getReResult() != null) {
                        meterList.addAll(result.getReResult());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
            }
        });
    }
}
