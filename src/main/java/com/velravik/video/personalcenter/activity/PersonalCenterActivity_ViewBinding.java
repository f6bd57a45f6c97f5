/*
 * Connects PersonalCenterActivity's annotated view fields and click methods to views found by id,
 * and disconnects them again in unbind. The one-argument constructor searches the whole window by
 * starting from its decor view. Every clicked view is also kept in a field of this class, so
 * unbind can remove its listener later. unbind must be called at most once, because a second call
 * throws.
 */
package com.velravik.video.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private PersonalCenterActivity target;

  private View viewTitlebarLeft;

  private View viewSetPortrait;

  private View viewResetPwd;

  private View viewSetNickname;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Passing the decor view as the root means that every id lookup searches the activity's entire
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the error message when the id is missing from the layout
    // or the view has the wrong type.
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'imgPortrait'", ImageView.class);
    target.tvAccValue = Utils.findRequiredViewAsType(source, R.id.tv_acc, "field 'tvAccValue'", TextView.class);
    target.tvNickNameValue = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickNameValue'", TextView.class);
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_newpwd, "field 'edtNewPwd'", EditText.class);
    target.edtNickname = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'edtNickname'", EditText.class);
    // Click-only views are looked up without a type check, because only setOnClickListener is
    // needed on them.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickTitle'");
    viewTitlebarLeft = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a quick double tap on the back
    // arrow calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_portrait, "method 'setPortrait'");
    viewSetPortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPortrait();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_pwd, "method 'setpassword'");
    viewResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setpassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_nickname, "method 'setNickname'");
    viewSetNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setNickname();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // A second call fails at once instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer points at views from the layout it has
    // left.
    target.imgPortrait = null;
    target.tvAccValue = null;
    target.tvNickNameValue = null;
    target.edtNewPwd = null;
    target.edtNickname = null;

    // The anonymous listeners hold a reference to target. Removing them stops the views from
    // keeping the activity alive.
    viewTitlebarLeft.setOnClickListener(null);
    viewTitlebarLeft = null;
    viewSetPortrait.setOnClickListener(null);
    viewSetPortrait = null;
    viewResetPwd.setOnClickListener(null);
    viewResetPwd = null;
    viewSetNickname.setOnClickListener(null);
    viewSetNickname = null;
  }
}
