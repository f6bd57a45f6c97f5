/*
 * Shows the main screen for the speaker, with white title text and the "more" icon visible on the
 * right. Nothing else is set up, because initView has no body.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class QualerixMainActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, QualerixMainActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before binding and before setTitleView, which is given a view
        // id inside this layout.
        setContentView(R.layout.activity_qualerix_main);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_qualerix, getString(R.string.sound_box), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.ic_more_white);

        initView();
    }

    private void initView() {

    }

}
