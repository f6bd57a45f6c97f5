/*
 * Shows one smart plug's power state with its day, month and power readings, lets the user switch
 * it on or off, and opens its related screens. onCreate binds the views, reads the device (or only
 * a device id) from the intent, queries the plug info over HTTP and registers for status events;
 * onDestroy unregisters. The on/off state is held in socketStatus and, once loaded, in plugInfo.
 * The initial query, a successful power command and a matching pushed status event each update the
 * image, the label and socketStatus together. Taps on the socket or the switch read socketStatus
 * to decide whether to send off or on.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.PopupHelper;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.device.activity.product.CommonDeviceIntelligenceListActivity;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceStatusUpdateModel;
import com.melteren.watermeter.family.device.activity.product.bean.SmartPlugInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartSocketMainActivity extends BaseActivity {
    @BindView(R.id.tvBaseTitle)
    TextView tvBaseTitle;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.imgSocket)
    ImageView imgSocket;
    @BindView(R.id.tvSocketState)
    TextView tvSocketState;
    @BindView(R.id.tvDayUse)
    TextView tvDayUse;
    @BindView(R.id.tvMonthUse)
    TextView tvMonthUse;
    @BindView(R.id.tvPower)
    TextView tvPower;
    @BindView(R.id.imgSwitch)
    ImageView imgSwitch;
    @BindView(R.id.imgTiming)
    ImageView imgTiming;
    @BindView(R.id.imgCountdown)
    ImageView imgCountdown;

    /**
     * Stays null when the intent carries no "object" extra; the title then falls back to a fixed
     * string, status events never match, and the countdown screen receives device type -1.
     */
    private FamilyDeviceList.FamilyDevice device;
    /**
     * Taken from device when present, otherwise from the "deviceId" extra, and -1 when neither
     * extra is given; it is sent in every request from this screen.
     */
    private long deviceId;
    private UserInfo user;
    private PopupWindow popupWindow;
    private List<String> menuItems;
    /**
     * 1 means on and 0 means off. It starts at 0, so a tap on the switch before the first query
     * returns sends POWER_ON.
     */
    private int socketStatus;//插座状态

    /**
     * Sent as the "command" request value. sendPowerCommand's success handler compares command
     * with 1, which matches POWER_ON; any other value shows the off state.
     */
    private static final int POWER_ON = 0X01;
    private static final int POWER_OFF = 0X00;
    private SmartPlugInfo plugInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_socket_main);
        ButterKnife.bind(this);
        initViews();
        // EventBus rejects a second registration of the same subscriber, hence the check before
        // registering.
        if (EventBus.getDefault().isRegistered(this) == false) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering an object that is not registered is an error in EventBus, so the call is
        // guarded.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it touches views. Only an event for this plug, matched by
     * device type and id, updates this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChanged(DeviceStatusUpdateModel model) {
        // When device is null, because only the id extra was given, no event matches; the screen
        // then changes only through its own query and commands.
        if (model != null && device != null && model.getDeviceType() == device.getDeviceType()
                && model.getDeviceId() == deviceId) {
            // Only this exact status text counts as off. Any other text, including null, is
            // treated as on.
            if ("插座电源关闭".equals(model.getCurrentStatus())) {
                if (plugInfo != null) {
                    plugInfo.setStatus(0);
                }
                imgSocket.setImageResource(R.mipmap.guanbi);
                tvSocketState.setText(getString(R.string.socket_power_closed));
                socketStatus = 0;
            } else {
                if (plugInfo != null) {
                    plugInfo.setStatus(1);
                }
                imgSocket.setImageResource(R.mipmap.kaiqi);
                tvSocketState.setText(getString(R.string.socket_power_opend));
                socketStatus = 1;
            }
        }
    }

    private void initViews() {
        imgRight.setVisibility(View.VISIBLE);
        // The order of these items fixes the positions handled in showMoreMenu: 0 more, 1 log, 2
        // intelligence list, 3 settings.
        String[] items = getResources().getStringArray(R.array.socketSetting);
        menuItems = new ArrayList<>(Arrays.asList(items));
        // user must be set before loadPlugInfo runs, because the request reads its token and id.
        user = MyApp.getInstance().getUserInfo();
        device = getIntent().getParcelableExtra("object");
        String title = null;
        if (device == null) {
            deviceId = getIntent().getLongExtra("deviceId", -1);
            title = getString(R.string.socket);
        } else {
            deviceId = device.getDeviceId();
            title = device.getDeviceName();
        }
        setNormalTitleView(R.id.title_smart_socket, title, R.color.transparent, R.color.socketStartBg, true);
        loadPlugInfo();
    }

    /**
     * Posts the user's credentials and deviceId. On success it keeps the result as plugInfo, which
     * feeds the countdown and "more" screens. Parse errors and failures leave the screen
     * unchanged.
     */
    private void loadPlugInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", user.getToken());
        params.put("userId", user.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", deviceId);
        HttpHelper.postMap(ApiUrls.querySmartPlugInfoUrl, params, new ResultCallback<SmartPlugInfo>() {
            @Override
            public void onSuccess(SmartPlugInfo result) {
                // A retCode of "0" means success; any other code only shows the server's message,
                // and plugInfo stays as it was.
                if ("0".equals(result.getRetCode())) {
                    plugInfo = result;
                    tvDayUse.setText(getString(R.string.currentDayUse, formatValue(result.getDayPowerConsumed())));
                    tvMonthUse.setText(getString(R.string.eleMonthUse, formatValue(result.getMonthPowerConsumed())));
                    tvPower.setText(getString(R.string.socketPower, formatValue(result.getPower())));
                    // Status 1 shows on; every other value shows off.
                    if (result.getStatus() == 1) {
                        imgSocket.setImageResource(R.mipmap.kaiqi);
                        tvSocketState.setText(getString(R.string.socket_power_opend));
                        socketStatus = 1;
                    } else {
                        imgSocket.setImageResource(R.mipmap.guanbi);
                        tvSocketState.setText(getString(R.string.socket_power_closed));
                        socketStatus = 0;
                    }
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
            }

            @Override
            public void onFailure(String ex) {
            }
        });
    }

    /**
     * Shows "0" for a missing reading: null or "" become "0", while "12.5" is returned as it is.
     */
    private String formatValue(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    @OnClick({R.id.imgRight, R.id.imgSocket, R.id.imgSwitch, R.id.tvDayUse, R.id.tvMonthUse, R.id.imgTiming, R.id.imgCountdown})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgRight:
                showMoreMenu();
                break;
            case R.id.imgSocket:
            case R.id.imgSwitch://遥控开关
                // Sends the opposite of the current state: with socketStatus 1 it sends POWER_OFF.
                // The screen changes only after the server confirms.
                if (socketStatus == 1) {
                    showProgressDialog(getString(R.string.power_closing));
                    sendPowerCommand(POWER_OFF);
                } else {
                    showProgressDialog(getString(R.string.power_opening));
                    sendPowerCommand(POWER_ON);
                }
                break;
            case R.id.tvDayUse:
                Intent intent5 = new Intent(mContext, SmartSocketElectricityActivity.class);
                // operateType 0 opens the electricity screen for the day reading, and 2 (below)
                // for the month reading.
                intent5.putExtra("operateType", 0);
                startActivity(intent5);
                break;
            case R.id.tvMonthUse:
                Intent intent6 = new Intent(mContext, SmartSocketElectricityActivity.class);
                intent6.putExtra("operateType", 2);
                startActivity(intent6);
                break;
            case R.id.imgTiming://定时
                startActivity(new Intent(mContext, SmartSocketTimingActivity.class));
                break;
            case R.id.imgCountdown://倒计时
                // Defaults to 0 when the plug info has not loaded yet.
                int status = 0;
                if (plugInfo != null) {
                    status = plugInfo.getStatus();
                }
                SmartSocketCountdownActivity.start(mContext, status, device == null ? -1 : device.getDeviceType());
                break;
            default:
                break;
        }
    }

    /**
     * The caller shows the progress dialog; each of the three callbacks hides it. On success it
     * updates socketStatus and the views but not plugInfo, so the countdown screen gets the status
     * from the last query or event.
     */
    private void sendPowerCommand(final int command) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", user.getToken());
        params.put("userId", user.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", deviceId);
        params.put("command", command);
        HttpHelper.postMap(ApiUrls.smartPlugControlUrl, params, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    if (command == 1) {
                        imgSocket.setImageResource(R.mipmap.kaiqi);
                        tvSocketState.setText(getString(R.string.socket_power_opend));
                        socketStatus = 1;
                        ToastUtil2.postShort(getString(R.string.socket_power_opend));
                    } else {
                        imgSocket.setImageResource(R.mipmap.guanbi);
                        tvSocketState.setText(getString(R.string.socket_power_closed));
                        ToastUtil2.postShort(getString(R.string.socket_power_closed));
                        socketStatus = 0;
                    }
                } else {
                    // A non-zero retCode leaves the state unchanged and only shows the server's
                    // message.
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

    /**
     * 显示更多按钮菜单
     */
    protected void showMoreMenu() {
        // The popup is rebuilt on every tap of imgRight and kept in popupWindow so the item
        // handler can dismiss it.
        popupWindow = PopupHelper.createTopListPopup(this, menuItems, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        Intent intent = new Intent(mContext, SmartSocketMoreActivity.class);
                        // plugInfo may still be null here; SmartSocketMoreActivity closes itself
                        // when it receives no plug info.
                        intent.putExtra("object", (Parcelable) plugInfo);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent2 = new Intent(mContext, SmartSocketLogActivity.class);
                        intent2.putExtra("object", device);
                        startActivity(intent2);
                        break;
                    case 2:
                        CommonDeviceIntelligenceListActivity.start(mContext, deviceId);
                        break;
                    case 3://设置
                        CommonSettingsActivity.start(SmartSocketMainActivity.this, device);
                        break;
                    default:
                        break;
                }
                // The popup closes after any item, including positions outside 0 to 3.
                popupWindow.dismiss();
            }
        });
    }
}
