/*
 * Declares the Retrofit client for device-level calls under CMS_V5. It reads reported data,
 * commands and data statistics, runs a command, and lists, adds, edits and deletes the sub-devices
 * of an infrared hub. Each method POSTs its request object as the body and returns an Observable
 * of its response type. The calls split across three paths, and within each path the request body
 * is what picks the operation.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.iotdevice.EditInfraredDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDataStatisticsRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCmdRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceReportDataRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubAddDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubDelDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubListDevicesRequest;
import com.velravik.sdk.platform.request.iotdevice.IotRunCmdRequest;
import com.velravik.sdk.platform.response.iotdevice.EditInfraredDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDataStatisticsResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCmdResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubAddDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubDelDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubListDevicesResponse;
import com.velravik.sdk.platform.response.iotdevice.IotRunCmdResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface IotDeviceServiceInterface {

  /**
   * The three read calls share the /v5/device path, whose query carries client_id as a %1s format
   * specifier.
   */
  @POST("/v5/device?client_id=%1s&token=")
  Observable<GetDeviceReportDataResponse> getDeviceReportData(
      @Body GetDeviceReportDataRequest getDeviceReportDataRequest);

  @POST("/v5/device?client_id=%1s&token=")
  Observable<GetDeviceCmdResponse> getDeviceCmd(@Body GetDeviceCmdRequest getDeviceCmdRequest);

  @POST("/v5/device?client_id=%1s&token=")
  Observable<GetDataStatisticsResponse> getDataStatistics(@Body GetDataStatisticsRequest getDataStatisticsRequest);

  /**
   * Running a command goes to its own iot_user_device path rather than the /v5/device path used by
   * the read calls above.
   */
  @POST("/v5/iot_user_device?client_id=%1s&token=")
  Observable<IotRunCmdResponse> iotRunCmd(@Body IotRunCmdRequest iotRunCmdRequest);

  /**
   * The four infrared hub calls share this path under the /api/app prefix, so they differ only in
   * the request body they send.
   */
  @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
  Observable<InfraredHubListDevicesResponse> listInfraredSubDevices(
      @Body InfraredHubListDevicesRequest infraredHubListDevicesRequest);

  @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
  Observable<InfraredHubAddDeviceResponse> addInfraredSubDevice(
      @Body InfraredHubAddDeviceRequest infraredHubAddDeviceRequest);

  @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
  Observable<EditInfraredDeviceResponse> editInfraredSubDevice(
      @Body EditInfraredDeviceRequest editInfraredDeviceRequest);

  @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
  Observable<InfraredHubDelDeviceResponse> deleteInfraredSubDevices(
      @Body InfraredHubDelDeviceRequest infraredHubDelDeviceRequest);
}
