/*
 * Gives beam screens a toolbar shell. onCreate installs a base layout with a toolbar, and both
 * setContentView overrides place the subclass layout inside its R.id.content container instead of
 * replacing it. Subclasses therefore have to call setContentView after super.onCreate, or the
 * container lookup finds nothing.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

/**
 * Base class that places the content below a Toolbar used as the action bar.
 */
public class BeamBaseNavigationActivity extends BaseActivity {

    protected Toolbar toolbar;
    protected ImageView leftImage;
    protected TextView titleView;
    protected ImageView rightImage;

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup viewById = (ViewGroup) findViewById(R.id.content);
        View.inflate(this, layoutResID, viewById);
    }

    @Override
    public void setContentView(View view) {
        ViewGroup viewById = (ViewGroup) findViewById(R.id.content);
        viewById.addView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calls the superclass version directly, because this class's own override expects the
        // container that this layout provides.
        super.setContentView(R.layout.beam_app_bar_base);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        leftImage = (ImageView) findViewById(R.id.imgLeft);
        titleView = (TextView) findViewById(R.id.tvBaseTitle);
        rightImage = (ImageView) findViewById(R.id.imgRight);

        setSupportActionBar(toolbar);
        setToolbarTitle("");

        // The left image closes the screen and the right one opens the device list screen; the
        // system title and home button are switched off below so that only the custom title view
        // shows.
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BeamMyDeviceNewActivity.start(mContext);
            }
        });

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    /**
     * Needs onCreate to have run first, because titleView is only looked up there.
     */
    protected void setToolbarTitle(String title) {
        titleView.setText(title);
    }
}
