package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "HQfrsGetFaceRStatus", sent by
 * FaceDetectInterface.HQfrsGetFaceRStatus (/api/app/v5/com/vendor/ai?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetFaceUserRequestStatusV5 extends BaseRequest {
    private GetFaceUserRequestStatusV5() {
        super("HQfrsGetFaceRStatus", 0);
    }
}
