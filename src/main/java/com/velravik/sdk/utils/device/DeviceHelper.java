/*
 * Helpers that answer questions about Device entities for the video SDK. Ownership checks compare
 * the signed-in user's account name from UserCache with a device's owner account, ignoring case;
 * for a sub device they use the hub device looked up in DeviceCache instead. Type checks read
 * product types, features or device type. DeviceComparator combines these to order lists,
 * getServiceType maps a product type to its cloud service, and closeAll asks the device SDK to
 * close every connection.
 */
package com.velravik.sdk.utils.device;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action1;

public class DeviceHelper {

	public static boolean isMyDevice(Device device) {
		if (device == null) {
			return false;
		}

		// Both names are lowercased only when non-null; TextUtils.equals counts two nulls as
		// equal, so a null account matches a device with a null owner.
		String account = UserCache.getCache().getUser().getAccountName();
		// A sub device whose hub is not in DeviceCache falls through to comparing its own owner
		// account; getHubDevice is repeated here, one cache lookup per call.
		if (DeviceHelper.isSubDevice(device) && getHubDevice(device) != null) {
			return TextUtils.equals(account != null ? account.toLowerCase() : account,
					getHubDevice(device).getOwnerAccount() != null ? getHubDevice(device).getOwnerAccount()
							.toLowerCase() : getHubDevice(device).getOwnerAccount());
		} else {
			return TextUtils.equals(account != null ? account.toLowerCase() : account,
					device.getOwnerAccount() != null ? device.getOwnerAccount().toLowerCase() : device
							.getOwnerAccount());
		}
	}

	public static Device getHubDevice(Device subDevice) {
		if (DeviceHelper.isSubDevice(subDevice)) {
			String hubId = subDevice.getHubDeviceId();
			return DeviceCache.getInstance().getDevice(hubId);
		}
		return null;
	}

	public static boolean isSubDevice(Device dev) {
		// A device is a sub device whenever its hub id differs from its own id, so a hub stores
		// its own id as hub id; a null hub id on a non-null device id also counts as a sub device.
		return dev != null && !TextUtils.equals(dev.getHubDeviceId(), dev.getDeviceId());
	}

