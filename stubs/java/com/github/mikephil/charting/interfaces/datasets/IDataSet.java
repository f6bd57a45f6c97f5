// Stand-in for MPAndroidChart 3.0.x (PhilJay), com.github.mikephil.charting.interfaces.datasets.IDataSet: a labelled list of entries.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    float getYMax();
}
