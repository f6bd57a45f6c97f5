/*
 * Drives the screen for a one-channel wall switch. It works like the two-key screen, but with only
 * channel 0. A tap on either image asks for switch info if none is loaded yet, and otherwise sends
 * a command that flips the channel. updateView redraws from switchInfo. EventBus, registered in
 * onCreate and unregistered in onDestroy, delivers pushed status changes, which redraw the channel
 * and write its state back into switchInfo.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.family.device.activity.product.CommonDeviceIntelligenceListActivity;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceStatusUpdateModel;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单键开关
 */
public class SwitchSingleKeyActivity extends BaseSwitchActivity implements View.OnClickListener {
    /**
     * Both images toggle channel 0 on click. The status text, label color and mask follow its
     * state.
     */
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_left_switch)
    ImageView mIvLeftSwitch;
    @BindView(R.id.tv_left_status)
    TextView mTvLeftStatus;
    @BindView(R.id.tv_left_status_switch)
    TextView mTvLeftStatusSwitch;
    /**
     * The mask is visible while the channel is off and gone while it is on.
     */
    @BindView(R.id.maskview)
    View maskview;

    /**
     * The device travels in the "datas" extra.
     */
    public static void start(Context context, FamilyDeviceList.FamilyDevice datas) {
        Intent starter = new Intent(context, SwitchSingleKeyActivity.class);
        starter.putExtra("datas", datas);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_single_key);
        // Binding comes before EventBus registration, because the push handler writes into these
        // views.
        unbinder = ButterKnife.bind(this);

        // Only types 32 and 43 pick a title here; any other type skips setupTitle in this method.
        switch (device.getDeviceType()){
            case 32:
                setupTitle(getString(R.string.switch_neutral_single));
                break;
            case 43:
                setupTitle(getString(R.string.switch_ctrlln_single));
                break;
        }

        initEvents();
        // The guard avoids the exception EventBus throws on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops pushed events from reaching views of a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initEvents() {

    }

    /**
     * With no info loaded, a tap only re-queries. Otherwise the request is the opposite of the
     * current status: status 1 gives false (turn off), while 0 or any other value gives true (turn
     * on).
     */
    @Override
    @OnClick({R.id.iv_left, R.id.iv_left_switch})
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.iv_left:
            case R.id.iv_left_switch:
                if (switchInfo == null) {//未查询到开关信息，重新查询
                    querySwitchInfo();
                } else {//查询到开关信息，执行开关操作
                    final boolean isOpenChannel1 = switchInfo.getChannel0Status() != 1;
                    // The first argument true selects channel 0, the only channel of this switch.
                    controlSwitch(true, isOpenChannel1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMoreClicked() {
        // The order of this array fixes the positions handled below: 0 opens settings, 1 opens
        // logs, 2 opens intelligence.
        String[] moreMenus = new String[]{getString(R.string.more_feature), getString(R.string.logs), getString(R.string.intelligence)};
        List<Map<String, String>> list = new ArrayList<>();
        for (int i=0; i<moreMenus.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("title", moreMenus[i]);
            list.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(SwitchSingleKeyActivity.this, list, R.layout.item_switch_more, new String[]{"title"}, new int[]{R.id.tv_title});
        // The dialog opens at the top and unexpanded, and it dismisses after any pick.
        DialogPlus.newDialog(SwitchSingleKeyActivity.this)
                .setAdapter(adapter)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        switch (position) {
                            case 0://更多功能
                                CommonSettingsActivity.start(mContext, device);
                                break;
                            case 1://日志
                                SwitchAlarmInfoActivity.start(mContext, device);
                                break;
                            case 2://智能
                                CommonDeviceIntelligenceListActivity.start(mContext, device.getDeviceId());
                                break;
                            default:
                                break;
                        }
                        dialog.dismiss();
                    }
                }).setExpanded(false).setGravity(Gravity.TOP)
                .create().show();
    }

    @Override
    protected void updateView() {
        // While switchInfo is null the views keep their layout defaults.
        if (switchInfo != null) {
            // Only a status of exactly 1 shows the channel as on.
            final boolean channel1 = switchInfo.getChannel0Status() == 1;
            mIvLeft.setImageResource(channel1 ? R.mipmap.ic_switch_double_on : R.mipmap.ic_switch_double_off);
            mTvLeftStatus.setText(channel1 ? getString(R.string.already_opened) : getString(R.string.already_closed));
            mIvLeftSwitch.setImageResource(channel1 ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
            mTvLeftStatusSwitch.setTextColor(channel1 ? getResources().getColor(R.color.switch_bg_color) : getResources().getColor(R.color.switch_off_text_color));
            maskview.setVisibility(channel1 ? View.GONE : View.VISIBLE);
        }
    }


    //推送的设备状态变化事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChangedByPush(DeviceStatusUpdateModel deviceStatusUpdateModel) {
        // Runs on the main thread because it updates views directly.
        if(deviceStatusUpdateModel != null) {
            // Events for other device ids are ignored.
            if(deviceStatusUpdateModel.getDeviceId().intValue() == device.getDeviceId()){
                boolean isToOpen = false;
                String currentStatus;
                // A null or empty status changes nothing.
                if(!TextUtils.isEmpty(deviceStatusUpdateModel.getCurrentStatus())){
                    try{
                        currentStatus = deviceStatusUpdateModel.getCurrentStatus();
                        // No key name is checked, since there is only one channel. Text containing
                        // 设备打开 means on, while 设备关闭 or any other text means off. For example,
                        // "设备关闭" redraws the channel off and sets channel 0 to 0.
                        if(currentStatus.contains("设备打开")){//当前动作为：打开
                            isToOpen = true;
                        }else if(currentStatus.contains("设备关闭")){//当前动作为：关闭
                            isToOpen = false;
                        }else{
                            isToOpen = false;
                        }
                        mIvLeft.setImageResource(isToOpen ? R.mipmap.ic_switch_double_on : R.mipmap.ic_switch_double_off);
                        mTvLeftStatus.setText(isToOpen ? getString(R.string.already_opened) : getString(R.string.already_closed));
                        mIvLeftSwitch.setImageResource(isToOpen ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                        mTvLeftStatusSwitch.setTextColor(isToOpen ? getResources().getColor(R.color.switch_bg_color) : getResources().getColor(R.color.switch_off_text_color));
                        maskview.setVisibility(isToOpen ? View.GONE : View.VISIBLE);

                        // The write-back makes the next tap toggle from the pushed state. With no
                        // info loaded, only the views change.
                        if (switchInfo != null) {//改变之前的开关状态
                            switchInfo.setChannel0Status(isToOpen ? 1 : 0);
                        }

                    }catch (Exception e){
                        // Any exception is only printed, so the views can be left partly redrawn.
                        e.printStackTrace();
                    }

                }
            }
        }

    }
}
