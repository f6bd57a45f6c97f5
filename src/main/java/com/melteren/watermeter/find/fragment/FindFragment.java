/*
 * Hosts a discovery page with a toolbar and three text entries, of which only a tap on tvSharePile
 * opens ChargingActivity. The base fragment inflates the layout named by getLayoutId, and
 * onViewCreated fits the toolbar under the status bar.
 */
package com.melteren.watermeter.find.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.family.device.activity.product.chargingPile.activity.ChargingActivity;
import com.gyf.barlibrary.ImmersionBar;

public class FindFragment extends BaseNoImmersionFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvScan)
    TextView tvScan;
    @BindView(R.id.tvCommunity)
    TextView tvCommunity;
    @BindView(R.id.tvSharePile)
    TextView tvSharePile;


    public FindFragment() {
    }

    /**
     * Both parameters go unread, and the fragment is given an empty arguments Bundle.
     */
    public static FindFragment newInstance(String param1, String param2) {
        FindFragment fragment = new FindFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ImmersionBar adjusts the toolbar for the status bar height of the host activity.
        ImmersionBar.setTitleBar(getActivity(), toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @OnClick({R.id.tvScan, R.id.tvCommunity, R.id.tvSharePile})
    public void onClick(View view) {
        // The tvScan and tvCommunity ids fall through the switch with no action.
        switch (view.getId()) {
            case R.id.tvSharePile:

                // activity is the host reference held by the base fragment.
                startActivity(new Intent(activity, ChargingActivity.class));

                break;
        }
    }


}
