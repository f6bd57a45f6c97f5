package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDataArchiveDay", sent by
 * DeviceInfoInterface.getDataArchiveDay (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDataArchiveDayRequest extends BaseRequest {
    private GetDataArchiveDayRequest() {
        super("GetDataArchiveDay", 0);
    }
}
