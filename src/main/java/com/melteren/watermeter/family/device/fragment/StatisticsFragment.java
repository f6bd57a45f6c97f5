/*
 * Draws a bar chart of per-record amounts and shows the average and total text from a PayInfoList.
 * initViews sets the chart's fixed styling once. showSummary fills the text fields, takes a copy
 * of the record list and calls lazyLoad. lazyLoad reverses and pads that copy, turns it into bar
 * entries and scrolls to the last bar. updateSummary is the same as showSummary.
 */
package com.melteren.watermeter.family.device.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.analysis.formatter.BarAxisFormatter;
import com.melteren.watermeter.base.BaseFragment;
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.bean.QueryPayInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.MeterLog;

import java.util.ArrayList;
import java.util.Collections;

public class StatisticsFragment extends BaseFragment {


    @BindView(R.id.chart)
    BarChart mChart;
    @BindView(R.id.tv_userAvg)
    TextView tvUserAvg;
    @BindView(R.id.tv_userTotal)
    TextView tvUserTotal;
    @BindView(R.id.tv_noData)
    TextView tvNoData;

    private UserInfo userInfo;
    private int queryPage;
    private int pageSize = 20;

    private QueryPayInfo queryInfo;
    /**
     * Replaced by a clone on every showSummary, so reversing and padding change only this list and
     * not the caller's list. The record objects themselves are shared.
     */
    private ArrayList<PayInfoList.PayInfo> payInfos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    protected void initViews() {
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);

        // Zoom is off but dragging stays on, so the user scrolls through bars in a fixed window of
        // six.
        mChart.setScaleEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setTouchEnabled(true);

        // no description text
        mChart.getDescription().setEnabled(false);

        mChart.setExtraBottomOffset(5f);

        mChart.setDrawValueAboveBar(true);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(60f);
        // Forces exactly seven x labels.
        xAxis.setLabelCount(7, true);
        xAxis.setGranularityEnabled(true);
        xAxis.setAxisLineColor(Color.LTGRAY);
        xAxis.setAxisLineWidth(2f);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(0xff666666);
        xAxis.setDrawGridLines(false);


        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setAxisLineColor(Color.LTGRAY);
        axisLeft.setAxisLineWidth(2f);
        axisLeft.setTextSize(12f);
        axisLeft.setTextColor(0xff666666);
        axisLeft.setLabelCount(8, false);
        axisLeft.setDrawGridLines(true);
        // A 10-unit dash followed by a 100000-unit gap, so each grid line shows as one short dash
        // at its start.
        axisLeft.enableGridDashedLine(10f, 100000f, 0f);
        axisLeft.setGridLineWidth(2f);
        axisLeft.setGridColor(Color.LTGRAY);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setSpaceTop(15f);
        // Bars start at zero, so the -10 fallback used for unparsable amounts lies below the
        // visible range.
        axisLeft.setAxisMinimum(0f);


        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        mChart.animateY(1000);
        Legend legend = mChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setFormSize(9f);
        legend.setTextSize(12f);
    }

    private void lazyLoad() {

        // An empty list hides the chart and shows the no-data text instead.
        if (payInfos.size() ==0){
            mChart.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            mChart.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            // Reversed in place on the cloned list. The formatter and bars below use this reversed
            // order.
            Collections.reverse(payInfos); // list翻转
            MeterLog.logError("绘制图表：list.size = " + payInfos.size() + ", time = " +payInfos.get(0).getCreateTime());
            int currentSize = payInfos.size();
            // Example: with 4 records, the loop runs for i = 4 and 5 and adds the same empty
            // padding object twice, giving 6 entries.
            if (currentSize < 6) { // 不足6个时补齐
                PayInfoList.PayInfo padding = new PayInfoList.PayInfo();
                for (int i = currentSize; i < 6; i++) {
                    payInfos.add(padding);
                }
            }
            int payInfoSize = payInfos.size();

            // Built from the padded list, so the labels follow the same order as the bars below.
            BarAxisFormatter xAxisFormatter = new BarAxisFormatter(payInfos);

            XAxis xAxis = mChart.getXAxis();
            xAxis.setValueFormatter(xAxisFormatter);

            ArrayList<BarEntry> values = new ArrayList<>();


            // Bars sit at x = 1 to n. Entry i - 1 of the list becomes the bar at x = i.
            for (int i = 1; i <= payInfoSize; i++) {
                try {
                    float val = Float.parseFloat(payInfos.get(i - 1).getAmount());
                    values.add(new BarEntry(i, val));
                } catch (Exception e) {
                    // Any amount that fails to parse, including padding entries, becomes a bar of
                    // -10.
                    values.add(new BarEntry(i, -10));
                }

            }

            BarDataSet set1;

            // Device types 19 and 20 label the data set with unit_du. All other types use unit_m.
            switch (MyApp.getInstance().getUserInfo().getDeviceType()) {
                case 19:
                case 20:
                    set1 = new BarDataSet(values, getString(R.string.unit_du));
                    break;
                default:
                    set1 = new BarDataSet(values, getString(R.string.unit_m));
                    break;
            }

            set1.setDrawValues(true);
            set1.setValueTextColor(Color.BLACK);
            set1.setValueTextSize(10f);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColors(new int[]{Color.rgb(255, 163, 73)});
            // A form size of zero hides the legend's colour box and leaves only the label text.
            set1.setFormSize(0);
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            mChart.setData(data);
            mChart.setVisibleXRangeMaximum(6f);
            // Example: with 9 bars, moving to x = 8 shows a 6-wide window at the right end, so the
            // last bars are visible first.
            mChart.moveViewToX((float) (payInfos.size() - 1)); // 默认显示最后一个
        }

    }

    /**
     * A null or empty average or total is shown as "0". The list is cloned before lazyLoad
     * reverses and pads it.
     */
    public void showSummary(PayInfoList infoList){
        String avg = infoList.getMonthAverage();
        tvUserAvg.setText(TextUtils.isEmpty(avg) ? "0" : avg);

        String eCode = infoList.getECode();
        tvUserTotal.setText(TextUtils.isEmpty(eCode) ? "0" : eCode);

        payInfos = (ArrayList<PayInfoList.PayInfo>) infoList.getPayList().clone();

        lazyLoad();
    }

    public void updateSummary(PayInfoList infoList){
        showSummary(infoList);
    }

    /**
     * Appends two records with the same amount; the loop runs for i = 8 and then 7.
     */
    private void addSampleData(){
        for (int i = 8; i > 6; i--) {
            PayInfoList.PayInfo info = new PayInfoList.PayInfo();
            info.setCreateTime("2017-0" + i);
            info.setAmount("123");
            payInfos.add(info);
        }
    }
}
