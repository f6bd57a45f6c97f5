/*
 * Shows a smart plug's power consumption as a line chart, by day or by month. The radio group sets
 * operateType, which is sent as timeFlag in the log request. Each successful response is kept in
 * logList and turned into one chart entry per record. The x-axis formatter reads labels back from
 * logList by entry index. Tapping a point shows that record's consumption in tvEleUse.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.bean.SmartPlugLogInfoList;
import com.melteren.watermeter.family.device.activity.product.smartSocket.chart.EleMarkerView;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ChartStyler;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 智能插座电量统计
 */
public class SmartSocketElectricityActivity extends BaseActivity {
    /**
     * Both values are sent unchanged as timeFlag. The x-axis formatter compares against the
     * literal 0, so any other value gets date labels instead of hour labels.
     */
    public static final int TYPE_DAY = 0;
    public static final int TYPE_MONTH = 2;

    @BindView(R.id.rg_ele)            RadioGroup         rgEle;
    @BindView(R.id.rbDay)             RadioButton        rbDay;
    @BindView(R.id.rbMonth)           RadioButton        rbMonth;
    @BindView(R.id.lineChart)         LineChart          lineChart;
    @BindView(R.id.tvEleUse)          TextView           tvEleUse;
    @BindColor(R.color.grayDA)        int                xAxisColor;
    @BindColor(R.color.grayE5)        int                axisGridColor;
    @BindColor(R.color.eleDataColor)  int                dataLineColor;

