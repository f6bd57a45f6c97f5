/*
 * Request carrying ch_no and a PowerFrequency; PowerFreqCmd stores the frequency's getNum value.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetPowerFreqRequest extends BaseCmdRequest {

    private int ch_no;
    private PowerFrequency freq;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public PowerFrequency getFreq() {
        return freq;
    }

    public void setFreq(PowerFrequency freq) {
        this.freq = freq;
    }

    /**
     * checkNull is true when freq is null, the field the set command calls getNum on.
     */
    @Override
    public boolean checkNull() {
        return freq == null;
    }
}
