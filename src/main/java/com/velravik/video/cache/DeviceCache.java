/*
 * Keeps the logged-in user's devices in memory as one process-wide instance, keyed by device id.
 * The three updateDevice overloads merge a list entry, a sub-device entry or another Device into
 * the cached object for that id. Each reuses the existing object, so ROM info and IoT constraints,
 * which they never set, are kept. The list-entry and Device overloads then derive the device type
 * and trim the product types. Readers filter or copy the map's values, removeDeleteDevice prunes
 * ids that a fresh list no longer has, and release drops both the map and the instance, so the
 * next getInstance starts empty.
 */
package com.velravik.video.cache;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraint;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.ShareType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 列表中的设备缓存操作类
 */
public class DeviceCache {
    /**
     * Device id to cached Device. It is null only after release; the update methods recreate it if
     * a caller still holds the released instance.
     */
    private ConcurrentHashMap<String, Device> mDeviceCacheMap;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance;
     * release sets it back to null.
     */
    private static volatile DeviceCache mInstance;

    private DeviceCache() {
        mDeviceCacheMap = new ConcurrentHashMap<>();
    }

    /**
     * Checked once without the lock for speed and again inside it, so two threads racing on first
     * use still create a single instance.
     */
    public static DeviceCache getInstance() {
        if (mInstance == null) {
            synchronized (DeviceCache.class) {
                if (mInstance == null) {
                    mInstance = new DeviceCache();
                }
            }
        }
        return mInstance;
    }


    /**
     * 更新列表中的设备
     *
     * @param deviceInfo 设备
     */
    public synchronized boolean updateDevice(UserDeviceListResponse.DeviceInfo deviceInfo) {
        // A null entry returns false and changes nothing. An existing Device for the id is updated
        // in place, so references held elsewhere see the new values.
        if (deviceInfo == null) return false;
        if (this.mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }
        Device device = mDeviceCacheMap.get(deviceInfo.device_id);
        if (device == null) {
            device = new Device();
            device.setDeviceId(deviceInfo.device_id);
        }
        // The access credentials are taken from the current user on every update, not from the
        // list entry.
        User user = UserCache.getCache().getUser();
        device.setAccessAuth(user.getUserToken(), user.getPassword());
        device.setAlias(deviceInfo.like_name);
        // IPC is only a default: setDeviceType below replaces it when one of its branches matches.
        device.setDeviceType(DeviceType.IPC);
        device.setSn(deviceInfo.sn);
        device.setCollectionType(CollectionType.getCollectionType(deviceInfo.is_like));
        device.setGetType(GetType.getGetType(deviceInfo.get_type));
        device.setIp(deviceInfo.ipaddr);
        device.setOnlineType(OnlineType.getOnlineType(deviceInfo.online));
        device.setOwnerAccount(deviceInfo.owner_name);
        device.setOwnerAlias(deviceInfo.owner_like_name);
        device.setShareType(ShareType.getShareType(deviceInfo.share_type));
        device.setProductTypes(ProductType.handleDeviceProductCodeArg(deviceInfo.class_code));
        device.setChannelNum(deviceInfo.channel_num);
        device.setLocation(deviceInfo.location);
        device.setSupportNetworkConfigureMethods(NetworkConfigureMethod
                .handleDeviceNetworkConfigure(deviceInfo.sup_netset));
        device.setFeatures(Feature.handlerDeviceFeatures(deviceInfo.device_feature));
        // setDeviceType runs before setProductType so the IPC-HUB check still sees the full
        // product list. Example: a shared device with [IPC, HUB] fails the owner check, becomes
        // IPC, and then has its list cut to [IPC].
        setDeviceType(device);
        setProductType(device);
        device.setHubDeviceId(deviceInfo.hub_id);
        mDeviceCacheMap.put(device.getDeviceId(), device);
        return true;
    }

