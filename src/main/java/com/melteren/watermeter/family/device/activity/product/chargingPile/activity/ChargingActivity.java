/*
 * Shows the charging screen. It inflates its layout, binds the title-bar views by id, and sets the
 * title from a string resource, passing the chargingBg color for both color arguments.
 */
package com.melteren.watermeter.family.device.activity.product.chargingPile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class ChargingActivity extends BaseActivity {


    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvBaseTitle)
    TextView tvBaseTitle;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.diver)
    View diver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging);
        // Binding must come after setContentView, because the views are looked up in the layout it
        // inflates; the returned unbinder is stored for later release.
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_charging, getString(R.string.recharg_ing), R.color.chargingBg, R.color.chargingBg);
    }
}
