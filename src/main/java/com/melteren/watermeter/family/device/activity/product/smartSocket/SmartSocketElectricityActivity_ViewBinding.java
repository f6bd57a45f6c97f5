/*
 * Binds the activity's views by id and resolves three color resources into its int fields. unbind
 * releases the views and nulls only the view fields; the color ints are left as they are.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.melteren.watermeter.R;

public class SmartSocketElectricityActivity_ViewBinding implements Unbinder {
	private SmartSocketElectricityActivity target;
	
	@UiThread
	public SmartSocketElectricityActivity_ViewBinding(SmartSocketElectricityActivity target) {
		// With no explicit root, views are looked up under the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public SmartSocketElectricityActivity_ViewBinding(SmartSocketElectricityActivity target, View source) {
		this.target = target;
		
		
		// findRequiredViewAsType throws if the id is not found under source or the view has a
		// different type, so a layout missing any of these views fails at bind time.
		target.rgEle = Utils.findRequiredViewAsType(source, R.id.rg_ele, "field 'rgEle'", RadioGroup.class);
		target.rbDay = Utils.findRequiredViewAsType(source, R.id.rbDay, "field 'rbDay'", RadioButton.class);
		target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rbMonth, "field 'rbMonth'", RadioButton.class);
		target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
		
		target.tvEleUse = Utils.findRequiredViewAsType(source, R.id.tvEleUse, "field 'tvEleUse'", TextView.class);
		
		Context context = source.getContext();
		// Colors are resolved through the source view's context.
		target.xAxisColor = ContextCompat.getColor(context, R.color.grayDA);
		target.axisGridColor = ContextCompat.getColor(context, R.color.grayE5);
		target.dataLineColor = ContextCompat.getColor(context, R.color.eleDataColor);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		SmartSocketElectricityActivity target = this.target;
		// A second unbind call throws, because target was set to null by the first one.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.rgEle = null;
		target.rbDay = null;
		target.rbMonth = null;
		target.lineChart = null;
		target.tvEleUse = null;
	}
}
