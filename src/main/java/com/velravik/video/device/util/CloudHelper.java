/*
 * Loads, caches and classifies the cloud-recording status of devices, then builds banner alerts
 * that lead the user to renew or buy a service. The public fetch methods choose, by AchieveType,
 * how to combine a read of DeviceCloudCache with server requests. Each server request asks for
 * user cloud info and cloud state together, joins them per device, and writes the result back into
 * DeviceCloudCache. getCloudDetailState turns the raw state and expiry time into a
 * CloudDetailState. getAlertCrouton reads that state to pick which banner to build, so a
 * DeviceCloudInfo must have its state set before it is shown.
 */
package com.velravik.video.device.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.cloud.model.CloudDetailState;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.cache.DeviceCloudCache;
import com.velravik.video.device.constant.AchieveType;
import com.velravik.video.util.CloudComparator;
import com.example.administrator.danaleplusdemo.R;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;
import rx.functions.Func3;
import rx.functions.FuncN;
import rx.Observable;

public class CloudHelper {
    /**
     * Log tag used by the server-fetch paths.
     */
    private final static String TAG = CloudHelper.class.getSimpleName();


    /**
     * 单个设备获取云服务的方法
     *
     * @param device 设备
     */
    public static Observable<DeviceCloudInfo> getCloudInfoByDevice(final Device device, AchieveType achieveType) {

        if (achieveType == AchieveType.CACHE_ONLY) {
            // The cache is read when this method is called, not when the stream is subscribed,
            // because getCloudInfoFromCache wraps the value in Observable.just.
            return getCloudInfoFromCache(device);

        } else if (achieveType == AchieveType.SERVER_ONLY) {
            return getCloudInfoFromServer(device);

        } else if (achieveType == AchieveType.CACHE_FIRST) {
            // concat subscribes to the server request only after the cache stream completes, and
            // takeFirst unsubscribes once a non-null value arrives. A cache hit therefore never
            // reaches the server.
            return Observable.concat(getCloudInfoFromCache(device), getCloudInfoFromServer(device)).takeFirst(new Func1<DeviceCloudInfo, Boolean>() {
                @Override
                public Boolean call(DeviceCloudInfo cloudInfoList) {
                    return cloudInfoList != null;
                }
            });
        } else if (achieveType == AchieveType.SERVER_FIRST) {
            // A server error is turned into an empty stream, so concat moves on to the cached
            // value instead of failing.
            return Observable.concat(getCloudInfoFromServer(device).onErrorResumeNext(Observable.<DeviceCloudInfo>empty()), getCloudInfoFromCache(device)).takeFirst(new Func1<DeviceCloudInfo, Boolean>() {
                @Override
                public Boolean call(DeviceCloudInfo cloudInfoList) {
                    return cloudInfoList != null;
                }
            });

        } else if (achieveType == AchieveType.DEFAULT) {

            // Both values are passed through, so subscribers must handle a null cache value
            // followed by the server value.
            return Observable.concat(getCloudInfoFromCache(device), getCloudInfoFromServer(device));
        } else {
            return Observable.error(new Exception("Not support achievetype"));
        }

    }