    /**
     * Same merge as the list-entry overload, but the fields are copied from another Device without
     * conversion; the cached object, not inDevice, is what gets stored.
     */
    public synchronized boolean updateDevice(Device inDevice) {
        if (inDevice == null) return false;
        if (this.mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }
        Device device = mDeviceCacheMap.get(inDevice.getDeviceId());
        if (device == null) {
            device = new Device();
            device.setDeviceId(inDevice.getDeviceId());
        }
        User user = UserCache.getCache().getUser();
        device.setAccessAuth(user.getUserToken(), user.getPassword());
        device.setAlias(inDevice.getAlias());
        device.setDeviceType(DeviceType.IPC);
        device.setSn(inDevice.getSn());
        device.setCollectionType(inDevice.getCollectionType());
        device.setGetType(inDevice.getGetType());
        device.setIp(inDevice.getIp());
        device.setOnlineType(inDevice.getOnlineType());
        device.setOwnerAccount(inDevice.getOwnerAccount());
        device.setOwnerAlias(inDevice.getOwnerAlias());
        device.setShareType(inDevice.getShareType());
        device.setProductTypes(inDevice.getProductTypes());
        device.setChannelNum(inDevice.getChannelNum());
        device.setLocation(inDevice.getLocation());
        device.setSupportNetworkConfigureMethods(inDevice.getSupportNetworkConfigureMethods());
        device.setFeatures(inDevice.getFeatures());
        setDeviceType(device);
        setProductType(device);
        device.setHubDeviceId(inDevice.getHubDeviceId());
        mDeviceCacheMap.put(device.getDeviceId(), device);
        return true;
    }

    /**
     * 不是自己的设备且包含IPC时，只保留IPC产品类型
     *
     * @param device 当前设备
     */
    private void setProductType(Device device) {
        // Example: a device owned by someone else with [IPC, DOORBELL] ends up with [IPC]. The
        // user's own devices keep every type, and a list without IPC is left unchanged.
        if (device.getProductTypes().contains(ProductType.IPC)) {
            if (!DeviceHelper.isMyDevice(device)) {
                List<ProductType> productTypes = new ArrayList<>();
                productTypes.add(ProductType.IPC);
                device.setProductTypes(productTypes);
            }
        }
    }

    /**
     * 根据刷新下来的列表去掉缓存中被删除的设备
     */
    public void removeDeleteDevice(List<UserDeviceListResponse.DeviceInfo> infoList) {
        // Not synchronized. A null list is treated as an empty account and clears the whole cache.
        // Example: cache {A, B, C} and list [A, C, D] leaves keys [B], so only B is removed; D is
        // not added here.
        if (mDeviceCacheMap != null) {
            if (infoList == null) {
                mDeviceCacheMap.clear();
                return;
            }
            List<String> keys = new ArrayList<>(mDeviceCacheMap.keySet());
            for (UserDeviceListResponse.DeviceInfo info : infoList) {
                if (mDeviceCacheMap.containsKey(info.device_id)) {
                    keys.remove(info.device_id);
                }
            }
            for (String key : keys) {
                mDeviceCacheMap.remove(key);
            }
        }
    }

    /**
     * Entries whose device id is not cached are skipped, so ROM state never creates devices.
     */
    public void updateRomState(List<RomCheckEntity> romCheckEntityList) {
        if (romCheckEntityList != null) {
            for (RomCheckEntity romCheckEntity : romCheckEntityList) {
                Device device = getDevice(romCheckEntity.deviceId);
                if (device == null) continue;
                device.setRomInfo(romCheckEntity);
            }
        }
    }

