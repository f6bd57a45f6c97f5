// Stand-in for MPAndroidChart 3.0.x (PhilJay), com.github.mikephil.charting.interfaces.datasets.IDataSet: a labelled list of entries.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    float getYMax();

    float getXMax();

    T getEntryForIndex(int index);

    /** The colour of entry index (the set's colours in turn), or a default when none was set. */
    int getColor(int index);
}
