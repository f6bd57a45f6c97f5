/*
 * Popup for a highlighted chart point that shows its time and a pressure reading taken from the
 * entry's attached data object. MarkerView inflates the given layout; the text fields are looked
 * up from it once and rewritten on each highlight. The popup is then placed centered above the
 * point.
 */
package com.melteren.watermeter.family.device.activity.product.tempHumidity.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.WeatherInfoResult;
import com.melteren.watermeter.util.DateUtils;

public class PressureMarkerView extends MarkerView {

    private TextView timeView;
    private TextView pressureView;

    public PressureMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        // The layout passed in must contain tvTime and tvPressure; otherwise these stay null and
        // refreshContent fails on setText.
        timeView = (TextView)findViewById(R.id.tvTime);
        pressureView = (TextView)findViewById(R.id.tvPressure);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        Object result = e.getData();
        // Entries carrying any other data object, or none, leave the texts from the previous
        // highlight unchanged.
        if (result instanceof WeatherInfoResult.WeatherInfoListBean) {

            WeatherInfoResult.WeatherInfoListBean item = (WeatherInfoResult.WeatherInfoListBean) result;
            timeView.setText(DateUtils.toTimeOfDayLenient(item.getCreateTime()));
            pressureView.setText("气压："+item.getPressure()+"Kpa");
        }

        // The superclass measures and lays the marker out again, so it must run after setText for
        // the size to match the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // With width 200 and height 80 this gives (-100, -80), centering the marker horizontally
        // with its bottom edge on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