    /**
     * 获取设备的云服务方法
     *
     * @param devices 设备列表
     */
    public static Observable<List<DeviceCloudInfo>> getCloudInoByDevList(final List<Device> devices, AchieveType achieveType) {

        if (achieveType == AchieveType.CACHE_ONLY) {
            return getCloudInfosFromCache(devices);
        } else if (achieveType == AchieveType.SERVER_ONLY) {
            return getCloudInfosFromServer(devices);
        } else if (achieveType == AchieveType.CACHE_FIRST) {
            return Observable.concat(getCloudInfosFromCache(devices), getCloudInfosFromServer(devices)).takeFirst(new Func1<List<DeviceCloudInfo>, Boolean>() {
                @Override
                public Boolean call(List<DeviceCloudInfo> cloudInfoList) {
                    // Results are keyed by device id, so a device list with repeated ids gives a
                    // shorter result and fails this size check.
                    return cloudInfoList != null && cloudInfoList.size() == devices.size();
                }
            });
        } else if (achieveType == AchieveType.SERVER_FIRST) {
            // Unlike the single-device SERVER_FIRST path, server errors are not replaced with an
            // empty stream here.
            return Observable.concat(getCloudInfosFromServer(devices), getCloudInfosFromCache(devices)).takeFirst(new Func1<List<DeviceCloudInfo>, Boolean>() {
                @Override
                public Boolean call(List<DeviceCloudInfo> cloudInfoList) {
                    return cloudInfoList != null && cloudInfoList.size() == devices.size();
                }
            });
        } else if (achieveType == AchieveType.DEFAULT) {
            return Observable.concat(getCloudInfosFromCache(devices), getCloudInfosFromServer(devices));
        } else {
            return Observable.error(new Exception("Not support achievetype"));
        }

    }

    /**
     * 按服务类型分组，为每组设备创建获取云服务信息的请求
     *
     * @param devices
     */
    private static List<Observable<List<DeviceCloudInfo>>> classifyGetCloudInfoByDevList(List<Device> devices) {
        HashMap<ServiceType, List<Device>> tmp = new HashMap<>();
        List<Observable<List<DeviceCloudInfo>>> result = new ArrayList<>();
        // 先按服务类型将设备分组
        if (devices != null) {
            for (Device device : devices) {
                List<Device> dev = tmp.get(getServiceType(device));
                if (dev == null) {
                    dev = new ArrayList<>();
                    tmp.put(getServiceType(device), dev);
                }
                dev.add(device);
            }
        }
        // 将设备按类别添加
        for (ServiceType type : tmp.keySet()) {
            List<Device> items = tmp.get(type);
            result.add(getCloudInfosFromServerByServiceType(items, type));
        }
        return result;
    }

    /**
     * Fetches one device by zipping the device with the cloud-info and cloud-state requests. The
     * combiner runs only after both requests have each emitted once. It reads only the first entry
     * of each result list, and it expects both lists to hold at least one entry.
     */
    private static Observable<DeviceCloudInfo> getCloudInfoFromServer(final Device device) {
        Observable<DeviceCloudInfo> ob = Observable.zip(
                Observable.just(device),
                Velravik.get().getCloudService().getUserCloudInfo(1, getServiceType(device), createDevChannels(Arrays.asList(device))),
                Velravik.get().getCloudService().getCloudState(1, createDevChannels(Arrays.asList(device))),
                new Func3<Device, GetUserCloudInfoResult, GetCloudStateResult, DeviceCloudInfo>() {
                    @Override
                    public DeviceCloudInfo call(Device device, GetUserCloudInfoResult getUserCloudInfoResult, GetCloudStateResult getCloudStateResult) {
                        DeviceCloudInfo deviceCloudInfo = new DeviceCloudInfo();

                        UserCloudInfo cloudInfo = getUserCloudInfoResult.getUserCloudInfoList().get(0);

                        deviceCloudInfo.setDevice(device);
                        deviceCloudInfo.setUsed(cloudInfo.getUseType() == UseType.USED);
                        // The state is derived from the raw cloud state together with the cloud
                        // info, so expiry and prior use affect the final state. See
                        // getCloudDetailState.
                        deviceCloudInfo.setCloudState(getCloudDetailState(getCloudStateResult.getCloudStates().get(0).getCloudState(), getUserCloudInfoResult.getUserCloudInfoList().get(0)));
                        deviceCloudInfo.setCloudInfo(cloudInfo);
                        deviceCloudInfo.setDeviceId(device.getDeviceId());

                        LogUtil.d(TAG, "getCloudInfoFromServer : result coming");
                        return deviceCloudInfo;
                    }
                });
        // doOnNext runs before the value reaches the subscriber, so the cache already holds the
        // fresh entry when downstream code sees it.
        return ob.doOnNext(new rx.functions.Action1<DeviceCloudInfo>() {
            @Override
            public void call(DeviceCloudInfo deviceCloudInfo) {
                LogUtil.d(TAG, "getCloudInfoFromServer : updateCache");
                DeviceCloudCache.getInstance().updateCache(deviceCloudInfo);
            }
        });
    }

