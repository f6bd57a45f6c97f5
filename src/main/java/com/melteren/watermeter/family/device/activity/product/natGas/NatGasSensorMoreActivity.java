/*
 * Opens a "more" screen for the gas sensor that inflates its layout, binds seven text rows through
 * ButterKnife, and sets a titled header; the shown code adds no click handling.
 */
package com.melteren.watermeter.family.device.activity.product.natGas;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

/**
 * 更多
 */
public class NatGasSensorMoreActivity extends BaseActivity {

    @BindView(R.id.tvChangeIcon)
    TextView tvChangeIcon;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.tvCommon)
    TextView tvCommon;
    @BindView(R.id.tvReName)
    TextView tvReName;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvShortcut)
    TextView tvShortcut;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nat_gas_sensor_more);
        // The returned Unbinder is stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_nat_gas_more, getString(R.string.more));
    }

}
