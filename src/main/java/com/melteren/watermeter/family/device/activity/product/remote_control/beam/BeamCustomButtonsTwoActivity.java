/*
 * Shows one picture of the steps, with a toolbar title that follows the "type" extra set by
 * start().
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;

/**
 * The steps of copying or deleting a custom button, shown as one picture.
 */
public class BeamCustomButtonsTwoActivity extends BeamBaseNavigationActivity {

    /**
     * These values travel in the "type" extra; only TYPE_DELETE changes what the screen shows.
     */
    public static final int TYPE_COPY = 1;
    public static final int TYPE_DELETE = 2;

    @BindView(R.id.iv_big)
    ImageView mImageView;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BeamCustomButtonsTwoActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_custom_buttons_two);
        unbinder = ButterKnife.bind(this);
        // A missing extra, or any value other than TYPE_DELETE, gives the copy title.
        int type = getIntent().getIntExtra("type", TYPE_COPY);
        setToolbarTitle(type == TYPE_DELETE ? "DELETE BUTTON" : "COPY BUTTON");
    }
}
