/*
 * Screen that links a Bluetooth lock to a gateway. start passes the lock as a parcelable extra. A
 * tap on the bind button reads the gateway id from the text field and posts it, with the user's
 * session data and the lock's device id, to the bind endpoint. The server's reply is shown as a
 * toast.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.HashMap;

public class BluetoothLockBindGatwayActivity extends BaseActivity {

    @BindView(R.id.edt_gatwayid)
    EditText mIdView;


    /**
     * Read from the "object" extra that start puts in; bindGateway reads its device id.
     */
    private FamilyDeviceList.FamilyDevice familyDevice;

    /**
     * Launch helper; familyDevice travels as a parcelable, so FamilyDevice must implement
     * Parcelable.
     */
    public static void start(Context context, FamilyDeviceList.FamilyDevice familyDevice) {
        Intent intent = new Intent(context, BluetoothLockBindGatwayActivity.class);
        intent.putExtra("object", familyDevice);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_bind_gatway);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_bluetooth_lock_bind_gatway, getString(R.string.bind_gatway));

        familyDevice = getIntent().getParcelableExtra("object");
        // finish() does not return from onCreate, but nothing follows it, so the screen simply
        // closes without showing.
        if (familyDevice == null) {
            finish();
        }

    }

    @OnClick({R.id.btn_bind})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bind:
                // Trimmed, so input made only of spaces counts as empty and is rejected with a
                // toast.
                String id = mIdView.getText().toString().trim();
                if (TextUtils.isEmpty(id)) {
                    ToastUtil2.postShort(getString(R.string.please_input_gatway_id));
                } else {
                    bindGateway(id);
                }
                break;
        }
    }


    /**
     * Shows the progress dialog, then sends token, userId, a fixed API version, the language code,
     * the lock's deviceId and the typed id as gatewayMac. Each of the three callback paths hides
     * the dialog again.
     */
    private void bindGateway(String gatewayId) {

        this.showProgressDialog();

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("language",MyApp.getInstance().getLanguageCode());
        params.put("deviceId", familyDevice.getDeviceId());
        params.put("gatewayMac", gatewayId);
        HttpHelper.postMapTyped(ApiUrls.bindSmartLockGatewayUrl, params, BaseResultBean.class, new ResultCallback<BaseResultBean>() {

            @Override
            public void onSuccess(BaseResultBean resultBean) {
                hideProgressDialog();
                // retCode is compared as the string "0"; a null or any other code shows the
                // server's retMsg instead.
                if ("0".equals(resultBean.getRetCode())) {
                    ToastUtil2.postLong(getString(R.string.bind_successfully));
                } else {
                    ToastUtil2.postLong(resultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String msg) {
                // Parse errors and network failures show the same generic toast; msg is not shown.
                ToastUtil2.postShort(getString(R.string.getLockInfoError));
                hideProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil2.postShort(getString(R.string.getLockInfoError));
                hideProgressDialog();
            }
        });

    }


}
