/*
 * Response holding two strings, sn and rom_version, and two longs, sdc_size and sdc_free, each
 * with a plain getter and setter.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetBaseInfoResponse extends BaseCmdResponse {

    private String sn;
    private String rom_version;
    /**
     * Both longs start at 0 and the strings at null; no relation between sdc_size and sdc_free is
     * enforced here.
     */
    private long sdc_size;
    private long sdc_free;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRom_version() {
        return rom_version;
    }

    public void setRom_version(String rom_version) {
        this.rom_version = rom_version;
    }

    public long getSdc_size() {
        return sdc_size;
    }

    public void setSdc_size(long sdc_size) {
        this.sdc_size = sdc_size;
    }

    public long getSdc_free() {
        return sdc_free;
    }

    public void setSdc_free(long sdc_free) {
        this.sdc_free = sdc_free;
    }
}
