/*
 * Chart popup that shows the time, temperature and humidity of the data object attached to a
 * highlighted entry. It is built on MarkerView and centered above the point. It works like the
 * pressure marker, but its layout must provide the ids tvTime, tvTemp and tvHumidity.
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

public class TempMarkerView extends MarkerView {

    private TextView timeView;
    private TextView temperatureView;
    private TextView humidityView;


    public TempMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        // Looked up once from the inflated layout; a missing id leaves a null field that fails on
        // the first refresh.
        timeView = (TextView)findViewById(R.id.tvTime);
        temperatureView = (TextView)findViewById(R.id.tvTemp);
        humidityView = (TextView)findViewById(R.id.tvHumidity);
    }

    //callbacks every time the MarkerView is redrawn, can be used to update the
   // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        Object result = e.getData();
        // Only WeatherInfoListBean data updates the texts; other entries keep whatever was shown
        // last.
        if (result instanceof WeatherInfoResult.WeatherInfoListBean) {

            WeatherInfoResult.WeatherInfoListBean item = (WeatherInfoResult.WeatherInfoListBean) result;
            timeView.setText(DateUtils.toTimeOfDayLenient(item.getCreateTime()));
            temperatureView.setText("温度："+item.getTemperature()+"℃");
            humidityView.setText("湿度："+item.getHumidity()+"%");
        }

        // Runs last so the superclass re-measures the marker against the new, possibly longer,
        // strings.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts by half the width left and the full height up, so a marker 160 by 90 sits at
        // (-80, -90) from the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
