/*
 * Shows a list of four activity titles, such as watching TV or listening to music, and closes
 * itself when a BeamDownloadDoneEvent is posted. Option choices are folded by saveChoice into four
 * single-digit codes, which are saved to preferences as one string. sendSelection puts the four
 * codes into a command frame, adds a checksum byte and sends it through RemoteControlManager, only
 * logging the reply.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.BeamActivitiesOptionsAdapter;
import com.melteren.watermeter.adapter.BeamActivitiesTitleAdapter;
import com.melteren.watermeter.bean.BeamActivitiesTitleBean;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtil;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PreferenceUtils;

import java.util.Arrays;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动
 */
public class BeamActivitiesActivity extends BeamBaseNavigationActivity implements
        BeamActivitiesOptionsAdapter.OnOptionClickListener {

    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;

    /**
     * Shares the items list with the RecyclerView, so adding to items and notifying shows the
     * rows.
     */
    protected MultiTypeAdapter adapter;

    protected Items items = new Items();

    /**
     * Preference key under which the four codes are stored concatenated, such as "1311".
     */
    private static final String PREF_KEY_ACTIVITIES = "sp_key_beam_activities_datas";
    // 四项活动的设置值
    private String codeA = "1", codeB = "1", codeC = "1", codeD = "1";

    /**
     * Starts the screen with a plain intent; no extras are passed.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, BeamActivitiesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_activities);
        unbinder = ButterKnife.bind(this);
        setToolbarTitle("ACTIVITIES");
        // setupList must run before loadItems, which calls notifyDataSetChanged on the adapter
        // created here.
        setupList();
        loadItems();
        restoreState();
        // The isRegistered check avoids EventBus's exception on registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering on destroy stops EventBus from holding a reference to the finished
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setupList() {
        rvDeviceList.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerViewDivider.with(mContext).color(getResources().getColor(R.color.halfWhite))
                .size(1)
                .build()
                .addTo(rvDeviceList);
        rvDeviceList.setItemAnimator(new DefaultItemAnimator());
        adapter = new MultiTypeAdapter();
        // Only BeamActivitiesTitleBean rows are registered; the title adapter gets this activity
        // as its option click listener.
        adapter.register(BeamActivitiesTitleBean.class, new BeamActivitiesTitleAdapter(this));
        adapter.setItems(items);
        rvDeviceList.setAdapter(adapter);
    }

    private void loadItems() {
        // The first argument numbers the rows 1 to 4 in display order.
        BeamActivitiesTitleBean tv = new BeamActivitiesTitleBean(1, R.mipmap.ic_beam_tv, "WATCH TV");
        items.add(tv);
        BeamActivitiesTitleBean movie = new BeamActivitiesTitleBean(2, R.mipmap.ic_beam_movie, "WATCH A MOVIE");
        items.add(movie);
        BeamActivitiesTitleBean stream = new BeamActivitiesTitleBean(3, R.mipmap.ic_beam_stream, "STREAM");
        items.add(stream);
        BeamActivitiesTitleBean music = new BeamActivitiesTitleBean(4, R.mipmap.ic_beam_music, "LISTEN TO MUSIC");
        items.add(music);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOptionClick(int position) {
        setSelected(position, true);
    }

    private void setSelected(int position, boolean save) {
    }

    private void restoreState() {
    }

    /**
     * Choice numbers come in four runs, each mapped to a code starting at 1: 1-5 set codeA, 7-12
     * set codeB minus 6, 14-17 set codeC minus 13, 19-21 set codeD minus 18. For example 9 sets
     * codeB to "3". Numbers between the runs, such as 6 or 13, change nothing, but the current
     * codes are still saved.
     */
    private void saveChoice(int choice) {
        switch (choice) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                codeA = String.valueOf(choice);
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                codeB = String.valueOf(choice - 6);
                break;
            case 14:
            case 15:
            case 16:
            case 17:
                codeC = String.valueOf(choice - 13);
                break;
            case 19:
            case 20:
            case 21:
                codeD = String.valueOf(choice - 18);
                break;
            default:
                break;
        }
        PreferenceUtils.saveString(mContext, PREF_KEY_ACTIVITIES, codeA + codeB + codeC + codeD);
    }

    /**
     * 发送指令
     */
    private void sendSelection() {
        // Each code is one digit, so the four codes add four hex digits after the prefix; the
        // checksum is computed over the same text that is sent.
        byte crc = HexUtil.xorChecksum("AA550489" + codeA + codeB + codeC + codeD);
        byte[] data = HexUtil.appendByte(HexUtil.hexStringToBytes("AA550489" + codeA + codeB + codeC + codeD), crc);

        RemoteControlManager.getInstance(this).sendBytes(data, new BluetoothUtil.ReceiverDataCallback() {
            @Override
            public void onData(byte[] dataReceiver) {
                // The reply is only logged as hex; nothing in this screen depends on it.
                MeterLog.logDebug("activities dataReceiver===" + Arrays.toString(HexUtil.bytesToHexArray(dataReceiver)));
            }
        });
    }

}
