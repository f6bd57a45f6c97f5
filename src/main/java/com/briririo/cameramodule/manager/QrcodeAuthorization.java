/*
 * Calls the vendor frontend REST API for device authorization: listing and describing authorized
 * devices with a bearer token, requesting a QR code, and reporting a scanned QR code. The QR calls
 * read an app id and secret from the manifest meta-data and sign their request fields with that
 * secret through SignUtil, adding the result as a "sign" field. Every call goes through
 * HttpConnectionUtil to the frontend base URL chosen by ServerUrlConfig and returns that helper's
 * response string unchanged.
 */
package com.briririo.cameramodule.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.briririo.cameramodule.crypto.SignUtil;
import com.briririo.cameramodule.util.FileUtil;
import com.briririo.cameramodule.util.HttpConnectionUtil;
import com.briririo.util.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

public class QrcodeAuthorization {

    private QrcodeAuthorization() {
    }

    public static QrcodeAuthorization getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Blocking GET of /api/authUser/deviceInfo/{cid}, authorized only by the bearer token.
     */
    public String getAuthorizationDeviceInfo(String mAccessToken, String cid) {
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("Authorization", "Bearer " + mAccessToken);
        return HttpConnectionUtil.getHttp().getRequset(ServerUrlConfig.getFrontendBaseUrl(ServerUrlConfig.debugEnabled)
                + "/api/authUser/deviceInfo/" + cid, headerMap);
    }

    public String getAuthorizationDeviceList(String mAccessToken) {
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("Authorization", "Bearer " + mAccessToken);
        return HttpConnectionUtil.getHttp().getRequset(ServerUrlConfig.getFrontendBaseUrl(ServerUrlConfig.debugEnabled)
                + "/api/authUser/deviceLst", headerMap);
    }

    /**
     * If the meta-data or the package lookup is missing, appId and appSecret stay null and are
     * still used in the signed request.
     */
    public String requestQrcodeAuthorization(Context mContext) {
        String appId = null;
        String appSecret = null;
        try {
            PackageManager pm = mContext.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                appId = info.metaData.getString("com.briririo.appid");
                appSecret = info.metaData.getString("com.briririo.appsecret");
            }
        } catch (PackageManager.NameNotFoundException e) {
            ViseLog.e(e.getMessage());
        }

        Map<String, String> bodyParamMap = new HashMap<String, String>();
        // Timestamp in whole seconds since the epoch.
        bodyParamMap.put("timestamp", ((int) (System.currentTimeMillis() / 1000)) + "");
        bodyParamMap.put("appPackage", FileUtil.getPackageName(mContext));
        bodyParamMap.put("appId", appId);
        Map<String, String> paramSignMap = new HashMap<String, String>();
        paramSignMap.put("manufacturer", FileUtil.getManuFacturer());
        paramSignMap.put("mOSVersion", FileUtil.getRelease());
        paramSignMap.put("mIdentifer", FileUtil.getFringerprint(mContext));
        paramSignMap.put("appVersion", FileUtil.getVersionName(mContext));

        // The signature covers both the body fields and the device fields, but only the body map
        // carries the sign value; the two maps go to postRequset as separate arguments.
        Map<String, String> signMap = new HashMap<>();
        signMap.putAll(bodyParamMap);
        signMap.putAll(paramSignMap);
        String sign = SignUtil.signParams(signMap, "utf-8", appSecret);
        bodyParamMap.put("sign", sign);

        String result = HttpConnectionUtil.getHttp().postRequset(ServerUrlConfig.getFrontendBaseUrl(ServerUrlConfig.debugEnabled)
                + "/api/qrcode/genQRCode/A001", bodyParamMap, paramSignMap);
        return result;
    }

    /**
     * Reads the app credentials exactly as requestQrcodeAuthorization does.
     */
    public String scanQrcodeAuthorResult(Context mContext, String qrCodeText) {
        String appId = null;
        String appSecret = null;
        try {
            PackageManager pm = mContext.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                appId = info.metaData.getString("com.briririo.appid");
                appSecret = info.metaData.getString("com.briririo.appsecret");
            }
        } catch (PackageManager.NameNotFoundException e) {
            ViseLog.e(e.getMessage());
        }

        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("timestamp", ((int) (System.currentTimeMillis() / 1000)) + "");
        paramMap.put("appPackage", FileUtil.getPackageName(mContext));
        paramMap.put("appId", appId);
        paramMap.put("qrCodeText", qrCodeText);
        // qrCodeText is signed together with the other fields, then removed from the signed map
        // and sent separately in bodyMap.
        String sign = SignUtil.signParams(paramMap, "utf-8", appSecret);
        paramMap.put("sign", sign);
        paramMap.remove("qrCodeText");
        Map<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("qrCodeText", qrCodeText);

        String result = HttpConnectionUtil.getHttp().postRequset(ServerUrlConfig.getFrontendBaseUrl(ServerUrlConfig.debugEnabled)
                + "/api/qrcode/scanResult", paramMap, bodyMap);
        return result;
    }

    private static class InstanceHolder {
        private static final QrcodeAuthorization instance = new QrcodeAuthorization();
    }
}
