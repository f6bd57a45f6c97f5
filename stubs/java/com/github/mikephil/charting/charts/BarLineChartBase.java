// Stand-in for MPAndroidChart 3.0.x (PhilJay), com.github.mikephil.charting.charts.BarLineChartBase: a chart with a left and a right y axis; it draws its data plainly (a line through each line set's entries, a bar from zero for each bar entry, in the set's colour), with no axes or labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData> extends Chart<T> {
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // The x and y range drawn: min x, x span, min y, y span.
    private final float[] range = new float[4];

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
    }

    public void moveViewToX(float xValue) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        boolean bars = mData instanceof BarData;
        measureRange(bars);
        float pad = 8 * getResources().getDisplayMetrics().density;
        dataPaint.setStrokeWidth(pad / 4);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet set = mData.getDataSetByIndex(s);
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = pad + (e.getX() - range[0]) / range[1] * (getWidth() - 2 * pad);
                if (bars) {
                    float half = 0.4f * (getWidth() - 2 * pad) / range[1];
                    float top = toPixelY(e.getY(), pad), base = toPixelY(0, pad);
                    dataPaint.setStyle(Paint.Style.FILL);
                    dataPaint.setColor(set.getColor(i));
                    canvas.drawRect(x - half, Math.min(top, base), x + half, Math.max(top, base), dataPaint);
                } else if (i == 0) {
                    line.moveTo(x, toPixelY(e.getY(), pad));
                } else {
                    line.lineTo(x, toPixelY(e.getY(), pad));
                }
            }
            if (!bars) {
                dataPaint.setStyle(Paint.Style.STROKE);
                dataPaint.setColor(set.getColor(0));
                canvas.drawPath(line, dataPaint);
            }
        }
    }

    /** The entries' x and y range (bars: half a step each side of x, and y from zero), y bound by a range the caller set on the left axis. */
    private void measureRange(boolean bars) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float yMin = bars ? 0 : Float.MAX_VALUE, yMax = bars ? 0 : -Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        yMin = axisLeft.isAxisMinCustom() ? Math.max(yMin, axisLeft.getAxisMinimum()) : yMin;
        yMax = axisLeft.isAxisMaxCustom() ? Math.min(yMax, axisLeft.getAxisMaximum()) : yMax;
        float half = bars || xMax == xMin ? 0.5f : 0;
        range[0] = xMin - half;
        range[1] = xMax - xMin + 2 * half;
        range[2] = yMax > yMin ? yMin : yMin - 0.5f;
        range[3] = yMax > yMin ? yMax - yMin : 1;
    }

    private float toPixelY(float y, float pad) {
        float bound = Math.max(range[2], Math.min(range[2] + range[3], y));
        return getHeight() - pad - (bound - range[2]) / range[3] * (getHeight() - 2 * pad);
    }
}
