package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDataArchiveHour", sent by
 * DeviceInfoInterface.getDataArchiveHour (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDataArchiveHourRequest extends BaseRequest {
    private GetDataArchiveHourRequest() {
        super("GetDataArchiveHour", 0);
    }
}
