/*
 * Connects SelectCountryActivity's title text and list to the layout and sends clicks on the title
 * bar's left image to onClickTitleleft. That image is kept only for its listener, so unbind can
 * detach it along with nulling the fields.
 */
package com.velravik.video.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class SelectCountryActivity_ViewBinding implements Unbinder {
    private SelectCountryActivity target;

    /**
     * The left title image has no field on the activity, so this is the only reference used to
     * remove its listener.
     */
    private View titleLeftView;

    @UiThread
    public SelectCountryActivity_ViewBinding(SelectCountryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCountryActivity_ViewBinding(final SelectCountryActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitleBar'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.list, "field 'listview'", ListView.class);
        // Only a method is bound to this id, so the view is never cast or stored on the target.
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickTitleleft'");
        titleLeftView = view;
        // The debouncing listener drops a click that comes before the previous one has been
        // handled, so finish runs once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitleleft();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCountryActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitleBar = null;
        target.listview = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
