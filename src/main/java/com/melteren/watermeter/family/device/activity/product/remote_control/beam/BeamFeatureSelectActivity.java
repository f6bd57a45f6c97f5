/*
 * Menu screen for choosing how to find a code for the current remote: by brand, by going through
 * all codes, or by smart search, each opening its own screen. The toolbar shows the current device
 * and category names taken from RemoteControlManager. The activity stays registered on the default
 * EventBus while it is alive and finishes itself when a BeamDownloadDoneEvent arrives, as the
 * other screens here that subscribe to that event do.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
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

public class BeamFeatureSelectActivity extends BeamBaseNavigationActivity {
    @BindView(R.id.line_brand)
    View mBrandLine;
    @BindView(R.id.rl_by_brand)
    RelativeLayout mBrandLayout;
    @BindView(R.id.tv_tips_for_other)
    TextView mOtherTips;

    public static void start(Context context) {
        Intent starter = new Intent(context, BeamFeatureSelectActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_feature_select);
        unbinder = ButterKnife.bind(this);
        setToolbarTitle(RemoteControlManager.getInstance(this).getCurrentDeviceName() + "(" + RemoteControlManager.getInstance(this).getCurrentCategoryName() + ")");

        // The isRegistered check avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // For category code "05", the brand search row and its divider are hidden and a tip is
        // shown instead. Every other code shows the brand row and hides the tip.
        if ("05".equals(RemoteControlManager.getInstance(this).getCategoryCode())) {
            mBrandLine.setVisibility(View.GONE);
            mBrandLayout.setVisibility(View.GONE);
            mOtherTips.setVisibility(View.VISIBLE);
        } else {
            mBrandLine.setVisibility(View.VISIBLE);
            mBrandLayout.setVisibility(View.VISIBLE);
            mOtherTips.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so finish is always called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent beamFinishEvent) {
        finish();
    }

    @OnClick({R.id.rl_by_brand, R.id.rl_all_codes, R.id.rl_smart_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_by_brand://按品牌搜索
                // Brand search is the only option here that is given the category id and category
                // code explicitly.
                BeamBrandSelectActivity.start(mContext, RemoteControlManager.getInstance(this).getCategoryId(), RemoteControlManager.getInstance(this).getCategoryCode());
                break;
            case R.id.rl_all_codes://遍历所有控制码
                BeamTestAllCodesActivity.start(mContext);
                break;
            case R.id.rl_smart_search:
                BeamSmartSearchPreActivity.start(mContext);
                break;
        }
    }
}
