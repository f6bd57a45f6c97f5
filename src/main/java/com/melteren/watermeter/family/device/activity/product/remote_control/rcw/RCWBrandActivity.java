/*
 * Shows a list of brands. onCreate inflates the layout, binds the RecyclerView and wires the
 * shared navigation, then builds a MultiTypeAdapter that renders BrandListBean items with
 * BrandAdapter. It then fills the list with twenty brand names, Brand0 through Brand19.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.BrandAdapter;
import com.xp.wavesidebar.BrandListBean;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RCWBrandActivity extends RCWBaseActivity {

    /**
     * Backing list handed to the adapter in setupRecyclerView; loadBrands appends to it
     * afterwards.
     */
    protected Items items = new Items();
    protected MultiTypeAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, RCWBrandActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcw_brand);
        // Binding has to follow setContentView so recyclerView can be found; the returned unbinder
        // goes into the inherited field.
        this.unbinder = ButterKnife.bind(this);

        setupNavigation();

        // setupRecyclerView has to run before loadBrands, which calls notifyDataSetChanged on the
        // adapter created there.
        setupRecyclerView();
        loadBrands();
    }


    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new MultiTypeAdapter();
        // Maps BrandListBean items to BrandAdapter for drawing.
        adapter.register(BrandListBean.class, new BrandAdapter(mContext));
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    private void loadBrands() {
        // Names come from the loop index, so i = 0 gives "Brand0" and i = 19 gives "Brand19".
        for (int i = 0; i < 20; i++) {
            BrandListBean bean = new BrandListBean();
            bean.setBrandName("Brand" + i);
            items.add(bean);
        }
        // One full refresh after all twenty adds, rather than one notification per row.
        adapter.notifyDataSetChanged();
    }

}
