/*
 * Shows the form for adding a user to an area. It inflates the layout and binds seven text views
 * through Butter Knife: area, user name, meter number, address, phone, card id and price.
 */
package com.melteren.watermeter.manager.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class AddAreaUserActivity extends BaseActivity {

    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvMeterNumber)
    TextView tvMeterNumber;
    @BindView(R.id.tvUserAddress)
    TextView tvUserAddress;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.tvCardId)
    TextView tvCardId;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    private int areaId;
    private String areaName;
    private String userName;
    private String meterNumber;
    private String userAddress;
    private String userPhone;
    private String cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_area_user);
        // Keeps the returned Unbinder in the inherited unbinder field, so the seven bound views
        // can later be released together.
        unbinder = ButterKnife.bind(this);
    }
}
