/*
 * Shows current temperature, humidity and pressure readings for a sensor device and hands the
 * history list to a details screen. onCreate binds views, styles the title from the optional
 * "object" device extra, and calls loadData, which picks the device id and posts one request. The
 * success callback fills the three text views and stores the returned list. Tapping the
 * temperature or humidity rows opens the details with operateType 0, and the pressure row opens it
 * with 1. The gauge view animates on window focus changes and stops in onStop.
 */
package com.melteren.watermeter.family.device.activity.product.tempHumidity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.RequestWeatherInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.WeatherInfoResult;
import com.melteren.watermeter.customView.TempHumidityView;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class TempHumidityActivity extends BaseActivity{

    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.tempHumidityView)
    TempHumidityView tempHumidityView;

    @BindView(R.id.tvTemp)
    TextView tvTemp;
    @BindView(R.id.tvHumidity)
    TextView tvHumidity;
    @BindView(R.id.tvPresSure)
    TextView tvPresSure;

    @BindView(R.id.diver)
    View diver;
    /**
     * Null when the launching Intent has no "object" extra; the title then falls back to a fixed
     * string, and the top-right click does nothing.
     */
    private FamilyDeviceList.FamilyDevice device;

    UserInfo userInfo;
    private long deviceId;
    /**
     * Null until a response with retCode "0" arrives; onClick swaps null for an empty list so the
     * details screen still receives a list.
     */
    private ArrayList<WeatherInfoResult.WeatherInfoListBean> weatherInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_humidity);
        unbinder=  ButterKnife.bind(this);
        device = getIntent().getParcelableExtra("object");
        setNormalTitleView(R.id.title_temp_humidity, device == null ? getString(R.string.temperature_and_humidity_sensor) : device.getDeviceName(),
                R.color.tempColor, R.color.tempColor);
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        imgLeft.setImageResource(R.mipmap.fanhui);
        baseTitle.setTextColor(Color.WHITE);
        imgRight.setImageResource(R.mipmap.gengduo_white);
        imgRight.setVisibility(View.VISIBLE);

        loadData();

    }

    private void loadData() {
        diver.setVisibility(View.GONE);
        userInfo = MyApp.getInstance().getUserInfo();
        // An explicit "deviceId" extra wins; without one, the stored user's device id is used. For
        // example, with no extra and a stored id of 5, deviceId becomes 5.
        deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());
        requestWeatherInfo();
    }

    @OnClick({R.id.imgRight, R.id.rlTemp, R.id.rlHumidity, R.id.rlPresSure})
    public void onClick(View view){
       switch (view.getId()){
           case R.id.imgRight:
               if(device != null){
                   Intent intent = new Intent(mContext, TempHumidityMoreActivity.class);
                   intent.putExtra("object", device);
                   startActivity(intent);
               }
               break;
           // Temperature and humidity share one case, so both open the details screen in mode 0.
           case R.id.rlTemp:
           case R.id.rlHumidity:
               if(weatherInfoList == null){
                   weatherInfoList = new ArrayList<>();
               }

               Intent intent = new Intent(mContext, TempHumidityDetailsActivity.class);
               intent.putExtra("object", weatherInfoList);
               intent.putExtra("operateType", 0);
               startActivity(intent);

               break;
           case R.id.rlPresSure:
               if(weatherInfoList == null){
                   weatherInfoList = new ArrayList<>();
               }

               Intent presIntent = new Intent(mContext, TempHumidityDetailsActivity.class);
               presIntent.putExtra("object", weatherInfoList);
               presIntent.putExtra("operateType", 1);
               startActivity(presIntent);

               break;
       }
    }

    /**
     * 获取天气状况
     */
    public void requestWeatherInfo() {
        // The dialog opened here is closed in each of the three callbacks below.
        showProgressDialog();
        RequestWeatherInfo request = new RequestWeatherInfo();
        request.setUserId(userInfo.getUserId());
        request.setToken(userInfo.getToken());
        request.setDeviceId(deviceId);
        // Requests page 1 with at most 20 entries; the time flag value 2 is sent as is.
        request.setTimeFlag(2);
        request.setPageNo(1);
        request.setPageSize(20);
        HttpHelper.postJsonTyped(ApiUrls.getWeatherInfoListAltUrl, request.toJsonString(), WeatherInfoResult.class, new ResultCallback<WeatherInfoResult>() {
            @Override
            public void onSuccess(WeatherInfoResult result) {
                hideProgressDialog();
                // Only retCode "0" counts as success; any other code shows the server message and
                // leaves the earlier readings and list unchanged.
                if ("0".equals(result.getRetCode())) {
                    tvTemp.setText(result.getTemperature());
                    tvHumidity.setText(result.getHumidity());
                    tvPresSure.setText(result.getPressure());
                    weatherInfoList = result.getWeatherInfoList();
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String message) {
                // A parse error only closes the dialog, with no message to the user.
                hideProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.datas_get_failed));
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on both gaining and losing focus, since hasFocus is not checked.
        tempHumidityView.startAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the gauge animation once the activity is no longer visible; it starts again on the
        // next focus change.
        tempHumidityView.stopAnimation();
    }
}
