/*
 * Shows one lock user's type, key type and name and lets each be changed, sending the whole record
 * to the server after every single change. The user record arrives serialized in the intent from
 * start, together with the device id. bindData maps the record's 1-based type codes onto the
 * string arrays lock_user_type and lock_key_type. Tapping a type opens a picker, while tapping the
 * name opens an entry screen whose reply comes back through onActivityResult. A successful update
 * posts LockUserUpdateSuccessEvent, so BluetoothLockUserManageActivity, if registered, reloads its
 * list.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.GetLockUserListResultBean;
import com.melteren.watermeter.bean.LockUserEditRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.LockUserUpdateSuccessEvent;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LockUserEditActivity extends BaseActivity {


    private static final String EXTRA_DATAS = "datas";
    private static final String EXTRA_DEVICE_ID = "device_id";

    @BindView(R.id.tv_user_type)
    TextView mUserTypeView;
    @BindView(R.id.tv_key_type)
    TextView mKeyTypeView;
    @BindView(R.id.tv_name)
    TextView mNameView;

    /**
     * The record being edited. Pickers and the name result change it in place before updateUser
     * sends it, so it holds the latest local values even when the server refuses them.
     */
    private GetLockUserListResultBean.UserListBean user;
    /**
     * 0 when the intent carried no device_id extra.
     */
    private long deviceId;

    /**
     * bindData reads the record back with getSerializableExtra, so it travels as a Serializable.
     */
    public static void start(Context context, GetLockUserListResultBean.UserListBean userInfo, long deviceId) {
        Intent intent = new Intent(context, LockUserEditActivity.class);
        intent.putExtra(EXTRA_DATAS, userInfo);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_user_edit);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_userInfo, getString(R.string.user_info));
        bindData();
    }

    private void bindData() {
        user = (GetLockUserListResultBean.UserListBean)getIntent().getSerializableExtra(EXTRA_DATAS);
        deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID, 0);
        final List<String> userTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.lock_user_type)));
        // Type codes start at 1 while array indices start at 0, so userType 2 shows element 1. A
        // code of 0, or one past the array's length, leaves the view's layout text in place.
        if(user.getUserType() - 1 >= 0 && user.getUserType() - 1 < userTypes.size()) {
            mUserTypeView.setText(userTypes.get(user.getUserType() - 1));
        }

        final List<String> keyTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.lock_key_type)));
        if(user.getKeyType() - 1 >= 0 && user.getKeyType() - 1 < keyTypes.size()) {
            mKeyTypeView.setText(keyTypes.get(user.getKeyType() - 1));
        }
        mNameView.setText(user.getUserName() == null ? "" : user.getUserName());
    }

    @OnClick({R.id.tv_name, R.id.tv_user_type, R.id.tv_key_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                // Request code 102 ties this launch to the case in onActivityResult that stores
                // the returned name.
                goResultActivity(getString(R.string.name), 102);
                break;
            case R.id.tv_user_type:
                // The list is rebuilt from resources, so the picker and the callback below index
                // the same entries.
                final List<String> userTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.lock_user_type)));

                OptionsPickerView userTypePickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mUserTypeView.setText(userTypes.get(options1));
                        // The picker reports a 0-based position, so choosing the first entry
                        // stores type 1, matching the mapping in bindData.
                        user.setUserType(options1 + 1);
                        updateUser();
                    }
                })
                        .setTitleText(getString(R.string.user_type))
                        .build();
                userTypePickerView.setPicker(userTypes);
                // Preselects the current type only when its code is in range; otherwise the picker
                // opens at its default position.
                if(user.getUserType() - 1 >= 0 && user.getUserType() - 1 < userTypes.size()) {
                    userTypePickerView.setSelectOptions(user.getUserType() - 1);
                }
                userTypePickerView.show();
                break;
            case R.id.tv_key_type:
                final List<String> keyTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.lock_key_type)));

                OptionsPickerView keyTypePickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mKeyTypeView.setText(keyTypes.get(options1));
                        // Same offset as for user type: position 2 is saved as key type 3.
                        user.setKeyType(options1 + 1);
                        updateUser();
                    }
                })
                        .setTitleText(getString(R.string.key_type))
                        .build();
                keyTypePickerView.setPicker(keyTypes);
                if(user.getKeyType() - 1 >= 0 && user.getKeyType() - 1 < keyTypes.size()) {
                    keyTypePickerView.setSelectOptions(user.getKeyType() - 1);
                }
                keyTypePickerView.show();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data or no extras, as when the entry screen is left with Back, changes
        // nothing.
        if (data != null && data.getExtras() != null) {
            // The name comes from the content extra; if that key is absent it is null, and null is
            // stored and sent.
            String content = data.getExtras().getString("content");
            switch (requestCode) {
                case 102:
                    mNameView.setText(content);
                    user.setUserName(content);
                    updateUser();
                    break;
            }
        }
    }

    /**
     * Sends every editable field, not only the one that changed, so the server receives the record
     * as this screen holds it; the lock user's own id identifies the record.
     */
    private void updateUser() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        LockUserEditRequestBean bean = new LockUserEditRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setDeviceId(deviceId);
        bean.setKeyType(user.getKeyType());
        bean.setLockUserId(user.getUserId());
        bean.setLockUserName(user.getUserName());
        bean.setLockUserType(user.getUserType());
        HttpHelper.postJsonTyped(ApiUrls.updateSmartLockUserInfoUrl, bean.toJsonString(), BaseResultBean.class,
                new ResultCallback<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean resultBean) {
                        // On a refused update no screen state is rolled back; only a toast reports
                        // the outcome.
                        if("0".equals(resultBean.getRetCode())) {
                            ToastUtil2.postShort(getString(R.string.update_successfully));
                            EventBus.getDefault().post(new LockUserUpdateSuccessEvent());
                        } else {
                            ToastUtil2.postShort(resultBean.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String response) {
                        ToastUtil2.postShort(getString(R.string.update_failed));
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtil2.postShort(getString(R.string.update_failed));
                    }
                });
    }

}
