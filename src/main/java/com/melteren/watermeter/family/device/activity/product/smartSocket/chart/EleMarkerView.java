/*
 * Chart marker that shows the power consumed at a highlighted entry, placed horizontally centred
 * above the point. Text is refreshed only when the entry's data is a LogInfo. The offset ignores
 * the touch position, so the base class's shift toward the chart edges is skipped.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.SmartPlugLogInfoList;
import com.melteren.watermeter.util.DisplayUtils;
import com.melteren.watermeter.util.MeterLog;

public class EleMarkerView extends MarkerView {

    private TextView usageText;

    public EleMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        usageText = (TextView) findViewById(R.id.tvUse);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Object object = e.getData();
        // For any other data type, neither the text nor super.refreshContent is updated, so the
        // previous content stays.
        if (object instanceof SmartPlugLogInfoList.LogInfo) {
            SmartPlugLogInfoList.LogInfo logInfo = (SmartPlugLogInfoList.LogInfo) object;
            usageText.setText(getContext().getString(R.string.eleUse, logInfo.getPowerConsumed()));

            super.refreshContent(e, highlight);
        }
    }

    @Override
    public MPPointF getOffset() {
        MeterLog.logInfo("getHeight = " + getHeight());
        // Integer halving, so a width of 101 px gives an x offset of -50. With a height of 80 px
        // and 12 dp = 24 px, y is -56: the marker ends 24 px below the point.
        return new MPPointF(-(getWidth() / 2), -getHeight() + DisplayUtils.dpToPx(MyApp.getInstance(), 12.0F));
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return getOffset();
    }
}
