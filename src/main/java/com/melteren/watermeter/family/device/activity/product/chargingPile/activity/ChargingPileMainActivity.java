/*
 * Shows a map for charging devices: zoom level 16, one marker at fixed coordinates, and continuous
 * location fixes from a LocationClient. initialize sets followLocation and creates the marker icon
 * before initMap, which uses that icon. Every fix stores the coordinates and logs the address, but
 * only the first fix after followLocation is set recenters the map; the locate button sets the
 * flag again. Other buttons open the list screen or zoom. The lifecycle methods forward to the
 * MapView, and onDestroy also stops the client.
 */
package com.melteren.watermeter.family.device.activity.product.chargingPile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapsdkplatform.comapi.map.ak;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.MeterLog;

/**
 * 智能充电桩
 */
public class ChargingPileMainActivity extends BaseActivity {

    @BindView(R.id.mMapView)
    MapView mMapView;
    /**
     * Created and started in initMap; onDestroy calls stop on it, so initMap must have run by
     * then.
     */
    public LocationClient locationClient = null;

    /**
     * True means the next location fix recenters the map; LocationReceiver clears it after one
     * move.
     */
    private boolean followLocation;
    private BDLocation lastLocation;
    private MyLocationConfiguration.LocationMode locationMode;
    private BitmapDescriptor markerIcon;
    private BaiduMap baiduMap;
    /**
     * Overwritten on every fix, including fixes that do not move the map.
     */
    private double latitude;
    private double longitude;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_charging_pile_main);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_chargingPile, getString(R.string.smart_recharge_device));

        initialize();
    }

    private void initialize() {
        followLocation = true;
        // The icon must exist before initMap, because the fixed marker added there uses it.
        initMarkerIcon();
        initMap();
    }

    private void initMarkerIcon() {
        markerIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.dingwei);
    }

    private void initMap() {
        baiduMap = mMapView.getMap();
        hideMapChildViews();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(16f);
        baiduMap.setMapStatus(mapStatusUpdate);

        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // 手绘指定标记
        MarkerOptions oo = new MarkerOptions().position(new LatLng(22.575295, 113.871264)).icon(markerIcon);
        baiduMap.addOverlay(oo);

        baiduMap.setMyLocationEnabled(true);

        //地图定位
        locationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        locationClient.registerLocationListener(new LocationReceiver());
        //注册监听函数

        LocationClientOption option = new LocationClientOption();

        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A span of 1000 ms asks for a new fix about every second, so onReceiveLocation runs
        // repeatedly rather than once.
        option.setScanSpan(1000);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        // 5 * 60 * 1000 = 300000 ms, which is five minutes.
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        option.setEnableSimulateGps(false);
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息
        option.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果

        // This later call replaces the false set earlier in this method, so the client receives
        // true.
        option.setIgnoreKillProcess(true);//可选，设置stop时是否不杀死定位进程

        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要周边POI信息
        option.setIsNeedAltitude(false);//可选，设置定位时是否需要海拔信息
        locationClient.setLocOption(option);
        // start comes after setLocOption so that every option is in place before the first fix
        // arrives.
        locationClient.start();

    }

    /**
     * 隐藏地图一些子控件
     */
    private void hideMapChildViews() {
        // 隐藏百度地图LOGO和缩放控件
        int count = mMapView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mMapView.getChildAt(i);
            // Only the child at index 1 is hidden by its type, and only if it is an ImageView or
            // ZoomControls; at any other index, only children of type ak are hidden.
            if (i == 1) {
                if (child != null
                        && (child instanceof ImageView || child instanceof ZoomControls)) {
                    child.setVisibility(View.GONE);
                }
            } else if (child instanceof ak) {
                child.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.imgList, R.id.imgLocation, R.id.imgEnlarge, R.id.imgNarrow, R.id.imgHelp, R.id.llScan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgList://充电站列表

                startActivity(new Intent(mContext, ChargingPileListActivity.class));
                break;
            case R.id.imgLocation://定位

                // This only sets the flag. The map moves on the next fix, which comes within about
                // a second given the 1000 ms span.
                followLocation = true;
                break;
            case R.id.imgEnlarge://放大

                MapStatusUpdate msuSuper = MapStatusUpdateFactory.zoomIn();
                baiduMap.setMapStatus(msuSuper);
                break;
            case R.id.imgNarrow://缩小

                MapStatusUpdate msuMinus = MapStatusUpdateFactory.zoomOut();
                baiduMap.setMapStatus(msuMinus);
                break;
            case R.id.imgHelp://帮助

                break;
            case R.id.llScan://扫描

                break;
        }
    }

    /**
     * Sets the location dot with the fix radius as its accuracy and a direction of 0. It then
     * applies the stored mode and the marker icon, and centers the map on the fix without changing
     * the zoom.
     */
    private void moveToLocation(BDLocation location) {
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(0)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();

        baiduMap.setMyLocationData(locData);
        MyLocationConfiguration config = new MyLocationConfiguration(locationMode, true, markerIcon);

        baiduMap.setMyLocationConfiguration(config);

        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new com.baidu.mapapi.model.LatLng(location.getLatitude(), location.getLongitude()));
        baiduMap.setMapStatus(u);
    }

    private class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The flag is cleared before moving, so the map recenters once per request and later
            // fixes do not pull the view back while the user pans.
            if (followLocation) {
                followLocation = false;
                moveToLocation(location);
            }

            longitude = location.getLongitude();
            latitude = location.getLatitude();
            String adress = location.getAddrStr();
            String country = location.getCountry();
            String province = location.getProvince();
            String city = location.getCity();
            String district = location.getDistrict();
            String street = location.getStreet();
            // Address parts can be null when a fix has no address; string concatenation then
            // prints "null" in the log.
            MeterLog.logInfo("经度=" + longitude + ",纬度= " + latitude +
                    "地址：" + country + province + city + district + street + "\n 详细地址：" + adress);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView relies on the activity forwarding its resume, pause and destroy calls.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the client ends the one-second updates before the map view is destroyed.
        locationClient.stop();
        mMapView.onDestroy();
    }
}
