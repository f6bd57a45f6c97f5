/*
 * Wires UserInfoActivity's annotated fields to views in its layout and routes taps on eleven of
 * them to the activity's onClick. The constructor looks up each view by id, casts it to the
 * field's type and stores it in the activity. The clickable views also get a listener and are kept
 * in the View fields here. unbind reverses all of this and may run only once.
 */
package com.melteren.watermeter.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * Each of these View fields keeps a clickable view so that unbind can detach its listener after
   * the activity's field has been nulled.
   */
  private View civView;

  private View nickNameView;

  private View obodeView;

  private View birthdayView;

  private View signalView;

  private View emailView;

  private View qqAccountView;

  private View phoneNumberView;

  private View exitView;

  private View sexView;

  private View usersnView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // The required lookups throw if a view is missing or is of another type, and the quoted text
    // names the field and method in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    View view;
    // Each clickable view is found once, cast into its field, then given a listener.
    view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'onClick'");
    target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CircleImageView.class);
    civView = view;
    // The debouncing listener drops taps that follow an earlier one too closely, so a quick double
    // tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    // img, tvUserAccount and tv are bound without a listener, because onClick's annotation does
    // not list them.
    target.tvUserAccount = Utils.findRequiredViewAsType(source, R.id.tv_userAccount, "field 'tvUserAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName' and method 'onClick'");
    target.tvNickName = Utils.castView(view, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_obode, "field 'tvObode' and method 'onClick'");
    target.tvObode = Utils.castView(view, R.id.tv_obode, "field 'tvObode'", TextView.class);
    obodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_signal, "field 'tvSignal' and method 'onClick'");
    target.tvSignal = Utils.castView(view, R.id.tv_signal, "field 'tvSignal'", TextView.class);
    signalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'onClick'");
    target.tvEmail = Utils.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_QQAccount, "field 'tvQQAccount' and method 'onClick'");
    target.tvQQAccount = Utils.castView(view, R.id.tv_QQAccount, "field 'tvQQAccount'", TextView.class);
    qqAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber' and method 'onClick'");
    target.tvPhoneNumber = Utils.castView(view, R.id.tv_phoneNumber, "field 'tvPhoneNumber'", TextView.class);
    phoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onClick'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_usersn, "field 'tvUsersn' and method 'onClick'");
    target.tvUsersn = Utils.castView(view, R.id.tv_usersn, "field 'tvUsersn'", TextView.class);
    usersnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Nulling target first makes a second call fail here with an exception instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbind.
    target.img = null;
    target.civ = null;
    target.tvUserAccount = null;
    target.tvNickName = null;
    target.tvObode = null;
    target.tvBirthday = null;
    target.tv = null;
    target.tvSignal = null;
    target.tvEmail = null;
    target.tvQQAccount = null;
    target.tvPhoneNumber = null;
    target.tvExit = null;
    target.tvSex = null;
    target.tvUsersn = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    civView.setOnClickListener(null);
    civView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    obodeView.setOnClickListener(null);
    obodeView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    signalView.setOnClickListener(null);
    signalView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    qqAccountView.setOnClickListener(null);
    qqAccountView = null;
    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    usersnView.setOnClickListener(null);
    usersnView = null;
  }
}
