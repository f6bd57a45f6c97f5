/*
 * Response holding one PowerFrequency, which PowerFreqCmd converts from the Integer stored under
 * "power_freq".
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetPowerFreqResponse extends BaseCmdResponse {

    private PowerFrequency freq;

    public PowerFrequency getFreq() {
        return freq;
    }

    public void setFreq(PowerFrequency freq) {
        this.freq = freq;
    }
}
