/*
 * Lets the user toggle two permissions, valve control and editing the meter number, on a
 * FunctionAuthority created fresh in onCreate. Each switch change writes its flag straight into
 * that object. Pressing back returns the object as the "functionAuth" extra with result code 400
 * and closes the screen.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FunctionAuthority;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

/**
 * 操作权限
 */
public class FunctionAuthActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    @BindView(R.id.switchState)
    SwitchButton switchState;
    @BindView(R.id.switchState1)
    SwitchButton switchState1;

    private FunctionAuthority authority;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_auth);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_function_auth, getString(R.string.authorization));
        authority = new FunctionAuthority();

        switchState.setOnCheckedChangeListener(this);
        switchState1.setOnCheckedChangeListener(this);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both switches share this one listener, and the view id decides which flag changes.
        switch (buttonView.getId()){
            case R.id.switchState://阀控权限
                authority.setForceOpenValve(isChecked);
                break;
            case R.id.switchState1://修改水表号权限
                authority.setModifyMeterNum(isChecked);
                break;
        }
    }

    /**
     * Replaces the default back action, so this is the only path that returns the permissions. The
     * caller must check for result code 400 rather than RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // putExtra accepts the object only because FunctionAuthority is Serializable or
        // Parcelable.
        intent.putExtra("functionAuth",authority);
        setResult(400,intent);
        finish();
    }
}
