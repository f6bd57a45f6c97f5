/*
 * Deprecated screen that carries a category code, vendor code and category id from its start
 * intent to RCManualMappingTwoActivity when the start button is pressed. All three values are read
 * back as strings, which is the type the next screen takes.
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
 * <pre>
 *     desc  : 手动对码（弃用）
 * </pre>
 */
@Deprecated
public class RCManualMappingActivity extends BaseActivity {

    private static final String KEY_CATEGORY_CODE = "category_code";
    private static final String KEY_VENDOR_CODE = "vendorcode";
    private static final String KEY_CATEGORY_ID = "categoryid";

    private String categoryCode = "";
    private String vendorCode = "0";
    private String categoryId = "0";

    public static void start(Context context, String categoryCode, String vendorCode, int categoryId) {
        Intent intent = new Intent(context, RCManualMappingActivity.class);
        intent.putExtra(KEY_CATEGORY_CODE, categoryCode);
        intent.putExtra(KEY_VENDOR_CODE, vendorCode);
        // The int id is stored as text, for example 5 becomes "5", because onCreate reads every
        // extra with getStringExtra.
        intent.putExtra(KEY_CATEGORY_ID, String.valueOf(categoryId));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_manual_mapping);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.manual_mapping), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        // getStringExtra returns null for an absent key, so these reads replace the field defaults
        // with null when the caller left an extra out.
        categoryCode = getIntent().getStringExtra(KEY_CATEGORY_CODE);
        vendorCode = getIntent().getStringExtra(KEY_VENDOR_CODE);
        categoryId = getIntent().getStringExtra(KEY_CATEGORY_ID);
        init();
    }

    private void init() {

    }

    /**
     * Called through the ButterKnife binder; only btn_start is handled, and any other id falls to
     * default and does nothing.
     */
    @OnClick(R.id.btn_start)
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                RCManualMappingTwoActivity.start(mContext, categoryCode, vendorCode, categoryId);
                break;
            default:
                break;
        }
    }
}
