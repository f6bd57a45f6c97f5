package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "HQfrsList", sent by
 * FaceDetectInterface.getHQfrsListV5 (/api/app/v5/com/vendor/ai?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetFaceListRequestV5 extends BaseRequest {
    private GetFaceListRequestV5() {
        super("HQfrsList", 0);
    }
}
