/*
 * Helps the user find the infrared code library that matches their appliance by sending trial keys
 * and asking whether the device reacted. onCreate reads the device description from the intent and
 * requests the candidate libraries. setLibraryList prepares each library's trial keys and
 * air-conditioner rule, then tryNextLibrary and tryNextKey move a cursor over libraries and keys.
 * Tapping the key icon sends the current key through sendTryKey and sendKeyCode; btn_ok moves to
 * the next key, and btn_next drops the whole library. Confirming every trial key opens the save
 * dialog and addRcDevice stores the device under the current libraryId, while running out of
 * libraries shows the failure layout.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.AddRcDeviceRequest;
import com.melteren.watermeter.bean.AddRcDeviceResult;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.GetKeySearchCodeListResultBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.TYAirCondRuleModel;
import com.melteren.watermeter.bean.TYDatasModel;
import com.melteren.watermeter.bean.TYGetKeySearchCodeListRequestBean;
import com.melteren.watermeter.bean.TYSendKeyCodeRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.device.activity.product.remote_control.RCUserFeedbackActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Relies on BaseActivity for unbinder, mTitleName, imgBack, mContext and the progress dialog
 * helpers used throughout.
 */
public class TYSearchByKeyActivity extends BaseActivity {

    private static final String TAG = "RCSearchByKeyActivity";

    /**
     * Intent extra key under which start stores the serialized TYDatasModel and onCreate reads it
     * back.
     */
    private static final String EXTRA_DATAS = "datas";

    @BindView(R.id.tv_tips)
    TextView mTipsView;
    @BindView(R.id.iv_key_icon)
    ImageView mKeyIconView;
    @BindView(R.id.tv_key_name)
    TextView mKeyNameView;
    /**
     * Named mNotOkButton but bound to btn_next; its click rejects the current library through
     * tryNextLibrary.
     */
    @BindView(R.id.btn_next)
    Button mNotOkButton;
    @BindView(R.id.btn_ok)
    Button mOkButton;
    @BindView(R.id.failed_layout)
    View mFailedLayout;
    @BindView(R.id.ll_dialog)
    LinearLayout mDialogLayout;
    @BindView(R.id.ll_power)
    LinearLayout mPowerLayout;
    @BindView(R.id.edt_name)
    EditText mNameView;

    /**
     * Candidate libraries from the server, each already given a trial list and an air-conditioner
     * rule by setLibraryList.
     */
    private List<GetKeySearchCodeListResultBean.LibraryListBean> libraryList;
    /**
     * Full key list of the current library; only its null check matters here, and it decides
     * whether the save dialog opens after the last trial key.
     */
    private ArrayList<KeyValueListBean> keyValueList;
    /**
     * Library currently on trial; it is sent with every key press and used when saving, so it must
     * be the library the user confirmed.
     */
    private String libraryId;

    /**
     * tryNextLibrary increments it right after loading a library, so it holds the index of the
     * next library to load, not the one on screen.
     */
    private int libraryIndex = 0;//当前遍历的数据库索引
    /**
     * Position in keyValueListForTry; tryNextLibrary resets it to 0, and it also wraps to 0 once
     * it runs past the end.
     */
    private int keyIndex = 0;//每组中当前尝试的key索引
    /**
     * The current library's trial list as returned by getKeyValueListForTry; addAirCondKeys
     * appends to this list in place.
     */
    private List<KeyValueListBean> keyValueListForTry;
    private TYDatasModel deviceData;
    /**
     * Rule of the key on screen, set by tryNextKey; when non-null, sendKeyCode adds mode,
     * temperature, wind and swing to the request.
     */
    private TYAirCondRuleModel airCondRule;
    /**
     * Starts at -1; while the rule map has no entry for that value, nextMode falls through to the
     * map's first mode.
     */
    private int modeIndex = -1;//模式
    /**
     * Null means no value has been chosen yet, and sendKeyCode then leaves that field out. These
     * settings are not reset between libraries, so the adjust methods replace values that the new
     * mode does not offer.
     */
    private Integer temperature = null;
    private Integer swing = null;
    private Integer wind = null;

    /**
     * Callers must pass the device data, because onCreate closes the screen at once when the extra
     * is missing.
     */
    public static void start(Context context, TYDatasModel deviceData) {
        Intent intent = new Intent(context, TYSearchByKeyActivity.class);
        intent.putExtra(EXTRA_DATAS, deviceData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ty_search_by_key);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.search_by_key), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        // Every request needs brand, type and device ids from this object, so the screen finishes
        // before any network call if it is absent.
        deviceData = (TYDatasModel) getIntent().getSerializableExtra(EXTRA_DATAS);
        if (deviceData == null) {
            finish();
            return;
        }

