/*
 * Binds sixteen views of the activity's layout to its fields with ButterKnife helpers. Each view
 * is looked up by resource id, cast to its field type and stored on the target. It is also kept in
 * a private field here, and given a debouncing click listener that forwards to the target's single
 * onViewClick handler. unbind undoes this: it drops the target reference, nulls every target
 * field, then removes each listener and forgets the kept view. Every id must exist under the
 * source view, and unbind may run only once; a second call throws IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamSmartSearchNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null once unbind runs, which is how a repeated
   * unbind is detected.
   */
  private BeamSmartSearchNewActivity target;

  /**
   * Each of these fields keeps a bound view so unbind can detach its click listener without
   * searching the layout again.
   */
  private View searchButtonView;
  private View powerView;
  private View menuView;
  private View backView;
  private View okView;
  private View inputView;
  private View upView;
  private View chAddView;
  private View preView;
  private View playView;
  private View nextView;
  private View downView;
  private View volAddView;
  private View muteView;
  private View pauseView;
  private View stopView;

  @UiThread
  public BeamSmartSearchNewActivity_ViewBinding(BeamSmartSearchNewActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content is
    // found; the layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamSmartSearchNewActivity_ViewBinding(final BeamSmartSearchNewActivity target,
      View source) {
    // Stored so unbind can later clear the same activity's fields.
    this.target = target;

    View view;
    // The description string is only used in the exception message when the id is missing or the
    // cast fails, to name the field and method involved.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mSearchButton' and method 'onViewClick'");
    // The cast checks that the found view really is a Button before it is assigned to the activity
    // field.
    target.mSearchButton = Utils.castView(view, R.id.btn_search, "field 'mSearchButton'", Button.class);
    // Kept here because unbind needs this view after the target's field has already been nulled.
    searchButtonView = view;
    // DebouncingOnClickListener suppresses a click that arrives too soon after another one, so a
    // quick double tap does not reach the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every control shares this handler and passes the clicked view, so onViewClick must tell
        // the controls apart, for example by v.getId().
        target.onViewClick(v);
      }
    });
    // The same four steps repeat for each remaining control: find by id, cast to ImageView, keep
    // the view, attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.iv_power, "field 'mPowerView' and method 'onViewClick'");
    target.mPowerView = Utils.castView(view, R.id.iv_power, "field 'mPowerView'", ImageView.class);
    powerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'mMenuView' and method 'onViewClick'");
    target.mMenuView = Utils.castView(view, R.id.iv_menu, "field 'mMenuView'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackView' and method 'onViewClick'");
    target.mBackView = Utils.castView(view, R.id.iv_back, "field 'mBackView'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "field 'mOkView' and method 'onViewClick'");
    target.mOkView = Utils.castView(view, R.id.iv_ok, "field 'mOkView'", ImageView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input, "field 'mInputView' and method 'onViewClick'");
    target.mInputView = Utils.castView(view, R.id.iv_input, "field 'mInputView'", ImageView.class);
    inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up, "field 'mUpView' and method 'onViewClick'");
    target.mUpView = Utils.castView(view, R.id.iv_up, "field 'mUpView'", ImageView.class);
    upView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The resource id and the field name differ in spelling here; both must stay as they are,
    // because the field name must match the activity's field.
    view = Utils.findRequiredView(source, R.id.iv_ch_add, "field 'mChaddView' and method 'onViewClick'");
    target.mChaddView = Utils.castView(view, R.id.iv_ch_add, "field 'mChaddView'", ImageView.class);
    chAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'mPreView' and method 'onViewClick'");
    target.mPreView = Utils.castView(view, R.id.iv_pre, "field 'mPreView'", ImageView.class);
    preView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mPlayView' and method 'onViewClick'");
    target.mPlayView = Utils.castView(view, R.id.iv_play, "field 'mPlayView'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mNextView' and method 'onViewClick'");
    target.mNextView = Utils.castView(view, R.id.iv_next, "field 'mNextView'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'mDownView' and method 'onViewClick'");
    target.mDownView = Utils.castView(view, R.id.iv_down, "field 'mDownView'", ImageView.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vol_add, "field 'mVolAddView' and method 'onViewClick'");
    target.mVolAddView = Utils.castView(view, R.id.iv_vol_add, "field 'mVolAddView'", ImageView.class);
    volAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mute, "field 'mMuteView' and method 'onViewClick'");
    target.mMuteView = Utils.castView(view, R.id.iv_mute, "field 'mMuteView'", ImageView.class);
    muteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'mPauseView' and method 'onViewClick'");
    target.mPauseView = Utils.castView(view, R.id.iv_pause, "field 'mPauseView'", ImageView.class);
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Last control bound; any new control needs a lookup here, a kept-view field above and
    // matching cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.iv_stop, "field 'mStopView' and method 'onViewClick'");
    target.mStopView = Utils.castView(view, R.id.iv_stop, "field 'mStopView'", ImageView.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can still be cleared after the member reference is nulled.
    BeamSmartSearchNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before any other cleanup makes a later call fail at the guard above instead of
    // touching views that are already released.
    this.target = null;

    // Clears every view reference the activity holds, so stale views are not used after unbinding.
    target.mSearchButton = null;
    target.mPowerView = null;
    target.mMenuView = null;
    target.mBackView = null;
    target.mOkView = null;
    target.mInputView = null;
    target.mUpView = null;
    target.mChaddView = null;
    target.mPreView = null;
    target.mPlayView = null;
    target.mNextView = null;
    target.mDownView = null;
    target.mVolAddView = null;
    target.mMuteView = null;
    target.mPauseView = null;
    target.mStopView = null;

    // Removing each listener drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable; the kept view is then forgotten as well.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    powerView.setOnClickListener(null);
    powerView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
    inputView.setOnClickListener(null);
    inputView = null;
    upView.setOnClickListener(null);
    upView = null;
    chAddView.setOnClickListener(null);
    chAddView = null;
    preView.setOnClickListener(null);
    preView = null;
    playView.setOnClickListener(null);
    playView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    downView.setOnClickListener(null);
    downView = null;
    volAddView.setOnClickListener(null);
    volAddView = null;
    muteView.setOnClickListener(null);
    muteView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    stopView.setOnClickListener(null);
    stopView = null;
  }
}
