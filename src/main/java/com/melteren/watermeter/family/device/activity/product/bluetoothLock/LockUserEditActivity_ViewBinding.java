/*
 * Binds three TextViews of LockUserEditActivity (name, user type and key type) into the activity's
 * fields and sends clicks on all three to the activity's single onClick, which must tell them
 * apart by view id. The constructor looks up each view and installs its listener, and unbind
 * reverses this once.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class LockUserEditActivity_ViewBinding implements Unbinder {
  private LockUserEditActivity target;

  /**
   * Kept apart from the activity's fields so that unbind can still detach the click listener after
   * the activity's field has been nulled.
   */
  private View viewTvName;

  private View viewTvUserType;

  private View viewTvKeyType;

  @UiThread
  public LockUserEditActivity_ViewBinding(LockUserEditActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockUserEditActivity_ViewBinding(final LockUserEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the description string when the id is not
    // in the layout, and castView throws the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mNameView' and method 'onClick'");
    target.mNameView = Utils.castView(view, R.id.tv_name, "field 'mNameView'", TextView.class);
    viewTvName = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_type, "field 'mUserTypeView' and method 'onClick'");
    target.mUserTypeView = Utils.castView(view, R.id.tv_user_type, "field 'mUserTypeView'", TextView.class);
    viewTvUserType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_key_type, "field 'mKeyTypeView' and method 'onClick'");
    target.mKeyTypeView = Utils.castView(view, R.id.tv_key_type, "field 'mKeyTypeView'", TextView.class);
    viewTvKeyType = view;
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
    LockUserEditActivity target = this.target;
    // Because target is nulled first, a second unbind fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mUserTypeView = null;
    target.mKeyTypeView = null;

    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvUserType.setOnClickListener(null);
    viewTvUserType = null;
    viewTvKeyType.setOnClickListener(null);
    viewTvKeyType = null;
  }
}
