/*
 * A menu with two rows that both open BeamCustomButtonsTwoActivity: the copy row passes TYPE_COPY
 * and the delete row passes TYPE_DELETE, and that value decides which steps the next screen shows.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;

/**
 * Custom buttons: copy a key from the original remote to a Beam key, or delete a copied key.
 * Each opens the instructions of BeamCustomButtonsTwoActivity.
 */
public class BeamCustomButtonsActivity extends BeamBaseNavigationActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, BeamCustomButtonsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_custom_buttons);
        // The binding is kept in the inherited unbinder field; the @OnClick handler below only
        // receives clicks after this bind.
        unbinder = ButterKnife.bind(this);
        setToolbarTitle("CUSTOM BUTTONS");
    }

    @OnClick({R.id.ll_copy, R.id.ll_delete})
    public void onViewClick(View view) {
        // Only the two ids listed in @OnClick reach this method, so there is no default branch.
        switch (view.getId()) {
            case R.id.ll_copy:
                BeamCustomButtonsTwoActivity.start(mContext, BeamCustomButtonsTwoActivity.TYPE_COPY);
                break;
            case R.id.ll_delete:
                BeamCustomButtonsTwoActivity.start(mContext, BeamCustomButtonsTwoActivity.TYPE_DELETE);
                break;
        }
    }
}