	public static boolean isVideoDevice(Device dev) {
		return dev != null && (dev.getProductTypes().contains(ProductType.IPC) || dev.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR) || dev.getProductTypes().contains(ProductType.DOORBELL) || dev
				.getProductTypes().contains(ProductType.NVR) || dev.getProductTypes().contains(ProductType.DVR) || dev.getProductTypes().contains(ProductType.DV));
	}

	public static boolean isIpc(Device dev) {
		return dev != null && dev.getProductTypes().contains(ProductType.IPC);
	}

	public static boolean isDvrOrNvr(Device dev) {
		return dev != null && (dev.getProductTypes().contains(ProductType.DVR) ||  dev.getProductTypes().contains(ProductType.NVR));
	}

	/**
	 * Sorts the given list in place; nothing is returned or copied.
	 */
	public static void sortVideoDevice(List<Device> deviceList, Comparator<Device> comparator) {
		Collections.sort(deviceList, comparator);
	}

	/**
	 * Orders devices online first, then the user's own devices, then by device id ignoring case.
	 * Example: an offline device against a SUSPEND device returns 1, so the suspended one comes
	 * first because SUSPEND counts as online.
	 */
	public static class DeviceComparator implements Comparator<Device> {

		@Override
		public int compare(Device o1, Device o2) {
			// 比较在线状态
			OnlineType online1 = o1.getOnlineType();
			OnlineType online2 = o2.getOnlineType();
			boolean on1 = (online1 == OnlineType.ONLINE || online1 == OnlineType.SUSPEND) ? true : false;
			boolean on2 = (online2 == OnlineType.ONLINE || online2 == OnlineType.SUSPEND) ? true : false;

			// 比较是否是自己的
			boolean isDevMine1 = DeviceHelper.isMyDevice(o1);
			boolean isDevMine2 = DeviceHelper.isMyDevice(o2);

			// deviceID字符串比较
			String id1 = o1.getDeviceId();
			String id2 = o2.getDeviceId();

			// 比较谁在前面
			int beforeValue = -1;
			int afterValue = 1;

			if (on1 && !on2) {
				return beforeValue;
			} else if (!on1 && on2) {
				return afterValue;
			} else {
				// Only reached when both devices share the same online state; two own devices, or
				// two that are not, fall back to the id order.
				return isDevMine1 && !isDevMine2 ? beforeValue : (!isDevMine1 && isDevMine2 ? afterValue
						: id1.compareToIgnoreCase(id2));
			}
		}
	}

	/**
	 * Returns an empty list, never null, for a null or empty input; ids keep the list's order and
	 * duplicates are kept.
	 */
	public static List<String> getDeviceIdList(List<Device> deviceList) {
		List<String> deviceIdList = new ArrayList<String>();
		if (deviceList != null && !deviceList.isEmpty()) {
			for (Device device : deviceList) {
				deviceIdList.add(device.getDeviceId());
			}
		}
		return deviceIdList;
	}

	/**
	 * 获取设备的拥有者,如果是自家设备，获取主设备的拥有者，如果是分享而来，获取设备拥有者。
	 * @param device
	 * @return
	 */
	public static String getDeviceOwnerAccount(Device device) {
		// Only an own sub device whose hub is cached yields the hub's owner; every other case,
		// mine or shared, returns the device's own owner. The device must be non-null because the
		// last branch dereferences it.
		if (isMyDevice(device)) {
			if (isSubDevice(device) && getHubDevice(device) != null) {
				return getHubDevice(device).getOwnerAccount();
			}
			return device.getOwnerAccount();
		} else {
			return device.getOwnerAccount();
		}
	}

	/**
	 * 获取设备的拥有者别名,如果是自家设备，获取主设备的拥有者的别名，如果是分享而来，获取设备拥有者的别名。
	 * @param device
	 * @return
	 */
	public static String getDeviceOwnerAlias(Device device) {
		// Follows the same branches as getDeviceOwnerAccount, returning an alias instead of an
		// account.
		if (isMyDevice(device)) {
			if (isSubDevice(device) && getHubDevice(device) != null) {
				return getHubDevice(device).getOwnerAlias();
			}
			return device.getOwnerAlias();
		} else {
			return device.getOwnerAlias();
		}
	}
	public static boolean isFishDevice(Device device) {
		return device != null && device.getDeviceType() == DeviceType.FISH_EYE_IPC;
	}
	
	public static boolean isBrinovioDevice(Device device) {
		return device != null && device.getFeatures().contains(Feature.BRINOVIO_720_FISH_EYE);
	}
	
	public static boolean isFishExternal(Device device) {
		return device != null && device.getFeatures().contains(Feature.FISH_EYE_EXTERNAL);
	}
	
	public static boolean isGarage(Device device) {
		return device != null && device.getDeviceType() == DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA;
	}

	public static boolean isRing(Device device) {
		return device != null && device.getDeviceType() == DeviceType.RING;
	}

	/**
	 * 获取视频设备的ServiceType
	 * @param productType ipc , dvr , nvr , visual garage door or doorbell;
	 * @return ServiceTYpe
	 */
	public static ServiceType getServiceType(ProductType productType) {
		// Each product type maps to one service; DVR and NVR share DVR_NVR.
		if (productType == ProductType.IPC) {
			return ServiceType.IPCAM;
		} else if (productType == ProductType.DOORBELL) {
			return ServiceType.DOORBELL;
		} else if (productType == ProductType.VISUAL_GARAGE_DOOR) {
			return ServiceType.GARAGE_DOOR;
		} else if (productType == ProductType.DVR || productType == ProductType.NVR) {
			return ServiceType.DVR_NVR;
		}else {
			// Any other type, including DV, which isVideoDevice accepts, ends here, so callers
			// must pass only the four listed kinds.
			throw new IllegalArgumentException("only video-class device has ServiceType");
		}
	}

	public static void closeAll() {
	// Both callbacks are empty, so success and failure are discarded and the call is
	// fire-and-forget.
	Velravik.get().getDeviceSdk().command().closeAllConn().subscribe(new Action1<BaseCmdResponse>() {
		@Override
		public void call(BaseCmdResponse baseCmdResponse) {

		}
	}, new Action1<Throwable>() {
		@Override
		public void call(Throwable throwable) {

		}
	});
}
}
