/*
 * Converts each cloud_info_list entry into a UserCloudInfo filled through its setters. Numeric
 * codes become UseType and CloudRecordStorageType values, and auto_pay becomes a boolean; the
 * other fields are copied unchanged.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.response.cloud.GetUserCloudInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class GetUserCloudInfoResult extends PlatformApiResult<GetUserCloudInfoResponse> {

    public GetUserCloudInfoResult(GetUserCloudInfoResponse response) {
        super(response);
    }

    public List<UserCloudInfo> getUserCloudInfoList() {
        List<UserCloudInfo> list = new ArrayList<>();
        // A missing body or list returns an empty list rather than null.
        if (response.getBody() != null && response.getBody().cloud_info_list != null) {
            for (GetUserCloudInfoResponse.CloudInfo info : response.getBody().cloud_info_list) {
                UserCloudInfo cloud = new UserCloudInfo();
                cloud.setDeviceId(info.device_id);
                cloud.setChanNo(info.chan_no);
                cloud.setServiceType(info.service_type);
                cloud.setServiceName(info.service_name);
                // use_type and storage_type are stored only after they pass through their lookup
                // methods, not as raw numbers.
                cloud.setUseType(UseType.getUseType(info.use_type));
                cloud.setStorageType(CloudRecordStorageType.getStorageType(info.storage_type));
                cloud.setStorageDays(info.storage_days);
                // The start and expire times are passed through as the platform sends them, with
                // no unit conversion.
                cloud.setStartTime(info.start_time);
                cloud.setExpireTime(info.expire_time);
                // Only 1 turns auto-pay on; 0 or any other value gives false.
                cloud.setAutoPay(info.auto_pay == 1);
                list.add(cloud);
            }
        }
        return list;
    }
}
