/*
 * Mutable model of one device in the user's list. It holds identity, owner, hub link, channel
 * count, state enums, product types, features, network setup methods, access credentials, firmware
 * info, kind-specific extend data, share permissions and IoT command constraints. Some getters
 * derive values: getSubDeviceId strips a hub prefix, getHubDeviceId falls back to the device's own
 * id, and getCmdDeviceInfo packs id, type and credentials into a new CmdDeviceInfo. The three
 * collection setters turn null into an empty container, so those getters never return null. The
 * permission and constraint maps stay null until set.
 */
package com.velravik.sdk.platform.entity.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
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
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A device of the user's list, as the platform describes it.
 */
public class Device {

    /**
     * Source for getSubDeviceId, for the getHubDeviceId fallback and for getCmdDeviceInfo.
     */
    private String deviceId;
    private String alias;
    private String sn;
    private String ip;
    private String location;
    private String ownerAccount;
    private String ownerAlias;
    /**
     * May be null or empty for a device with no hub. getHubDeviceId substitutes deviceId in that
     * case, but getSubDeviceId reads this raw field.
     */
    private String hubDeviceId;
    private int channelNum;
    /**
     * These enum fields start with defaults, so a Device built without platform data reads as an
     * offline, unshared, uncollected IPC. Their setters still accept null.
     */
    private DeviceType deviceType = DeviceType.IPC;
    private CollectionType collectionType = CollectionType.NOT_COLLECTED;
    private GetType getType = GetType.ADD;
    private OnlineType onlineType = OnlineType.OFFLINE;
    private ShareType shareType = ShareType.NOT_SHARE;
    /**
     * The three collections start empty and can only be replaced through setters that swap null
     * for a new empty container.
     */
    private List<ProductType> productTypes = new ArrayList<>();
    private Set<Feature> features = new HashSet<>();
    private List<NetworkConfigureMethod> supportNetworkConfigureMethods = new ArrayList<>();
    /**
     * Both credentials are written only together by setAccessAuth and have no getters. They leave
     * the object only inside getCmdDeviceInfo.
     */
    private String accessToken;
    private String accessPassword;
    private RomCheckEntity romInfo;
    /**
     * Holds a DeviceExtendData subclass such as NVRExtendData or TemperatureExtendData. It is null
     * until set.
     */
    private DeviceExtendData extendData;
    /** Null until loaded. */
    private List<DevSharePermission> givenPermissions;
    /** Share id -> permissions given with that share; null until loaded. */
    private Map<String, List<DevSharePermission>> shareToOtherPermission;
    /**
     * Maps each function class to the constraint of each supported command. It is null until
     * setConstraintHashMap is called. The getter hands out this same map, so changes made through
     * it show here.
     */
    private HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The id a sub-device has on its hub: the device id after the hub id and "_", or the id itself.
     */
    public String getSubDeviceId() {
        // Strips only when the hub id is set, differs from deviceId and is followed by "_" at the
        // start of deviceId. Hub "H1" with device "H1_3" gives "3"; device "H2_3", or a null hub,
        // gives the full id. An empty hub is not replaced here, so hub "" with device "_5" gives
        // "5".
        if (deviceId != null && hubDeviceId != null && !deviceId.equals(hubDeviceId)
                && deviceId.startsWith(hubDeviceId + "_")) {
            // Skips the hub id and the one-character separator. For hub "H1", the length is 2, so
            // the call is substring(3).
            return deviceId.substring(hubDeviceId.length() + 1);
        }
        return deviceId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public String getOwnerAlias() {
        return ownerAlias;
    }

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
    }

    /**
     * A device without a hub is its own hub.
     */
    public String getHubDeviceId() {
        // Null and "" both count as no hub. For example, hub "" with device "D7" gives "D7". The
        // result is null when both ids are null.
        return hubDeviceId == null || hubDeviceId.isEmpty() ? deviceId : hubDeviceId;
    }

    public void setHubDeviceId(String hubDeviceId) {
        this.hubDeviceId = hubDeviceId;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public CollectionType getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(CollectionType collectionType) {
        this.collectionType = collectionType;
    }

    public GetType getGetType() {
        return getType;
    }

    public void setGetType(GetType getType) {
        this.getType = getType;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public List<ProductType> getProductTypes() {
        return productTypes;
    }

    public void setProductTypes(List<ProductType> productTypes) {
        // A non-null list is stored by reference, not copied, so later changes by the caller show
        // up here.
        this.productTypes = productTypes == null ? new ArrayList<ProductType>() : productTypes;
    }

    public Set<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(Set<Feature> features) {
        // Same rule as the product types: null becomes a new empty set, and any other set is kept
        // by reference.
        this.features = features == null ? new HashSet<Feature>() : features;
    }

    public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
        return supportNetworkConfigureMethods;
    }

    public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> methods) {
        // Null becomes a new empty list, and any other list is kept by reference.
        this.supportNetworkConfigureMethods = methods == null ? new ArrayList<NetworkConfigureMethod>() : methods;
    }

    /**
     * The user's token and password the device is opened with.
     */
    public void setAccessAuth(String accessToken, String accessPassword) {
        // Overwrites both values together; they are read only by getCmdDeviceInfo.
        this.accessToken = accessToken;
        this.accessPassword = accessPassword;
    }

    public CmdDeviceInfo getCmdDeviceInfo() {
        // Builds a new CmdDeviceInfo on each call from the current fields. Call setAccessAuth
        // first, or the token and password go in as null.
        return new CmdDeviceInfo(deviceId, getDeviceType(), accessToken, accessPassword);
    }

    public RomCheckEntity getRomInfo() {
        return romInfo;
    }

    public void setRomInfo(RomCheckEntity romInfo) {
        this.romInfo = romInfo;
    }

    public DeviceExtendData getExtendData() {
        return extendData;
    }

    public void setExtendData(DeviceExtendData extendData) {
        this.extendData = extendData;
    }

    public List<DevSharePermission> getGivenPermissions() {
        return givenPermissions;
    }

    public void setGivenPermissions(List<DevSharePermission> givenPermissions) {
        this.givenPermissions = givenPermissions;
    }

    /**
     * The permissions given with one share, or null when they were not loaded.
     */
    public List<DevSharePermission> getShareToOtherPermission(String shareId) {
        // A null map and a share id absent from the map both give null, so the caller cannot tell
        // the two cases apart.
        return shareToOtherPermission == null ? null : shareToOtherPermission.get(shareId);
    }

    public void setShareToOtherPermission(Map<String, List<DevSharePermission>> shareToOtherPermission) {
        // Stored by reference; passing null returns the permissions to the unloaded state.
        this.shareToOtherPermission = shareToOtherPermission;
    }

    public HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> getConstraintHashMap() {
        return constraintHashMap;
    }

    public void setConstraintHashMap(HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> map) {
        // Replaces the whole map; null puts the object back in the unset state that
        // getConstraintHashMap reports as null.
        this.constraintHashMap = map;
    }
}