        loadKeySearchCodes();
    }

    /**
     * Shows a key without sending it. With needIndexIncrement the previous key counts as
     * confirmed. Once keyIndex passes the end, every trial key of this library has been confirmed,
     * so the cursor wraps and the save dialog opens. Otherwise the key's rule becomes the current
     * one and the mode settings are fitted to it.
     */
    private void tryNextKey(boolean needIndexIncrement) {
        if (needIndexIncrement) {
            keyIndex++;
        }
        if (keyValueListForTry != null) {
            if (keyIndex >= keyValueListForTry.size()) {
                keyIndex = 0;
                if (keyValueList != null) {
                    showDialogLayout();
                }
            } else {
                KeyValueListBean keyCode = keyValueListForTry.get(keyIndex);
                airCondRule = keyCode.getTyAirCondRuleModel();
                // If the rule already has the current mode, only temperature, swing and wind need
                // fitting. Otherwise nextMode picks the rule's first mode and fits them itself.
                // With no rule, nextMode does nothing.
                if (airCondRule != null && airCondRule.getM().containsKey(modeIndex)) {
                    adjustTemperature();
                    adjustSwing();
                    adjustWind();
                } else {
                    nextMode(false);
                }
                mKeyNameView.setText(keyCode.getKeyName());
                mTipsView.setText(String.format(getString(R.string.tips_for_click_key), keyCode.getKeyName(), keyCode.getKeyName()));
            }
        }
    }

    /**
     * btn_ok means the device reacted, so the next key is shown; btn_next means it did not, so the
     * library is abandoned; the key icon sends the key currently shown.
     */
    @OnClick({R.id.btn_ok, R.id.btn_next, R.id.btn_cancel, R.id.iv_key_icon, R.id.btn_user_feedback, R.id.btn_ok_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                tryNextKey(true);
                break;
            case R.id.btn_next:
                tryNextLibrary();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.iv_key_icon:
                sendTryKey(true);
                break;
            case R.id.btn_user_feedback:
                RCUserFeedbackActivity.start(mContext);
                break;
            case R.id.btn_ok_dialog://保存红外设备
                String name = mNameView.getText().toString();
                // An empty name only produces a toast, and no save request is sent.
                if (!TextUtils.isEmpty(name)) {
                    addRcDevice(name);
                } else {
                    ToastUtil2.postLong(getString(R.string.please_input_device_name));
                }
                break;
        }
    }


    /**
     * 显示未找到对应型号设备的界面
     */
    private void showFailedLayout() {
        // Hides the trial area and the dialog so that only the failure area is visible;
        // showDialogLayout below does the same for the dialog.
        mPowerLayout.setVisibility(View.GONE);
        mFailedLayout.setVisibility(View.VISIBLE);
        mDialogLayout.setVisibility(View.GONE);
    }

    /**
     * 显示保存设备的对话框界面
     */
    private void showDialogLayout() {
        mPowerLayout.setVisibility(View.GONE);
        mFailedLayout.setVisibility(View.GONE);
        mDialogLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called with false before each request so the user cannot advance or resend until the answer
     * arrives; the key icon is locked along with both buttons.
     */
    private void setButtonsEnabled(boolean isEnable) {
        if (isEnable) {
            mOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button);
            mNotOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button);
            mOkButton.setTextColor(getResources().getColor(R.color.white));
            mNotOkButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            mOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button_not_enable);
            mNotOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button_not_enable);
            mOkButton.setTextColor(getResources().getColor(R.color.gray6));
            mNotOkButton.setTextColor(getResources().getColor(R.color.gray6));
        }
        mOkButton.setEnabled(isEnable);
        mNotOkButton.setEnabled(isEnable);
        mKeyIconView.setEnabled(isEnable);
    }

    /**
     * The buttons become enabled again only when the list arrives with retCode "0". On a non-zero
     * code, a parse error or a failure, only a toast is shown and the buttons stay disabled. A
     * successful answer without a library list shows the failure layout.
     */
    private void loadKeySearchCodes() {
        showProgressDialog();
        setButtonsEnabled(false);
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        TYGetKeySearchCodeListRequestBean bean = new TYGetKeySearchCodeListRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setBrandId(deviceData.getBrandId());
        bean.setBrandName(deviceData.getBrandName());
        // The category id is the device type turned into a string.
        bean.setCategoryId(deviceData.getDeviceType() + "");
        bean.setDeviceId(deviceData.getDeviceId());

        HttpHelper.postJsonTyped(ApiUrls.getTuyaKeySearchCodeListUrl, bean.toJsonString(), GetKeySearchCodeListResultBean.class, new ResultCallback<GetKeySearchCodeListResultBean>() {
            @Override
            public void onSuccess(GetKeySearchCodeListResultBean bean) {
                hideProgressDialog();
                if ("0".equals(bean.getRetCode())) {
                    if (bean != null && bean.getLibraryList() != null) {
                        setButtonsEnabled(true);
                        setLibraryList(bean.getLibraryList());
                        MeterLog.logDebug("请求到======" + bean.getLibraryList().size() + "==========组数据");
                    } else {
                        showFailedLayout();
                    }
                } else {
                    ToastUtil2.postShort(bean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String e) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.datas_get_failed));
            }

            @Override
            public void onFailure(String e) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.datas_get_failed));
            }

        });

    }

    /**
     * Prepares every library before the search starts. It builds the air-conditioner rule from all
     * of a library's keys, collects the trial keys that have a keyValue and fit the device type,
     * and then removes keys without a keyValue from the list returned by getKeyValueList. The rule
     * is built before that removal, so keys without a keyValue still add modes.
     */
    private void setLibraryList(List<GetKeySearchCodeListResultBean.LibraryListBean> libraryList) {
        for (GetKeySearchCodeListResultBean.LibraryListBean library : libraryList) {
            List<KeyValueListBean> keyCodes = library.getKeyValueList();
            TYAirCondRuleModel airCondRule = buildAirCondRule(keyCodes);
            library.setTyAirCondRuleModel(airCondRule);
            ArrayList<KeyValueListBean> keyCodesForTry = new ArrayList<>();
            List<KeyValueListBean> unNeedDeleteList = new ArrayList<>();
            for (KeyValueListBean keyCode : keyCodes) {
                if (!TextUtils.isEmpty(keyCode.getKeyValue())) {
                    addTryKey(keyCodesForTry, keyCode);
                } else {
                    unNeedDeleteList.add(keyCode);//没有keyValue
                }
            }
            // Removal waits until the loop above ends, because that for-each loop is iterating
            // keyCodes and removing inside it would break the iteration.
            for (KeyValueListBean keyValueListBean : unNeedDeleteList) {
                keyCodes.remove(keyValueListBean);

            }
            library.setKeyValueListForTry(keyCodesForTry);
        }
        this.libraryList = libraryList;
        // The search starts from the first library and its first key, then loads that library.
        resetIndexes();
        tryNextLibrary();
    }

    /**
     * 构造空调控制规则
     *
     * @param keyCodes
     */
    private TYAirCondRuleModel buildAirCondRule(List<KeyValueListBean> keyCodes) {
        TYAirCondRuleModel airCondRuleModel = new TYAirCondRuleModel();
        for (KeyValueListBean bean : keyCodes) {
            if ("0".equals(bean.getKeyPos())) {//电源键
                String keyCode = bean.getKeyCode();
                String[] splits = keyCode.split("_");
                Integer mode = null;
                for (String split : splits) {
                    if (split.startsWith("M")) {
                        String modeStr = split.replaceFirst("M", "");
                        mode = Integer.parseInt(modeStr);
                        if (!airCondRuleModel.getM().containsKey(mode)) {
                            TYAirCondRuleModel.OtherDatas otherDatas = new TYAirCondRuleModel.OtherDatas();
                            airCondRuleModel.getM().put(mode, otherDatas);
                        }
                    } else if (split.startsWith("T")) {
                        String temperatureStr = split.replaceFirst("T", "");
                        if (mode != null) {
                            airCondRuleModel.getM().get(mode).getT().add(Integer.valueOf(temperatureStr));
                        }
                    } else if (split.startsWith("S")) {
                        String swingStr = split.replaceFirst("S", "");
                        if (mode != null) {
                            airCondRuleModel.getM().get(mode).getS().add(Integer.valueOf(swingStr));
                        }
                    } else if (split.startsWith("W")) {
                        String windStr = split.replaceFirst("W", "");
                        if (mode != null) {
                            airCondRuleModel.getM().get(mode).getW().add(Integer.valueOf(windStr));
                        }
                    }
                }
            }
        }
        //去重
        Collection<TYAirCondRuleModel.OtherDatas> values = airCondRuleModel.getM().values();
        for (TYAirCondRuleModel.OtherDatas otherDatas : values) {
            List<Integer> temperatures = otherDatas.getT();
            List<Integer> swings = otherDatas.getS();
            List<Integer> winds = otherDatas.getW();
            // Passing through a HashSet drops duplicates but loses order, so each list is sorted
            // ascending afterwards; adjustTemperature and stepTemperature depend on that ascending
            // order.
            HashSet temperatureSet = new HashSet(temperatures);
            HashSet swingSet = new HashSet(swings);
            HashSet windSet = new HashSet(winds);
            otherDatas.setT(new ArrayList<Integer>(temperatureSet));
            otherDatas.setS(new ArrayList<Integer>(swingSet));
            otherDatas.setW(new ArrayList<Integer>(windSet));
            //排序
            Collections.sort(otherDatas.getT());
            Collections.sort(otherDatas.getS());
            Collections.sort(otherDatas.getW());
        }
        return airCondRuleModel;
    }

    /**
     * 添加用于尝试的Key
     *
     * @param keyCodesForTrys
     * @param keyCode
     */
    private void addTryKey(List<KeyValueListBean> keyCodesForTrys, KeyValueListBean keyCode) {
        if ("2".equals(deviceData.getTypeCode())) {
            if ("power".equals(keyCode.getKeyCode()) || "mute".equals(keyCode.getKeyCode()) || "volume_up".equals(keyCode.getKeyCode())) {
                keyCodesForTrys.add(keyCode);
            }
        } else if ("1".equals(deviceData.getTypeCode())) {
            if ("power".equals(keyCode.getKeyCode()) || "mute".equals(keyCode.getKeyCode()) || "channel_up".equals(keyCode.getKeyCode())) {
                keyCodesForTrys.add(keyCode);
            }
        } else if ("5".equals(deviceData.getTypeCode())) {
            if ("power_on".equals(keyCode.getKeyCode())) {
                keyCode.setPower("1");
                keyCode.setKeyName(getString(R.string.power_open));
                keyCodesForTrys.add(keyCode);
            } else if ("power_off".equals(keyCode.getKeyCode())) {
                keyCode.setPower("0");
                keyCode.setKeyName(getString(R.string.power_off));
                keyCodesForTrys.add(keyCode);
            }

        }
    }

    /**
     * Called before the first library is loaded; the mode and the other air-conditioner settings
     * keep their values.
     */
    private void resetIndexes() {
        libraryIndex = 0;
        keyIndex = 0;
    }

    /**
     * Loads the library at libraryIndex into the shared fields and shows its first key. A library
     * with no trial keys is skipped by recursion, which ends because libraryIndex grows on each
     * call. When the list is used up, the index wraps to 0 and the failure layout appears.
     */
    private void tryNextLibrary() {
        keyIndex = 0;
        if (libraryList != null) {
            if (libraryIndex >= libraryList.size()) {
                libraryIndex = 0;
                showFailedLayout();
            } else {
                if (libraryIndex > 0) {
                    // The switch toast is skipped while libraryIndex is still 0, that is, for the
                    // first library loaded in a pass.
                    ToastUtil2.postShort(getString(R.string.already_changed_to_next));
                }
                GetKeySearchCodeListResultBean.LibraryListBean library = libraryList.get(libraryIndex);
                libraryId = library.getLibraryId();
                keyValueList = library.getKeyValueList();
                keyValueListForTry = library.getKeyValueListForTry();
                TYAirCondRuleModel airCondRule = library.getTyAirCondRuleModel();
                // For typeCode "5" this appends two synthetic keys every time the library is
                // loaded, so such a library always passes the empty check below.
                addAirCondKeys(airCondRule, keyValueListForTry);
                // The index is incremented before the recursive call so that call looks at the
                // following library.
                libraryIndex++;
                if (keyValueListForTry.size() <= 0) {//这组数据中没有符合尝试条件的就尝试下一组
                    tryNextLibrary();
                } else {
                    tryNextKey(false);
                }
            }
        } else {
            showFailedLayout();
        }
    }

    /**
     * 添加空调所需按键
     *
     * @param keyValueListForTry
     */
    private void addAirCondKeys(TYAirCondRuleModel airCondRule, List<KeyValueListBean> keyValueListForTry) {
        if ("5".equals(deviceData.getTypeCode())) {
            KeyValueListBean changeModelBean = new KeyValueListBean();
            changeModelBean.setKeyName(getString(R.string.change_model));
            changeModelBean.setPower("1");
            changeModelBean.setKeyPos("0");
            changeModelBean.setTryType(1);
            changeModelBean.setTyAirCondRuleModel(airCondRule);
            keyValueListForTry.add(changeModelBean);
            KeyValueListBean changeTemperatureBean = new KeyValueListBean();
            changeTemperatureBean.setKeyName(getString(R.string.set_temperature));
            changeTemperatureBean.setPower("1");
            changeTemperatureBean.setKeyPos("0");
            changeTemperatureBean.setTryType(2);
            changeTemperatureBean.setTyAirCondRuleModel(airCondRule);
            keyValueListForTry.add(changeTemperatureBean);
        }
    }

    /**
     * Sends the key at keyIndex without moving the cursor, so repeated taps resend the same key.
     * For the synthetic air-conditioner keys, each tap first changes the mode or temperature that
     * goes out. An empty or missing trial list only produces a toast.
     */
    private void sendTryKey(boolean needIndexIncrement) {
        if (keyValueListForTry != null && keyValueListForTry.size() > 0) {
            if (keyIndex >= keyValueListForTry.size()) {
                keyIndex = 0;
                if (keyValueList != null) {
                    showDialogLayout();
                }
            } else {
                KeyValueListBean keyCode = keyValueListForTry.get(keyIndex);
                if (keyCode.getTryType() != null) {
                    if (keyCode.getTryType() == 1) {//切换模式
                        nextMode(false);
                    } else if (keyCode.getTryType() == 2) {//设置温度
                        // Example with temperatures [28, 29, 30]: taps give 28, 29 and 30, then 29
                        // because 30 is not below 30, then 30 again.
                        if (temperature == null) {//初始为null
                            stepTemperature(true);
                        } else if (temperature >= 30) {
                            stepTemperature(false);
                        } else {
                            stepTemperature(true);
                        }
                    }
                }
                mTipsView.setText(String.format(getString(R.string.rc_sending_key), keyCode.getKeyName()));
                mKeyNameView.setText(keyCode.getKeyName());
                sendKeyCode(keyCode, libraryId);
            }
        } else {
            ToastUtil2.postShort(getString(R.string.key_search_data_get_failed));
        }
    }

    /**
     * Posts a single key press for the current library; the key field carries keyPos rather than
     * keyCode or keyValue. Mode is added whenever airCondRule is set, while temperature, wind and
     * swing are added only when they have been chosen. Buttons are enabled again on every outcome,
     * so the user can always retry or continue.
     */
    private void sendKeyCode(KeyValueListBean keyCode, String libraryId) {
        showProgressDialog();
        setButtonsEnabled(false);
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        TYSendKeyCodeRequestBean bean = new TYSendKeyCodeRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setBrandId(deviceData.getBrandId());
        bean.setCategoryId(deviceData.getDeviceType() + "");
        bean.setDeviceId(deviceData.getDeviceId());
        bean.setKey(keyCode.getKeyPos());
        bean.setPower(keyCode.getPower());
        bean.setLibraryId(libraryId);
        if (airCondRule != null) {//空调
            bean.setMode(modeIndex + "");
            if (temperature != null) {
                bean.setTemp(temperature + "");
            }
            if (wind != null) {
                bean.setWind(wind + "");
            }
            if (swing != null) {
                bean.setSwing(swing + "");
            }
        }

        HttpHelper.postJsonTyped(ApiUrls.sendKeyCodeUrl, bean.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                hideProgressDialog();
                setButtonsEnabled(true);
                if ("0".equals(bean.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.data_send_success));
                } else {
                    ToastUtil2.postShort(bean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String e) {
                hideProgressDialog();
                setButtonsEnabled(true);
                ToastUtil2.postShort(getString(R.string.data_send_failed));
            }

            @Override
            public void onFailure(String e) {
                hideProgressDialog();
                setButtonsEnabled(true);
                ToastUtil2.postShort(getString(R.string.data_send_failed));
            }

        });

    }

    /**
     * 添加设备
     */
    private void addRcDevice(String deviceName) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        AddRcDeviceRequest bean = new AddRcDeviceRequest();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setBrandId(deviceData.getBrandId());
        bean.setCategoryId(deviceData.getDeviceType() + "");
        bean.setDeviceId(deviceData.getDeviceId());
        bean.setLibraryId(libraryId);
        bean.setRemoteName(deviceName);//名称
        bean.setBrandName(deviceData.getBrandName());

        showProgressDialog(getString(R.string.submiting));
        HttpHelper.postJsonTyped(ApiUrls.addRemoteDeviceUrl, bean.toJsonString(), AddRcDeviceResult.class, new ResultCallback<AddRcDeviceResult>() {
            @Override
            public void onSuccess(AddRcDeviceResult bean) {
                hideProgressDialog();
                if ("0".equals(bean.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.device_save_successfully));
                    finish();
                } else {
                    ToastUtil2.postShort(bean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String e) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.device_save_failed));
            }

            @Override
            public void onFailure(String e) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.device_save_failed));
            }

        });

    }

    /**
     * Cycles modeIndex through the rule's mode keys in the map's iteration order, wrapping from
     * the last key to the first. If the current mode is absent it takes the first key, and with no
     * modes it leaves modeIndex as it is. Example: with keys [0, 1, 2], mode 2 becomes 0 and mode
     * -1 becomes 0. The other settings are then fitted to the new mode.
     */
    private void nextMode(boolean needIndexIncrement) {
        if (airCondRule != null) {
            List<Integer> modeKeyset = new ArrayList<>(airCondRule.getM().keySet());
            if (airCondRule.getM().containsKey(modeIndex)) {
                for (int i = 0; i < modeKeyset.size(); i++) {
                    Integer integer = modeKeyset.get(i);
                    // integer is unboxed for this comparison, so it compares values rather than
                    // object references.
                    if (integer == modeIndex) {
                        if (i == modeKeyset.size() - 1) {//最后一个则取第一个
                            modeIndex = modeKeyset.get(0);
                        } else {//取下一个
                            modeIndex = modeKeyset.get(i + 1);
                        }
                        break;
                    }
                }
            } else {//取第一个
                if (modeKeyset.size() > 0) {
                    modeIndex = modeKeyset.get(0);
                }
            }
            adjustTemperature();
            adjustSwing();
            adjustWind();
        }
    }

    /**
     * 调整温度
     */
    private void adjustTemperature() {
        if (airCondRule != null && airCondRule.getM().containsKey(modeIndex)) {
            List<Integer> temperatureKeySet = airCondRule.getM().get(modeIndex).getT();
            if (temperatureKeySet.size() > 0) {
                if (temperature == null) {
                    temperature = temperatureKeySet.get(0);
                } else if (!temperatureKeySet.contains(temperature)) {
                    temperature = temperatureKeySet.get(0);
                }
            } else {
                temperature = null;
            }
        }
    }

    /**
     * 调整扫风范围
     */
    private void adjustSwing() {
        if (airCondRule != null && airCondRule.getM().containsKey(modeIndex)) {
            List<Integer> swingKeySet = airCondRule.getM().get(modeIndex).getS();
            if (swingKeySet.size() > 0) {
                if (swing == null) {
                    swing = swingKeySet.get(0);
                } else if (!swingKeySet.contains(swing)) {
                    swing = swingKeySet.get(0);
                }
            }
        }
    }

    /**
     * 更改风速
     */
    private void adjustWind() {
        if (airCondRule != null && airCondRule.getM().containsKey(modeIndex)) {
            List<Integer> windKeySet = airCondRule.getM().get(modeIndex).getW();
            if (windKeySet.size() > 0) {
                if (wind == null) {
                    wind = windKeySet.get(0);
                } else if (!windKeySet.contains(wind)) {
                    wind = windKeySet.get(0);
                }
            }
        }
    }

    /**
     * 修改温度-下一个或上一个
     *
     * @param isNext
     */
    private void stepTemperature(boolean isNext) {
        if (airCondRule != null && airCondRule.getM().containsKey(modeIndex)) {
            List<Integer> temperatureKeySet = airCondRule.getM().get(modeIndex).getT();
            MeterLog.logDebug("onNextT====mCurrentT===" + temperature + "======" + DateUtils.serializeList(temperatureKeySet));
            if (temperatureKeySet.size() > 0) {
                if (temperature == null) {
                    temperature = temperatureKeySet.get(0);
                } else {
                    int index = temperatureKeySet.indexOf(temperature);
                    if (index >= 0) {
                        if (isNext) {
                            if (index < temperatureKeySet.size() - 1) {
                                temperature = temperatureKeySet.get(index + 1);
                            }
                        } else {
                            if (index > 0) {
                                temperature = temperatureKeySet.get(index - 1);
                            }
                        }
                    } else {
                        temperature = temperatureKeySet.get(0);
                    }
                }
            } else {
                ToastUtil2.postShort(getString(R.string.can_not_set_temperature));
            }
        }
    }
}
