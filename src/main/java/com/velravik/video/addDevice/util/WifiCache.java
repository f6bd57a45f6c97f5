/*
 * Stores Wi-Fi credentials as Gson JSON in a private SharedPreferences file, one entry per SSID,
 * and reads them back by SSID. Both methods synchronize on the single instance.
 */
package com.velravik.video.addDevice.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.video.addDevice.entity.WifiInfoEntity;
import com.google.gson.Gson;

public class WifiCache {
	private static volatile WifiCache mInstance;
	public static WifiCache getInstance(){

		if ( mInstance == null ){
            synchronized (WifiCache.class){
                if ( mInstance == null ){
                    mInstance = new WifiCache();
                }
            }

		}

		return mInstance;
	}



	private WifiCache(){}

	private static String CACHE_NAME = "wifi_cache";

	public synchronized void saveWifiInfo( WifiInfoEntity entity ){
		// Entries with an empty SSID or a null password are not saved, but an empty password is
		// kept.
		if ( entity == null || TextUtils.isEmpty(entity.getSsid()) || entity.getPassword() == null ){
			return;
		}
		SharedPreferences.Editor spe = Velravik.get().getBuilder().getContext()
				.getSharedPreferences(CACHE_NAME,
				Context.MODE_PRIVATE).edit();
		Gson gson = new Gson();
		String json = gson.toJson(entity);
		spe.putString(entity.getSsid(), json);
		// apply writes asynchronously, and saving the same SSID again overwrites the earlier
		// entry.
		spe.apply();
	}

	public synchronized WifiInfoEntity getWifiInfo( String ssid ){
		if ( TextUtils.isEmpty(ssid) ){
			return null;
		}
		SharedPreferences sp = Velravik.get().getBuilder().getContext()
				.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
		Gson gson = new Gson();
		WifiInfoEntity entity = null;
		try{
			// A missing key reads as an empty string, which Gson turns into null, and any parse
			// error is swallowed, so callers get null in either case.
			entity = gson.fromJson(sp.getString(ssid, ""), WifiInfoEntity.class);
		}catch (Exception e){

		}
		return entity;
	}

}
