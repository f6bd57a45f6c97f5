/*
 * Connects the layout of RCAutoMappingPowerActivity to its fields and handlers. The key image,
 * Next and Ignore views each get a field and a debounced click listener, and the two text views
 * get only a field. unbind reverses all of this.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCAutoMappingPowerActivity_ViewBinding implements Unbinder {
  private RCAutoMappingPowerActivity target;

  private View keyView;

  private View nextView;

  private View ignoreView;

  @UiThread
  public RCAutoMappingPowerActivity_ViewBinding(RCAutoMappingPowerActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCAutoMappingPowerActivity_ViewBinding(final RCAutoMappingPowerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming the field and method when the id is missing, so a
    // layout that lacks a view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_key, "field 'mKeyImageView' and method 'onKeyClicked'");
    target.mKeyImageView = Utils.castView(view, R.id.iv_key, "field 'mKeyImageView'", ImageView.class);
    keyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKeyClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextButton' and method 'onNext'");
    target.mNextButton = Utils.castView(view, R.id.btn_next, "field 'mNextButton'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ignore, "field 'mIgnoreButton' and method 'onIgnore'");
    target.mIgnoreButton = Utils.castView(view, R.id.btn_ignore, "field 'mIgnoreButton'", Button.class);
    ignoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIgnore(v);
      }
    });
    // The text views have no click handler, so only a typed lookup is done and no view reference
    // is kept for unbind.
    target.mKeyNameView = Utils.findRequiredViewAsType(source, R.id.tv_key_name, "field 'mKeyNameView'", TextView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the activity's view fields can still
    // be nulled. A second call throws because the field is already null.
    RCAutoMappingPowerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyImageView = null;
    target.mNextButton = null;
    target.mIgnoreButton = null;
    target.mKeyNameView = null;
    target.mTipsView = null;

    keyView.setOnClickListener(null);
    keyView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    ignoreView.setOnClickListener(null);
    ignoreView = null;
  }
}
