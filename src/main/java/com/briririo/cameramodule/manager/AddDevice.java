/*
 * Checks a scanned device QR code against the partner server, and builds QR text for adding a
 * device. doAddRequest reads a device id from the QR JSON and takes the app id and secret from
 * manifest meta-data, falling back to values stored through the setters. It signs the request
 * parameters with the secret, posts them, and decrypts the returned data with a key made from the
 * device id and the request timestamp. The two fields are shared state: each call keeps whatever
 * the last non-empty meta-data read or setter stored. generatelQrCode does not use these fields.
 */
package com.briririo.cameramodule.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.briririo.cameramodule.crypto.AesCipher;
import com.briririo.cameramodule.crypto.SignUtil;
import com.briririo.cameramodule.util.FileUtil;
import com.briririo.cameramodule.util.HttpConnectionUtil;
import com.briririo.cameramodule.util.RandomString;
import com.briririo.util.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDevice {

    /**
     * Replaced on each doAddRequest call when the manifest supplies a non-empty value; otherwise
     * the setter value stays.
     */
    private String mAppId;
    /**
     * Signs the request parameters, and with hyphens removed its first 16 characters become the
     * decryption vector.
     */
    private String mAppScrect;

    /**
     * 生成半截秘钥
     */
    private String getHalfKey(String dsn) {
        //默认后6位
        String halfKey = dsn;
        // Cuts or pads the id to exactly six characters: "12345678" keeps its last six, "345678",
        // and "ABC" is right-padded with zeros to "ABC000". dsn must not be null.
        if (halfKey.length() > 6) {
            halfKey = halfKey.substring(halfKey.length() - 6, halfKey.length());
        } else if (halfKey.length() != 6) {
            StringBuffer sb = new StringBuffer();
            sb.append(dsn);
            for (int i = 0; i < 6 - dsn.length(); i++) {
                sb.append("0");
            }
            halfKey = sb.toString();
        }
        return halfKey;
    }

    /**
     * 扫码获取设备相关信息
     *
     * @param qr 二维码数据
     */
    public String doAddRequest(Context context, String qr) {

        // A null or empty QR string, text that is not JSON, or JSON without the expected field all
        // return null before any network work.
        if (TextUtils.isEmpty(qr)) {
            ViseLog.e("qr string can not be empty");
            return null;
        }
        String thirdDeviceId = "";
        try {
            JSONObject jsonObject = new JSONObject(qr);
            thirdDeviceId = jsonObject.getString("");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        String appId = null;
        String screct = null;
        // 从 meta-data 获取 appId 和 appScrect
        try {
            // A missing package is only logged; the checks below then use whatever the fields
            // already hold.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                appId = appInfo.metaData.getString("com.briririo.appid");
                screct = appInfo.metaData.getString("com.briririo.appsecret");
            }
        } catch (PackageManager.NameNotFoundException e) {
            ViseLog.i(e.toString());
        }

        if (!TextUtils.isEmpty(appId)) {
            mAppId = appId;
        }

        if (!TextUtils.isEmpty(screct)) {
            mAppScrect = screct;
        }
        // If either value is still empty after the meta-data lookup and the setters, the request
        // cannot be signed, so the call stops here.
        if (TextUtils.isEmpty(mAppScrect) || TextUtils.isEmpty(mAppId)) {
            ViseLog.e("mAppId or mAppScrect is empty.");
            return null;
        }

        String url = "";
        if (url.startsWith(mAppScrect)) {
            url = ServerUrlConfig.getFrontendBaseUrl(false) + "/api/partnerApp/info";
        } else {
            url = ServerUrlConfig.getFrontendBaseUrl(true) + "/api/partnerApp/info";
        }
        Map<String, String> map = new HashMap<>();

        // Seconds since the epoch. The same value is sent as a parameter and appended to the
        // decryption key, so the reply only decrypts with this exact number.
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        map.put("thirdDeviceId", thirdDeviceId);
        map.put("timestamp", "" + timestamp);
        map.put("appPackage", FileUtil.getPackageName(context));
        map.put("appId", mAppId);

        // 设置签名
        String sign = SignUtil.signParams(map, "utf-8", mAppScrect);
        map.put("sign", sign);
        ViseLog.i("Sign:" + sign);

        String result = HttpConnectionUtil.getHttp().postRequset(url, null, map);

        if (TextUtils.isEmpty(result)) {
            // 接口返回空
            ViseLog.i("Network Api error, can not get device info");
            return null;
        }

        String infoStr = null;
        try {
            // A body without "data" returns null silently. A missing "code" or "msg" raises
            // JSONException, which is caught below and returns null. A non-zero code logs the
            // message and returns null.
            JSONObject resultJason = new JSONObject(result);
            if (!resultJason.has("data")) {
                return null;
            }
            String data = resultJason.getString("data");
            int code = resultJason.getInt("code");
            String errMsg = resultJason.getString("msg");
            if (0 != code) {
                ViseLog.e(errMsg);
                return null;
            }

            // The key text is the six-character half key followed by the decimal timestamp digits,
            // e.g. "ABC000" and then the digits. The vector substring throws if the secret has
            // fewer than 16 non-hyphen characters.
            String token = getHalfKey(thirdDeviceId);
            String iv = mAppScrect.replace("-", "").substring(0, 16); //取秘钥的前16位作为向量
            infoStr = AesCipher.decrypt(data, token + timestamp, iv, true);
            if (TextUtils.isEmpty(infoStr)) {
                ViseLog.e("Decryption failure");
                return null;
            }

            // 解密结果至少包含两段以 | 分隔的内容
            String[] infos = infoStr.split("\\|");
            if (infos.length < 2) {
                ViseLog.e("Decryption failure");
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return thirdDeviceId;
    }

    /**
     * 生成添加设备用的二维码字符串
     */
    public String generatelQrCode(String dsn, String appPackage) {
        // Null or empty arguments return null. Otherwise a new 16-character random string is made
        // on each call, so repeated calls for one device give different QR text.
        if (dsn == null || "".equals(dsn) || appPackage == null || "".equals(appPackage)) {
            return null;
        }
        String uuid = RandomString.generateString(16);
        Map<String, String> map = new HashMap<>();
        map.put("", appPackage);
        map.put("", dsn);
        map.put("", uuid);
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }

    public String getmAppId() {
        return mAppId;
    }

    public void setmAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    public String getmAppScrect() {
        return mAppScrect;
    }

    public void setmAppScrect(String mAppScrect) {
        this.mAppScrect = mAppScrect;
    }
}
