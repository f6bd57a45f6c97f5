/*
 * Screen shown when a code download fails; it only shows the failure layout with a white title and
 * back icon.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class RCDownloadFailedActivity extends BaseActivity {
    private static final String TAG = "RCDownloadFailedActivity";

    /**
     * Takes no data; everything shown comes from the layout.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RCDownloadFailedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_download_failed);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.datas_transfer), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        initViews();
    }

    private void initViews() {
    }
}
