/*
 * Connects RepeatPlanSelectActivity to its views. It assigns the list view found in the given root
 * to the activity and gives the back view a debounced listener that calls onClickBack. The
 * one-argument constructor uses the window's decor view as root. unbind clears both references,
 * detaches the listener and throws if called a second time.
 */
package com.velravik.video.setting.repeat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class RepeatPlanSelectActivity_ViewBinding implements Unbinder {
  private RepeatPlanSelectActivity target;

  /**
   * Back button view, kept so unbind can remove its click listener.
   */
  private View view2131624116;

  @UiThread
  public RepeatPlanSelectActivity_ViewBinding(RepeatPlanSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepeatPlanSelectActivity_ViewBinding(final RepeatPlanSelectActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the list id is missing from the layout, naming the field in its message.
    target.repeatPlanLv = Utils.findRequiredViewAsType(source, R.id.repeat_plan_select_lv, "field 'repeatPlanLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131624116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatPlanSelectActivity target = this.target;
    // Nulling target before anything else makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repeatPlanLv = null;

    view2131624116.setOnClickListener(null);
    view2131624116 = null;
  }
}
