/*
 * Subclass of Entry that adds no fields or behavior of its own.
 */
package com.melteren.watermeter.family.device.activity.product.tempHumidity.chart;

import com.github.mikephil.charting.data.Entry;

public class TempEntry extends Entry{
}
