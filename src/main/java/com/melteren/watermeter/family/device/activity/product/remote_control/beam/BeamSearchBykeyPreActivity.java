/*
 * Shows setup instructions for the selected device category before the key search begins, then
 * opens BeamSearchByKeyActivity with the brand and category stored in RemoteControlManager. It
 * stays registered on EventBus until destroyed, so a BeamDownloadDoneEvent closes this screen as
 * well as the search screen.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeamSearchBykeyPreActivity extends BeamBaseNavigationActivity {

    @BindView(R.id.tv_tips)
    TextView mTipsView;

    public static void start(Context context) {
        Intent intent = new Intent(context, BeamSearchBykeyPreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_search_by_key_pre);
        unbinder = ButterKnife.bind(this);
        setToolbarTitle("PROGRAMMING");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The category code picks the instruction text. "05" clears it, and any other code leaves
        // the layout's own text.
        String code = RemoteControlManager.getInstance(this).getCategoryCode();
        if ("00".equals(code)) {
            mTipsView.setText("Please turn on your TV and point the Beam remote towards the TV");
        } else if ("01".equals(code)) {
            mTipsView.setText("Please turn on your TV and STB/CBL box, and make sure that STB/CBL box content is displayed on the TV. Now point the Beam remote towards the STB/CBL box.");
        } else if ("02".equals(code)) {
            mTipsView.setText("Please turn on your TV and Audio device (soundbar), and make sure that there is content displayed on the TV for which the volume can be tested.");
        } else if ("03".equals(code)) {
            mTipsView.setText("Please turn on your TV and B-RAY/DVD player, and make sure that a disc is inserted in the B-RAY/DVD player and it's displayed on the TV. Now point the Beam remote towards the B-RAY/DVD player.");
        } else if ("04".equals(code)) {
            mTipsView.setText("Please turn on your TV and Stream box (Apple TV, Roku, etc.) and make sure that the Stream box content is displayed on the TV. Now point the Beam remote towards the Stream box.");
        } else if ("05".equals(code)) {
            mTipsView.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.btn_next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Arguments follow start's order: brand id, category id, category code, then the
                // brand name, which becomes the vendor name.
                BeamSearchByKeyActivity.start(mContext, RemoteControlManager.getInstance(this).getBrandId(), RemoteControlManager.getInstance(this).getCategoryId(),
                        RemoteControlManager.getInstance(this).getCategoryCode(), RemoteControlManager.getInstance(this).getBrandName());
                break;
        }
    }
}
