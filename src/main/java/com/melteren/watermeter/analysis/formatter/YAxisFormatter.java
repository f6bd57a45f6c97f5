/*
 * Formats y-axis values with one decimal place and leaves values below 1 unlabelled.
 */
package com.melteren.watermeter.analysis.formatter;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.melteren.watermeter.util.MeterLog;

import java.text.DecimalFormat;

public class YAxisFormatter implements IAxisValueFormatter {

    private DecimalFormat decimalFormat;

    public YAxisFormatter() {
        decimalFormat = new DecimalFormat("##0.0");
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
        MeterLog.logError("Y  value = " + value);
        // For example, 0 and 0.5 give "", 1 gives "1.0", and 12.34 gives "12.3".
        if (value < 1) {
            return "";
        } else {
            return decimalFormat.format(value);
        }
    }
}
