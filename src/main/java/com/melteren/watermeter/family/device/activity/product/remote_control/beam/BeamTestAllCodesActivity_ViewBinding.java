/*
 * Connects BeamTestAllCodesActivity to its layout. The constructor looks up the library-id label,
 * the Start and Stop buttons and the progress bar by id, stores them in the activity's fields, and
 * routes clicks on both buttons to onViewClicked. unbind reverses this by nulling the fields and
 * listeners, and may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamTestAllCodesActivity_ViewBinding implements Unbinder {
  private BeamTestAllCodesActivity target;

  private View startButtonView;

  private View stopButtonView;

  @UiThread
  public BeamTestAllCodesActivity_ViewBinding(BeamTestAllCodesActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamTestAllCodesActivity_ViewBinding(final BeamTestAllCodesActivity target, View source) {
    this.target = target;

    View view;
    target.mLibraryIdView = Utils.findRequiredViewAsType(source, R.id.tv_libraryid, "field 'mLibraryIdView'", TextView.class);
    // A missing view id throws here; the debouncing listener drops a click that follows another
    // too quickly.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mStartButton' and method 'onViewClicked'");
    target.mStartButton = Utils.castView(view, R.id.btn_start, "field 'mStartButton'", TextView.class);
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'mStopButton' and method 'onViewClicked'");
    target.mStopButton = Utils.castView(view, R.id.btn_stop, "field 'mStopButton'", TextView.class);
    stopButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeamTestAllCodesActivity target = this.target;
    // A second unbind finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLibraryIdView = null;
    target.mStartButton = null;
    target.mStopButton = null;
    target.mProgressBar = null;

    startButtonView.setOnClickListener(null);
    startButtonView = null;
    stopButtonView.setOnClickListener(null);
    stopButtonView = null;
  }
}
