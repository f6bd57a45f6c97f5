package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "HQfrsUpdateFaceRStatus", sent by
 * FaceDetectInterface.HQfrsUpdateFaceRStatus (/api/app/v5/com/vendor/ai?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class UpdateFaceRequestStatusV5 extends BaseRequest {
    private UpdateFaceRequestStatusV5() {
        super("HQfrsUpdateFaceRStatus", 0);
    }
}
