/*
 * Labels the chart's x axis with the creation date of the pay record at each index.
 * getFormattedValue turns the axis value into a list index, clamps it into the list's range and
 * passes that record's createTime through formatDate.
 */
package com.melteren.watermeter.analysis.formatter;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.util.MeterLog;

import java.util.List;

public class BarAxisFormatter implements IAxisValueFormatter {

    private List<PayInfoList.PayInfo> payInfos;

    public String formatDate(String date) {
        String result = "";
        try {
            // For a yyyy-MM-dd shaped string this yields yy/MM. A string shorter than 7 characters
            // throws, and the empty result is returned.
            result = date.substring(2, 4) + "/" + date.substring(5, 7);
        } catch (Exception e) {

        }
        return result;
    }

    public BarAxisFormatter(List<PayInfoList.PayInfo> payInfoList) {
        this.payInfos = payInfoList;
        MeterLog.logError("list 大小 = " + payInfoList.size());
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
        // The cast truncates toward zero, so 2.7 becomes index 2. Negative values clamp to 0, and
        // values past the end clamp to the last index.
        int valueInt = (int) value;
        if(valueInt < 0){
            valueInt = 0;
        }
        if (valueInt >= payInfos.size()) {
            valueInt = payInfos.size() - 1;
        }
        return formatDate(payInfos.get(valueInt).getCreateTime());
    }
}