    /**
     * 根据产品类型和特性设置设备类型，在设备信息缓存中将设备分类
     */
    private void setDeviceType(Device device) {
        // The branches are tried in order and the first match wins. Any device with IPC that is
        // neither an owned IPC-HUB nor fish-eye falls into the third branch. For NVR and DVR, a
        // null feature list returns early and leaves the type set before this call. Example: [NVR]
        // with DVR_OR_NVR_NO_MULTI_CHAN becomes NVR_NO_MIX_NO_MULTI_CHANNEL. A product list that
        // matches no branch keeps the previous type.
        if (device == null || device.getProductTypes() == null) return;
        if (device.getProductTypes().contains(ProductType.IPC) && device.getProductTypes().contains(ProductType.HUB)
                && DeviceHelper.isMyDevice(device)) {   //IPC-HUB
            device.setDeviceType(DeviceType.IPC_HUB);
        } else if (device.getProductTypes().contains(ProductType.IPC) && device.getFeatures().contains(Feature.FISH_EYE)) { //全景手机直连摄像机
            device.setDeviceType(DeviceType.FISH_EYE_IPC);
        } else if (device.getProductTypes().contains(ProductType.IPC)
                || (device.getProductTypes().contains(ProductType.IPC) && device.getProductTypes().contains(ProductType.HUB)
                && !DeviceHelper.isMyDevice(device))) {   //IPC
            device.setDeviceType(DeviceType.IPC);
        } else if (device.getProductTypes().contains(ProductType.NVR)) {  //NVR
            if (device.getFeatures() == null) return;
            if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_MULTI_CHAN)) {
                device.setDeviceType(DeviceType.NVR_NO_MIX_MULTI_CHANNEL);
            } else if (device.getFeatures().contains(Feature.DVR_OR_NVR_NO_MULTI_CHAN)) {
                device.setDeviceType(DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL);
            } else if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_SPLIT)) {  //分体式NVR
                device.setDeviceType(DeviceType.NVR_SPLIT);
            } else {
                device.setDeviceType(DeviceType.NVR);
            }
        } else if (device.getProductTypes().contains(ProductType.DVR)) {   //DVR
            if (device.getFeatures() == null) return;
            if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_MULTI_CHAN)) {
                device.setDeviceType(DeviceType.DVR_NO_MIX_MULTI_CHANNEL);
            } else if (device.getFeatures().contains(Feature.DVR_OR_NVR_NO_MULTI_CHAN)) {
                device.setDeviceType(DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL);
            } else if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_SPLIT)) {   //分体式DVR
                device.setDeviceType(DeviceType.DVR_SPLIT);
            } else {
                device.setDeviceType(DeviceType.DVR);
            }
        } else if (device.getProductTypes().contains(ProductType.DOORBELL)) {    //门铃
            device.setDeviceType(DeviceType.RING);
        } else if (device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {   //可视车库门
            device.setDeviceType(DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA);
        } else if (device.getProductTypes().contains(ProductType.DV)) { //行车记录仪
            device.setDeviceType(DeviceType.DV);
        }
    }

    /**
     * Unlike the other overloads, this one neither calls setDeviceType nor trims product types,
     * and it does not set the get type. A sub-device therefore stays IPC and keeps its full
     * product list.
     */
    public synchronized boolean updateDevice(SubDeviceListResponse.SubDeviceInfo deviceInfo) {
        if (deviceInfo == null) return false;
        if (this.mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }
        Device device = mDeviceCacheMap.get(deviceInfo.device_id);
        if (device == null) {
            device = new Device();
            device.setDeviceId(deviceInfo.device_id);
        }
        User user = UserCache.getCache().getUser();
        device.setAccessAuth(user.getUserToken(), user.getPassword());
        device.setAlias(deviceInfo.like_name);
        device.setDeviceType(DeviceType.IPC);
        device.setSn(deviceInfo.sn);
        device.setCollectionType(CollectionType.getCollectionType(deviceInfo.is_like));
        device.setIp(deviceInfo.ipaddr);
        device.setOnlineType(OnlineType.getOnlineType(deviceInfo.online));
        device.setOwnerAccount(deviceInfo.owner_name);
        device.setOwnerAlias(deviceInfo.owner_like_name);
        device.setShareType(ShareType.getShareType(deviceInfo.share_type));
        device.setProductTypes(ProductType.handleDeviceProductCodeArg(deviceInfo.class_code));
        device.setChannelNum(deviceInfo.channel_num);
        device.setLocation(deviceInfo.location);
        device.setSupportNetworkConfigureMethods(NetworkConfigureMethod
                .handleDeviceNetworkConfigure(deviceInfo.sup_netset));
        device.setFeatures(Feature.handlerDeviceFeatures(deviceInfo.device_feature));
        device.setHubDeviceId(deviceInfo.hub_id);
        mDeviceCacheMap.put(device.getDeviceId(), device);
        return true;
    }

    /**
     * 更新Iot设备支持的命令
     * 并缓存在Iot设备中
     */
    public synchronized void updateIotDeviceConstraint(String deviceId, HashMap<Class<? extends BaseFunc>,
            HashMap<SupportControlCmd, IotDeviceConstraint>> map) {
        // Constraints for a device id that is not cached are dropped rather than stored.
        if (containDevice(deviceId)) {
            getDevice(deviceId).setConstraintHashMap(map);
        }
    }

    /**
     * 将所有属于该账号的设备名称更新为alias
     */
    public synchronized void updateDeviceAccountAlias(String account, String alias) {
        // Every cached device whose owner account equals the given one gets the same alias.
        if (mDeviceCacheMap != null && mDeviceCacheMap.values() != null) {
            for (Device device : mDeviceCacheMap.values()) {
                if (device.getOwnerAccount().equals(account)) {
                    device.setAlias(alias);
                }
            }
        }
    }

    /**
     * 获取设备所有从IOT命令和支持其命令的约束
     */
    public synchronized HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>>
    getIotDeviceConstraintMap(String deviceId) {
        // Returns null when the device is not cached or no constraints have been stored for it.
        if (containDevice(deviceId)) {
            return getDevice(deviceId).getConstraintHashMap();
        }
        return null;
    }

    /**
     * 根据功能模型获取改功能模型对应命令支持的约束
     */
    public synchronized HashMap<SupportControlCmd, IotDeviceConstraint> getIotDeviceConstraint(String deviceId
            , Class<? extends BaseFunc> funcClazz) {
        // Returns null when the device is missing, has no constraint map, or has no entry for
        // funcClazz.
        if (containDevice(deviceId)) {
            HashMap<Class<? extends BaseFunc>,
                    HashMap<SupportControlCmd, IotDeviceConstraint>> hashMap = getDevice(deviceId).getConstraintHashMap();
            if (hashMap != null) {
                return hashMap.get(funcClazz);
            }
        }
        return null;
    }

    public boolean removeDevice(String deviceId) {
        // True only when a device with this id was actually cached and has now been removed; after
        // release it is false.
        return this.mDeviceCacheMap != null && this.mDeviceCacheMap.remove(deviceId) != null;

    }

    public boolean containDevice(String deviceId) {
        // A null id is reported as absent instead of being passed to the map.
        return deviceId != null && mDeviceCacheMap.containsKey(deviceId);
    }

    public synchronized Device getDevice(String deviceId) {
        // Goes through containDevice so a null id returns null.
        return containDevice(deviceId) ? mDeviceCacheMap.get(deviceId) : null;
    }

    public synchronized void updateDeviceAlias(String deviceId, String alias) {
        Device device = getDevice(deviceId);
        if (device != null) {
            device.setAlias(alias);
        }
    }


    /**
     * 获取所有设备
     */
    public List<Device> getAllDevices() {
        if (mDeviceCacheMap != null) {
            // The list is a copy, so adding or removing items does not touch the cache, but its
            // Device objects are the cached ones, and changing them changes the cache.
            return new ArrayList<>(mDeviceCacheMap.values());
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * 通过ProductType获取设备
     */
    public List<Device> getDeviceByProductType(ProductType productType, boolean myDeviceOnly) {
        // Defaults to both online and offline devices, with any number of product types.
        return getDeviceByProductType(productType, myDeviceOnly, false);
    }

    /**
     * 通过ProductType获取设备
     */
    public List<Device> getDeviceByProductType(ProductType productType, boolean myDeviceOnly, boolean onlineOnly) {
        // Defaults to also accepting devices that have more than one product type.
        return getDeviceByProductType(productType, myDeviceOnly, onlineOnly, false);
    }

    /**
     * 通过ProductType获取设备
     */
    public List<Device> getDeviceByProductType(ProductType productType, boolean myDeviceOnly, boolean onlineOnly, boolean singleProductOnly) {
        // Filters run in order: ownership, then online state, then single product, then the
        // product type. Example: with singleProductOnly, a device listing [IPC, HUB] is skipped
        // even when IPC is requested. A device with a null product list never matches.
        List<Device> deviceList = new ArrayList<Device>();
        if (mDeviceCacheMap != null && mDeviceCacheMap.values() != null) {
            for (Device d : mDeviceCacheMap.values()) {
                if (myDeviceOnly && !DeviceHelper.isMyDevice(d)) {
                    continue;
                }

                if (onlineOnly && d.getOnlineType() != OnlineType.ONLINE) {
                    continue;
                }

                List<ProductType> list = d.getProductTypes();

                // 要求只要一种属性的产品
                if (singleProductOnly && list != null && (list.size() > 1)) {
                    continue;
                }
                if (list != null && list.contains(productType)) {
                    deviceList.add(d);
                }
            }
        }
        return deviceList;
    }

    /**
     * 通过DeviceType获取设备
     */
    public List<Device> getDeviceByDeviceType(DeviceType deviceType, boolean myDeviceOnly, boolean onlineOnly) {
        // Compares against the type stored by the last update, so a sub-device added through the
        // SubDeviceInfo overload is always IPC here.
        List<Device> deviceList = new ArrayList<>();
        if (mDeviceCacheMap != null && mDeviceCacheMap.values() != null) {
            for (Device device : mDeviceCacheMap.values()) {
                if (myDeviceOnly && !DeviceHelper.isMyDevice(device)) {
                    continue;
                }

                if (onlineOnly && device.getOnlineType() != OnlineType.ONLINE) {
                    continue;
                }
                if (deviceType == device.getDeviceType()) {
                    deviceList.add(device);
                }
            }
        }
        return deviceList;
    }

    /**
     * 通过IotHubId取到所有这个hub对应的子设备
     *
     * @param hubDeviceId hub的ID
     * @return 设备
     */
    public List<Device> getSubDeviceList(String hubDeviceId) {
        // Matches hub ids ignoring case and leaves out the hub itself. Example: for "h1", a device
        // with hub id "H1" and id "d2" is included, while the device whose own id is "h1" is not.
        // Null or empty input gives an empty list.
        List<Device> list = new ArrayList<>();
        if (hubDeviceId == null || mDeviceCacheMap == null || mDeviceCacheMap.values() == null || mDeviceCacheMap.isEmpty())
            return list;
        for (Device device : mDeviceCacheMap.values()) {
            if (hubDeviceId.equalsIgnoreCase(device.getHubDeviceId()) && !hubDeviceId.equalsIgnoreCase(device.getDeviceId())) {
                list.add(device);
            }
        }
        return list;
    }

    /**
     * 缓存是否为空
     */
    public boolean isEmpty() {
        return mDeviceCacheMap.isEmpty();
    }

    public synchronized void release() {
        // After this, getInstance builds a fresh empty cache, and an instance still held elsewhere
        // recreates its map on the next updateDevice.
        mDeviceCacheMap.clear();
        mDeviceCacheMap = null;
        mInstance = null;
    }
}
