/*
 * Signs a parameter map. It builds a sorted key=value query string, adds the app secret to the
 * end, and takes the lowercase MD5 hex of the whole string.
 */
package com.briririo.cameramodule.crypto;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignUtil {

  public static String md5Concat(String query, String appSecret, String charset) {
    String str = query + appSecret;
    String sigValue = null;

    try {
      sigValue = Md5Util.md5Hex(str);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return sigValue;
  }

  public static String toQueryString(Map<String, String> params) {
    if (params == null || params.isEmpty()) {
      return "";
    }

    StringBuffer query = new StringBuffer();
    List<String> paramList = new ArrayList<String>(params.keySet());
    // Keys are sorted in natural String order, so the signature does not depend on the map's
    // iteration order.
    Collections.sort(paramList);
    String key = null;
    String value = null;
    boolean isFirst = true;
    for (int i = 0; i < paramList.size(); i++) {
      key = paramList.get(i);
      value = params.get(key);
      // Null or empty values are dropped completely. For example, {b:"2", a:"1", c:""} becomes
      // "a=1&b=2". Values are not URL-encoded.
      if (TextUtils.isEmpty(value)) {
        continue;
      }
      if (!isFirst && query.length() > 0) {
        query.append("&");
      }
      query.append(key).append("=").append(value);
      isFirst = false;
    }
    return query.toString();
  }

  public static String signParams(Map<String, String> params, String charset, String appSecret) {
    String query = SignUtil.toQueryString(params);
    // The signature is md5Hex(query + appSecret). For example, the query "a=1&b=2" is hashed as
    // "a=1&b=2" followed directly by the secret.
    return SignUtil.md5Concat(query, appSecret, charset);
  }

}
