/*
 * Result bean carrying a single URL string, headImgFileUrl, alongside BaseResultBean's fields.
 */
package com.melteren.watermeter.bean;

public class HeadImgUrl extends BaseResultBean {
    private String headImgFileUrl;

    public String getHeadImgFileUrl() {
        return headImgFileUrl;
    }

    public void setHeadImgFileUrl(String headImgFileUrl) {
        this.headImgFileUrl = headImgFileUrl;
    }
}
