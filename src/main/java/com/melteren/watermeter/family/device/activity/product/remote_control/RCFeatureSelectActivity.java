/*
 * Menu screen that takes a category and a vendor from its caller and sends each of five tapped
 * rows to a different remote-control setup screen, passing those values on. start packs the four
 * strings into the intent. onCreate sets up the title bar and copies them into fields, and
 * onViewClicked reads the fields when a row is tapped.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

/**
 * 设备详情选择功能.
 */
public class RCFeatureSelectActivity extends BaseActivity {

    private static final String CATEGORY_ID_EXTRA = "categoryid";
    private static final String CATEGORY_CODE_EXTRA = "categorycode";
    private static final String VENDOR_CODE_EXTRA = "vendorcode";
    private static final String VENDOR_NAME_EXTRA = "vendorname";
    private static final String TAG = "RCFeatureSelectActivity";
    /**
     * onCreate replaces these defaults with getStringExtra, which yields null for any extra the
     * intent lacks.
     */
    private String categoryId = "0";
    private String vendorCode = "0";
    private String vendorName = "";
    private String categoryCode = "";

    public static void start(Context context, String categoryId, String vendorCode,
                              String vendorName, String categoryCode) {
        Intent starter = new Intent(context, RCFeatureSelectActivity.class);
        starter.putExtra(CATEGORY_ID_EXTRA, categoryId);
        starter.putExtra(CATEGORY_CODE_EXTRA, categoryCode);
        starter.putExtra(VENDOR_CODE_EXTRA, vendorCode);
        starter.putExtra(VENDOR_NAME_EXTRA, vendorName);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_feature_select);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.feature_select), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        categoryId = getIntent().getStringExtra(CATEGORY_ID_EXTRA);
        vendorCode = getIntent().getStringExtra(VENDOR_CODE_EXTRA);
        vendorName = getIntent().getStringExtra(VENDOR_NAME_EXTRA);
        categoryCode = getIntent().getStringExtra(CATEGORY_CODE_EXTRA);

        initData();
    }

    private void initData() {
    }


    /**
     * The matching _ViewBinding class binds this method, so every id listed here must exist in
     * activity_rc_feature_select or binding throws.
     */
    @OnClick({R.id.ll_search_by_key, R.id.ll_search_by_device_type, R.id.ll_auto_mapping,
            R.id.ll_manual_learn, R.id.ll_gather_tool})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_by_key:
                // 按键值搜索
                RCSearchByKeyActivity.start(mContext, vendorCode, categoryId + "", categoryCode, vendorName);
                break;
            case R.id.ll_search_by_device_type:
                // 按设备类型搜索
                RCSearchByDeviceTypeActivity.start(mContext, categoryId, vendorCode, vendorName, categoryCode);
                break;
            case R.id.ll_auto_mapping:
                // 自动匹配下载
                RCAutoMappingActivity.start(mContext, categoryCode, categoryId, vendorName);
                break;
            case R.id.ll_manual_learn:
                // 手动学习
                RCManualMappingPreActivity.start(mContext, categoryCode, vendorCode, categoryId);
                break;
            case R.id.ll_gather_tool:
                // 采集工具
                RCGatherToolPreActivity.start(mContext, categoryCode);
                break;
        }
    }


}
