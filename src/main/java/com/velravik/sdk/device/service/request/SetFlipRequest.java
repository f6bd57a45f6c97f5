/*
 * Request carrying ch_no and a FlipType; FlipCmd stores the type's getNum value.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetFlipRequest extends BaseCmdRequest {

    private int ch_no;
    private FlipType flip_type;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public FlipType getFlip_type() {
        return flip_type;
    }

    public void setFlip_type(FlipType flip_type) {
        this.flip_type = flip_type;
    }

    /**
     * checkNull is true when flip_type is null, the one field the set command dereferences.
     */
    @Override
    public boolean checkNull() {
        return flip_type == null;
    }
}
