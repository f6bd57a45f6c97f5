/*
 * Shows a user's consumption summary and draws a bar chart of their payment records. initViews
 * styles the chart once. showPayInfo, which updatePayInfo simply forwards to, fills the average
 * and total text with the meter's unit, copies the record list and calls lazyLoad. lazyLoad either
 * shows the no-data text or reverses and pads the copy to at least six records, turns each record
 * into a bar and scrolls the view. The pay button switches the parent AnalysisFragment's pager to
 * its second page. The view fields are filled by the generated binding class, so binding must
 * happen before showPayInfo runs.
 */
package com.melteren.watermeter.analysis.fragement;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.WaterMeterTypes;
import com.melteren.watermeter.util.MeterLog;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;

public class StatisticsFragment extends BaseFragment {

    private int maxEntryCount = 20;

    @BindView(R.id.tv_statistics)
    TextView tvStatistics;
    @BindView(R.id.chart)
    BarChart mChart;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_userAvg)
    TextView tvUserAvg;  //用户平均值
    @BindView(R.id.tv_userTotal)
    TextView tvUserTotal;//用户总值
    @BindView(R.id.tvMothAvgDescribe)
    TextView tvMothAvgDescribe; //月平均值描述
    @BindView(R.id.tvTotalUseDescribe)
    TextView tvTotalUseDescribe;//总用量描述
    @BindView(R.id.tv_noData)
    TextView tvNoData;

    @BindView(R.id.rl_statistics)
    View rlStatistics;

    private UserInfo userInfo;

    private ArrayList<PayInfoList.PayInfo> payList = new ArrayList<>();
    private QueryPayInfo queryPayInfo;
    private int pageIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_old_statistics;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.setTitleBar(getActivity(), rlStatistics);
    }

    @OnClick(R.id.tv_pay)
    public void onClick(View v) {
        MeterLog.logDebug("-------> 缴费按钮点击");
        // Assumes the parent fragment is an AnalysisFragment. Any other parent throws
        // ClassCastException, and having no parent gives a NullPointerException.
        AnalysisFragment parentFragment = (AnalysisFragment) getParentFragment();
        parentFragment.mViewPager.setCurrentItem(1);
    }

    public void showPayInfo(PayInfoList info) {
        // Each figure is passed to firstNonEmpty with "0" as the fallback value.
        tvUserAvg.setText(DateUtils.firstNonEmpty(info.getMonthAverage(), "0"));
        tvUserTotal.setText(DateUtils.firstNonEmpty(info.getECode(), "0"));
        // With empty content, appendUnit returns the unit alone, which both description strings
        // take as their format argument.
        String unit = appendUnit("");
        tvMothAvgDescribe.setText(getString(R.string.monthAvg, unit));
        tvTotalUseDescribe.setText(getString(R.string.totalUse, unit));
        // ArrayList.clone makes a shallow copy, so the reverse and padding in lazyLoad change only
        // this fragment's list and not the one inside info. The PayInfo objects themselves are
        // shared.
        payList = (ArrayList<PayInfoList.PayInfo>) info.getPayList().clone();
        lazyLoad();
    }

    /**
     * 添加单位
     */
    private String appendUnit(String content) {
        // The unit comes from the meter group of the current user's device type, read from MyApp
        // on each call. Any group other than 2000, 2001 or 2002 leaves the unit empty. Non-empty
        // content gets the unit appended; empty or null content returns the unit alone.
        String unit = "";
        // 按表计分组选择单位
        switch (WaterMeterTypes.getMeterGroup(MyApp.getInstance().getUserInfo().getDeviceType())) {
            case 2000:
                unit = getString(R.string.unitWater);
                break;
            case 2001:
                unit = getString(R.string.unitGas);
                break;
            case 2002:
                unit = getString(R.string.unitEle);
                break;
        }
        if (!TextUtils.isEmpty(content)) {
            content = content + unit;
        } else {
            content = unit;
        }
        return content;

    }

    @Override
    protected void initViews() {
//        设置将bar投影
        mChart.setDrawBarShadow(false);
//        不绘制网格背景
        mChart.setDrawGridBackground(false);
//         缩放
        mChart.setScaleEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setTouchEnabled(true);
//        不显示描述
        mChart.getDescription().setEnabled(false);
//        设置底部额外偏移
        mChart.setExtraBottomOffset(5f);
//        数值在上面
        mChart.setDrawValueAboveBar(true);

        //设置X轴
        XAxis xAxis = mChart.getXAxis();
//        在底部绘制
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
//        设置刻度角度
        xAxis.setGranularity(60f);
//        设置标签数量
        xAxis.setLabelCount(7, true);
//        绘制轴线
        xAxis.setGranularityEnabled(true);
//        设置轴线颜色
        xAxis.setAxisLineColor(Color.LTGRAY);
//        设置轴线大小
        xAxis.setAxisLineWidth(2f);
//        设置刻度文字的大小
        xAxis.setTextSize(12f);
//        设置文字颜色
        xAxis.setTextColor(0xff666666);
        xAxis.setDrawGridLines(false);

        YAxis yAxis = mChart.getAxisLeft();//获取左边Y轴
        yAxis.setAxisLineColor(Color.LTGRAY);
//        设置轴线大小
        yAxis.setAxisLineWidth(2f);
//        设置刻度文字的大小
        yAxis.setTextSize(12f);
//        设置文字颜色
        yAxis.setTextColor(0xff666666);
        //设置固定有多少个刻度
        yAxis.setLabelCount(8, false);
        yAxis.setDrawGridLines(true);
        yAxis.enableGridDashedLine(10f, 100000f, 0f);
        yAxis.setGridLineWidth(2f);
        yAxis.setGridColor(Color.LTGRAY);
        //绘制轴线文字在外侧
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setSpaceTop(15f);
        // Fixing the minimum at 0 stops the axis from extending below zero, so the large negative
        // value lazyLoad gives padding records does not stretch the scale.
        yAxis.setAxisMinimum(0f);
//        取消绘制右侧Y轴
        mChart.getAxisRight().setEnabled(false);
        mChart.animateY(1000);

        /**
         * 图例
         */
        Legend legend = mChart.getLegend();//图例
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//显示在顶部
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//靠左显示
        legend.setFormSize(9f);//legend的大小
        legend.setTextSize(12f);//图例字体

    }

    /**
     * 根据缴费记录绘制图表
     */
    private void lazyLoad() {
        // An empty list only hides the chart and shows the no-data text. Data set by an earlier
        // call stays on the chart, just hidden.
        if (payList.size() == 0) {
            mChart.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            mChart.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            // Reverses the copy in place, so the record that was last in the server list becomes
            // bar 1. A second reverse would flip it back, but each showPayInfo call supplies a
            // fresh clone before this runs.
            Collections.reverse(payList);
            MeterLog.logDebug("绘制图表：" + "list.size = " + payList.size() + ", time = " + payList.get(0).getCreateTime());
            int size = payList.size();
            // 不足6条时用空记录补齐
            if (size < 6) {
                // One empty PayInfo is added repeatedly. For example, 2 records get 4 references
                // to the same object, making 6, while 6 or more records get none.
                PayInfoList.PayInfo payInfo = new PayInfoList.PayInfo();

                for (int k = size; k < 6; k++) {
                    payList.add(payInfo);
                }
            }

            size = payList.size();

            // The formatter receives the padded list, so its labels line up with the bars built
            // below.
            BarAxisFormatter barAxisFormatter = new BarAxisFormatter(payList);
//            注册X轴的坐标跟值
            mChart.getXAxis().setValueFormatter(barAxisFormatter);


            ArrayList<BarEntry> values = new ArrayList<>();
            float val;

            // Bar x values run from 1 to size, so record index i-1 becomes bar i.
            for (int i = 1; i <= size; i++) {
                try {
                    PayInfoList.PayInfo payInfo = payList.get(i - 1);
                    String amount = payInfo.getAmount();
                    // A padding record has neither an amount nor a create time and gets -10000000.
                    // A real record with a time but no amount gets a zero-height bar.
                    if (TextUtils.isEmpty(amount)) {
                        if (TextUtils.isEmpty(payInfo.getCreateTime())) {
                            val = -10000000;
                        } else {
                            val = 0;
                        }
                    } else {
                        val = Float.parseFloat(amount);
                    }
                    values.add(new BarEntry(i, val));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The legend label is the unit string with the meter unit appended.
            String labelString = appendUnit(getString(R.string.unit));
//        dataset
            BarDataSet set1;

            set1 = new BarDataSet(values, labelString);

            set1.setDrawValues(true);
//            读取值的颜色
            set1.setValueTextColor(Color.BLACK);
//            读取值的大小
            set1.setValueTextSize(10f);


//            设置与轴的依赖关系
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);

//            设置柱子颜色
            set1.setColors(Color.rgb(255, 163, 73));

            // A form size of 0 hides the colour box beside this set's legend entry.
            set1.setFormSize(0);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);

            mChart.setData(data);
            // At most six x units are visible at once. The rest are reached by dragging, which
            // initViews enabled.
            mChart.setVisibleXRangeMaximum(6);//最多显示6个
            // Moves the viewport toward the highest x values, for example x = 9 for 10 bars, so
            // the end of the reversed list is shown first.
            mChart.moveViewToX((float) (payList.size() - 1));
        }


    }

    /**
     * 刷新缴费数据
     */
    public void updatePayInfo(PayInfoList info) {
        // A refresh rebuilds the whole display through showPayInfo, including a new copy of the
        // list.
        showPayInfo(info);
    }

}
