/*
 * Drives a remote-controlled air conditioner: it loads the device's key-code list from the server,
 * builds from it the temperature, swing and wind values each mode allows, and sends the full
 * current state whenever a button changes it. onCreate reads the ids from the launch intent and
 * starts the query. The reply feeds parseKeyCodes, which fills ruleModel and picks the first mode.
 * The power, plus, minus and mode buttons then change the shared fields power, mode, temperature,
 * swing and wind, and sendKeyCode posts them all together. No button does anything until ruleModel
 * exists, except power.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryKeyValueListResultBean;
import com.melteren.watermeter.bean.TYAirCondRuleModel;
import com.melteren.watermeter.bean.TYSendKeyCodeRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TYAirConditionerControlActivity extends BaseActivity {
    private static final String LIBRARY_ID_KEY = "library_id";
    private static final String DEVICE_ID_KEY = "device_id";
    private static final String CATEGORY_ID_KEY = "catatory_id";
    private static final String BRAND_ID_KEY = "brand_id";
    @BindView(R.id.iv_top_model)
    ImageView mModeView;
    @BindView(R.id.tv_temprature)
    TextView mTempratureView;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mSlidingLayout;
    @BindView(R.id.iv_bottom_arrow)
    ImageView mBottomArrow;

    private TYAirCondRuleModel ruleModel;
    private String libraryId;
    private long deviceId;
    private String categoryId;
    private String brandId;
    /**
     * -1 matches no mode key, so the first switchMode call falls into its else branch and takes
     * the first mode in the rule map.
     */
    private int mode = -1;//初始化值是-1
    /**
     * temperature, swing and wind stay null until they are set from the chosen mode's allowed
     * lists.
     */
    private Integer temperature = null;
    private Integer swing = null;
    private Integer wind = null;
    /**
     * Holds 0 or 1; togglePower flips it.
     */
    private int power = 0;

    /**
     * Passes the four ids as extras under the keys above, where onCreate reads them back.
     */
    public static void start(Context context, String libraryId, long deviceId, String catatoryId, String brandId){
        Intent it = new Intent(context, TYAirConditionerControlActivity.class);
        it.putExtra(LIBRARY_ID_KEY, libraryId)
                .putExtra(DEVICE_ID_KEY, deviceId)
                .putExtra(CATEGORY_ID_KEY, catatoryId)
                .putExtra(BRAND_ID_KEY,brandId);
        context.startActivity(it);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_conditioner_control);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.ari_conditioner), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        libraryId = getIntent().getStringExtra(LIBRARY_ID_KEY);
        // A missing device id reads as 0.
        deviceId = getIntent().getLongExtra(DEVICE_ID_KEY, 0);
        categoryId = getIntent().getStringExtra(CATEGORY_ID_KEY);
        brandId = getIntent().getStringExtra(BRAND_ID_KEY);
        initSlidingPanel();

        // The key-code query is the only source of ruleModel; until its reply is parsed, the mode
        // and temperature buttons do nothing.
        queryKeyValueList(libraryId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The panel starts collapsed, and the arrow icon follows its state: the open icon while
     * collapsed, the close icon in any other state.
     */
    private void initSlidingPanel(){

        mSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        mSlidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if( newState == SlidingUpPanelLayout.PanelState.COLLAPSED){
                    mBottomArrow.setImageResource(R.mipmap.ic_ty_arrow_open);
                }else{
                    mBottomArrow.setImageResource(R.mipmap.ic_ty_arrow_close);
                }
            }
        });
    }

    /**
     * Modes 0 to 4 each have an icon; any other value, including the initial -1, leaves the
     * current icon in place. The temperature text is only written when a value exists.
     */
    private void refreshModeAndTemperature() {
        if (mode == 0) {
            mModeView.setImageResource(R.mipmap.ic_mode_cold);
        } else if (mode == 1) {
            mModeView.setImageResource(R.mipmap.ic_mode_hot);
        } else if (mode == 2) {
            mModeView.setImageResource(R.mipmap.ic_mode_auto);
        } else if (mode == 3) {
            mModeView.setImageResource(R.mipmap.ic_mode_songfeng);
        }else if(mode == 4){
            mModeView.setImageResource(R.mipmap.ic_mode_chushi);
        }
        if (temperature != null) {
            mTempratureView.setText(temperature + "");
        }
    }

    /**
     * Only power, minus, plus and mode have cases here; the other listed ids reach the switch and
     * match none.
     */
    @OnClick({R.id.ll_power, R.id.iv_minus, R.id.iv_add, R.id.iv_model, R.id.iv_cold, R.id.iv_hot, R.id.iv_air_volume, R.id.iv_top_bottom, R.id.iv_right_left, R.id.iv_timing, R.id.iv_sleep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_power:
                togglePower();
                break;
            case R.id.iv_minus:
                adjustTemperature(false);
                break;
            case R.id.iv_add:
                adjustTemperature(true);
                break;

            case R.id.iv_model:
                switchMode(true);
                break;
        }
    }

    /**
     * The request carries the user's token and id plus the four ids from the intent. Success needs
     * retCode "0" and a non-empty list; every other outcome only shows a toast, and ruleModel
     * stays null.
     */
    private void queryKeyValueList(String libraryId) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryKeyValueListRequestBean reqBean = new QueryKeyValueListRequestBean();
        reqBean.setToken(userInfo.getToken());
        reqBean.setUserId(userInfo.getUserId());
        reqBean.setLibraryId(libraryId);
        reqBean.setDeviceId(deviceId);
        reqBean.setCategoryId(categoryId);
        reqBean.setBrandId(brandId);
        HttpHelper.postJsonTyped(ApiUrls.queryKeyValueListUrl, reqBean.toJsonString(), QueryKeyValueListResultBean.class, new ResultCallback<QueryKeyValueListResultBean>() {
            @Override
            public void onSuccess(QueryKeyValueListResultBean resultBean) {
                if ("0".equals(resultBean.getRetCode())) {
                    List<KeyValueListBean> keyValueList = resultBean.getKeyValueList();
                    if (keyValueList != null && keyValueList.size() > 0) {
                        parseKeyCodes(keyValueList);
                    } else {
                        ToastUtil2.postShort(getString(R.string.datas_get_failed));
                    }
                } else {
                    ToastUtil2.postShort(resultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String errMsg) {
                ToastUtil2.postShort(getString(R.string.datas_get_failed));
            }

            @Override
            public void onFailure(String error) {
                ToastUtil2.postShort(getString(R.string.datas_get_failed));
            }
        });

    }

    /**
     * Each key code is an underscore-separated token list. An M token opens or reuses a mode
     * entry, and each later T, S or W token adds a number to that mode's temperature, swing or
     * wind list. For example, "M1_T20_T21_W0" gives mode 1 the temperatures [20, 21] and the wind
     * value [0]. Only entries whose keyPos is "0" are read.
     */
    private void parseKeyCodes(List<KeyValueListBean> keyValueList) {
        ruleModel = new TYAirCondRuleModel();
        for (KeyValueListBean keyValueBean : keyValueList) {
            // A T, S or W token that comes before any M token in the same code is skipped, because
            // mIndex is still null.
            if ("0".equals(keyValueBean.getKeyPos())) {
                String keyCode = keyValueBean.getKeyCode();
                String[] keys = keyCode.split("_");
                Integer mIndex = null;
                for (String key : keys) {
                    if (key.startsWith("M")) {
                        // A token such as "Mx" that is not a number makes parseInt throw.
                        mIndex = Integer.parseInt(key.replaceFirst("M", ""));
                        if (!ruleModel.getM().containsKey(mIndex)) {
                            TYAirCondRuleModel.OtherDatas otherDatas = new TYAirCondRuleModel.OtherDatas();
                            ruleModel.getM().put(mIndex, otherDatas);
                        }
                    } else if (key.startsWith("T")) {
                        if (mIndex != null) {
                            ruleModel.getM().get(mIndex).getT().add(Integer.valueOf(key.replaceFirst("T", "")));
                        }
                    } else if (key.startsWith("S")) {
                        if (mIndex != null) {
                            ruleModel.getM().get(mIndex).getS().add(Integer.valueOf(key.replaceFirst("S", "")));
                        }
                    } else if (key.startsWith("W")) {
                        if (mIndex != null) {
                            ruleModel.getM().get(mIndex).getW().add(Integer.valueOf(key.replaceFirst("W", "")));
                        }
                    }
                }
            }
        }
        // Many key codes repeat the same values, so each list is passed through a HashSet to drop
        // duplicates and then sorted ascending. The plus and minus buttons depend on this
        // ascending order to step up and down.
        for (TYAirCondRuleModel.OtherDatas other : ruleModel.getM().values()) {
            List<Integer> temp = other.getT();
            List<Integer> swing = other.getS();
            List<Integer> wind = other.getW();
            Set<Integer> setTmp = new HashSet<>(temp);
            Set<Integer> setSwing = new HashSet<>(swing);
            Set<Integer> setWind = new HashSet<>(wind);

            other.setT(new ArrayList<Integer>(setTmp));
            other.setS(new ArrayList<Integer>(setSwing));
            other.setW(new ArrayList<Integer>(setWind));

            Collections.sort(other.getT());
            Collections.sort(other.getS());
            Collections.sort(other.getW());
        }

        //初始化
        switchMode(false);
        refreshModeAndTemperature();
    }

    /**
     * Every send carries the whole state, not only the changed field. String concatenation turns a
     * null temperature, wind or swing into the text "null". The icon and temperature text are
     * refreshed only after the server returns retCode "0".
     */
    private void sendKeyCode(String keyCode) {
        MeterLog.logDebug("mCurrentPower=" + power + ",mCurrentM=" + mode + ",mCurrentT=" + temperature + ",mCurrentW=" + wind + ",mCurrentS=" + swing);
        showProgressDialog(getString(R.string.data_sending));
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        TYSendKeyCodeRequestBean reqBean = new TYSendKeyCodeRequestBean();
        reqBean.setToken(userInfo.getToken());
        reqBean.setUserId(userInfo.getUserId());
        reqBean.setBrandId(brandId);
        reqBean.setCategoryId(categoryId);
        reqBean.setDeviceId(deviceId);
        reqBean.setKey(keyCode);
        reqBean.setPower(power + "");
        reqBean.setMode(mode + "");
        reqBean.setTemp(temperature + "");
        reqBean.setWind(wind + "");
        reqBean.setSwing(swing + "");
        reqBean.setLibraryId(libraryId);
        HttpHelper.postJsonTyped(ApiUrls.sendKeyCodeUrl, reqBean.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean resultBean) {
                hideProgressDialog();
                if ("0".equals(resultBean.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.data_send_success));
                    refreshModeAndTemperature();
                } else {
                    ToastUtil2.postShort(resultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String errMsg) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.data_send_failed));
            }

            @Override
            public void onFailure(String error) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.data_send_failed));
            }
        });
    }

    /**
     * Moves to the next mode key in the order the rule map's key set returns them, and wraps from
     * the last key back to the first. For example, with keys [0, 1, 2] and mode 2, the index is
     * the last one, so mode becomes 0. Temperature, swing and wind are then checked against the
     * new mode's lists.
     */
    private void switchMode(boolean isSend) {
        if (ruleModel == null) {
            return;
        }
        List<Integer> mList = new ArrayList<>();
        mList.addAll(ruleModel.getM().keySet());
        if (ruleModel.getM().containsKey(mode)) {
            for (int i = 0; i < mList.size(); i++) {
                // mList holds Integer values, so comparing with the int mode unboxes them and
                // compares the numbers.
                if (mList.get(i) == mode) {
                    if (i == mList.size() - 1) {
                        mode = mList.get(0);
                    } else {
                        mode = mList.get(i + 1);
                    }
                    break;
                }
            }
        } else {
            if (mList.size() > 0) {
                mode = mList.get(0);
            }
        }
        updateTemperature();
        updateSwing();
        updateWind();
        if (isSend) {
            sendKeyCode("0");
        }
    }

    /**
     * Keeps the current temperature if the new mode allows it, and otherwise takes the lowest
     * allowed value. For example, with allowed values [16, 17, 18], a temperature of 26 becomes
     * 16. If the mode allows no temperature, the value is cleared, and the text is cleared with
     * it.
     */
    private void updateTemperature() {
        if (ruleModel.getM().containsKey(mode)) {
            List<Integer> temps = ruleModel.getM().get(mode).getT();
            if (temps.size() > 0) {
                if (temperature == null) {
                    temperature = temps.get(0);
                } else {
                    if (!temps.contains(temperature)) {
                        temperature = temps.get(0);
                    }
                }
            } else {
                temperature = null;
            }
        }
        if (temperature == null) {
            mTempratureView.setText("");
        } else {
            mTempratureView.setText(temperature + "");
        }
    }

    /**
     * Follows the same rule as temperature, except that an empty list leaves the earlier swing
     * value as it is.
     */
    private void updateSwing() {
        if (ruleModel.getM().containsKey(mode)) {
            List<Integer> swings = ruleModel.getM().get(mode).getS();
            if (swings.size() > 0) {
                if (swing == null) {
                    swing = swings.get(0);
                } else {
                    if (!swings.contains(swing)) {
                        swing = swings.get(0);
                    }
                }
            }
        }
    }

    /**
     * Same rule as updateSwing, applied to the wind list.
     */
    private void updateWind() {
        if (ruleModel.getM().containsKey(mode)) {
            List<Integer> winds = ruleModel.getM().get(mode).getW();
            if (winds.size() > 0) {
                if (wind == null) {
                    wind = winds.get(0);
                } else {
                    if (!winds.contains(wind)) {
                        wind = winds.get(0);
                    }
                }
            }
        }
    }

    /**
     * The flipped value goes into the request with key "8", and it stays flipped whether or not
     * the send succeeds.
     */
    private void togglePower() {
        power = power == 0 ? 1 : 0;
        sendKeyCode("8");
    }

    /**
     * Steps through the sorted allowed list and stops at either end instead of wrapping. For
     * example, with [16, 17, 18] and 18, pressing up keeps 18 and still sends. A value not in the
     * list, or a null one, resets to the lowest allowed value.
     */
    private void adjustTemperature(boolean isUp) {
        if (ruleModel != null && ruleModel.getM().containsKey(mode)) {
            List<Integer> temps = ruleModel.getM().get(mode).getT();
            MeterLog.logDebug("onNextT====mCurrentT===" + temperature + "======" + DateUtils.serializeList(temps));
            if (temps.size() > 0) {
                if (temperature == null) {
                    temperature = temps.get(0);
                } else {
                    int t = temps.indexOf(temperature);
                    if (t >= 0) {
                        if (isUp) {
                            if (t < temps.size() - 1) {
                                temperature = temps.get(t + 1);
                            }
                        } else {
                            if (t > 0) {
                                temperature = temps.get(t - 1);
                            }
                        }

                    } else {
                        temperature = temps.get(0);
                    }
                }
                sendKeyCode("0");
            } else {
                ToastUtil2.postShort(getString(R.string.can_not_set_temperature));
            }

        }
    }

    /**
     * Cycles through the mode's allowed swing values and wraps from the last back to the first. A
     * null value, or one not in the list, starts again at the first value. Nothing is sent from
     * here.
     */
    private void nextSwing() {
        if (ruleModel.getM().containsKey(mode)) {
            List<Integer> swings = ruleModel.getM().get(mode).getS();
            if (swings.size() > 0) {
                if (swing == null) {
                    swing = swings.get(0);
                } else {
                    int index = swings.indexOf(swing);
                    if (index >= 0) {
                        if (index < swings.size() - 1) {
                            swing = swings.get(index + 1);
                        } else {
                            swing = swings.get(0);
                        }
                    } else {
                        swing = swings.get(0);
                    }
                }
            }
        }
    }

    /**
     * Same cycle as nextSwing, over the wind list. The local variable named swings holds the wind
     * values.
     */
    private void nextWind() {
        if (ruleModel.getM().containsKey(mode)) {
            List<Integer> swings = ruleModel.getM().get(mode).getW();
            if (swings.size() > 0) {
                if (wind == null) {
                    wind = swings.get(0);
                } else {
                    int w = swings.indexOf(wind);
                    if (w >= 0) {
                        if (w < swings.size() - 1) {
                            wind = swings.get(w + 1);
                        } else {
                            wind = swings.get(0);
                        }
                    } else {
                        wind = swings.get(0);
                    }
                }
            }
        }
    }
}
