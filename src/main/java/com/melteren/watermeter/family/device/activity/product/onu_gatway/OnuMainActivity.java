/*
 * Launched through start. onCreate binds the layout, sets a white title and shows a "more" icon on
 * the right of the title bar.
 */
package com.melteren.watermeter.family.device.activity.product.onu_gatway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class OnuMainActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, OnuMainActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onu_main);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_qualerix,getString(R.string.onu_gatway), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        // Unlike the two setup screens, which hide the right-hand title image, this screen makes
        // it visible with the more icon.
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.ic_more_white);

        initViews();
    }

    private void initViews() {

    }
}
