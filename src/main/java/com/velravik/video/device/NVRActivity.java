/*
 * Shows a multi-channel recorder's live video with a vertical list of its channel numbers.
 * onCreate looks up the player and list views, then initData builds the presenter from the device
 * id extra and asks it to load data. showLayout receives the resulting channel layout and starts
 * playback, while onResume restarts video and refills the list.
 */
package com.velravik.video.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velravik.player.SPlayer;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.window.ScreenType;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.device.adapter.ChannelAdapter;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.device.view.IDvrNvrView;
import com.example.administrator.danaleplusdemo.R;

public class NVRActivity extends BaseVideoActivity implements IDvrNvrView {

    private SPlayer sPlayer;

    /**
     * Opens this screen for one device; the id travels under "device_id".
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        intent.setClass(context, NVRActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    RecyclerView channelRlv;

    ChannelAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nvr);
        // Looked up before initData, because the presenter is constructed around this player.
        sPlayer = (SPlayer) findViewById(R.id.splayer);
        channelRlv = (RecyclerView) findViewById(R.id.channel_clv);
        initData();
        initRecycle();
    }

    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        channelRlv.setLayoutManager(layoutManager);
        adapter = new ChannelAdapter(this);
        channelRlv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPresenter.prepare();
        videoPresenter.startVideo();
        // Builds 1-based channel numbers, so a device with 4 channels yields {1, 2, 3, 4}; device
        // comes from the cache lookup in initData.
        int channelNum = device.getChannelNum();
        int[] channels = new int[channelNum];

        for (int i = 0; i < channelNum; i++) {
            channels[i] = i + 1;
        }

        adapter.updateData(channels);


    }

    private void initData() {
        device_id = getIntent().getStringExtra("device_id");
        device = DeviceCache.getInstance().getDevice(device_id);
        videoPresenter = new VideoPresenter(this, VideoDataType.ONLINE_NVR, sPlayer);
        // The float cast keeps the aspect ratio at about 1.78, whereas integer 16 / 9 would give
        // 1.
        videoPresenter.initPlay(getResources().getDisplayMetrics().widthPixels, (float) 16 / 9, ScreenType.Channel);
        videoPresenter.setData(device_id);
    }

    @Override
    public void showLayout(MultiChannelDevice multiChannelDevice) {
        videoPresenter.setMultiChanData(multiChannelDevice);
        videoPresenter.prepare();
        videoPresenter.startVideo();
    }

    public void changeChannel(){
        // Passes a new five-element array, which Java fills with zeros.
        videoPresenter.changeChannels(new int[5]);
    }

}
