/*
 * Request bean adding one int, position, to BaseRequestBean; it reads 0 when unset.
 */
package com.melteren.watermeter.bean;

public class RequestAdvert extends BaseRequestBean {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
