/*
 * Draws a countdown dial showing a number in its center, a blurred ring, and a circle of ticks
 * whose first progress ticks are redrawn in the active color. It reads the same CountdownView
 * styleable attributes as the other dial but uses its own defaults. onSizeChanged derives the
 * center, radii and text baseline that each draw step uses. setScale is the one writer of progress
 * and of the shown number, and setScaleWithAnim drives it through a single ValueAnimator that
 * cancelAnimation stops.
 */
package com.melteren.watermeter.customView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.melteren.watermeter.R;
import com.melteren.watermeter.util.MeterLog;

/**
 * 倒计时
 */

public class CountdownViewScanDevice extends View {
	private static final int DEFAULT_TICK_COUNT = 30;
	private static final int DEFAULT_PROGRESS = 0;
	private static final int DEFAULT_TEXT_SIZE = 14; // in dp

	private int gradientColors[] = new int[]{0 , 0};

	private Paint textPaint;//文字
	private RadialGradient gradient;
	private Paint tickPaint;//刻度画笔
	private float textX;
	private float textBaselineY;
	private float centerX;
	private float centerY;
	private float outerRadius;//外圆半径
	private float arcRadius;//画路径时的半径
	private float tickOffset; //留边
	private int tickCount; //刻度数
	private int progress;//进度
	private int activeTickColor;
	private int inactiveTickColor;
	private int ringColor;
	private RectF bounds;

	private Paint ringPaint;
	private float ringRadius;
	private int ringWidth;
	private Path arcPath;
	private Bitmap bitmap;
	private Matrix matrix;
	private ValueAnimator animator;

	/**
	 * Holds the centered number, kept at tickCount - progress and never below 0.
	 */
	private int scaleValue;
	private int textSize;

	public CountdownViewScanDevice(Context context) {
		this(context, null);
	}

