/*
 * Shows a list of models. onCreate inflates the layout, binds the RecyclerView and wires
 * navigation, then builds a MultiTypeAdapter that draws RCWModelBean items with ModelAdapter. It
 * then adds twenty entries whose type and model come from the loop index.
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
import com.melteren.watermeter.adapter.ModelAdapter;
import com.melteren.watermeter.bean.RCWModelBean;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RCWModelActivity extends RCWBaseActivity {
    /**
     * Backing list given to the adapter; loadModels appends to it after the adapter is attached.
     */
    protected Items items = new Items();
    protected MultiTypeAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, RCWModelActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcw_model);
        // Binding needs the layout already set so the recyclerview is found.
        this.unbinder = ButterKnife.bind(this);

        setupNavigation();

        // Order matters: loadModels calls notifyDataSetChanged on the adapter that
        // setupRecyclerView creates.
        setupRecyclerView();
        loadModels();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new MultiTypeAdapter();
        // RCWModelBean items are drawn by ModelAdapter.
        adapter.register(RCWModelBean.class, new ModelAdapter(mContext));
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    private void loadModels() {
        // Twenty beans for i from 0 to 19; for example, i = 3 gives type "Type3" and model
        // "Model3".
        for (int i = 0; i < 20; i++) {
            RCWModelBean bean = new RCWModelBean();
            bean.setType("Type" + i);
            bean.setModel("Model" + i);
            items.add(bean);
        }
        // One refresh after all rows are added.
        adapter.notifyDataSetChanged();
    }
}
