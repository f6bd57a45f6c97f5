/*
 * Shows one device position on a Baidu map. start() packs longitude and latitude into the
 * launching Intent, and onCreate reads them back, builds the map, centres it on that point and
 * drops a marker there. The same point then goes to a reverse geocode request. If its asynchronous
 * callback yields a non-empty address, that address is shown in an info window at the marker. Map
 * view lifecycle calls are forwarded from onResume, onPause and onDestroy, and onDestroy also
 * releases the geocoder. A location listener class overwrites the shared coordinate fields and
 * logs address details for each fix it receives.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapsdkplatform.comapi.map.ak;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.MeterLog;

public class ControllerMapActivity extends BaseActivity {

    @BindView(R.id.mMapView)
    MapView mMapView;

    // 控制是否此时在进行定位
    private boolean firstLocation;

    public LocationClient locationClient = null;
    private MyLocationConfiguration.LocationMode locationMode;

    // 经度
    private double longitude;
    // 纬度
    private double latitude;

    /**
     * Map controller taken from mMapView in initMap. The zoom, centre, marker and info window all
     * go through it, so it must be set before addMarker runs.
     */
    private BaiduMap baiduMap;
    private BitmapDescriptor markerIcon;
    private BDLocation location;
    /**
     * Extra keys shared by start() and readIntent(). Both sides must use the same strings, or the
     * coordinates silently fall back to 0.
     */
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_LATITUDE = "latitude";
    /**
     * Created anew in each reverseGeocode call and kept in a field only so onDestroy can release
     * it.
     */
    private GeoCoder geoCoder;

    /**
     * Callers pass longitude first, then latitude. addMarker swaps them back, because LatLng takes
     * latitude first.
     */
    public static void start(Context context, double longitude, double latitude) {
        Intent intent = new Intent(context, ControllerMapActivity.class);
        intent.putExtra(KEY_LONGITUDE, longitude);
        intent.putExtra(KEY_LATITUDE, latitude);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_controller_map);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_chargingPile, getString(R.string.device_location));
        // Must run after ButterKnife.bind, because initMap, reached from here, reads mMapView,
        // which bind fills in.
        readIntent();
    }

    private void readIntent() {
        // A missing extra yields 0, so the marker then lands at latitude 0, longitude 0 instead of
        // failing.
        longitude = getIntent().getDoubleExtra(KEY_LONGITUDE, 0);
        latitude = getIntent().getDoubleExtra(KEY_LATITUDE, 0);
        firstLocation = true;
        // The icon must exist before initMap, since addMarker hands markerIcon to the overlay.
        initIcon();
        initMap();
    }

    private void initIcon() {
        markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.dingwei);
    }

    //初始化地图并隐藏多余的控件
    private void initMap() {
        baiduMap = mMapView.getMap();
        hideMapChildViews();
        // Zoom is set first. The later newLatLng update in addMarker only moves the centre and
        // keeps this zoom level.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(16);
        baiduMap.setMapStatus(mapStatusUpdate);
        //普通地图
        baiduMap.setMapType(1);
        //在地图上添加标记
        addMarker();
    }

    private void addMarker() {
        // Latitude goes first here: start(ctx, 116.4, 39.9) ends up as LatLng(39.9, 116.4).
        LatLng position = new LatLng(latitude, longitude);
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(position);
        baiduMap.setMapStatus(status);
        MarkerOptions options = new MarkerOptions().position(position).icon(markerIcon);
        baiduMap.addOverlay(options);
        // Geocoding starts after the overlay is added, and its callback anchors the info window at
        // this same position.
        reverseGeocode(position);
    }

    /**
     * 隐藏百度地图SDK上多余的子控件
     */
    private void hideMapChildViews() {
        // Walks the direct children of the map view by index. The child at index 1 is hidden if it
        // is an ImageView or ZoomControls, and a child at any other index is hidden only if it is
        // an ak instance.
        int count = mMapView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mMapView.getChildAt(i);
            if (i == 1) {
                if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {//隐藏缩放按钮等控件
                    child.setVisibility(View.GONE);
                }
            } else {
                if (child instanceof ak) {
                    child.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reached only from MyLocationListener, and only for the first fix after firstLocation is set.
     * The body is empty, so that fix triggers nothing beyond the logging below.
     */
    private void onLocationReceived(BDLocation location) {
    }

    /**
     * Overwrites the same longitude and latitude fields that addMarker read, but does not move the
     * marker that is already placed.
     */
    private class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The flag is cleared before the hook runs, so later fixes skip it until readIntent
            // sets the flag to true again.
            if (firstLocation) {
                firstLocation = false;
                onLocationReceived(location);
            }
            longitude = location.getLongitude();//经度
            latitude = location.getLatitude();//纬度
            String addrStr = location.getAddrStr();    // 获取详细地址信息
            String country = location.getCountry();    // 获取国家
            String province = location.getProvince();    // 获取省份
            String city = location.getCity();    // 获取城市
            String district = location.getDistrict();    // 获取区县
            String street = location.getStreet();    // 获取街道信息
            MeterLog.logInfo("经度=" + longitude + ",纬度= " + latitude + "地址：" + country + province + city + district + street + "\n 详细地址：" + addrStr);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // geoCoder is still null if reverseGeocode never ran, hence the check.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

    /**
     * 反地理编码，将经纬度转换成地址
     *
     * @param position 经纬度坐标
     */
    private void reverseGeocode(final LatLng position) {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // 地理编码，没有用到
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A null result or any error code ends the callback with no info window shown.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                String address = reverseGeoCodeResult.getAddress();
                String cityCode = reverseGeoCodeResult.getCityCode();
                // An empty address also shows nothing. Otherwise a plain Button built with
                // mContext carries the address text.
                if (!TextUtils.isEmpty(address)) {
                    Button button = new Button(mContext);
                    button.setText(address);
                    InfoWindow mInfoWindow = new InfoWindow(button, position, -100);
                    baiduMap.showInfoWindow(mInfoWindow);
                }
            }
        });
        // The listener is attached before the request is sent, so it is in place when the result
        // comes back.
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(position);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }
}
