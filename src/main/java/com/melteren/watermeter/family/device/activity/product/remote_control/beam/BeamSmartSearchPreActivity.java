/*
 * Intro screen: Next opens BeamSmartSearchNewActivity and leaves this screen on the back stack. It
 * subscribes to EventBus in onCreate and unsubscribes in onDestroy, so it still gets
 * BeamDownloadDoneEvent while other screens are on top, and then it closes itself.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Intro screen for the smart search: shows how to point the original remote at the Beam, then
 * opens BeamSmartSearchNewActivity.
 */
public class BeamSmartSearchPreActivity extends BeamBaseNavigationActivity {

    @BindView(R.id.iv_big)
    ImageView mImageView;

    public static void start(Context context) {
        Intent intent = new Intent(context, BeamSmartSearchPreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_smart_search_pre);
        unbinder = ButterKnife.bind(this);
        setToolbarTitle("SMART SEARCH");
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * MAIN thread mode runs finish() on the main thread, whatever thread posted the event.
     */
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
        // btn_next is the only id bound to this method.
        switch (view.getId()) {
            case R.id.btn_next:
                BeamSmartSearchNewActivity.start(mContext);
                break;
        }
    }
}
