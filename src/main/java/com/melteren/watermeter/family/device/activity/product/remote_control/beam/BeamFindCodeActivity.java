/*
 * Intro screen that shows the current category's logo under a toolbar titled with the device and
 * category names. Its next button opens BeamFeatureSelectActivity. It listens on the default
 * EventBus and finishes on a BeamDownloadDoneEvent, registering in onCreate and unregistering in
 * onDestroy.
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
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.util.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class BeamFindCodeActivity extends BeamBaseNavigationActivity {

    @BindView(R.id.iv_logo)
    ImageView mLogoView;

    public static void start(Context context) {
        Intent starter = new Intent(context, BeamFindCodeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_find_code);
        unbinder = ButterKnife.bind(this);

        setToolbarTitle(RemoteControlManager.getInstance(this).getCurrentDeviceName() + "(" + RemoteControlManager.getInstance(this).getCurrentCategoryName() + ")");

        // Called after binding, because loadLogo needs mLogoView to be set.
        loadLogo();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent beamFinishEvent) {
        finish();
    }

    private void loadLogo() {
        // ImageLoader.loadDefaultPhoto fills mLogoView from the category logo URL held by
        // RemoteControlManager.
        ImageLoader.loadDefaultPhoto(mContext, RemoteControlManager.getInstance(this).getCategoryLogoUrl(), mLogoView);
    }

    @OnClick({
            R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next://下一步
                BeamFeatureSelectActivity.start(mContext);
                break;
        }
    }
}
