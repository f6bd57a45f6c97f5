/*
 * Base for the RCW screens: onCreate sets up a red status bar with ImmersionBar, and two helpers
 * wire the shared home and back buttons and set the toolbar title. Subclasses call these helpers
 * after setContentView, since both look up views in the inflated layout.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

public class RCWBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fitsSystemWindows keeps content clear of the status bar, and keyboardEnable lets the
        // layout adjust when the soft keyboard opens.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.rcw_color_red)
                .fitsSystemWindows(true)
                .init();
    }


    protected void setupNavigation() {
        // Home starts RCWMainActivity on top of this screen without finishing it; back only
        // finishes this screen.
        findViewById(R.id.iv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RCWMainActivity.start(mContext);
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fails with an exception if the current layout has no TextView with id tv_title.
     */
    protected void setToolbarTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }
}
