/*
 * Assigns the activity's view fields by looking up each id in a root view, and resolves its three
 * line colors from resources. unbind later clears the view references. The one-argument
 * constructor uses the window's decor view as the root, so it works only after setContentView has
 * run. Every lookup is required, so a missing id or a wrong view type fails at bind time instead
 * of leaving a null field.
 */
package com.melteren.watermeter.family.device.activity.product.tempHumidity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.melteren.watermeter.R;

public class TempHumidityDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private TempHumidityDetailsActivity target;

  @UiThread
  public TempHumidityDetailsActivity_ViewBinding(TempHumidityDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempHumidityDetailsActivity_ViewBinding(TempHumidityDetailsActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or belongs to
    // another view type.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    target.rbTemp = Utils.findRequiredViewAsType(source, R.id.rbTemp, "field 'rbTemp'", RadioButton.class);
    target.rbPressure = Utils.findRequiredViewAsType(source, R.id.rbPressure, "field 'rbPressure'", RadioButton.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", TextView.class);
    target.llTemp = Utils.findRequiredViewAsType(source, R.id.llTemp, "field 'llTemp'", LinearLayout.class);
    target.pressureChart = Utils.findRequiredViewAsType(source, R.id.pressureChart, "field 'pressureChart'", LineChart.class);
    target.tempChart = Utils.findRequiredViewAsType(source, R.id.tempChart, "field 'tempChart'", LineChart.class);
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.rbDay, "field 'rbDay'", RadioButton.class);
    target.rbWeek = Utils.findRequiredViewAsType(source, R.id.rbWeek, "field 'rbWeek'", RadioButton.class);
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rbMonth, "field 'rbMonth'", RadioButton.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rgDate, "field 'rgDate'", RadioGroup.class);
    target.rgContent = Utils.findRequiredViewAsType(source, R.id.rgContent, "field 'rgContent'", RadioGroup.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);

    // Colors are resolved with the source view's context and stored as ints, so unbind has nothing
    // to clear for them.
    Context context = source.getContext();
    target.tempLineColor = ContextCompat.getColor(context, R.color.tempLineColor);
    target.humLineColor = ContextCompat.getColor(context, R.color.humLineColor);
    target.halfWhiteColor = ContextCompat.getColor(context, R.color.halfWhite);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempHumidityDetailsActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references releases the views when the activity is done with them; the color
    // fields keep their values.
    target.imgLeft = null;
    target.rbTemp = null;
    target.rbPressure = null;
    target.tvRight = null;
    target.tvHumidity = null;
    target.llTemp = null;
    target.pressureChart = null;
    target.tempChart = null;
    target.rbDay = null;
    target.rbWeek = null;
    target.rbMonth = null;
    target.rgDate = null;
    target.rgContent = null;
    target.tvNoData = null;
  }
}
