/*
 * A process-wide singleton that logs into the lock server, fetches the lock keys and feeds them to
 * the Bluetooth device layer. configure must run first to store the server URL and credentials;
 * login and requestDeviceList then sign their parameters with the app key and send them on a
 * background thread along with the shared handler. handleLoginResponse and
 * handleDeviceListResponse turn reply text into a result code and keep the token that
 * requestDeviceList needs. Listeners live in a map from listener to an active flag: every callback
 * loop skips inactive ones and marks a listener inactive when it throws.
 */
package com.dh.bluelock.net;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dh.bluelock.listener.ListenerKey;
import com.dh.bluelock.device.LeDeviceController;
import com.dh.bluelock.core.LeDeviceManager;
import com.dh.bluelock.command.LeServiceProvider;
import com.dh.bluelock.object.LEDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LockKeyManager {
	final String TAG = LockKeyManager.class.getName();

	/**
	 * Created by the first getInstance call; later calls return it unchanged and their context is
	 * not used.
	 */
	private static LockKeyManager instance = null;

	private String baseUrl;
	private String appId;
	private String appKey;
	private String username;
	private String password;
	private Context context;
	private LeDeviceManager leManager;
	private CallbackDispatcher scanCallback;
	private String token;
	/**
	 * Maps each listener to a Boolean active flag; entries are turned off rather than removed,
	 * until configure purges the inactive ones.
	 */
	ConcurrentHashMap listeners;
	/**
	 * Passed as the what value of requestAsync so that login replies can be told apart from
	 * device-list replies.
	 */
	protected final int MODE_LOGIN = 0x001;
	protected final int MODE_DEVICES = 0x002;
	protected final int retryLimit = 12;
	private final boolean autoReconnect = true;
	private final boolean paused = false;
	private Handler handler;
	boolean scanning = false;


	public static LockKeyManager getInstance(Context context) {
		if (instance == null) {
			instance = new LockKeyManager(context);
		}
		return instance;
	}

	/**
	 * Keeps the application context, registers a CallbackDispatcher with the LeDeviceManager, and
	 * builds the handler that goes with every request.
	 */
	private LockKeyManager(Context context){
		this.context = context.getApplicationContext();
		leManager = LeServiceProvider.getManager(this.context.getApplicationContext());
		scanCallback = new CallbackDispatcher(this);
		leManager.registerCallback(scanCallback);
		listeners = new ConcurrentHashMap();

		initHandler();
	}

	private void setCredentials(String baseUrl, String appId, String appKey,
                                String username, String password) {
		this.baseUrl = baseUrl;
		this.appId = appId;
		this.appKey = appKey;
		this.username = username;
		this.password = password;
	}

	private void initHandler() {
		handler = new CallbackHandler(this);
	}

	/**
	 * Drops entries whose flag is false; a ConcurrentHashMap key set allows removal during
	 * iteration, and any exception ends the purge quietly.
	 */
	private void removeDeadListeners(){
		try{
			if(listeners != null){
				Iterator it = listeners.keySet().iterator();
				while(it.hasNext()){
					ListenerKey key = (ListenerKey)it.next();
					if(!((Boolean)listeners.get(key))){
						it.remove();
					}
				}
			}
		}catch(Exception e){

		}
	}

	/**
	 * The literal FAILED_TAG reply reports RESULT_FAILURE with an empty token and returns null.
	 * Otherwise the reply must be JSON whose result is a numeric string: on 0 the token is stored
	 * for requestDeviceList and returned, and any other code gives an empty token. For example,
	 * {"result":"0","token":"t"} stores and returns "t"; {"result":"3"} notifies listeners with 3
	 * and ""; unparsable text notifies -1 and "".
	 */
	public String handleLoginResponse(String data) {
		String token = "";
		if (ApiConstants.FAILED_TAG.equals(data)) {
			Iterator iter = listeners.keySet().iterator();
			try{
				while(iter.hasNext()){
					ResultListener listener = (ResultListener)iter.next();
					boolean active = ((Boolean)listeners.get(listener)).booleanValue();
					if(active){
						try{
							listener.onLoginResult(ApiConstants.RESULT_FAILURE, "");
						}catch(Exception e){
							listeners.put(listener, false);
						}
					}
				}
			}catch(Exception e){

			}
			token = null;
		} else {
			int result = ApiConstants.RESULT_FAILURE;
			token = "";
			try {
				JSONObject jObj = new JSONObject(data);
				if (jObj.getString("result") != null) {
					result = Integer.parseInt(jObj.getString("result"));
					if (result == ApiConstants.RESULT_SUCCESS) {
						token = jObj.getString("token");
						this.token = token;
					} else {
						token = "";
					}
				} else {
					token = "";
				}
			} catch (Exception e) {

			}

			Iterator iter = listeners.keySet().iterator();
			try{
				while(iter.hasNext()){
					ResultListener listener = (ResultListener)iter.next();
					boolean active = ((Boolean)listeners.get(listener)).booleanValue();
					if(active){
						try{
							listener.onLoginResult(result, token);
						}catch(Exception e){
							listeners.put(listener, false);
						}
					}
				}
			}catch(Exception e){

			}
		}
		return token;
	}

	/**
	 * Returns null for any arguments.
	 */
	public String processResponse(String data, Map<String, List<String>> headers) {
		return null;
	}

	/**
	 * Signs USERNAME, PASSWORD, APPID, the fixed PHONEIP and PHONEID values and a millisecond
	 * timestamp as NONCESTR. SIGN is added only after signing, so it is not part of its own hash,
	 * and a null credential is left out of the signed text.
	 */
	public void login() {
		// login request
		Map<String, String> loginParams = new HashMap<String, String>();
		loginParams.put("USERNAME", username);
		loginParams.put("PASSWORD", password);
		loginParams.put("APPID", appId);
		loginParams.put("PHONEIP", "phoneIp");
		loginParams.put("PHONEID", "phoneId");
		loginParams.put("NONCESTR", System.currentTimeMillis() + "");
		String sign = CryptoUtils.signWithAppKey(appKey, loginParams);
		loginParams.put("SIGN", sign);
		CryptoUtils.requestAsync(baseUrl + ApiConstants.LOGIN_PATH, MODE_LOGIN, loginParams, handler);
	}

	/**
	 * Acts on the singleton: first purges inactive listeners, then replaces the stored URL and
	 * credentials that login and requestDeviceList read.
	 */
	public void configure(Context context, String baseUrl, String appId,
                          String appKey, String username, String password) {
		instance.removeDeadListeners();
		instance.setCredentials(baseUrl, appId, appKey, username, password);
	}

	public void onKeyUpdated(LockKey key) {

	}

	/**
	 * Compares by identity: a listener already present is turned back on if it was inactive and is
	 * never added twice, while a new one is added as active.
	 */
	public void addListener(ResultListener listener){
		try{
			boolean add = true;
			Iterator iter = listeners.keySet().iterator();
			while(iter.hasNext()){
				ResultListener resultListener = (ResultListener)iter.next();
				boolean active = ((Boolean)listeners.get(resultListener)).booleanValue();
				if(resultListener == listener){
					add = false;
					if(!active){
						listeners.put(resultListener, true);
					}
				}
			}
			if(add){
				listeners.put(listener, true);
			}
		}catch(Exception e){

		}
	}

	/**
	 * Only selected keys are pushed. The stored password is decrypted with the app key and its
	 * first eight characters become the device password, so decrypted text shorter than eight
	 * characters throws StringIndexOutOfBoundsException. configure is called with mode 2 and no
	 * list before updateDevice, and the cast requires the manager to be a LeDeviceController.
	 */
	public void pushDevice(LockKey key) {
		if (!key.isSelected())
			return;
		leManager.configure(2, null, false);
		LEDevice device = new LEDevice();
		device.setDeviceId(key.getLockId());
		device.setAddress(key.getLockMac());
		device.setPassword(CryptoUtils.decryptWith(key.getLockPassword(), appKey).substring(0,8));

		Log.e(TAG, device.toString());
		((LeDeviceController) leManager).updateDevice(device, device.getDeviceId(), device.getPassword());
	}

	/**
	 * Clears scanning and turns each LockKey in the list into an LEDevice with its lock id, MAC,
	 * the first eight characters of the decrypted password and an rssi of -100. It then hands the
	 * whole list to configure with mode 3 and calls updateDevice with null arguments; any element
	 * that is not a LockKey fails the cast.
	 */
	public void reportDeviceList(List keys) {
		scanning = false;
		List devices = new ArrayList();
		for (int i = 0; i < keys.size(); i++) {
			LEDevice device = new LEDevice();
			device.setDeviceId(((LockKey) keys.get(i)).getLockId());
			device.setPassword(((LockKey) keys.get(i)).getLockPassword());
			device.setAddress(((LockKey) keys.get(i)).getLockMac());
			device.setPassword(CryptoUtils.decryptWith(((LockKey) keys.get(i)).getLockPassword(), appKey).substring(0,8));
			device.setRssi(-100);
			devices.add(device);
		}
		leManager.configure(3, devices, false);
		((LeDeviceController) leManager).updateDevice(null, null, null);
	}

	/**
	 * Only switches the flag to false; the entry stays until configure purges it, and addListener
	 * can turn it back on.
	 */
	public void removeListener(ResultListener listener){
		try{
			Iterator iter = listeners.keySet().iterator();
			while(iter.hasNext()){
				ResultListener resultListener = (ResultListener)iter.next();
				boolean active = ((Boolean)listeners.get(resultListener)).booleanValue();
				if(resultListener == listener){
					if(active){
						listeners.put(resultListener, false);
					}
				}
			}
		}catch(Exception e){}
	}

	/**
	 * Returns the same code that listeners receive: RESULT_FAILURE for the FAILED_TAG reply or
	 * unparsable JSON, otherwise the server's result. On 0, each object in AppkeyList becomes a
	 * LockKey, and an entry that is not an object is skipped; a missing AppkeyList leaves 0 with
	 * an empty list. For example, {"result":"0","AppkeyList":[{...},{...}]} gives two keys and 0.
	 */
	public int handleDeviceListResponse(String data) {
		int result = ApiConstants.RESULT_FAILURE;
		List keys = new ArrayList();
		if (ApiConstants.FAILED_TAG.equals(data)) {
			Iterator iter = listeners.keySet().iterator();
			try{
				while(iter.hasNext()){
					ResultListener listener = (ResultListener)iter.next();
					boolean active = ((Boolean)listeners.get(listener)).booleanValue();
					if(active){
						try{
							listener.onDeviceListResult(ApiConstants.RESULT_FAILURE, keys);
						}catch(Exception e){
							listeners.put(listener, false);
						}
					}
				}
			}catch(Exception e){

			}
		} else {
			try {
				JSONObject jObj = new JSONObject(data);
				if (jObj.getString("result") != null) {
					result = Integer.parseInt(jObj.getString("result"));
					if (result == ApiConstants.RESULT_SUCCESS) {
						JSONArray keyArray = jObj.getJSONArray("AppkeyList");
						if (keyArray != null) {
							for (int i = 0; i < keyArray.length(); i++) {
								try {
									keys.add(new LockKey(keyArray.getJSONObject(i)));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							result = ApiConstants.RESULT_SUCCESS;
						}
					}
				}
			} catch (Exception e) {

			}

			Iterator iter = listeners.keySet().iterator();
			try{
				while(iter.hasNext()){
					ResultListener listener = (ResultListener)iter.next();
					boolean active = ((Boolean)listeners.get(listener)).booleanValue();
					if(active){
						try{
							listener.onDeviceListResult(result, keys);
						}catch(Exception e){
							listeners.put(listener, false);
						}
					}
				}
			}catch(Exception e){

			}
		}
		return result;
	}

	/**
	 * A token is present only after a successful login; without one no request is made. Otherwise
	 * NONCESTR and AT share one timestamp, and SIGN is computed over APPID, NONCESTR, AT and TOKEN
	 * before it is added.
	 */
	public void requestDeviceList() {
		if (token != null && !token.isEmpty()) {
			String nonce = "" + System.currentTimeMillis();
			Map<String, String> params = new HashMap<String, String>();
			params.put("APPID", appId);
			params.put("NONCESTR", nonce);
			params.put("AT", nonce);
			params.put("TOKEN", token);
			params.put("SIGN", CryptoUtils.signWithAppKey(appKey, params));
			CryptoUtils.requestAsync(baseUrl + ApiConstants.DEVICE_LIST_PATH, MODE_DEVICES, params, handler);
		} else {
			// not logged in yet: report an empty list
			List keys = new ArrayList();
			Iterator iter = listeners.keySet().iterator();
			try{
				while(iter.hasNext()){
					ResultListener listener = (ResultListener)iter.next();
					boolean active = ((Boolean)listeners.get(listener)).booleanValue();
					if(active){
						try{
							listener.onDeviceListResult(ApiConstants.RESULT_NO_TOKEN, keys);
						}catch(Exception e){
							listeners.put(listener, false);
						}
					}
				}
			}catch(Exception e){

			}
		}
	}

}
