/*
 * Shows a device's temperature, humidity and air-pressure readings as two line charts. One chart
 * is visible at a time, and the data range can be switched between day, week and month. onCreate
 * reads the view mode and an optional preloaded month list. initData configures both charts, wires
 * the two radio groups and requests the day range. Each successful response is stored in a
 * per-range cache and passed to showData, which turns every reading into chart entries keyed by
 * its list index and fills both charts. timeFlag is shared state: it picks the range sent to the
 * server, the cache that receives the response and the x-axis label formatter, so it must be set
 * before requestWeatherInfo or showData runs.
 */
package com.melteren.watermeter.family.device.activity.product.tempHumidity;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.RequestWeatherInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.WeatherInfoResult;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.device.activity.product.tempHumidity.chart.PressureMarkerView;
import com.melteren.watermeter.family.device.activity.product.tempHumidity.chart.TempMarkerView;

import java.util.ArrayList;
import java.util.List;

public class TempHumidityDetailsActivity extends BaseActivity {

    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.rbTemp)
    RadioButton rbTemp;
    @BindView(R.id.rbPressure)
    RadioButton rbPressure;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvHumidity)
    TextView tvHumidity;
    @BindView(R.id.llTemp)
    LinearLayout llTemp;
    @BindView(R.id.pressureChart)
    LineChart pressureChart;
    @BindView(R.id.tempChart)
    LineChart tempChart;
    @BindView(R.id.rbDay)
    RadioButton rbDay;
    @BindView(R.id.rbWeek)
    RadioButton rbWeek;
    @BindView(R.id.rbMonth)
    RadioButton rbMonth;
    @BindView(R.id.rgDate)
    RadioGroup rgDate;
    @BindView(R.id.rgContent)
    RadioGroup rgContent;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    
    @BindColor(R.color.tempLineColor)
    int tempLineColor;
    @BindColor(R.color.humLineColor)
    int humLineColor;
    @BindColor(R.color.halfWhite)
    int halfWhiteColor;

    /**
     * View mode read from the intent: 0 opens the temperature and humidity chart, any other value
     * opens the pressure chart.
     */
    private int operateType;
    /**
     * Range currently selected, one of the TIME_FLAG constants below. The value is sent unchanged
     * as the request's time flag, so these constants are what the server receives.
     */
    private int timeFlag;
    public static final int TIME_FLAG_DAY = 0;
    public static final int TIME_FLAG_WEEK = 1;
    public static final int TIME_FLAG_MONTH = 2;
    private UserInfo userInfo;
    /**
     * Per-range caches of the last successful response. Null means not loaded yet, which makes the
     * range listener request it. An empty list is cached as well, and selecting that range again
     * shows the no-data text without a new request.
     */
    private ArrayList<WeatherInfoResult.WeatherInfoListBean> dayList;
    private ArrayList<WeatherInfoResult.WeatherInfoListBean> weekList;
    private ArrayList<WeatherInfoResult.WeatherInfoListBean> monthList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_humidity_details);
        // Binding has to happen before initData, which reads the bound views and the three color
        // fields.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.toolbar, getString(R.string.temperature_and_humidity_sensor), R.color.tempDetailsColor, R.color.tempDetailsColor, false);
        // Defaults to 0, the temperature view, when the extra is absent.
        operateType = getIntent().getIntExtra("operateType", 0);
        // Seeds the month cache from the caller's list. When it is non-null, picking Month shows
        // it without a request; when it is null, Month is fetched like the other ranges.
        monthList = getIntent().getParcelableArrayListExtra("object");
        initData();
    }

    /**
     * Both charts are set up before the request, so the first response is drawn with their axes,
     * formatters and markers already in place. timeFlag is set to DAY first so the request and the
     * label formatter agree on the range.
     */
    private void initData() {
        timeFlag = TIME_FLAG_DAY;
        userInfo = MyApp.getInstance().getUserInfo();
        setupTempChart();
        setupPressureChart();
        setListeners();
        if(operateType == 0) {
            showTempView();
        }else {
            showPressureView();
        }
        requestWeatherInfo();
    }

    /**
     * Hides the temperature block and reuses the humidity label as the pressure title. The radio
     * buttons are set here too, so the content group matches the view chosen by operateType.
     */
    private void showPressureView() {
        llTemp.setVisibility(View.GONE);
        tvHumidity.setText(getString(R.string.air_pressure));
        rbTemp.setChecked(false);
        rbPressure.setChecked(true);
        tempChart.setVisibility(View.GONE);
        pressureChart.setVisibility(View.VISIBLE);
    }

    private void showTempView() {
        llTemp.setVisibility(View.VISIBLE);
        tvHumidity.setText(getString(R.string.humidity));
        rbTemp.setChecked(true);
        rbPressure.setChecked(false);
        tempChart.setVisibility(View.VISIBLE);
        pressureChart.setVisibility(View.GONE);
    }

    /**
     * The content group only swaps which chart is visible and never reloads, because every
     * response fills both charts at once. The date group changes timeFlag and shows that range's
     * cached list, requesting it when the cache is null.
     */
    private void setListeners() {
        //温度 或者 气压
        rgContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rbTemp:
                        showTempView();
                        break;
                    case R.id.rbPressure:
                        showPressureView();
                        break;
                    default:
                        break;
                }
            }
        });

        //日周月
        rgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Stays null for an unknown id, which then causes a request for the unchanged
                // timeFlag.
                List<WeatherInfoResult.WeatherInfoListBean> list = null;
                switch (i) {
                    case R.id.rbDay:
                        timeFlag = TIME_FLAG_DAY;
                        list = dayList;
                        break;
                    case R.id.rbWeek:
                        timeFlag = TIME_FLAG_WEEK;
                        list = weekList;
                        break;
                    case R.id.rbMonth:
                        timeFlag = TIME_FLAG_MONTH;
                        list = monthList;
                        break;
                    default:
                        break;
                }
                MeterLog.logInfo("dataFlag = " + timeFlag + ", list = " + (list == null ? "null" : list.size()));
                if(list == null) {
                    requestWeatherInfo();
                }else {
                    showData(list);
                }
            }
        });
    }

    /**
     * Posts the current timeFlag with the user's id, token and device id, asking for the first
     * page of 20 readings. The progress dialog opened here is closed in each of the three
     * callbacks.
     */
    public void requestWeatherInfo() {
        showProgressDialog();
        RequestWeatherInfo requestWeatherInfo = new RequestWeatherInfo();
        requestWeatherInfo.setUserId(userInfo.getUserId());
        requestWeatherInfo.setToken(userInfo.getToken());
        requestWeatherInfo.setDeviceId(userInfo.getDeviceId());
        requestWeatherInfo.setTimeFlag(timeFlag);
        requestWeatherInfo.setPageNo(1);
        requestWeatherInfo.setPageSize(20);
        HttpHelper.postJsonTyped(ApiUrls.getWeatherInfoListAltUrl, requestWeatherInfo.toJsonString(), WeatherInfoResult.class, new ResultCallback<WeatherInfoResult>() {
            @Override
            public void onSuccess(WeatherInfoResult weatherInfoResult) {
                hideProgressDialog();
                // A retCode of "0" means success. Any other code only shows retMsg, leaving the
                // caches and the charts as they were.
                if ("0".equals(weatherInfoResult.getRetCode())) {
                    // The cache that receives the list is chosen by timeFlag when the response
                    // arrives, not when the request was sent.
                    if(timeFlag == TIME_FLAG_WEEK) {
                        weekList = weatherInfoResult.getWeatherInfoList();
                        showData(weekList);
                    }else if(timeFlag == TIME_FLAG_MONTH) {
                        monthList = weatherInfoResult.getWeatherInfoList();
                        showData(monthList);
                    }else if(timeFlag == TIME_FLAG_DAY) {
                        dayList = weatherInfoResult.getWeatherInfoList();
                        showData(dayList);
                    }
                } else {
                    ToastUtil2.postShort(weatherInfoResult.getRetMsg());
                }
            }

            // Parse errors and network failures close the dialog, show a message and clear the
            // charts. The cache stays null, so selecting the range again retries the request.
            @Override
            public void onParseError(String msg) {
                hideProgressDialog();
                showData(null);
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.datas_get_failed));
                showData(null);
            }
        });
    }

    /**
     * Temperature is plotted against the left axis (-20 to 100 ℃) and humidity against the right
     * axis (0 to 100 %), sharing one x-axis of list indices. Dragging, scaling and pinch zoom are
     * enabled, and the marker view is shown on a highlighted point.
     */
    private void setupTempChart() {
        tempChart.setDrawGridBackground(false);
        tempChart.getDescription().setEnabled(false);
        tempChart.setTouchEnabled(true);
        tempChart.setDragEnabled(true);
        tempChart.setScaleEnabled(true);
        tempChart.setPinchZoom(true);
        tempChart.setDrawBorders(false);
        tempChart.getLegend().setEnabled(false);
        tempChart.setNoDataText(getString(R.string.noData));

        // The lines are animated in along the x direction over 2500 ms.
        tempChart.animateX(2500);
        tempChart.setDragDecelerationFrictionCoef(0.9f);

        TempMarkerView markerView = new TempMarkerView(this, R.layout.temp_marker_view);
        markerView.setChartView(tempChart);
        tempChart.setMarker(markerView);

        XAxis xAxis = tempChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(tempLineColor);
        xAxis.setTextColor(halfWhiteColor);
        xAxis.enableGridDashedLine(10f, 10f, 0f);

        YAxis leftAxis = tempChart.getAxisLeft();
        // Fixed minimum and maximum values keep the scale the same across ranges instead of
        // fitting it to each response. Readings outside -20 to 100 lie outside the drawn range.
        leftAxis.setYOffset(-9.0f);
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(-20f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(halfWhiteColor);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setDrawTopYLabelEntry(true);
        // Appends the unit to the raw float, so a label value of 20 appears as "20.0℃".
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                return (value) + "℃";
            }
        });

        // The humidity axis draws no grid lines, so the only grid on this chart comes from the
        // left axis.
        YAxis rightAxis = tempChart.getAxisRight();
        rightAxis.setYOffset(-9.0f);
        rightAxis.setAxisMaximum(100f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(halfWhiteColor);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawTopYLabelEntry(true);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                return (value) + "%";
            }
        });
    }

    /**
     * Pressure has its own chart with a single series on the left axis, fixed at 30 to 110, and
     * the right axis disabled. Dragging works, but scaling and pinch zoom are turned off.
     */
    private void setupPressureChart() {
        pressureChart.setDrawGridBackground(false);
        pressureChart.getDescription().setEnabled(false);
        pressureChart.setTouchEnabled(true);
        pressureChart.setDragEnabled(true);
        pressureChart.setScaleEnabled(false);
        pressureChart.setPinchZoom(false);
        pressureChart.setDrawBorders(false);
        pressureChart.getLegend().setEnabled(false);
        pressureChart.setNoDataText(getString(R.string.noData));

        PressureMarkerView markerView = new PressureMarkerView(this, R.layout.pressure_marker_view);
        markerView.setChartView(pressureChart);
        pressureChart.setMarker(markerView);

        XAxis xAxis = pressureChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(humLineColor);
        xAxis.setTextColor(halfWhiteColor);

        YAxis leftAxis = pressureChart.getAxisLeft();
        leftAxis.setYOffset(-9.0f);
        leftAxis.setAxisMaximum(110f);
        leftAxis.setAxisMinimum(30f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(halfWhiteColor);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                // For example, 101.3 appears as "101.3Kpa".
                return (value) + "Kpa";
            }
        });

        pressureChart.getAxisRight().setEnabled(false);
    }

    /**
     * Builds all three entry lists in one pass over the readings and fills both charts. This way
     * the hidden chart is already current when the content group switches to it.
     */
    private void showData(List<WeatherInfoResult.WeatherInfoListBean> list) {
        // Both charts are cleared first, so nothing drawn for an earlier range stays beneath the
        // no-data text.
        if(list == null || list.size() == 0) {
            tempChart.clear();
            pressureChart.clear();
            tvNoData.setVisibility(View.VISIBLE);
            return;
        }else {
            tvNoData.setVisibility(View.GONE);
        }

        int size = list.size();
        ArrayList<Entry> tempEntries = new ArrayList<>();
        ArrayList<Entry> humEntries = new ArrayList<>();
        ArrayList<Entry> pressureEntries = new ArrayList<>();
        for(int i = 0; i < size; i++) {
            WeatherInfoResult.WeatherInfoListBean weatherInfo = list.get(i);
            float temp = Float.valueOf(weatherInfo.getTemperature());
            float hum = Float.valueOf(weatherInfo.getHumidity());
            float air = Float.valueOf(weatherInfo.getPressure());
            // Each reading gets x = its index i in the list, and the bean itself is attached as
            // the entry's data. The x-axis formatter maps that index back to the same cache's
            // createTime.
            tempEntries.add(new Entry(i, temp, weatherInfo));
            humEntries.add(new Entry(i, hum, weatherInfo));
            pressureEntries.add(new Entry(i, air, weatherInfo));
        }

        updateTempChart(tempEntries, humEntries);
        updatePressureChart(pressureEntries);

        // Redraws both charts after the data and formatter changes above.
        tempChart.invalidate();
        pressureChart.invalidate();
    }

    private void updateTempChart(ArrayList<Entry> tempEntries, ArrayList<Entry> humEntries) {
        setTempChartData(tempEntries, humEntries);
    }

    private void updatePressureChart(ArrayList<Entry> pressureEntries) {
        setPressureChartData(pressureEntries);
    }

    /**
     * The first call builds both data sets with their styling, and later calls replace only their
     * values. The reuse path relies on index 0 being temperature and index 1 humidity, the order
     * passed to LineData below.
     */
    private void setTempChartData(ArrayList<Entry> tempEntries, ArrayList<Entry> humEntries) {
        // After showData has cleared the chart for an empty list, getData() is null again and the
        // else branch rebuilds the sets.
        if (tempChart.getData() != null &&
                tempChart.getData().getDataSetCount() > 0) {
            MeterLog.logError("温湿线存在，直接替换");
            LineDataSet temp = (LineDataSet) tempChart.getData().getDataSetByIndex(0);
            LineDataSet hum = (LineDataSet) tempChart.getData().getDataSetByIndex(1);
            temp.setValues(tempEntries);
            // The formatter is replaced on every update, because the range, and so the list the
            // labels read from, may have changed.
            setXAxisFormatter(tempChart);
            hum.setValues(humEntries);
            // Both notify calls are needed: the first recomputes the data's minimum and maximum,
            // and the second makes the chart recalculate its axes before the redraw.
            tempChart.getData().notifyDataChanged();
            tempChart.notifyDataSetChanged();
        } else {
            setXAxisFormatter(tempChart);
            LineDataSet set1 = new LineDataSet(tempEntries, getString(R.string.temperature));
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setDrawValues(false);
            set1.setDrawHighlightIndicators(false);
            set1.setHighLightColor(Color.GRAY);
            set1.setColor(tempLineColor);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setLineWidth(3f);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15f);

            // Gradient fill drawables are used only on API 18 and above; older devices get a plain
            // black fill.
            if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_green);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            LineDataSet hum = new LineDataSet(humEntries, getString(R.string.humidity));
            hum.setAxisDependency(YAxis.AxisDependency.RIGHT);
            hum.setDrawValues(false);
            hum.setDrawHighlightIndicators(false);
            hum.setHighLightColor(Color.GRAY);
            hum.setColor(humLineColor);
            hum.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            hum.setDrawHorizontalHighlightIndicator(false);
            hum.setLineWidth(3f);
            hum.setValueTextSize(9f);
            hum.setDrawFilled(true);
            hum.setFormLineWidth(1f);
            hum.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            hum.setFormSize(15f);

            if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
                hum.setFillDrawable(drawable);
            } else {
                hum.setFillColor(Color.BLACK);
            }

            // Temperature goes first, so it is the data set that the reuse path reads at index 0.
            LineData lineData = new LineData(set1, hum);
            tempChart.setData(lineData);
        }
    }

    /**
     * Installs an x-axis formatter for the current timeFlag that turns an entry index into the
     * createTime of the matching reading. The day range shows a time of day, while week and month
     * show a short date. Each formatter reads its cache field when labels are drawn rather than a
     * copy taken now. A timeFlag outside the three constants leaves the previous formatter in
     * place.
     */
    private void setXAxisFormatter(LineChart chart) {
        XAxis xAxis = chart.getXAxis();
        MeterLog.logInfo("fromat dataFlag = " + timeFlag);
        switch (timeFlag) {
            case TIME_FLAG_DAY:
                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                        // The (int) cast drops any fraction and the modulo keeps the index inside
                        // the list. For example, with 20 readings a label value of 23.0 reads
                        // reading 3, and 2.5 reads reading 2.
                        return DateUtils.toTimeOfDayLenient(dayList.get((int)value % dayList.size()).getCreateTime());
                    }
                });
                break;
            case TIME_FLAG_WEEK:
                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                        return DateUtils.toShortDate(weekList.get((int)value % weekList.size()).getCreateTime());
                    }
                });
                break;
            case TIME_FLAG_MONTH:
                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                        return DateUtils.toShortDate(monthList.get((int)value % monthList.size()).getCreateTime());
                    }
                });
                break;
        }
    }

    /**
     * Uses the same pattern as the temperature chart: build once, then replace the values of the
     * single series at index 0.
     */
    private void setPressureChartData(ArrayList<Entry> pressureEntries) {
        if (pressureChart.getData() != null &&
                pressureChart.getData().getDataSetCount() > 0) {
            MeterLog.logError("气压线存在，更新数据");
            // Only the values are swapped, so the styling applied when the set was created is
            // kept.
            LineDataSet set1 = (LineDataSet) pressureChart.getData().getDataSetByIndex(0);
            set1.setValues(pressureEntries);
            setXAxisFormatter(pressureChart);
            pressureChart.getData().notifyDataChanged();
            pressureChart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(pressureEntries, getString(R.string.air_pressure));
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            setXAxisFormatter(pressureChart);
            set1.setDrawValues(false);
            set1.setDrawHighlightIndicators(false);
            set1.setHighLightColor(Color.GRAY);
            set1.setColor(humLineColor);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setLineWidth(3f);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15f);

            if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData pressData = new LineData(dataSets);
            pressureChart.setData(pressData);
        }
    }
}
