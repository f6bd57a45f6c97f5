/*
 * Connects the activity's right image button to its onClick method through a debouncing listener,
 * which drops rapid repeat clicks. The view is kept so unbind can remove the listener.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmartSocketLogActivity_ViewBinding implements Unbinder {
	private SmartSocketLogActivity target;
	
	private View   imgRightView;
	
	@UiThread
	public SmartSocketLogActivity_ViewBinding(SmartSocketLogActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public SmartSocketLogActivity_ViewBinding(SmartSocketLogActivity target, View source) {
		this.target = target;
		
		
		View view;
		// Throws at bind time if the layout has no imgRight view.
		view = Utils.findRequiredView(source, R.id.imgRight, "method 'onClick'");
		imgRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		SmartSocketLogActivity target = this.target;
		// A second unbind call throws, because target was cleared by the first.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		
		
		
		// Removing the listener drops the view's reference to the activity through the anonymous
		// click handler.
		imgRightView.setOnClickListener(null);
		imgRightView = null;
	}
}
