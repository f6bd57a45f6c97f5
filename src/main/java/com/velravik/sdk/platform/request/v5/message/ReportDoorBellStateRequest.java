package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ReportDoorBellState", sent by
 * MessageInterface.reportDoorBellState (/v5/msg?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class ReportDoorBellStateRequest extends BaseRequest {
    private ReportDoorBellStateRequest() {
        super("ReportDoorBellState", 0);
    }
}
