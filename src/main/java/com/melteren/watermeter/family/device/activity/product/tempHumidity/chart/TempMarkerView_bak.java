/*
 * Chart marker that inflates a layout into itself and fills time, temperature and humidity from an
 * entry's WeatherInfoListBean. When drawn, it is offset from the point and pushed back inside the
 * chart's edges. The chart library calls refreshContent and then draw, and draw uses the size that
 * refreshContent's re-layout produced. The chart is held weakly through setChartView; until it is
 * set, only the left and top edges are enforced. offset is shared with callers by reference, while
 * offsetBuffer is the single result object reused on every draw.
 */
package com.melteren.watermeter.family.device.activity.product.tempHumidity.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.WeatherInfoResult;
import com.melteren.watermeter.util.DateUtils;

import java.lang.ref.WeakReference;

public class TempMarkerView_bak extends RelativeLayout implements IMarker {

    /**
     * Never null once constructed: it starts at (0,0) and setOffset replaces null with a new zero
     * point.
     */
    private MPPointF offset;
    /**
     * Overwritten by every getOffsetForDrawingAtPoint call, so callers must not hold on to the
     * returned point.
     */
    private MPPointF offsetBuffer = new MPPointF();
    /**
     * A weak reference keeps the marker from holding the chart in memory; get returns null once
     * the chart is collected.
     */
    private WeakReference<Chart> chartView;
    public TempMarkerView_bak(Context context, int layoutResource) {
        super(context);

        offset = new MPPointF();

        // Must run before the findViewById calls below, since those views exist only after
        // inflation.
        setupLayoutResource(layoutResource);

        timeView = (TextView)findViewById(R.id.tvTime);
        temperatureView = (TextView)findViewById(R.id.tvTemp);
        humidityView = (TextView)findViewById(R.id.tvHumidity);
    }

    private void setupLayoutResource(int layoutResource) {

        // With a root given and attached, inflate returns the root, so inflated is this view
        // itself and the sizing below applies to the whole marker.
        View inflated = LayoutInflater.from(getContext()).inflate(
                layoutResource, this);

        inflated.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Unspecified specs let the content take its natural size, and layout then fixes getWidth
        // and getHeight for the edge checks.
        inflated.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        inflated.layout(0, 0, inflated.getMeasuredWidth(),
                inflated.getMeasuredHeight());
    }

    public void setOffset(MPPointF offset) {
        this.offset = offset;

        if (this.offset == null) {
            this.offset = new MPPointF();
        }
    }

    public void setOffsetXY(float x, float y){
        // Writes into the current offset object in place, so a point supplied to setOffset is
        // changed for its owner too.
        this.offset.x = x;
        this.offset.y = y;
    }

    @Override
    public MPPointF getOffset() {
        return offset;
    }

    public MPPointF getOffsetRight() {
        return offset;
    }

    public void setChartView(Chart chart) {
        chartView = new WeakReference<Chart>(chart);
    }

    public Chart getChartView() {
        // Null when setChartView was never called or the chart has been collected, which disables
        // the right and bottom checks.
        return chartView == null ? null : chartView.get();
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        Chart chart = getChartView();

        MPPointF offset = getOffset();
        float width = getWidth();
        float height = getHeight();

        // Right overflow, for example: chart width 1000, posX 900, width 200, offset.x 0 gives
        // 1100 > 1000, so x becomes 1000-900-200 = -100 and the right edge touches the chart edge.
        offsetBuffer.x = offset.x;
        // check if the marker is out on the right
        if ( chart != null && posX + width + offsetBuffer.x > chart.getWidth()) {

            offset = getOffsetRight();
            offsetBuffer.x = chart.getWidth() - posX - width;
        }
        offsetBuffer.y = offset.y;

        // check if the marker is out on the left
        if (posX + offsetBuffer.x < 0) {
            offsetBuffer.x = -posX;
        }

        //check if the marker is outside chart on top
        if (posY + offsetBuffer.y < 0) {
            offsetBuffer.y = -posY;
            //check if marker is outside chart on bottom
        } else if (chart != null && posY + height + offsetBuffer.y > chart.getHeight()) {
            offsetBuffer.y = chart.getHeight() - posY - height;
        }

        return offsetBuffer;
    }

    /**
     * Filled in the constructor from the inflated layout and null if the layout lacks the matching
     * id.
     */
    private TextView timeView;
    private TextView temperatureView;
    private TextView humidityView;

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Object result = e.getData();
        // Other data types leave the previous texts but still trigger the re-measure below.
        if (result instanceof WeatherInfoResult.WeatherInfoListBean) {

            WeatherInfoResult.WeatherInfoListBean item = (WeatherInfoResult.WeatherInfoListBean) result;

            timeView.setText(DateUtils.toTimeOfDayLenient(item.getCreateTime()));
            temperatureView.setText("温度："+item.getTemperature()+"℃");
            humidityView.setText("湿度："+item.getHumidity()+"%");
        }

        // Re-measuring after the text change updates the width and height that the edge clamping
        // reads during draw.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);

        // Saving and restoring keeps the translation from leaking into whatever the chart draws
        // afterwards.
        int saveId = canvas.save();
        canvas.translate(offset.x + posX, offset.y + posY);
        // This is the single-argument View draw, rendering the laid-out children at the translated
        // origin.
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
