/*
 * A screen for buying a property fee. onCreate shows activity_purchase_property_fee with a titled
 * header, and the static start helper launches it with its extras filled in.
 */
package com.melteren.watermeter.readMeter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class PurchasePropertyFeeActivity extends BaseActivity implements View.OnClickListener {


    /**
     * These keys are private, so only start can build an intent with matching extras.
     */
    private static final String EXTRA_MONKEY = "monkey";
    private static final String EXTRA_YEARS = "years";
    private static final String EXTRA_NO = "no";
    private static final String EXTRA_CURRENT_TITLE = "current_title";

    /**
     * Stores monkey as a long extra and years, billNo and title as string extras. No new-task flag
     * is added, so callers pass an Activity context.
     */
    public static void start(Context context, long monkey, String years, String billNo, String title) {
        Intent intent = new Intent(context, PurchasePropertyFeeActivity.class);
        intent.putExtra(EXTRA_MONKEY, monkey);
        intent.putExtra(EXTRA_YEARS, years);
        intent.putExtra(EXTRA_NO, billNo);
        intent.putExtra(EXTRA_CURRENT_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_property_fee);
        setNormalTitleView(R.id.title_purchase_property_fee, getString(R.string.purchase_property_fee));
    }


    @Override
    public void onClick(View v) {

    }
}
