// Stand-in for MPAndroidChart 3.0.x (PhilJay), com.github.mikephil.charting.data.ChartData: the data sets a chart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;
    private float yMax;
    private float xMax;

    @SafeVarargs
    public ChartData(T... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public ChartData(List<T> sets) {
        this.mDataSets = sets == null ? new ArrayList<T>() : sets;
        notifyDataChanged();
    }

    /** Recomputes what depends on the values, after they change. */
    public void notifyDataChanged() {
        // Tracks only the largest x and y, unlike MPAndroidChart, which also recomputes the minima
        // and per-axis ranges; with no entries both stay at -Float.MAX_VALUE.
        yMax = -Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() > 0) {
                yMax = Math.max(yMax, set.getYMax());
                xMax = Math.max(xMax, set.getXMax());
            }
        }
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public float getYMax() {
        return yMax;
    }

    public float getXMax() {
        return xMax;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }
}
