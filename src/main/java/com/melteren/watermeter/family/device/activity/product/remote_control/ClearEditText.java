/*
 * Adds a clear button to an EditText, drawn as its right compound drawable. The icon shows only
 * while the field has focus and holds text, which the text watcher and focus listener registered
 * on the view itself keep in step. A tap released over the icon's horizontal span empties the
 * field. A static helper builds a horizontal shake animation.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.melteren.watermeter.R;

/**
 * 自定义带清除按钮的EditText
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener{

	/** 清除按钮图标 */
	private Drawable clearIcon;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearIcon();
	}

	/**
	 * 初始化清除按钮
	 */
	private void initClearIcon(){
		// Index 2 is the right drawable. One set in the layout is reused as the icon; otherwise a
		// bundled drawable is used.
		clearIcon = getCompoundDrawables()[2];
		if(clearIcon == null){
			clearIcon = getResources().getDrawable(R.drawable.emotionstore_progresscancelbtn);
		}
		// Bounds must be set because setCompoundDrawables draws with the drawable's own bounds,
		// not its intrinsic size.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		//默认隐藏图标
		setClearIconVisible(false);
		//设置焦点改变监听
		setOnFocusChangeListener(this);
		//设置输入框里的内容发生改变的监听
		addTextChangedListener(this);
	}

	/**
	 * <p>用抬起时的位置来模拟对清除图标的点击事件</p>
	 * <p>当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度<br/>
	 * 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑</p>
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The right drawable is non-null only while the icon is visible, so a tap clears the text
		// only then.
		if(getCompoundDrawables()[2] != null) {
			if(event.getAction() == MotionEvent.ACTION_UP) {
				// With width 400, right padding 20 and a 40-pixel icon, releasing at x between 340
				// and 380 (exclusive) clears the text. The event still reaches super so that
				// normal cursor handling runs.
				boolean touchable = event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())
						&& event.getX() < (getWidth() - getPaddingRight());
				if(touchable) {
					this.setText("");
				}
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setClearIconVisible(s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 * @param visible
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// Passes the current left, top and bottom drawables back unchanged, so only the right slot
		// changes.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],right, getCompoundDrawables()[3]);
	}

	//设置晃动动画
	public void shake(){
		this.setAnimation(createShakeAnimation(5));
	}

	/**
	 * @param counts 1秒钟晃多少次
	 */
	public static Animation createShakeAnimation(int counts){
		// Moves 0 to 10 pixels along x, and CycleInterpolator(counts) repeats that swing counts
		// times in 1000 ms, so shake gives 5 swings in one second.
		Animation translateAnimation = new TranslateAnimation(0,10,0,0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}
}
