/*
 * Menu screen for one device that takes a FamilyDevice from the launching intent and turns taps on
 * its rows into navigation. ButterKnife fills the view fields and routes clicks from the listed
 * ids to onClick, which switches on the view id. The history row opens
 * TempHumidityDetailsActivity, and the settings row opens CommonSettingsActivity with the device.
 */
package com.melteren.watermeter.family.device.activity.product.tempHumidity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;

public class TempHumidityMoreActivity extends BaseActivity {

    /**
     * Set only in onCreate from the "object" extra, and null when the launcher put none there,
     * which the settings branch checks.
     */
    private FamilyDeviceList.FamilyDevice familyDevice;

    @BindView(R.id.imgLeft)ImageView imgLeft;
    @BindView(R.id.tvLeft)TextView tvLeft;
    @BindView(R.id.tvBaseTitle)TextView baseTitle;
    @BindView(R.id.imgRight)ImageView imgRight;
    @BindView(R.id.tvRight)TextView tvRight;
    @BindView(R.id.tvSmart)TextView tvSmart;
    @BindView(R.id.tvHistory)TextView tvHistory;
    @BindView(R.id.tvCommon)TextView tvCommon;
    @BindView(R.id.tvNotify)TextView tvNotify;
    @BindView(R.id.swBtn)SwitchButton swBtn;
    @BindView(R.id.rlNotify)RelativeLayout rlNotify;
    @BindView(R.id.tvShow)TextView tvShow;
    @BindView(R.id.tvSetting)TextView tvSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_humidity_setting);
        // Binding must come after setContentView because it looks views up in the inflated layout;
        // the returned Unbinder goes into the inherited field.
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_temp_more,getString(R.string.more_feature));

        familyDevice = getIntent().getParcelableExtra("object");
    }

    /**
     * Each id here needs a view in the layout; the binding attaches a listener to every one and
     * sends its clicks to this method.
     */
    @OnClick({R.id.tvHistory, R.id.tvCommon, R.id.rlNotify, R.id.tvShow, R.id.tvSetting,R.id.tvSmart })
    public void onClick(View v){
        Intent intent;
        switch (v.getId()) {
            case R.id.tvSmart:  //智能操作
                break;
            case R.id.tvHistory:    //历史数据
                intent = new Intent(mContext, TempHumidityDetailsActivity.class);
                // Tells the details screen which mode to open in; the meaning of 0 is decided by
                // that screen.
                intent.putExtra("operateType",0);
                startActivity(intent);
                break;
            case R.id.tvCommon:     //常用功能
                break;
            case R.id.rlNotify:     //预警通知

                break;
            case R.id.tvShow:   //产品展示

                break;
            case R.id.tvSetting:    //设置
                // Without a device the settings tap does nothing, so a missing extra cannot reach
                // CommonSettingsActivity as null.
                if(null!=familyDevice){
                    CommonSettingsActivity.start(this,familyDevice);
                }

                break;
        }
    }

}
