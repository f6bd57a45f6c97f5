/*
 * HTTP request handler for cloud service calls, built on BaseHttpRequest. parseResponse turns the
 * raw body into a CloudResponse typed by the request, convertResponse passes it through with
 * logging, and deliverResult maps it to the callback's success or failure. getUrlKeys supplies the
 * hosts of the primary and secondary server URLs plus the host given at construction.
 */
package com.qualerix.mobile.lib.xbase.cloudservices.http;

import android.net.Uri;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.core.BaseHttpRequest;
import com.qualerix.mobile.lib.base.http.request.RequestCall;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudResponse;
import com.qualerix.mobile.lib.xbase.config.RobotConfigLoader;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CloudRequestHandler extends BaseHttpRequest
{
  /**
   * Host name added as the last entry of getUrlKeys.
   */
  private String host;

  public CloudRequestHandler(String host)
  {
    this.host = host;
  }

  @Override
  public final Object convertResponse(RequestCall requestCall, Object data)
    throws IOException
  {
    CloudResponse response = (CloudResponse)data;
    Logger.d("RequestTag[" + requestCall.getUrl() + "] - Data: ", response != null ? response.toString() : "The data is empty.");
    return response;
  }

  @Override
  public final void deliverResult(RequestCall requestCall, Object data, HttpCallback callback)
    throws IOException
  {
    CloudResponse response = (CloudResponse)data;
    if (response == null)
    {
      // Failures use code "-1" for the no-response and no-data cases, and the server's status code
      // otherwise.
      callback.onFailed("-1", "response is empty");
      return;
    }
    Logger.d("RequestTag[" + requestCall.getUrl() + "] - Data: ", response.toString());
    if (!response.isSuccess())
    {
      callback.onFailed(response.getStatusCode(), response.getErrorMessage());
      return;
    }
    Object responseData = response.getData();
    if (responseData == null)
    {
      callback.onFailed("-1", "data is empty");
      return;
    }
    // Remote-channel beans are stamped with the response's device id as sender and its master id
    // as receiver before delivery.
    if ((responseData instanceof RCBaseBean))
    {
      ((RCBaseBean)responseData).setFrom(response.getDeviceId());
      ((RCBaseBean)responseData).setTo(response.getMasterId());
    }
    callback.onSucceed(responseData);
  }

  @Override
  public final List<String> getUrlKeys()
  {
    ArrayList<String> hosts = new ArrayList<>();
    RobotConfigLoader.getInstance();
    // Only the host part of each URL is kept; Uri.getHost returns null when a URL has no host, so
    // an entry can be null.
    hosts.add(Uri.parse(ServerConfig.getPrimaryUrl()).getHost());
    RobotConfigLoader.getInstance();
    hosts.add(Uri.parse(ServerConfig.getSecondaryUrl()).getHost());
    hosts.add(this.host);
    return hosts;
  }

  @Override
  public final Object parseResponse(RequestCall requestCall, ResponseBody responseBody)
    throws IOException
  {
    // ResponseBody.string() reads the whole body and closes it, so the body can be consumed only
    // once.
    String body = responseBody.string();
    Logger.d("RequestTag[" + requestCall.getUrl() + "] - Success: ", body);
    // The request's type is passed along so that the data field of CloudResponse is deserialized
    // into that type.
    return JsonUtils.fromJson(body, CloudResponse.class, requestCall.getType());
  }

  @Override
  public final HashMap<String, String> getHeaders()
  {
    return null;
  }

  @Override
  public final HashMap<String, String> getParams()
  {
    return null;
  }

  @Override
  public final HashMap<String, String> getQueryParams(Uri uri)
  {
    return null;
  }
}
