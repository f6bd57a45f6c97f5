/*
 * Binds the search field, the right-hand title text and the search icon of AreaUserListActivity,
 * and sends clicks on the icon to its onClick method. Only the icon gets a listener, so only the
 * icon needs a private view reference for unbind to detach.
 */
package com.melteren.watermeter.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AreaUserListActivity_ViewBinding implements Unbinder {
    private AreaUserListActivity target;
    private View imgSearchView;

    @UiThread
    public AreaUserListActivity_ViewBinding(AreaUserListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AreaUserListActivity_ViewBinding(final AreaUserListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds the view and checks its type in one step. It throws if the
        // id is missing or the view is not an EditText.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onClick'");
        target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
        imgSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaUserListActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvRight = null;
        target.imgSearch = null;

        // Removing the listener stops the icon from holding on to the activity through the
        // anonymous listener.
        imgSearchView.setOnClickListener(null);
        imgSearchView = null;
    }
}
