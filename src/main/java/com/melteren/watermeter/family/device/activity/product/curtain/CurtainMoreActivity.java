/*
 * Opens a screen that shows only a title bar labelled with the "more" string over the
 * activity_curtain_more layout.
 */
package com.melteren.watermeter.family.device.activity.product.curtain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

/**
 * More 页面
 *
 */
public class CurtainMoreActivity extends BaseActivity{

    public static void start(Context ctx){
        Intent starter = new Intent(ctx, CurtainMoreActivity.class);
        ctx.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain_more);
        this.unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_smoke_more, getString(R.string.more));
    }
}
