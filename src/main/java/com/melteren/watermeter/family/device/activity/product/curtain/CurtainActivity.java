/*
 * Shows one curtain device as two folding panels and a 0–100 seek bar, and sends open, stop, close
 * or level commands to the server. onCreate reads the device from the intent, wires the seek bar,
 * configures both fold layouts and asks the server for the current level. Dragging the seek bar
 * moves the panels at once but sends the level only when the touch ends. Server results, and open
 * or close successes posted through the handler, reach applyLevel with fromDevice true, which also
 * moves the seek bar. applyLevel is the single place that clamps the level and drives both panels.
 */
package com.melteren.watermeter.family.device.activity.product.curtain;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CurtainControlRequestBean;
import com.melteren.watermeter.bean.CurtainInfoResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetCurtainInfoRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.curtain.foldview.FoldListener;
import com.melteren.watermeter.family.device.activity.product.curtain.foldview.FoldingLayout;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurtainActivity extends BaseActivity {
    @BindView(R.id.imgRight)
    ImageView imgRight;
    /**
     * Read from the intent in onCreate; every later method dereferences it, so it is only used
     * after onCreate has checked it is non-null.
     */
    protected FamilyDeviceList.FamilyDevice device;

    /**
     * Same key for putting the device in start and reading it back in onCreate.
     */
    protected static final String DATAS_KEY = "datas";

    /**
     * 启动当前Activity
     *
     * @param context
     * @param device  设备信息
     */
    public static void start(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent starter = new Intent(context, CurtainActivity.class);
        starter.putExtra(DATAS_KEY, device);
        context.startActivity(starter);
    }

    @BindView(R.id.foldview_left)
    FoldingLayout mFoldLayoutLeft;

    @BindView(R.id.foldview_right)
    FoldingLayout mFoldLayoutRight;

    @BindView(R.id.seekbar)
    SeekBar mSeekBar;

    /**
     * Last seek bar value (0–100), kept so onStopTrackingTouch can send it once the drag ends.
     */
    private int progress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain);
        unbinder = ButterKnife.bind(this);

        device = getIntent().getParcelableExtra(DATAS_KEY);

        // With no device the screen shows a toast and closes before the title, seek bar or network
        // request are set up, since all of them read device.
        if (device == null) {
            ToastUtil2.postShort(getString(R.string.switch_device_is_null));
            finish();
        } else {
            initTitle();
            // Max 100 makes progress equal the curtain level percentage the server uses, and
            // progress / 100 gives the 0–1 fold level.
            mSeekBar.setMax(100);
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // 保存滚动位置
                    CurtainActivity.this.progress = progress;
                    // fromUser is ignored, so programmatic setProgress calls land here too;
                    // passing false keeps applyLevel from setting the seek bar again.
                    applyLevel(progress / 100.0f, false);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // 开始滚动
                }

                // The level is sent only here, using progress saved by the last onProgressChanged,
                // so one drag produces one request instead of one per step.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // 手动滚动到指定位置
                    sendControl(null, progress, null, null);
                }
            });

            setupFoldViews();
            loadCurtainInfo();
        }
    }

    protected void initTitle() {
        setNormalTitleView(R.id.title_curtain, device.getDeviceName());
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.gengduo_black);
    }

    /**
     * The three buttons send command 1 (open), 2 (stop) and 0 (close), matching sendControl's
     * documented codes; the title's right icon opens the menu.
     */
    @OnClick({R.id.iv_stop, R.id.iv_open, R.id.iv_close, R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open:// 打开
                sendControl(1, null, null, null);
                break;
            case R.id.iv_stop:// 暂停
                sendControl(2, null, null, null);
                break;
            case R.id.iv_close:// 关闭
                sendControl(0, null, null, null);
                break;
            case R.id.imgRight:
                showMoreMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Each of the four titles goes into its own map under "title", and SimpleAdapter copies that
     * value into tv_title of the row layout; the dialog is shown at the top.
     */
    protected void showMoreMenu() {
        String[] from = {getString(R.string.more_feature),
                getString(R.string.logs),
                getString(R.string.intelligence),
                getString(R.string.curtain_setting),
        };

        List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < from.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("title", from[i]);
            listData.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, listData,
                R.layout.item_switch_more, new String[]{"title"},
                new int[]{R.id.tv_title});

        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setAdapter(adapter)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialogPlus, Object o, View view, int position) {
                        switch (position) {
                            case 0:// 更多功能
                                CommonSettingsActivity.start(mContext, device);
                                break;
                            case 1:// 报警信息
                                CurtainAlarmInfoActivity.start(mContext, device);
                                break;
                            case 3:// 配置
                                CurtainSettingActivity.start(CurtainActivity.this, 1, device.getDeviceId());
                                break;
                        }
                        dialogPlus.dismiss();
                    }
                }).setExpanded(false).setGravity(Gravity.TOP).create();
        dialogPlus.show();
    }

    /**
     * 发送窗帘控制指令
     *
     * @param command       操作命令:
     *                      0 -- 关闭
     *                      1 -- 打开
     *                      2 -- 暂停/停止
     * @param curtainLevel  窗帘开启程度(0~100):
     *                      0 -- 完全关闭
     *                      100 -- 完全打开
     * @param clearPos      初始化窗帘位置
     * @param setPolarity   设置窗帘正反向
     */
    protected void sendControl(Integer command,
                               Integer curtainLevel,
                               Integer clearPos,
                               Integer setPolarity) {
        // Each control request carries the current user's token and user id plus this device's id.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        CurtainControlRequestBean requestBean = new CurtainControlRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(device.getDeviceId());

        // Null arguments are left off the request, so only the fields a caller asked for are sent;
        // the seek bar, for example, sends just curtainLevel.
        if (command != null) {
            requestBean.setCommand(command);
        }

        if (curtainLevel != null) {
            requestBean.setCurtainLevel(curtainLevel);
        }

        if (clearPos != null) {
            requestBean.setClearPos(clearPos);
        }

        if (setPolarity != null) {
            requestBean.setSetPolarity(setPolarity);
        }

        HttpHelper.postJsonTyped(
                ApiUrls.smartCurtainControlUrl,
                requestBean.toJsonString(),
                BaseResultBean.class,
                new ResultCallback<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean baseResultBean) {
                        // retCode "0" means success. Only close and open then animate the panels,
                        // to 0.0 and 1.0. Stop and level-only requests leave the view as it is,
                        // because a drag has already moved it. Any other code shows the server's
                        // message.
                        if ("0".equals(baseResultBean.getRetCode())) {
                            if (command != null) {
                                if (command == 0) {// 关闭
                                    onCloseResult();
                                } else if (command == 1) {// 打开
                                    onOpenResult();
                                }
                            }
                        } else {
                            ToastUtil2.postShort(baseResultBean.getRetMsg());
                        }
                    }

                    // Parse errors and network failures leave the view unchanged and show nothing.
                    @Override
                    public void onParseError(String tips) {

                    }

                    @Override
                    public void onFailure(String tips) {

                    }
                });
    }

    /**
     * 加载窗帘信息
     */
    protected void loadCurtainInfo() {
        // Same credentials and device id as the control request.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetCurtainInfoRequestBean requestBean = new GetCurtainInfoRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(device.getDeviceId());

        HttpHelper.postJsonTyped(
                ApiUrls.querySmartCurtainInfoUrl,
                requestBean.toJsonString(),
                CurtainInfoResultBean.class,
                new ResultCallback<CurtainInfoResultBean>() {
                    @Override
                    public void onSuccess(CurtainInfoResultBean resultBean) {
                        if ("0".equals(resultBean.getRetCode())) {
                            // The server level is 0–100 and becomes a 0–1 factor; for example, 50
                            // gives 0.5, which moves the seek bar to 50 and both folds to 0.5.
                            float curtainLevel = resultBean.getCurtainLevel() / 100.0f;
                            applyLevel(curtainLevel, true);
                        } else {
                            ToastUtil2.postShort(resultBean.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String tips) {

                    }

                    @Override
                    public void onFailure(String tips) {

                    }
                }
        );
    }

    /**
     * 设置窗帘折叠控件
     */
    private void setupFoldViews() {
        // 配置左半边窗帘折叠效果
        mFoldLayoutLeft.setBackgroundResource(R.color.transparent);
        // Both layouts share the transparent background and foldCount, and differ only in their
        // listener and their anchor factor, 0.0 for left and 1.0 for right.
        mFoldLayoutLeft.setFoldListener(leftFoldListener);
        mFoldLayoutLeft.setNumberOfFolds(foldCount);
        mFoldLayoutLeft.setAnchorFactor(0.0f);

        // 配置右半边窗帘折叠效果
        mFoldLayoutRight.setBackgroundResource(R.color.transparent);
        mFoldLayoutRight.setFoldListener(rightFoldListener);
        mFoldLayoutRight.setNumberOfFolds(foldCount);
        mFoldLayoutRight.setAnchorFactor(1.0f);
    }

    /**
     * A hardware layer is set on every SDK except JELLY_BEAN_MR2, and only when open is true;
     * false leaves the layer type as it is.
     */
    private void setHardwareLayer(View v, boolean open) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (open) {
                v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
    }

    /**
     * Each listener acts on the first child of its own layout at fold start and fold end.
     */
    private FoldListener leftFoldListener = new FoldListener() {
        @Override
        public void onFoldStart() {
            setHardwareLayer(mFoldLayoutLeft.getChildAt(0), true);
        }

        @Override
        public void onFoldEnd() {
            setHardwareLayer(mFoldLayoutLeft.getChildAt(0), false);
        }
    };

    private FoldListener rightFoldListener = new FoldListener() {
        @Override
        public void onFoldStart() {
            setHardwareLayer(mFoldLayoutRight.getChildAt(0), true);
        }

        @Override
        public void onFoldEnd() {
            setHardwareLayer(mFoldLayoutRight.getChildAt(0), false);
        }
    };

    /**
     * Field initializers run when the activity is constructed, so this is 10 before onCreate
     * reaches setupFoldViews.
     */
    private int foldCount = 10;

    /**
     * Clamps the level to 0–1, optionally mirrors it to the seek bar, then caps the fold factor at
     * 0.9. For example, 1.0 sets the seek bar to 100 and both folds to 0.9, and -0.2 becomes 0.
     */
    private void applyLevel(float level, boolean fromDevice) {
        if (level < 0) {
            level = 0;
        }
        if (level > 1) {
            level = 1;
        }

        // 这里，输入的level范围是0 ~ 1

        if (fromDevice) {
            // setProgress fires onProgressChanged when the value changes, which stores progress
            // and re-applies the level with false. No request goes out, because sending only
            // happens when a touch ends.
            mSeekBar.setProgress((int) (level * 100));
        }

        // 折叠比例最大取0.9
        if (level >= 0.9f) {
            level = 0.9f;
        }

        mFoldLayoutLeft.setFoldFactor(level);
        mFoldLayoutRight.setFoldFactor(level);
    }

    /**
     * Posts the fully open level through the handler; handleMessage reads only obj, not what.
     */
    public void onOpenResult() {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = 1.0f;
        handler.sendMessage(msg);
    }

    public void onCloseResult() {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = 0.0f;
        handler.sendMessage(msg);
    }

    /**
     * A Handler built with no arguments uses the looper of the thread that constructs the
     * activity, so applyLevel runs there whatever thread delivers the network result. obj must be
     * a boxed Float for the cast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            float level = (float) msg.obj;
            applyLevel(level, true);
        }
    };


}
