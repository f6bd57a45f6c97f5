/*
 * Connects MCloudStateActivity's three annotated fields to their views and clears them again on
 * unbind. ButterKnife.bind in the activity returns an instance of this class as its Unbinder.
 */
package com.melteren.watermeter.family.device.activity.product.camera.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.melteren.watermeter.R;

public class MCloudStateActivity_ViewBinding implements Unbinder {
    private MCloudStateActivity target;

    @UiThread
    public MCloudStateActivity_ViewBinding(MCloudStateActivity target) {
        // Searches the window's decor view, so the content view must already be set, as onCreate
        // does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MCloudStateActivity_ViewBinding(MCloudStateActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, naming the field
        // in the message.
        target.mCloudRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cloud_list, "field 'mCloudRecyclerView'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mSwipeLayout'", PullRefreshLayout.class);
        target.mCloudListEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rl_cloud_list_empty, "field 'mCloudListEmptyLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MCloudStateActivity target = this.target;
        // A second unbind throws. The target is dropped before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloudRecyclerView = null;
        target.mSwipeLayout = null;
        target.mCloudListEmptyLayout = null;
    }
}