    /**
     * Fires one request per service-type group and waits for every group to emit once. The FuncN
     * receives each group's list as an Object and concatenates them into one list.
     */
    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromServer(final List<Device> devices) {
        return Observable.zip(classifyGetCloudInfoByDevList(devices), new FuncN<List<DeviceCloudInfo>>() {
            @Override
            public List<DeviceCloudInfo> call(Object... devListCloud) {
                List<DeviceCloudInfo> result = new ArrayList<DeviceCloudInfo>();
                for (Object o : devListCloud) {
                    result.addAll((List<DeviceCloudInfo>) o);
                }
                return result;
            }
        });
    }

    /**
     * Fetches one service-type group and matches the response entries to the requested devices by
     * device id.
     */
    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromServerByServiceType(final List<Device> devices, ServiceType type) {
        Observable<List<DeviceCloudInfo>> ob = Observable.zip(
                Observable.<List<Device>>just(devices),
                Velravik.get().getCloudService().getUserCloudInfo(1, type, createDevChannels(devices)),
                Velravik.get().getCloudService().getCloudState(1, createDevChannels(devices)),
                new Func3<List<Device>, GetUserCloudInfoResult, GetCloudStateResult, List<DeviceCloudInfo>>() {
                    @Override
                    public List<DeviceCloudInfo> call(List<Device> devices, GetUserCloudInfoResult getUserCloudInfoResult, GetCloudStateResult getCloudStateResult) {
                        // Each requested device gets exactly one entry. A repeated device id keeps
                        // the first DeviceCloudInfo, while its device field stays the first Device
                        // seen.
                        Map<String, DeviceCloudInfo> map = new HashMap<>();
                        if (devices != null)
                            for (Device device : devices) {
                                DeviceCloudInfo deviceCloudInfo = map.get(device.getDeviceId());
                                if (deviceCloudInfo == null) {
                                    deviceCloudInfo = new DeviceCloudInfo();
                                    deviceCloudInfo.setDevice(device);
                                    deviceCloudInfo.setDeviceId(device.getDeviceId());
                                }
                                map.put(device.getDeviceId(), deviceCloudInfo);
                            }

                        if (getUserCloudInfoResult.getUserCloudInfoList() != null) {
                            for (UserCloudInfo cloudInfo : getUserCloudInfoResult.getUserCloudInfoList()) {
                                // Entries whose device id was not requested are ignored.
                                DeviceCloudInfo deviceCloudInfo = map.get(cloudInfo.getDeviceId());
                                if (deviceCloudInfo != null)
                                    deviceCloudInfo.setCloudInfo(cloudInfo);
                            }
                        }

                        // States are applied after cloud info on purpose, because
                        // getCloudDetailState reads the cloud info just attached. A device with no
                        // state entry keeps whatever state the DeviceCloudInfo holds by default.
                        if (getCloudStateResult.getCloudStates() != null) {
                            for (CloudStateInfo stateInfo : getCloudStateResult.getCloudStates()) {
                                DeviceCloudInfo deviceCloudInfo = map.get(stateInfo.getDeviceId());
                                if (deviceCloudInfo != null)
                                    deviceCloudInfo.setCloudState(getCloudDetailState(stateInfo.getCloudState(), deviceCloudInfo.getCloudInfo()));
                            }
                        }

                        LogUtil.d(TAG, "getCloudInfoFromServer : result coming");
                        // The order follows HashMap iteration order, not the request order.
                        // sortDeviceCloudInfoList can impose a stable order.
                        return new ArrayList<>(map.values());
                    }
                });
        return ob.doOnNext(new rx.functions.Action1<List<DeviceCloudInfo>>() {
            @Override
            public void call(List<DeviceCloudInfo> list) {
                DeviceCloudCache.getInstance().updateCache(list);
            }
        });
    }

