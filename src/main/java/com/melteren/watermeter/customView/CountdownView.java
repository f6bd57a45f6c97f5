/*
 * Draws a circular countdown dial made of four parts: a blurred gradient ring, a thin inner circle
 * carrying a bitmap marker, centered status text, and a ring of ticks whose first progress ticks
 * are redrawn in the active color. Attributes and paints are built once in the constructor.
 * onSizeChanged derives the center, radii and text baseline that every draw step reads, so these
 * stay zero until the first layout. setCountdownTime is the one writer of progress and text, and
 * animateProgress and startMinuteCountdown drive it frame by frame through a single shared
 * ValueAnimator that cancelAnimation stops.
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
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.MeterLog;

/**
 * 倒计时
 */

public class CountdownView extends View {
	private static final int DEFAULT_TICK_COUNT = 60;
	private static final int DEFAULT_PROGRESS = 30;
	private static final int DEFAULT_TEXT_SIZE = 14; // in dp

	private int gradientColors[] = new int[]{0x334058df , 0x333248d3};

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
	/**
	 * Sets how many ticks are drawn active and where the marker sits on the inner circle.
	 * setCountdownTime stores its time here without an upper clamp.
	 */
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

	private String text;
	private int textSize;

	public CountdownView(Context context) {
		this(context, null);
	}