	public CountdownViewScanDevice(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CountdownViewScanDevice(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}


	private void initAttributes(Context context, AttributeSet attr) {
		TypedArray attributes = context.obtainStyledAttributes(attr, R.styleable.CountdownView);
		tickOffset = dpToPx(3);
		ringWidth = attributes.getDimensionPixelSize(R.styleable.CountdownView_crvRingWidth, dpToPx(40));
		ringColor = attributes.getColor(R.styleable.CountdownView_crvRingColor, 0xffffffff);
		inactiveTickColor = attributes.getColor(R.styleable.CountdownView_crvInactiveTickColor, 0xffffffff);
		activeTickColor = attributes.getColor(R.styleable.CountdownView_crvActiveTickColor, 0xffffffff);
		tickCount = attributes.getColor(R.styleable.CountdownView_crvTickCount, DEFAULT_TICK_COUNT);
		progress = attributes.getInteger(R.styleable.CountdownView_crvProgress, DEFAULT_PROGRESS);
		textSize = attributes.getDimensionPixelSize(R.styleable.CountdownView_crvTextSize, dpToPx(DEFAULT_TEXT_SIZE));
		attributes.recycle();

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
		textPaint.setTypeface(Typeface.DEFAULT);
		textPaint.setColor(Color.parseColor("#53bbf7"));

		tickPaint = new Paint();
		tickPaint.setColor(Color.WHITE);
		tickPaint.setAntiAlias(true);
		tickPaint.setStrokeWidth(dpToPx(1));
		tickPaint.setStyle(Paint.Style.STROKE);

		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(ringColor);
		ringPaint.setStrokeWidth(ringWidth);
		arcPath = new Path();

		BitmapFactory.Options options = new BitmapFactory.Options();
		bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.daojishi, options);
		matrix = new Matrix();
		// Until setScale runs, the view shows the full tick count, 30 by default.
		scaleValue = tickCount;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		try {
			MeterLog.logInfo("w =" + w + ",h = " + h + ", oldw = " + oldw + ", oldh= " + oldh);
			// Halving happens in integer math before scaling. For example, w 500 and h 400 give
			// 400 / 2 = 200, then an outerRadius of 160.
			outerRadius = Math.min(w, h) / 2 * 0.8f;
			centerX = w / 2;
			centerY = h / 2;
			ringRadius = outerRadius - ringWidth / 2;
			arcRadius = outerRadius - ringWidth - dpToPx(10);

			Paint.FontMetrics metrics = textPaint.getFontMetrics();
			// Adds half the font's top-to-bottom height and subtracts its bottom, so the glyph box
			// is centered vertically.
			textBaselineY = h / 2 + (metrics.bottom - metrics.top) / 2 - metrics.bottom;

			// The first stop lies ringWidth inside ringRadius. With ringWidth 80 and ringRadius
			// 120 it sits at about 0.33 of the radius.
			gradient = new RadialGradient(centerX, centerY, ringRadius,
					gradientColors, new float[]{1f - ringWidth / ringRadius, 1f},
					Shader.TileMode.CLAMP);

			ringPaint.setShader(gradient);
			ringPaint.setMaskFilter(new BlurMaskFilter(ringWidth, BlurMaskFilter.Blur.INNER));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawRing(canvas);
		// There is no marker pass here: the ring is drawn, then the number, then the ticks on top.
		drawText(canvas);
		drawTicks(canvas);
	}

	//画环圆
	private void drawRing(Canvas canvas) {
		canvas.drawCircle(centerX, centerY, ringRadius, ringPaint);
	}

	//画小圆球
	private void drawProgress(Canvas canvas) {
		tickPaint.setColor(Color.WHITE);
		tickPaint.setStrokeWidth(dpToPx(2));
		arcPath.reset();
		canvas.save();
		canvas.rotate(-90, centerX, centerY);
		arcPath.addCircle(centerX, centerY, arcRadius, Path.Direction.CW);

		PathMeasure measure = new PathMeasure(arcPath, false);
		float length = (measure.getLength() * (progress - 1)) / tickCount;
		measure.getMatrix(length, matrix, PathMeasure.POSITION_MATRIX_FLAG | PathMeasure.TANGENT_MATRIX_FLAG);
		matrix.preTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
		canvas.drawPath(arcPath, tickPaint);
		canvas.drawBitmap(bitmap, matrix, tickPaint);
		canvas.restore();
	}

	//画文字
	private void drawText(Canvas canvas) {
		// The number is turned into a string and its measured width is halved, so the text centers
		// on centerX.
		textX = centerX - textPaint.measureText(scaleValue + "") / 2;
		canvas.drawText(scaleValue + "", textX, textBaselineY, textPaint);
	}

	//画小刻度
	private void drawTicks(Canvas canvas) {
		tickPaint.setColor(inactiveTickColor);
		// The step angle uses integer division, so tickCount must be positive. With 30 ticks it is
		// 12 degrees, and 30 rotations return the canvas to the top before the active pass.
		int angle = 360 / tickCount;
		float beginY = centerY - outerRadius;
		for (int i = 0; i < tickCount; i++) {
			// Inactive ticks start ringWidth / 4 closer to the center, so each active tick drawn
			// over one reaches further outward.
			canvas.drawLine(centerX, tickOffset + (beginY + ringWidth / 4), centerX, beginY + ringWidth - (tickOffset * 2), tickPaint);
			canvas.rotate(angle, centerX, centerY);
		}

		tickPaint.setColor(activeTickColor);
		// Fills clockwise from the top, progress ticks in all.
		for (int i = 0; i < progress; i++) {
			canvas.drawLine(centerX, beginY + tickOffset, centerX, beginY + ringWidth - (tickOffset * 2), tickPaint);
			canvas.rotate(angle, centerX, centerY);
		}
	}

	public void setScale(int scale) {
		progress = scale;
		// For example, with 30 ticks, scale 12 gives 12 active ticks and shows 18. Scale 40 gives
		// -10, which is shown as 0, while progress keeps 40.
		scaleValue = tickCount - scale;
		if (scaleValue < 0) {
			scaleValue = 0;
		}

		// postInvalidate queues a redraw and may be called off the UI thread.
		postInvalidate();
	}

	/**
	 * 从0到time
	 *
	 * @param time 时间
	 */
	public void setScaleWithAnim(int time) {
		// The time is clamped to 0..tickCount before any running animator is replaced.
		int value = Math.min(tickCount, Math.max(time, 0));
		cancelAnimation();
		animator = ValueAnimator.ofInt(0, value);
		animator.setInterpolator(new LinearInterpolator());
		// The duration is a fixed 29 s whatever the value. With value 30, the number falls from 30
		// to 0 in 30 steps of about 0.97 s.
		animator.setDuration(29 * 1000);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				Integer value = (Integer) animation.getAnimatedValue();
				setScale(value);
			}
		});
		animator.start();
	}

	public void cancelAnimation() {
		if (animator != null) {
			animator.cancel();
			// Nulling the field after cancel lets the next call create a fresh animator.
			animator = null;
		}
	}

	private int dpToPx(int dp) {
		// Scales by display density and truncates to whole pixels.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}