    private UserInfo userInfo;
    /**
     * Set only from responses whose retCode is "0" and whose list is not empty, so the axis
     * formatter never reads an empty list.
     */
    private List<SmartPlugLogInfoList.LogInfo> logList;
    /**
     * Starts from the "operateType" intent extra (default 0) and is overwritten by the radio
     * listener before each reload. It is read both when building the request and when formatting x
     * labels.
     */
    private int operateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_socket_electricity);
        ButterKnife.bind(this);

        setNormalTitleView(R.id.title_ele, getString(R.string.power_quantity_count));

        setupChart();
    }

    private void setupChart() {
        // userInfo must be set before requestLogs runs at the end of this method, because the
        // request reads its token, user id and device id.
        userInfo = MyApp.getInstance().getUserInfo();
        operateType = getIntent().getIntExtra("operateType", 0);
        // Any extra value other than TYPE_DAY checks the month button, even though operateType
        // keeps the raw extra value until the user switches.
        if (operateType == TYPE_DAY) {
            rbDay.setChecked(true);
            rbMonth.setChecked(false);
        } else {
            rbDay.setChecked(false);
            rbMonth.setChecked(true);
        }
        // The listener is attached only after the initial check state is set, so the setChecked
        // calls above do not trigger resetAndReload; the single initial load is the requestLogs
        // call below.
        setupPeriodSelector();

        EleMarkerView mv = new EleMarkerView(this, R.layout.ele_marker_view);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        lineChart.setNoDataText(getString(R.string.noData));
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The payload is the LogInfo attached to each entry in updateChartData; the
                // instanceof check skips entries without one.
                Object data = e.getData();
                if (data instanceof SmartPlugLogInfoList.LogInfo) {
                    SmartPlugLogInfoList.LogInfo logInfo = (SmartPlugLogInfoList.LogInfo) data;
                    tvEleUse.setText(getString(R.string.eleUse, logInfo.getPowerConsumed()));
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        ChartStyler.setupLineChart(lineChart, new ChartStyler.ChartAxisCustomizer() {
            @Override
            public void customizeXAxis(XAxis xAxis) {
                xAxis.setDrawAxisLine(true);
                xAxis.setDrawGridLines(true);
                xAxis.setDrawLabels(true);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setAxisLineColor(xAxisColor);
                xAxis.setTextColor(Color.BLACK);
                xAxis.setGridColor(axisGridColor);
                // Installs the label formatter during axis styling; it reads logList lazily, only
                // when labels are drawn.
                setXAxisFormatter();
            }

            @Override
            public void customizeYAxes(YAxis leftAxis, YAxis rightAxis) {
                rightAxis.setEnabled(false);
                leftAxis.setEnabled(false);
            }
        });
        // 获取电量记录请求
        requestLogs();
    }

    private void setXAxisFormatter() {
        lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast applies before the modulo, so an x value of 21.0 with 20 records maps
                // to index 1, and 3.0 maps to 3.
                int index = (int) value % logList.size();
                String createTime = logList.get(index).getCreateTime();
                // TYPE_DAY shows an hour label for each record; every other type shows a short
                // date.
                return operateType == 0 ? DateUtils.toHourLabel(createTime)
                        : DateUtils.toShortDate(createTime);
            }
        });
    }

    /**
     * 时间点改变后，先清空view, 然后重新请求网络并更新图表数据
     */
    private void resetAndReload() {
        // Clears the previous point's reading so it does not sit beside the chart for the new
        // period.
        tvEleUse.setText("");
        requestLogs();
    }

    /**
     * 获取电量记录
     */
    private void requestLogs() {
        // Only page 1 with a page size of 20 is requested, and no further pages are loaded.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", userInfo.getDeviceId());
        map.put("timeFlag", operateType);
        map.put("pageNo", 1);
        map.put("pageSize", 20);

        HttpHelper.postMap(ApiUrls.getSmartPlugLogInfoUrl, map, new ResultCallback<SmartPlugLogInfoList>() {
            @Override
            public void onSuccess(SmartPlugLogInfoList smartPlugLogInfoList) {
                if ("0".equals(smartPlugLogInfoList.getRetCode())) {
                    List<SmartPlugLogInfoList.LogInfo> newList = smartPlugLogInfoList.getLogList();
                    // A null or empty list clears the chart, so it shows the no-data text.
                    if (newList == null || newList.size() == 0) {
                        lineChart.clear();
                        return;
                    }
                    // logList is replaced before the entries are built, so the formatter indexes
                    // the same list the new entries came from.
                    logList = newList;
                    updateChartData(logList);
                    // Forces a redraw after the data object was replaced or updated in place.
                    lineChart.invalidate();
                } else {
                    // A non-"0" retCode is reported to the user. Parse errors and network
                    // failures are reported and the chart is cleared.
                    ToastUtil2.postShort(smartPlugLogInfoList.getRetMsg());
                }
            }

            @Override
            public void onParseError(String error) {
                // Clears the chart so the no-data text shows; no message is posted here.
                lineChart.clear();
            }

            @Override
            public void onFailure(String error) {
                ToastUtil2.postShort(getString(R.string.datas_get_failed));
                lineChart.clear();
            }
        });
    }

    private void updateChartData(List<SmartPlugLogInfoList.LogInfo> dataList) {
        // Entry x values are the list positions 0..count-1, which the x-axis formatter maps back
        // to records.
        int count = dataList.size();
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SmartPlugLogInfoList.LogInfo data = dataList.get(i);
            float value = 0;
            try {
                // A value that does not parse, or a null, throws and is caught, leaving 0. For
                // example "1.5" plots 1.5, while "abc" plots 0.
                value = Float.valueOf(data.getPowerConsumed());
            } catch (Exception e) {}
            // Attaching the LogInfo as entry data lets the selection listener show its
            // consumption.
            entries.add(new Entry(i, value, data));
        }

        // An existing dataset is reused with new values. After lineChart.clear() getData() is
        // null, so the next load builds a new dataset in the else branch.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            MeterLog.logError("数据存在，直接替换");
            LineDataSet dataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            setXAxisFormatter();
            dataSet.setValues(entries);

            // Both notifications are needed: the first recomputes the data's min and max, and the
            // second recomputes the chart's axes and offsets from them.
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet dataSet = new LineDataSet(entries, getString(R.string.power_quantity));
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setDrawValues(false);
            dataSet.setDrawIcons(true);
            // A transparent highlight color hides the highlight lines, while the marker view still
            // appears on selection.
            dataSet.setHighLightColor(Color.TRANSPARENT);
            dataSet.setColor(dataLineColor);

            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            dataSet.setDrawHorizontalHighlightIndicator(true);
            dataSet.setDrawCircleHole(false);
            dataSet.setCircleColor(dataLineColor);
            dataSet.setCircleRadius(3f);
            dataSet.setLineWidth(3f);

            dataSet.setValueTextSize(9f);
            dataSet.setDrawFilled(true);
            dataSet.setFormLineWidth(1f);
            dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            dataSet.setFormSize(15f);
            // Below API 18 the gradient drawable is replaced by a plain black fill.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                dataSet.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_blue_ele));
            } else {
                dataSet.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet); // add the datasets

            // create a data object with the datasets
            LineData lineData = new LineData(dataSets);
            // Setting the data object for the first time; later loads take the in-place
            // replacement branch above.
            lineChart.setData(lineData);
        }
    }

    private void setupPeriodSelector() {
        rgEle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                MeterLog.logInfo("checkedId = " + checkedId);
                // Any id other than rbMonth, including rbDay, falls through to day mode. Each
                // change clears the reading and starts a new request.
                switch (checkedId) {
                    case R.id.rbMonth:
                        operateType = TYPE_MONTH;
                        resetAndReload();
                        break;
                    case R.id.rbDay:
                    default:
                        operateType = TYPE_DAY;
                        resetAndReload();
                }
            }
        });
    }
}
