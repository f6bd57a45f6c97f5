/*
 * Shows three on/off settings of a smart plug and saves a change to any one of them to the server.
 * initSwitches reads the plug info passed as the "object" extra, closes the screen when there is
 * none, and sets each switch from its field. A row tap builds a request carrying the inverse of
 * that row's switch. saveSwitchSetting then flips the switch only after the server reports
 * success.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;
import com.melteren.watermeter.family.device.activity.product.bean.SmartPlugInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;

import java.util.HashMap;

public class SmartSocketMoreActivity extends BasePicSelectActivity {


    @BindView(R.id.swBtnMemory)
    SwitchButton swBtnMemory;
    @BindView(R.id.swBtnProtect)
    SwitchButton swBtnProtect;
    @BindView(R.id.swBtnClose)
    SwitchButton swBtnClose;
    protected FamilyDeviceList.FamilyDevice device;
    private UserInfo user;
    /**
     * Required by onClick, which reads the device id and name from it; initSwitches finishes the
     * screen when it is absent.
     */
    private SmartPlugInfo plugInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_socket_more);
        ButterKnife.bind(this);
        setNormalTitleView(R.id.title_socket_more, getString(R.string.more_feature));
        initSwitches();
    }

    @Override
    public void onImageSelected(Bitmap bitmap) {

    }

    private void initSwitches() {
        user = MyApp.getInstance().getUserInfo();
        plugInfo = getIntent().getParcelableExtra("object");
        if (plugInfo == null) {
            finish();
            return;
        }
        // 0 leaves the switch unchecked; any other value checks it. The same rule holds for the
        // two fields below.
        if (plugInfo.getStatusRemember() == 0) {
            swBtnMemory.setChecked(false);
        } else {
            swBtnMemory.setChecked(true);
        }
        if (plugInfo.getChargingProtection() == 0) {
            swBtnProtect.setChecked(false);
        } else {
            swBtnProtect.setChecked(true);
        }
        if (plugInfo.getShutdownLight() == 0) {
            swBtnClose.setChecked(false);
        } else {
            swBtnClose.setChecked(true);
        }
    }

    @OnClick({R.id.rlMemory, R.id.rlProtect, R.id.rlClose, R.id.tvChangeIcon})
    public void onClick(View view) {
        // Every request repeats the credentials, device id and device name. Only the tapped row's
        // field is added. tvChangeIcon falls to default, and no request is sent for it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", user.getToken());
        params.put("userId", user.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", plugInfo.getDeviceId());
        params.put("deviceName", plugInfo.getDeviceName());
        switch (view.getId()) {
            case R.id.rlMemory:
                // Sends the value the switch will have after the toggle: a checked switch sends 0,
                // and on success it becomes unchecked.
                params.put("statusRemember", swBtnMemory.isChecked() ? 0 : 1);
                saveSwitchSetting(swBtnMemory, params);
                break;
            case R.id.rlProtect:
                params.put("chargingProtection", swBtnProtect.isChecked() ? 0 : 1);
                saveSwitchSetting(swBtnProtect, params);
                break;
            case R.id.rlClose:
                params.put("shutdownLight", swBtnClose.isChecked() ? 0 : 1);
                saveSwitchSetting(swBtnClose, params);
                break;
            default:
                break;
        }

    }

    /**
     * The switch is flipped only on a "0" retCode. On an error code, a parse error or a failure it
     * keeps its old state, matching the last value the server accepted.
     */
    public void saveSwitchSetting(final SwitchButton button, HashMap<String, Object> params) {
        showProgressDialog(getString(R.string.setting));
        HttpHelper.postMap(ApiUrls.updateSmartPlugInfoUrl, params, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.setSuccess));
                    // Toggles relative to the current state, which the request already inverted,
                    // so the switch ends at the value that was sent.
                    button.setChecked(!button.isChecked());
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String ex) {
                hideProgressDialog();
            }
        });
    }


}
