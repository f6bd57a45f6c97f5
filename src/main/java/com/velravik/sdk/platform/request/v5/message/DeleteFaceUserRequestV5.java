package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "HQfrsDelFaceUser", sent by
 * FaceDetectInterface.HQfrsDelFaceUser (/api/app/v5/com/vendor/ai?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class DeleteFaceUserRequestV5 extends BaseRequest {
    private DeleteFaceUserRequestV5() {
        super("HQfrsDelFaceUser", 0);
    }
}
