/*
 * Opens a volume-key auto-mapping screen through start, inflates its layout, binds its views with
 * ButterKnife, and styles the shared title bar with white text and a white back icon before
 * calling setupViews. The Next button is bound by annotation to onStartConfig.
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
 * 自动匹配-音量键
 */
@Deprecated
public class RCAutoMappingVolumeKeyActivity extends BaseActivity {

    /**
     * Passes no extras, so the screen needs nothing from its caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RCAutoMappingVolumeKeyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_auto_mapping_volume_key);
        // Binding runs after setContentView so the bound ids exist; the returned unbinder is kept
        // in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.auto_mapping),false,0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        setupViews();
    }

    private void setupViews() {

    }

    @OnClick(R.id.btn_next)
    public void onStartConfig(View v) {

    }
}