    private static Observable<DeviceCloudInfo> getCloudInfoFromCache(final Device device) {
        return Observable.just(DeviceCloudCache.getInstance().getCloudInfoByDeviceId(device.getDeviceId()));
    }

    /**
     * Unlike the single-device version, the id list is built and the cache is read inside map, so
     * this happens at subscription time. A null device list yields an empty id list.
     */
    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromCache(final List<Device> devices) {
        return Observable.<List<Device>>just(devices).map(new Func1<List<Device>, List<String>>() {
            @Override
            public List<String> call(List<Device> devices) {
                List<String> deviceIds = new ArrayList<>();
                if (devices != null) {
                    for (Device device : devices) {
                        deviceIds.add(device.getDeviceId());
                    }
                }
                return deviceIds;
            }
        }).map(new Func1<List<String>, List<DeviceCloudInfo>>() {
            @Override
            public List<DeviceCloudInfo> call(List<String> deviceIds) {
                return DeviceCloudCache.getInstance().getCloudInfosByDeviceIds(deviceIds);
            }
        });
    }

    /**
     * The checks run in priority order, so a device listing both IPC and DOORBELL maps to IPCAM. A
     * device with no product types, or none of the listed ones, maps to ALL.
     */
    private static ServiceType getServiceType(Device device) {
        if (device.getProductTypes() != null) {
            if (device.getProductTypes().contains(ProductType.IPC)) {
                return ServiceType.IPCAM;
            } else if (device.getProductTypes().contains(ProductType.DVR)
                    || device.getProductTypes().contains(ProductType.NVR)) {
                return ServiceType.DVR_NVR;
            } else if (device.getProductTypes().contains(ProductType.DOORBELL)) {
                return ServiceType.DOORBELL;
            } else if (device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
                return ServiceType.GARAGE_DOOR;
            } else {
                return ServiceType.ALL;
            }
        } else {
            return ServiceType.ALL;
        }

    }


    /**
     * Each device becomes one DeviceChannel with its id and the fixed value 1. A null list gives
     * an empty list.
     */
    private static List<DeviceChannel> createDevChannels(List<Device> devices) {
        List<DeviceChannel> deviceChannels = new ArrayList<>();
        if (devices != null) {
            for (Device device : devices)
                deviceChannels.add(new DeviceChannel(device.getDeviceId(), 1));
        }
        return deviceChannels;
    }

    /**
     * 给设备按照排序规则排序
     *
     * @param deviceCloudInfoList
     */
    public static void sortDeviceCloudInfoList(List<DeviceCloudInfo> deviceCloudInfoList) {
        Collections.sort(deviceCloudInfoList, new CloudComparator());
    }

    /**
     * Maps the server's cloud state to a display state. NOT_OPEN becomes HAS_EXPIRED when the
     * cloud info reports it was used before. Any other state, null included since only == checks
     * are made, is judged by expiry time.
     */
    private static CloudDetailState getCloudDetailState(CloudState cloudState, UserCloudInfo cloudInfo) {
        CloudDetailState cloudDetailState = null;
        if (cloudState == CloudState.NOT_SUPPERT) {
            cloudDetailState = CloudDetailState.NOT_SUPPORT;
        } else if (cloudState == CloudState.NOT_OPEN) {
            if (cloudInfo != null && cloudInfo.getUseType() == UseType.USED) {
                cloudDetailState = CloudDetailState.HAS_EXPIRED;
            } else {
                cloudDetailState = CloudDetailState.NOT_OPEN;
            }
        } else {
            // With no cloud info there is no expiry time to check, so the service is treated as
            // normal.
            if (cloudInfo == null) {
                cloudDetailState = CloudDetailState.OPENED_NORMAL;
            } else if (cloudInfo.getExpireTime() < System.currentTimeMillis()) {
                cloudDetailState = CloudDetailState.HAS_EXPIRED;
            } else if (cloudInfo.getExpireTime() < System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000) {
                cloudDetailState = CloudDetailState.NEAR_EXPIRE;
            } else {
                cloudDetailState = CloudDetailState.OPENED_NORMAL;
            }
        }
        return cloudDetailState;
    }

