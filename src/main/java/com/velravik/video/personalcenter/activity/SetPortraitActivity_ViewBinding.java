/*
 * Connects SetPortraitActivity's three click methods to views found by id, and removes the
 * listeners in unbind. No view fields are bound, because that activity looks up its own views with
 * findViewById. unbind throws if it is called a second time.
 */
package com.velravik.video.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class SetPortraitActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null value marks the bindings as already released.
   */
  private SetPortraitActivity target;

  private View viewTitlebarLeft;

  private View viewTakePhoto;

  private View viewAlbum;

  @UiThread
  public SetPortraitActivity_ViewBinding(SetPortraitActivity target) {
    // Starting from the decor view makes every lookup search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPortraitActivity_ViewBinding(final SetPortraitActivity target, View source) {
    this.target = target;

    View view;
    // Each view is kept in a field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickTitle'");
    viewTitlebarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'takePhoto'");
    viewTakePhoto = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two camera
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'choosePicture'");
    viewAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choosePicture();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPortraitActivity target = this.target;
    // A second call fails straight away instead of touching views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners ends the views' references to the activity, which the anonymous
    // listeners hold.
    viewTitlebarLeft.setOnClickListener(null);
    viewTitlebarLeft = null;
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewAlbum.setOnClickListener(null);
    viewAlbum = null;
  }
}
