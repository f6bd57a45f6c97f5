package com.qualerix.mobile.lib.entity.bean.remotechannel;

/**
 * Answer of a speaker to a remote-channel command: which device answered whom.
 */
public class RCBaseBean {

    private String from;
    private String to;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
