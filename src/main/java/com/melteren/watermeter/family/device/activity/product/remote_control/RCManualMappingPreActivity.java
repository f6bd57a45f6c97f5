/*
 * Intro screen for manual learning. It reads the category code, vendor code and category id from
 * its start intent and relabels the start button. On a press it passes the three strings unchanged
 * to RCManualMappingTwoActivity. It inflates the activity_rc_auto_mapping layout under the
 * manual_learn title.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class RCManualMappingPreActivity extends BaseActivity {

    private static final String KEY_CATEGORY_CODE = "category_code";
    private static final String KEY_VENDOR_CODE = "vendorcode";
    private static final String KEY_CATEGORY_ID = "categoryid";

    /**
     * Filled by the ButterKnife binder during bind, so it is null before bind and after unbind.
     */
    @BindView(R.id.btn_start)
    Button mStartButton;
    private String categoryCode = "";
    private String vendorCode = "0";
    private String categoryId = "0";

    public static void start(Context context, String categoryCode, String vendorCode, String categoryId) {
        Intent intent = new Intent(context, RCManualMappingPreActivity.class);
        intent.putExtra(KEY_CATEGORY_CODE, categoryCode);
        intent.putExtra(KEY_VENDOR_CODE, vendorCode);
        intent.putExtra(KEY_CATEGORY_ID, categoryId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_auto_mapping);
        // bind must follow setContentView because it looks btn_start up in the inflated layout;
        // initStartButtonText depends on that field being set.
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.manual_learn), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        // Missing extras come back as null from getStringExtra, replace the defaults, and are then
        // passed on as null.
        categoryCode = getIntent().getStringExtra(KEY_CATEGORY_CODE);
        vendorCode = getIntent().getStringExtra(KEY_VENDOR_CODE);
        categoryId = getIntent().getStringExtra(KEY_CATEGORY_ID);
        initStartButtonText();
    }

    private void initStartButtonText() {
        mStartButton.setText(getString(R.string.start_learn));
    }

    @OnClick(R.id.btn_start)
    public void onStartConfig(View view) {
        RCManualMappingTwoActivity.start(mContext, categoryCode, vendorCode, categoryId);
    }

}
