/*
 * Connects AddShareActivity's fields and share-button click to views in its layout, and undoes
 * that in unbind.
 */
package com.velravik.video.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class AddShareActivity_ViewBinding implements Unbinder {
  private AddShareActivity target;

  private View btnShareView;

  @UiThread
  public AddShareActivity_ViewBinding(AddShareActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShareActivity_ViewBinding(final AddShareActivity target, View source) {
    this.target = target;

    View view;
    // The required-view helpers throw if an id is missing from the layout or has the wrong type.
    target.edtShareAcc = Utils.findRequiredViewAsType(source, R.id.edt_share_acc, "field 'edtShareAcc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClickShare'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    // The button is kept so unbind can remove its listener.
    btnShareView = view;
    // Debounced, so a quick double tap calls onClickShare only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddShareActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtShareAcc = null;
    target.btnShare = null;

    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
