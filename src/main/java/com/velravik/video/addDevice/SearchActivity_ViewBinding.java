/*
 * Connects the annotated fields and click handlers of SearchActivity to views in its layout, and
 * releases them in unbind. Each view is looked up by id and must exist with the expected type. The
 * start, stop and add buttons get debounced listeners that call startsmartAdd, stopsmartAdd and
 * addDev. Those three button views are also kept in fields so that unbind can remove their
 * listeners after nulling the fields of the activity; unbind throws if called a second time.
 */
package com.velravik.video.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131624235;

  private View view2131624236;

  private View view2131624237;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is the lookup root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSsidEdit = Utils.findRequiredViewAsType(source, R.id.ssid, "field 'mSsidEdit'", EditText.class);
    target.mPwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPwdEdit'", EditText.class);
    // Each button is found once and used twice: it is cast into the field of the activity and kept
    // for its click listener.
    view = Utils.findRequiredView(source, R.id.start_smartAdd, "field 'mStartsmartAddBtn' and method 'startsmartAdd'");
    target.mStartsmartAddBtn = Utils.castView(view, R.id.start_smartAdd, "field 'mStartsmartAddBtn'", Button.class);
    view2131624235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startsmartAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_smartAdd, "field 'mStopsmartAddBtn' and method 'stopsmartAdd'");
    target.mStopsmartAddBtn = Utils.castView(view, R.id.stop_smartAdd, "field 'mStopsmartAddBtn'", Button.class);
    view2131624236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopsmartAdd();
      }
    });
    // The list view has no click handler, so it is bound only as a field.
    target.mRecycView = Utils.findRequiredViewAsType(source, R.id.recyc_view, "field 'mRecycView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_dev, "field 'mAddDevBtn' and method 'addDev'");
    target.mAddDevBtn = Utils.castView(view, R.id.add_dev, "field 'mAddDevBtn'", Button.class);
    view2131624237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDev();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail with the exception above instead of
    // touching views from the earlier binding.
    this.target = null;

    target.mSsidEdit = null;
    target.mPwdEdit = null;
    target.mStartsmartAddBtn = null;
    target.mStopsmartAddBtn = null;
    target.mRecycView = null;
    target.mAddDevBtn = null;

    view2131624235.setOnClickListener(null);
    view2131624235 = null;
    view2131624236.setOnClickListener(null);
    view2131624236 = null;
    view2131624237.setOnClickListener(null);
    view2131624237 = null;
  }
}