	public CountdownView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CountdownView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}


	private void initAttributes(Context context, AttributeSet attr) {
		// Each attribute falls back to the default given here when unset, and the array is
		// recycled before the paints are built.
		TypedArray attributes = context.obtainStyledAttributes(attr, R.styleable.CountdownView);
		tickOffset = dpToPx(3);
		ringWidth = attributes.getDimensionPixelSize(R.styleable.CountdownView_crvRingWidth, dpToPx(40));
		ringColor = attributes.getColor(R.styleable.CountdownView_crvRingColor, Color.parseColor("#596df0"));
        inactiveTickColor = attributes.getColor(R.styleable.CountdownView_crvInactiveTickColor, Color.parseColor("#4cffffff"));
		activeTickColor = attributes.getColor(R.styleable.CountdownView_crvActiveTickColor, 0xffffffff);
		tickCount = attributes.getColor(R.styleable.CountdownView_crvTickCount, DEFAULT_TICK_COUNT);
		progress = attributes.getInteger(R.styleable.CountdownView_crvProgress, DEFAULT_PROGRESS);
		textSize = attributes.getDimensionPixelSize(R.styleable.CountdownView_crvTextSize, dpToPx(DEFAULT_TEXT_SIZE));
		attributes.recycle();

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
		textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setColor(Color.WHITE);

		tickPaint = new Paint();
		tickPaint.setColor(Color.WHITE);
		tickPaint.setAntiAlias(true);
		tickPaint.setStrokeWidth(dpToPx(3));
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
		text = context.getString(R.string.close_after_42m);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
        try {
            MeterLog.logInfo("w =" + w + ",h = " + h + ", oldw = " + oldw + ", oldh= " + oldh);
            // Halving happens in integer math before scaling. For example, w 500 and h 400 give
            // 400 / 2 = 200, then 160. With ringWidth 80px, ringRadius is 120, the stroke center,
            // so the stroke spans 80 to 160, and arcRadius is 160 - 80 - 10dp.
            outerRadius = Math.min(w, h) / 2 * 0.8f;
            centerX = w / 2;
            centerY = h / 2;
            ringRadius = outerRadius - ringWidth / 2;
            arcRadius = outerRadius - ringWidth - dpToPx(10);

            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Adds half the font's top-to-bottom height and subtracts its bottom, so the glyph
            // box, not the baseline, is centered on the view's middle.
            textBaselineY = h / 2 + (metrics.bottom - metrics.top) / 2 - metrics.bottom;


            // The first stop lies ringWidth inside ringRadius, using float division. With
            // ringWidth 80 and ringRadius 120 it is 1 - 0.667 ≈ 0.33, or 40px from the center.
            // CLAMP holds the last color past ringRadius.
            gradient = new RadialGradient(centerX, centerY, ringRadius,
                    gradientColors, new float[]{1f - ringWidth / ringRadius, 1f},
                    Shader.TileMode.CLAMP);

            ringPaint.setShader(gradient);
            // The INNER blur of radius ringWidth softens the stroke inside its edges and paints
            // nothing outside them.
            ringPaint.setMaskFilter(new BlurMaskFilter(ringWidth, BlurMaskFilter.Blur.INNER));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The calls run in paint order, so ticks, drawn last, sit on top of the ring, marker and
		// text.
		drawRing(canvas);
		drawProgress(canvas);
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
		// tickPaint is shared with drawTicks, which resets only the color, so the ticks are also
		// stroked at this 2dp width.
		tickPaint.setStrokeWidth(dpToPx(2));
		arcPath.reset();
		canvas.save();
		// Path.addCircle starts at the rightmost point. Rotating -90 degrees moves that start, and
		// so the marker's zero position, to the top. save and restore keep this rotation out of
		// the later steps.
		canvas.rotate(-90, centerX, centerY);
		arcPath.addCircle(centerX, centerY, arcRadius, Path.Direction.CW);

		PathMeasure measure = new PathMeasure(arcPath, false);
		// This is the distance clockwise from the top, proportional to progress - 1 out of
		// tickCount. For example, progress 30 with 60 ticks gives 29/60 of the circumference.
		float length = (measure.getLength() * (progress - 1)) / tickCount;
		// Fills the shared matrix with that point and the path's tangent rotation, so the bitmap
		// turns as it travels. preTranslate then shifts it by half its size so its center lands on
		// the point.
		measure.getMatrix(length, matrix, PathMeasure.POSITION_MATRIX_FLAG | PathMeasure.TANGENT_MATRIX_FLAG);
		matrix.preTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
		canvas.drawPath(arcPath, tickPaint);
		canvas.drawBitmap(bitmap, matrix, tickPaint);
		canvas.restore();
	}

	//画文字
	private void drawText(Canvas canvas) {
		textX = centerX - textPaint.measureText(text) / 2;
		canvas.drawText(text, textX, textBaselineY, textPaint);
	}

	//画小刻度
	private void drawTicks(Canvas canvas) {
		tickPaint.setColor(inactiveTickColor);
		// The step angle uses integer division, so tickCount must be positive. With 60 ticks the
		// angle is 6 degrees, and 60 rotations total 360, which returns the canvas to the top
		// before the active pass.
		int angle = 360 / tickCount;
		float beginY = centerY - outerRadius;
		for (int i = 0; i < tickCount; i++) {
			// Inactive ticks begin ringWidth / 4 closer to the center than active ones, and both
			// share the same inner end, so an active tick painted over an inactive one reaches
			// further outward.
			canvas.drawLine(centerX, tickOffset + (beginY + ringWidth / 4), centerX, beginY + ringWidth - (tickOffset * 2), tickPaint);
			canvas.rotate(angle, centerX, centerY);
		}

		tickPaint.setColor(activeTickColor);
		// Runs progress times from the top, so active ticks fill clockwise from twelve o'clock.
		for (int i = 0; i < progress; i++) {
			canvas.drawLine(centerX, beginY + tickOffset, centerX, beginY + ringWidth - (tickOffset * 2), tickPaint);
			canvas.rotate(angle, centerX, centerY);
		}

	}

	/**
	 * 设置倒计时时间
	 * @param time 时间
	 * @param type 0：显示开启时间  其他：显示倒计时
	 */
	public void setCountdownTime(int time, int type) {
		if (time < 0) {
			time = 0;
		}
		progress = time;

		// Under 60 the raw number is shown; from 60 up it goes through DateUtils.formatDuration.
		if (time < 60) {
			if(type == 0) {
				text = getContext().getString(R.string.openTime, String.valueOf(time));
			}else {
				text = getContext().getString(R.string.countdownTime, String.valueOf(time));
			}
		} else {
			if(type == 0) {
				text = getContext().getString(R.string.openTime, DateUtils.formatDuration(time));
			}else {
				text = getContext().getString(R.string.countdownTime, DateUtils.formatDuration(time));
			}
		}
		// postInvalidate queues a redraw and may be called off the UI thread.
		postInvalidate();
	}

	/**
	 * 从0到time
	 *
	 * @param time 时间
	 * @param type 0：显示开启时间  其他：显示倒计时
	 */
	public void animateProgress(int time, final int type) {
		cancelAnimation();

		// The time is clamped to 0..tickCount, so time 90 with 60 ticks animates from 0 to 60.
		int value = Math.min(tickCount, Math.max(time, 0));
		animator = ValueAnimator.ofInt(0, value);
		animator.setInterpolator(new LinearInterpolator());
		// The animation runs linearly for half a second, and each animated integer goes through
		// setCountdownTime, so the text and ticks count up together.
		animator.setDuration(500);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				Integer value = (Integer) animation.getAnimatedValue();
				setCountdownTime(value, type);
			}
		});
		animator.start();
	}

	/**
	 * 按一分钟比例设置倒计时时间
	 * @param time  时间
	 * @param type 0：显示开启时间  其他：显示倒计时
	 */
	public void startMinuteCountdown(int time, final int type) {
		cancelAnimation();

		int value = Math.min(tickCount, Math.max(time, 0));
		animator = ValueAnimator.ofInt(value, 0);
		animator.setInterpolator(new LinearInterpolator());
		// Counts down from value to 0 over value minutes, roughly one step per minute. For
		// example, value 5 gives 300000 ms, and value 0 gives a zero-length run.
		animator.setDuration(value * 60 * 1000);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				Integer value = (Integer) animation.getAnimatedValue();
				setCountdownTime(value, type);
			}
		});
		animator.start();
	}

	public void cancelAnimation() {
		if (animator != null) {
			// Nulling the field after cancel lets the next start method create a fresh animator.
			animator.cancel();
			animator = null;
		}
	}

	private int dpToPx(int dp) {
		// Scales by display density and truncates, so 3dp at density 2.75 gives 8px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}
