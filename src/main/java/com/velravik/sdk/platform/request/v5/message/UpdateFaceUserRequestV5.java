package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "HQfrsUpdateFaceUser", sent by
 * FaceDetectInterface.HQfrsUpdateFaceUserV5 (/api/app/v5/com/vendor/ai?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class UpdateFaceUserRequestV5 extends BaseRequest {
    private UpdateFaceUserRequestV5() {
        super("HQfrsUpdateFaceUser", 0);
    }
}