    /**
     * Builds the banner that matches the device's cloud state. It returns null for NOT_SUPPORT,
     * OPENED_NORMAL or an unset state, so callers must check for null before showing it.
     * viewGroupId names the container the Crouton is attached to.
     */
    public static Crouton getAlertCrouton(final Activity activity, final DeviceCloudInfo deviceCloudInfo, final Device device, int viewGroupId, boolean isTrial) {
        if (deviceCloudInfo.getCloudState() == CloudDetailState.NEAR_EXPIRE) {
            return getNearExpireCloud(activity, deviceCloudInfo, device, viewGroupId);
        } else if (deviceCloudInfo.getCloudState() == CloudDetailState.HAS_EXPIRED) {
            return getHasExpiredCloud(activity, deviceCloudInfo, device, viewGroupId);
        } else if (deviceCloudInfo.getCloudState() == CloudDetailState.NOT_OPEN) {
            return getNotOpenCloud(activity, deviceCloudInfo, device, viewGroupId, isTrial);
        } else {
            return null;
        }
    }

    /**
     * Banner that shows the days left and a renew label. deviceCloudInfo must carry cloud info,
     * because its expiry time is read here and passed on when the banner is tapped.
     */
    private static Crouton getNearExpireCloud(final Activity activity, final DeviceCloudInfo deviceCloudInfo, final Device device, int viewGroupId) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setBackgroundResource(R.color.light_orange);
        relativeLayout.setPadding(20, 20, 20, 20);

