/*
 * Shows the RCW "Program" page's layout with the shared RCW header set up and titled "Program".
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;

/**
 * RCW "Program" page: the header (home, back, title) and the page's text.
 */
public class RCWUpdateActivity extends RCWBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RCWUpdateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcw_update);
        this.unbinder = ButterKnife.bind(this);

        // The header is set up after setContentView and the bind, in the same order as the other
        // RCW pages.
        setupNavigation();
        setToolbarTitle("Program");
    }
}
