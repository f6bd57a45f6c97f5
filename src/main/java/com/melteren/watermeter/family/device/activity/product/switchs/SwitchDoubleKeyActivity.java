/*
 * Drives the screen for a two-channel wall switch, using the inherited device and switch info. A
 * tap on either image of a side asks for switch info if none is loaded yet. Once info is loaded,
 * the tap sends a command that flips that side's channel. updateView redraws both sides from
 * switchInfo. EventBus is registered in onCreate and unregistered in onDestroy. While registered,
 * it delivers pushed status changes, which redraw one side and write that side's new state back
 * into switchInfo, and rename events, which update the title.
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
import com.melteren.watermeter.event.DeviceReNameEvent;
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
 * 双键开关
 */
public class SwitchDoubleKeyActivity extends BaseSwitchActivity implements View.OnClickListener {

    /**
     * The left side is channel 0. Clicking the large image or the small switch image toggles it,
     * and the status text, the label color and the mask all follow its state.
     */
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.iv_left_switch)
    ImageView mIvLeftSwitch;
    @BindView(R.id.iv_right_switch)
    ImageView mIvRightSwitch;
    @BindView(R.id.tv_left_status)
    TextView mTvLeftStatus;
    @BindView(R.id.tv_right_status)
    TextView mTvRightStatus;
    @BindView(R.id.tv_left_status_switch)
    TextView mTvLeftStatusSwitch;
    @BindView(R.id.tv_right_status_switch)
    TextView mTvRightStatusSwitch;
    /**
     * Each mask is visible while its channel is off and gone while it is on.
     */
    @BindView(R.id.maskview_left)
    View maskviewLeft;
    @BindView(R.id.maskview_right)
    View maskviewRight;



    /**
     * The device travels in the "datas" extra, so FamilyDevice must be Serializable or Parcelable
     * for this putExtra overload to compile.
     */
    public static void start(Context context, FamilyDeviceList.FamilyDevice datas) {
        Intent starter = new Intent(context, SwitchDoubleKeyActivity.class);
        starter.putExtra("datas", datas);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_double_key);
        // Binding must come before the EventBus registration below, because the handlers write
        // straight into these view fields.
        unbinder = ButterKnife.bind(this);

        // Only types 33 and 44 pick a title here; any other type skips setupTitle in this method.
        switch (device.getDeviceType()){
            case 33:
                setupTitle(getString(R.string.switch_neutral_double));
                break;
            case 44:
                setupTitle(getString(R.string.switch_ctrlln_double));
                break;
        }

        initEvents();
        // EventBus throws if the same subscriber is registered twice, so the guard keeps a
        // repeated registration from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops push and rename events from reaching views of a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initEvents() {

    }

    /**
     * Both images of a side share one branch. A status of exactly 1 counts as on, so the request
     * is the opposite of it: status 1 gives false (turn off), while 0 or any other value gives
     * true (turn on).
     */
    @Override
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_left_switch, R.id.iv_right_switch})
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
                    // The first argument true selects the left side, channel 0.
                    controlSwitch(true, isOpenChannel1);
                }
                break;
            case R.id.iv_right:
            case R.id.iv_right_switch:
                if (switchInfo == null) {//未查询到开关信息，重新查询
                    querySwitchInfo();
                } else {//查询到开关信息，执行开关操作
                    final boolean isOpenChannel2 = switchInfo.getChannel1Status() != 1;
                    // The first argument false selects the right side, channel 1.
                    controlSwitch(false, isOpenChannel2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMoreClicked() {
        // The order of this array fixes the positions in the click handler below: 0 opens
        // settings, 1 opens logs, 2 opens intelligence.
        String[] moreMenus = new String[]{getString(R.string.more_feature), getString(R.string.logs), getString(R.string.intelligence)};
        List<Map<String, String>> list = new ArrayList<>();
        for (int i=0; i<moreMenus.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("title", moreMenus[i]);
            list.add(map);
        }
        // SimpleAdapter copies each row map's "title" value into tv_title of item_switch_more.
        SimpleAdapter adapter = new SimpleAdapter(SwitchDoubleKeyActivity.this, list, R.layout.item_switch_more, new String[]{"title"}, new int[]{R.id.tv_title});
        // The dialog opens at the top and unexpanded, and it dismisses after any pick, even a
        // position outside 0 to 2.
        DialogPlus.newDialog(SwitchDoubleKeyActivity.this)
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
        // While switchInfo is null nothing is redrawn, so the views keep their layout defaults
        // until data arrives.
        if (switchInfo != null) {
            // A channel counts as on only when its status equals 1; for example statuses 1 and 2
            // show the left side on and the right side off.
            final boolean channel1 = switchInfo.getChannel0Status() == 1;
            final boolean channel2 = switchInfo.getChannel1Status() == 1;
            mIvLeft.setImageResource(channel1 ? R.mipmap.ic_switch_double_on : R.mipmap.ic_switch_double_off);
            mTvLeftStatus.setText(channel1 ? getString(R.string.already_opened) : getString(R.string.already_closed));
            mIvLeftSwitch.setImageResource(channel1 ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
            mTvLeftStatusSwitch.setTextColor(channel1 ? getResources().getColor(R.color.switch_bg_color) : getResources().getColor(R.color.switch_off_text_color));
            maskviewLeft.setVisibility(channel1 ? View.GONE : View.VISIBLE);

            mIvRight.setImageResource(channel2 ? R.mipmap.ic_switch_double_on : R.mipmap.ic_switch_double_off);
            mTvRightStatus.setText(channel2 ? getString(R.string.already_opened) : getString(R.string.already_closed));
            mIvRightSwitch.setImageResource(channel2 ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
            mTvRightStatusSwitch.setTextColor(channel2 ? getResources().getColor(R.color.switch_bg_color) : getResources().getColor(R.color.switch_off_text_color));
            maskviewRight.setVisibility(channel2 ? View.GONE : View.VISIBLE);
        }
    }

    //推送的设备状态变化事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChangedByPush(DeviceStatusUpdateModel deviceStatusUpdateModel) {
        // Runs on the main thread because it touches views directly.
        if(deviceStatusUpdateModel != null) {
            // Events for other device ids are ignored.
            if(deviceStatusUpdateModel.getDeviceId().intValue() == device.getDeviceId()){
                boolean isToOpen = false;
                String currentStatus;
                // A null or empty status changes nothing.
                if(!TextUtils.isEmpty(deviceStatusUpdateModel.getCurrentStatus())){
                        try{
                        currentStatus = deviceStatusUpdateModel.getCurrentStatus();
                        // The right key is checked first, so a status naming both keys updates
                        // only the right side. Within a side, text containing 设备打开 means on, while
                        // 设备关闭 or anything else means off. For example, "右键设备打开" turns the right
                        // side on and sets channel 1 to 1.
                        if(currentStatus.contains("右键")){
                            if(currentStatus.contains("设备打开")){//当前动作为：打开
                                isToOpen = true;
                            }else if(currentStatus.contains("设备关闭")){//当前动作为：关闭
                                isToOpen = false;
                            }else{
                                isToOpen = false;
                            }

                            mIvRight.setImageResource(isToOpen ? R.mipmap.ic_switch_double_on : R.mipmap.ic_switch_double_off);
                            mTvRightStatus.setText(isToOpen ? getString(R.string.already_opened) : getString(R.string.already_closed));
                            mIvRightSwitch.setImageResource(isToOpen ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                            mTvRightStatusSwitch.setTextColor(isToOpen ? getResources().getColor(R.color.switch_bg_color) : getResources().getColor(R.color.switch_off_text_color));
                            maskviewRight.setVisibility(isToOpen ? View.GONE : View.VISIBLE);

                            // The write-back makes the next tap toggle from the pushed state
                            // instead of the old one. With no info loaded, only the views change.
                            if (switchInfo != null) {//改变之前的开关状态
                                switchInfo.setChannel1Status(isToOpen ? 1 : 0);
                            }

                        }else if(currentStatus.contains("左键")){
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
                            maskviewLeft.setVisibility(isToOpen ? View.GONE : View.VISIBLE);

                            if (switchInfo != null) {//改变之前的开关状态
                                switchInfo.setChannel0Status(isToOpen ? 1 : 0);
                            }
                        }
                    }catch (Exception e){
                        // Any exception is only printed, so a side can be left partly redrawn.
                        e.printStackTrace();
                    }

                }
            }
        }
    }



    //接收设备重命名消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceReNameEvent event) {
        // Title changes only when the event's id matches this device and the title view exists.
        if (event != null) {
            try {

                long deviceId = event.getDeviceId();
                if (device != null) {
                    if(mTitleName != null){
                        if(device.getDeviceId() == deviceId){
                            // Concatenating with "" turns the new name into a String for setText.
                            mTitleName.setText(event.getNewName()+"");
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
