/*
 * Connects a CreateTaskActivity to its layout. The constructor looks up four views and stores them
 * in the activity's fields, then attaches click handlers to three more views. unbind() later
 * reverses all of this, and it may run only once per binding.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class CreateTaskActivity_ViewBinding implements Unbinder {
  private CreateTaskActivity target;

  /**
   * These click-source views are kept only so that unbind() can detach their listeners later.
   */
  private View tvRightView;
  private View llTimeSectionView;
  private View btnEnableView;

  @UiThread
  public CreateTaskActivity_ViewBinding(CreateTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTaskActivity_ViewBinding(final CreateTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or has another type, so a
    // layout change fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mTvTimeSection = Utils.findRequiredViewAsType(source, R.id.tv_time_section, "field 'mTvTimeSection'", TextView.class);
    target.mTvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'mTvRepeat'", TextView.class);
    target.mEnableLayout = Utils.findRequiredViewAsType(source, R.id.ll_enable, "field 'mEnableLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
    tvRightView = view;
    // All three clickable views forward to the same target.onClick(v), so the activity must tell
    // them apart by the view's id. The debouncing listener drops clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_section, "method 'onClick'");
    llTimeSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enable, "method 'onClick'");
    btnEnableView = view;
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
    CreateTaskActivity target = this.target;
    // Clearing target first makes a second unbind() call throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTvTimeSection = null;
    target.mTvRepeat = null;
    target.mEnableLayout = null;

    // Listeners are removed before the views are released, so they no longer hold the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llTimeSectionView.setOnClickListener(null);
    llTimeSectionView = null;
    btnEnableView.setOnClickListener(null);
    btnEnableView = null;
  }
}
