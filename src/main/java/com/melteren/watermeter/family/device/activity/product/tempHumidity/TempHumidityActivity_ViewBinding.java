/*
 * Assigns TempHumidityActivity's ten annotated view fields from a source view, which is the
 * window's decor view unless another is passed. It attaches debounced click listeners to four
 * views: the top-right image and the temperature, humidity and pressure rows. Each listener
 * forwards the clicked view to the activity's single onClick, which tells them apart by id. The
 * three rows have no field in the activity, so their views are kept here only for unbinding.
 * unbind nulls every field, detaches each of the four listeners, and throws if called a second
 * time.
 */
package com.melteren.watermeter.family.device.activity.product.tempHumidity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.TempHumidityView;

public class TempHumidityActivity_ViewBinding implements Unbinder {
  private TempHumidityActivity target;

  /**
   * Kept only so unbind can detach listeners; the row views are not stored anywhere else.
   */
  private View imgRightView;
  private View tempButtonView;
  private View humidityButtonView;
  private View pressureButtonView;

  @UiThread
  public TempHumidityActivity_ViewBinding(TempHumidityActivity target) {
    // This form searches the whole window, so it has to run after the activity has set its content
    // view, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempHumidityActivity_ViewBinding(final TempHumidityActivity target, View source) {
    this.target = target;

    View view;
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    // findRequiredView and findRequiredViewAsType throw if the id is missing, and the cast also
    // checks the view type, so a mismatched layout fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tempHumidityView = Utils.findRequiredViewAsType(source, R.id.tempHumidityView, "field 'tempHumidityView'", TempHumidityView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", TextView.class);
    target.tvPresSure = Utils.findRequiredViewAsType(source, R.id.tvPresSure, "field 'tvPresSure'", TextView.class);
    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
    // Bound for the click only, since the activity has no field for this row.
    view = Utils.findRequiredView(source, R.id.rlTemp, "method 'onClick'");
    tempButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHumidity, "method 'onClick'");
    humidityButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPresSure, "method 'onClick'");
    pressureButtonView = view;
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
    TempHumidityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call meets the null check above.
    this.target = null;

    target.imgLeft = null;
    target.tvLeft = null;
    target.baseTitle = null;
    target.imgRight = null;
    target.tvRight = null;
    target.tempHumidityView = null;
    target.tvTemp = null;
    target.tvHumidity = null;
    target.tvPresSure = null;
    target.diver = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    tempButtonView.setOnClickListener(null);
    tempButtonView = null;
    humidityButtonView.setOnClickListener(null);
    humidityButtonView = null;
    pressureButtonView.setOnClickListener(null);
    pressureButtonView = null;
  }
}
