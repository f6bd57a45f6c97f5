/*
 * Looks up MRecordListActivity's pager, back button, radio group and two radio buttons by id,
 * searching the decor view unless another root is given. A missing or wrongly typed view throws
 * during lookup, naming the field. unbind sets those five fields to null, and calling it twice
 * throws.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MRecordListActivity_ViewBinding implements Unbinder {
  private MRecordListActivity target;

  @UiThread
  public MRecordListActivity_ViewBinding(MRecordListActivity target) {
    // The decor view holds the content only after setContentView, so binding must come after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MRecordListActivity_ViewBinding(MRecordListActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'mBackView'", ImageView.class);
    target.mTitleRG = Utils.findRequiredViewAsType(source, R.id.rgContent, "field 'mTitleRG'", RadioGroup.class);
    target.mRBCloud = Utils.findRequiredViewAsType(source, R.id.rbTemp, "field 'mRBCloud'", RadioButton.class);
    target.mRBSDcard = Utils.findRequiredViewAsType(source, R.id.rbPressure, "field 'mRBSDcard'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MRecordListActivity target = this.target;
    // The target is cleared before the fields, so a second unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mBackView = null;
    target.mTitleRG = null;
    target.mRBCloud = null;
    target.mRBSDcard = null;
  }
}
