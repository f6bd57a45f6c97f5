/*
 * Builds the OkHttp logging interceptor used by the platform clients: each log line is
 * pretty-printed when it parses as JSON, then written to logcat and to the SDK log file. The level
 * follows the SDK build state.
 */
package com.velravik.sdk.http.okhttp.intercept.log;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.VelravikSDKConfig;
import com.velravik.sdk.utils.LogFileUtil;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import okhttp3.logging.HttpLoggingInterceptor;

public class DefaultHttpLogInterceptor implements HttpLogInterceptorInterface {

    @Override
    public HttpLoggingInterceptor getHttpLogInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                String formattedResult = formatJsonStr(message);
                // Lines that format to an empty string are dropped from both outputs.
                if (!TextUtils.isEmpty(formattedResult)) {
                    LogUtil.i("okHttp", formattedResult);
                    LogFileUtil.saveLog(Velravik.get().getBuilder().getContext(), formattedResult);
                }
            }
        });
        // DEBUG logs full headers and bodies, RELEASE logs nothing, and any other state logs only
        // the request and response lines.
        switch (VelravikSDKConfig.SDK_STATE) {
            case DEBUG:
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                break;
            case RELEASE:
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                break;
            default:
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                break;
        }
        return loggingInterceptor;

    }

    private String formatJsonStr(String jsonStr) {
        // Starts from the raw line, so text that is not JSON, and so throws JsonSyntaxException,
        // is returned unchanged.
        String jsonResult = jsonStr;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(jsonStr);
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            jsonResult = gson.toJson(jsonElement);
        } catch (JsonSyntaxException e) {
            // 非JSON内容，原样输出
        }
        return jsonResult;
    }
}
