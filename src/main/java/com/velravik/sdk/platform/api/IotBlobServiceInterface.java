/*
 * Declares the Retrofit client for per-device stored data on a separate blob host: it reads and
 * writes custom device data, and it fetches and uploads a device panorama. Each method POSTs its
 * request object as the body and returns an Observable of the paired response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCustomDataRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDevicePanoramaRequest;
import com.velravik.sdk.platform.request.iotdevice.SetDeviceCustomDataRequest;
import com.velravik.sdk.platform.request.iotdevice.UploadDevicePanoramaRequest;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCustomDataResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDevicePanoramaResponse;
import com.velravik.sdk.platform.response.iotdevice.SetDeviceCustomDataResponse;
import com.velravik.sdk.platform.response.iotdevice.UploadDevicePanoramaResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Unlike the other interfaces in this package, this one names the blob host, while its version
 * annotation is CMS_V5.
 */
@Host("blob.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface IotBlobServiceInterface {

  /**
   * All four methods share this path, whose query holds client_id as a %1s format specifier, so
   * the body alone selects the operation.
   */
  @POST("/api/app/v5/blob?client_id=%1s&token=")
  Observable<GetDeviceCustomDataResponse> getDeviceCustomData(
      @Body GetDeviceCustomDataRequest getDeviceCustomDataRequest);

  @POST("/api/app/v5/blob?client_id=%1s&token=")
  Observable<SetDeviceCustomDataResponse> setDeviceCustomData(
      @Body SetDeviceCustomDataRequest setDeviceCustomDataRequest);

  @POST("/api/app/v5/blob?client_id=%1s&token=")
  Observable<GetDevicePanoramaResponse> getDevicePanorama(
      @Body GetDevicePanoramaRequest getDevicePanoramaRequest);

  @POST("/api/app/v5/blob?client_id=%1s&token=")
  Observable<UploadDevicePanoramaResponse> uploadDevicePanorama(
      @Body UploadDevicePanoramaRequest uploadDevicePanoramaRequest);
}
