/*
 * Shows the create-user form. It binds nine text views and sets a title bar whose left and right
 * texts are the cancel and complete strings. Clicks on the bound views go to one onClick that
 * switches on the view id, and each listed case ends in break with no other work.
 */
package com.melteren.watermeter.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class AddUserActivity extends BaseActivity {

    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserNumber)
    TextView tvUserNumber;
    @BindView(R.id.tvUserAddress)
    TextView tvUserAddress;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.tvCardId)
    TextView tvCardId;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R.id.tvRecord)
    TextView tvRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        ButterKnife.bind(this);
        // Sets the title from the createUser string, then the left and right title texts to the
        // cancel and complete strings.
        setNormalTitleView(R.id.title_addUser, getString(R.string.createUser));
        setTitleLeftText(getString(R.string.cancel));
        setTitleRightText(getString(R.string.complete));
    }

    /**
     * tvPrice is in the click list but has no case, so its clicks leave the switch without a
     * match.
     */
    @OnClick({R.id.tvArea, R.id.tvUserName, R.id.tvRecord, R.id.tvUserNumber, R.id.tvUserAddress, R.id.tvUserPhone, R.id.tvCardId, R.id.tvRecharge, R.id.tvPrice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvArea:

                break;
            case R.id.tvUserName:
                break;
            case R.id.tvRecord:
                break;
            case R.id.tvUserNumber:
                break;
            case R.id.tvUserAddress:
                break;
            case R.id.tvUserPhone:
                break;
            case R.id.tvCardId:
                break;
            case R.id.tvRecharge:
                break;
        }
    }
}
