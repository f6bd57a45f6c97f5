/*
 * Keeps one shared, thread-safe map of device entities keyed by device id. updateSearchDevList and
 * updateDevInfo fill the map, merging entries that already exist and storing a new
 * DeviceInfoEntity for ids not yet seen. Callers read an entry by id or take a snapshot list.
 * sortList orders such a list by added state, then online state, then device id.
 */
package com.velravik.video.addDevice.util;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.video.addDevice.entity.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DevInfoEntityCache {
	private DevInfoEntityCache(){}
	/**
	 * ConcurrentHashMap rejects null keys, so an entity whose device id is null makes get or put
	 * throw.
	 */
	private Map<String,DeviceInfoEntity> mCacheMap = new ConcurrentHashMap<>();
	/**
	 * Double-checked locking that relies on mInstance being volatile, so another thread never sees
	 * a half-built instance.
	 */
	public static final DevInfoEntityCache getInstance(){
		if ( mInstance == null ){
			synchronized (DevInfoEntityCache.class){
				if ( mInstance == null ){
					mInstance = new DevInfoEntityCache();
				}
			}
		}
		return mInstance;
	}

	public void updateDevInfo(DeviceInfoEntity entity){
		if ( entity != null ){
			DeviceInfoEntity cacheEntity = mCacheMap.get(entity.getDeviceId());
			if ( cacheEntity != null ){
				// The cached object is updated in place rather than replaced, so references
				// already returned by getDeviceInfoEntity see the new values, and the put below
				// stores the same instance again.
				cacheEntity.update(entity);
			}else{
				// 缓存中没有则新建一份
				cacheEntity = new DeviceInfoEntity(entity);

			}
			mCacheMap.put(entity.getDeviceId(), cacheEntity);
		}
	}

	public void updateSearchDevList(List<DeviceInfoEntity> list){
		if ( list != null ){
			for ( DeviceInfoEntity entity : list ){
				updateDevInfo(entity);
			}
		}
	}

	private static volatile DevInfoEntityCache mInstance = null;

	public List<DeviceInfoEntity> getDeviceInfoEntityList(){
		Collection<DeviceInfoEntity> list = mCacheMap.values();
		// Copies the values into a new list, so callers can sort or edit it without touching the
		// map.
		return new ArrayList<>(list);
	}

	public DeviceInfoEntity getDeviceInfoEntity( String deviceId ){
		return mCacheMap.get(deviceId);
	}


	public void sortList(List<DeviceInfoEntity> list){
		Collections.sort(list, new Comparator<DeviceInfoEntity>() {
			@Override
			public int compare(DeviceInfoEntity lhs, DeviceInfoEntity rhs) {
				// 按添加状态升序
				AddedState lAddedState = lhs.getAddedState();
				AddedState rAddedState = rhs.getAddedState();
				// Lower added-state numbers sort first; on a tie the higher online-state number
				// sorts first.
				if ( lAddedState.getNum() < rAddedState.getNum() ){
					return -1;
				}else if ( lAddedState.getNum() > rAddedState.getNum() ){
					return 1;
				}else{

					OnlineType lOnlineType = lhs.getOnlineType();
					OnlineType rOnlineType = rhs.getOnlineType();
					// 添加状态相同时按在线状态降序
					if ( lOnlineType.getNum() < rOnlineType.getNum() ){
						return 1;
					}else if ( lOnlineType.getNum() > rOnlineType.getNum() ){
						return -1;
					}

					// 最后按设备id（忽略大小写）排序
					String lId = lhs.getDeviceId().toLowerCase();
					String rId = rhs.getDeviceId().toLowerCase();
					// Compares lower-cased ids one char at a time. For "abc" vs "ABD", 'c' - 'd' =
					// -1, so "abc" comes first. For "ab" vs "abc" the shared prefix ties, and the
					// length difference of -1 puts the shorter id first.
					int len = Math.min(lId.length(), rId.length());
					for ( int i = 0; i < len; i++ ){
						char l = lId.charAt(i);
						char r = rId.charAt(i);
						int result = l - r;
						if ( result != 0 ){
							return result;
						}
					}
					return lId.length() - rId.length();
				}
			}
		});
	}

	public void clear(){
		if ( mCacheMap.size() > 0 ){
			mCacheMap.clear();
		}
	}


}
