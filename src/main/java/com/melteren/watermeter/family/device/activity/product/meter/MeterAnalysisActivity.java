/*
 * Fetches payment statistics for one device from the server and plots each record's amount as a
 * line chart with year-month labels. onCreate inflates and binds the layout, then initData builds
 * the request and picks the y-axis unit, setupChart configures the axes and their formatters, and
 * loadPayInfo posts the request asynchronously. On a successful reply the callback stores the
 * records in payInfoList and hands entries to showChartData, which creates or updates the dataset.
 * The x-axis formatter reads payInfoList and the y-axis formatter reads unit, so both are shared
 * state that must be set before the chart has data to draw.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.bean.QueryPayInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;

public class MeterAnalysisActivity extends BaseActivity {

    /**
     * Logged-in user, read once in initData; supplies the token, the user id and the fallback
     * device id.
     */
    private UserInfo userInfo;
    private QueryPayInfo queryPayInfo;
    @BindView(R.id.mChart)
    LineChart mChart;

    @BindColor(R.color.tempLineColor)
    int tempLineColor;   //温度曲线颜色

    @BindColor(R.color.humLineColor)
    int humLineColor;           //湿度曲线颜色

    @BindColor(R.color.halfWhite)
    int halfWhiteColor;      //白色半透明

    /**
     * Records from the last successful reply, assigned in the callback and read by the x-axis
     * formatter; null until then.
     */
    private ArrayList<PayInfoList.PayInfo> payInfoList;
    private String unit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_analysis);
        // Binding must follow setContentView, so mChart and the color fields are filled before
        // setupChart uses them.
        ButterKnife.bind(this);

        setNormalTitleView(R.id.title_meterAnalysis, getString(R.string.Analysis),
                R.color.chart_bg, R.color.chart_bg, false);
        mTitleName.setTextColor(Color.WHITE);
        initData();

    }

    private void initData() {
        userInfo = MyApp.getInstance().getUserInfo();

        queryPayInfo = new QueryPayInfo();
        queryPayInfo.setToken(userInfo.getToken());
        queryPayInfo.setUserId(userInfo.getUserId());

        // Prefers the device id passed in the launching intent under "deviceId", falling back to
        // the user's current device.
        long deviceId = getIntent().getLongExtra("deviceId",userInfo.getDeviceId());
        // Device types 19 and 20 use the localized unit from R.string.du; every other type uses
        // cubic metres.
        switch (MyApp.getInstance().getUserInfo().getDeviceType()) {
            case 19:
            case 20:
                unit =getString( R.string.du);
                break;
            default:
                unit = "m³";
                break;
        }
        queryPayInfo.setDeviceId(deviceId);
        setupChart();
        loadPayInfo();
    }

    private void setupChart() {
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);
        // enabled touch gestures
        mChart.setTouchEnabled(true);
        // Touch stays on for taps, but dragging, scaling and pinch zoom are off, so the view never
        // pans or zooms.
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawBorders(false);
        mChart.getLegend().setEnabled(false);
        mChart.animateX(1500);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(tempLineColor);
        xAxis.setTextColor(halfWhiteColor);
        xAxis.enableGridDashedLine(10, 10, 0);
        // The axis starts at 0 and labels step by whole units, while loadPayInfo places record i
        // at i + 0.5, so the label at integer n sits half a unit left of record n's point.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularityEnabled(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps a label position to a record by truncating, wrapping by the list size and
                // clamping. With three records, values 0, 1 and 2 give records 0, 1 and 2, a value
                // of 3 would wrap to 0, and a negative remainder such as -1 is clamped to 0; size
                // 0 would divide by zero here.
                int size = payInfoList.size();
                int pos = (int) value % size;
                MeterLog.logInfo("value = " + value + ", pos = " + pos);
                pos = Math.min(Math.max(0, pos), size - 1);
                return DateUtils.toYearMonthLabel(payInfoList.get(pos).getCreateTime());
            }
        });

        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setDrawGridLines(true);
        axisLeft.setTextColor(halfWhiteColor);
        axisLeft.setYOffset(-9f);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setDrawTopYLabelEntry(true);
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Float concatenation, so a value of 12 is shown as "12.0" followed by the unit.
                return value + unit;
            }
        });

        YAxis axisRight = mChart.getAxisRight();
        axisRight.setEnabled(false);
    }

    public void loadPayInfo() {
        HttpHelper.postJsonTyped(ApiUrls.queryWaterMeterPayStatInfoUrl, queryPayInfo.toJsonString(),
                PayInfoList.class, new ResultCallback<PayInfoList>() {
                    @Override
                    public void onSuccess(PayInfoList taskState) {
                        // A retCode of "0" marks success; any other code shows the server's retMsg
                        // instead.
                        if ("0".equals(taskState.getRetCode())) {
                            payInfoList = taskState.getPayList();

                            // An empty list shows a toast and returns, so showChartData is reached
                            // only with at least one record.
                            if (payInfoList.size() == 0) {
                                ToastUtil2.postShort(getString(R.string.current_no_pay_record));
                                return;
                            }
                            ArrayList<Entry> yValues = new ArrayList<>();
                            int size = payInfoList.size();
                            MeterLog.logInfo("size = " + size);
                            for (int i = 0; i < size; i++) {
                                PayInfoList.PayInfo payInfo = payInfoList.get(i);
                                String amount = payInfo.getAmount();
                                // Empty or null amounts count as 0; a non-numeric string makes
                                // Float.valueOf throw NumberFormatException inside the callback.
                                float amountValue = TextUtils.isEmpty(amount) ? 0f : Float.valueOf(amount);
                                // Record i is plotted at x = i + 0.5, so records 0, 1 and 2 land
                                // at 0.5, 1.5 and 2.5, and each entry carries its PayInfo as data.
                                float pos = 0.5f + i;
                                Entry entry = new Entry(pos, amountValue, payInfo);
                                yValues.add(entry);
                            }
                            showChartData(yValues);
                        } else {
                            ToastUtil2.postShort(taskState.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String errorMsg) {

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On a network failure only a generic message is shown; the chart is left
                        // as it was.
                        ToastUtil2.postShort(getString(R.string.datas_get_failed));
                    }
                });
    }

    private void showChartData(ArrayList<Entry> yValues) {
        // A repeat load reuses the first dataset: its values are replaced and both the data and
        // the chart are told to recompute. Only the first load builds and styles a new dataset.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yValues);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yValues, getString(R.string.pay_record));

            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setDrawValues(true);
            set1.setDrawHighlightIndicators(false);
            set1.setHighLightColor(Color.GRAY);
            set1.setColor(humLineColor);
            set1.setMode(LineDataSet.Mode.LINEAR);

            // The earlier setDrawHighlightIndicators(false) turned off both highlight lines; this
            // re-enables only the horizontal one, so the two calls must stay in this order.
            set1.setDrawHorizontalHighlightIndicator(true);
            set1.setDrawCircleHole(false);

            set1.setCircleRadius(3f);

            set1.setCircleColor(humLineColor);
            set1.setDrawFilled(true);
            set1.setValueTextColor(Color.WHITE);
            set1.setLineWidth(2.5f);
            set1.setValueTextSize(9f);

            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15f);

            // api制能18防止出现空白情况
            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_blue));
            } else {
                // set color of filled area
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            float xMax = data.getXMax();
            XAxis xAxis = mChart.getXAxis();
            // Sets the axis maximum a quarter unit past the last point: with three records xMax is
            // 2.5 and the axis ends at 2.75, which keeps the labels to 0, 1 and 2.
            xAxis.setAxisMaximum(0.25f + xMax);
            MeterLog.logInfo("max = " + xMax);
            // set data
            mChart.setData(data);
        }
    }

}