        TextView textView = new TextView(activity);
        // Days left use integer division and truncate. For example, 2.9 days remaining shows as 2.
        textView.setText(activity.getString(R.string.near_expire, ((deviceCloudInfo.getCloudInfo().getExpireTime() - System.currentTimeMillis()) / (24 * 60 * 60 * 1000))));
        textView.setTextColor(activity.getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        textView.setLayoutParams(params);
        relativeLayout.addView(textView);

        ImageView imageView = new ImageView(activity);
        // Rotating the image by 180 degrees mirrors it to point the other way.
        imageView.setRotation(180);
        // The image needs an id because the renew label is placed LEFT_OF it through that id.
        imageView.setId(ViewIdGenerator.generateViewId());
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView.setLayoutParams(params2);
        relativeLayout.addView(imageView);

        TextView textView2 = new TextView(activity);
        textView2.setText(activity.getString(R.string.renew));
        textView2.setTextColor(activity.getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.CENTER_VERTICAL);
        params3.addRule(RelativeLayout.LEFT_OF, imageView.getId());
        textView2.setLayoutParams(params3);
        relativeLayout.addView(textView2);

        final Crouton notifyCloudView = Crouton.make(activity, relativeLayout, viewGroupId);
        // The banner stays up for 8000 ms unless it is tapped.
        notifyCloudView.setConfiguration(new Configuration.Builder().setDuration(8000).build());
        // Tapping anywhere on the banner opens the renewal page for this device's existing service
        // and hides the banner.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailWebViewActivity.startActivityForUpdateService(activity, deviceCloudInfo.getCloudInfo(), device.getAlias(), ClassCodeUtil.convertClassCode(device.getDeviceType()), false, 0);
                notifyCloudView.hide();
            }
        });

        return notifyCloudView;
    }

    /**
     * Same layout as the near-expire banner but with a fixed message. This state can come from an
     * opened service past its expiry or from a NOT_OPEN service that was used before.
     */
    private static Crouton getHasExpiredCloud(final Activity activity, final DeviceCloudInfo deviceCloudInfo, final Device device, int viewGroupId) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setBackgroundResource(R.color.light_orange);
        relativeLayout.setPadding(20, 20, 20, 20);

        TextView textView = new TextView(activity);
        textView.setText(R.string.dev_cloud_has_expired);
        textView.setTextColor(activity.getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        textView.setLayoutParams(params);
        relativeLayout.addView(textView);

        ImageView imageView = new ImageView(activity);
        imageView.setRotation(180);
        imageView.setId(ViewIdGenerator.generateViewId());
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView.setLayoutParams(params2);
        relativeLayout.addView(imageView);

        TextView textView2 = new TextView(activity);
        textView2.setText(activity.getString(R.string.renew));
        textView2.setTextColor(activity.getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.CENTER_VERTICAL);
        params3.addRule(RelativeLayout.LEFT_OF, imageView.getId());
        textView2.setLayoutParams(params3);
        relativeLayout.addView(textView2);

        final Crouton notifyCloudView = Crouton.make(activity, relativeLayout, viewGroupId);
        notifyCloudView.setConfiguration(new Configuration.Builder().setDuration(8000).build());
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The renewal page receives the stored cloud info, which can be null when the
                // state came from an unopened service.
                OrderDetailWebViewActivity.startActivityForUpdateService(activity, deviceCloudInfo.getCloudInfo(), device.getAlias(), ClassCodeUtil.convertClassCode(device.getDeviceType()), false, 0);
                notifyCloudView.hide();
            }
        });

        return notifyCloudView;
    }

    /**
     * Banner for devices without a service. The action label depends on the user's auto-pay
     * setting and, when auto-pay is on, on isTrial.
     */
    private static Crouton getNotOpenCloud(final Activity activity, final DeviceCloudInfo deviceCloudInfo, final Device device, int viewGroupId, boolean isTrial) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setBackgroundResource(R.color.light_orange);
        // Padding here differs from the other two banners.
        relativeLayout.setPadding(10, 20, 5, 20);

        TextView textView = new TextView(activity);
        textView.setText(R.string.dev_not_yet_open_cloud);
        textView.setTextColor(activity.getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        textView.setLayoutParams(params);
        relativeLayout.addView(textView);

        ImageView imageView = new ImageView(activity);
        imageView.setRotation(180);
        imageView.setId(ViewIdGenerator.generateViewId());
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView.setLayoutParams(params2);
        relativeLayout.addView(imageView);

        TextView textView2 = new TextView(activity);
        // When auto-pay is on, isTrial chooses between the trial offer and the subscribe label.
        // When it is off, isTrial is ignored and the label asks the user to purchase.
        if (UserCache.getCache().isAutoPay()) {
            if (isTrial) {
                textView2.setText(activity.getString(R.string.free_trial_30_days));
            } else {
                textView2.setText(activity.getString(R.string.subscribe));
            }
        } else {
            textView2.setText(activity.getString(R.string.purchase));
        }
        textView2.setTextColor(activity.getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.CENTER_VERTICAL);
        params3.addRule(RelativeLayout.LEFT_OF, imageView.getId());
        textView2.setLayoutParams(params3);
        relativeLayout.addView(textView2);

        final Crouton notifyCloudView = Crouton.make(activity, relativeLayout, viewGroupId);
        notifyCloudView.setConfiguration(new Configuration.Builder().setDuration(8000).build());
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the add-service page rather than the renewal page. The device details come
                // from deviceCloudInfo.getDevice(), not from the device parameter, with the
                // service type worked out by ServiceTypeUtil.
                OrderDetailWebViewActivity.startActivityForAddService(activity, deviceCloudInfo.getDevice().getDeviceId(), ServiceTypeUtil.getServiceType(deviceCloudInfo.getDevice()), deviceCloudInfo.getDevice().getAlias(), ClassCodeUtil.convertClassCode(deviceCloudInfo.getDevice().getDeviceType()), false, 0);
                notifyCloudView.hide();
            }
        });

        return notifyCloudView;
    }
}
