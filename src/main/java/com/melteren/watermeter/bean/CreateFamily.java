/*
 * Request body for creating a home: name, logo URL, province, city and a style code on top of the
 * inherited userId and token.
 */
package com.melteren.watermeter.bean;

public class CreateFamily extends BaseRequestBean {

    private String homeName;
    /**
     * The logo is held as a URL string; nothing here loads or checks it.
     */
    private String homeLogoURL;
    private String homeProvince;
    private String homeCity;
    /**
     * homeStyle is an int, so leaving it unset sends 0, whereas each unset string field is null.
     */
    private int homeStyle;

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getHomeLogoURL() {
        return homeLogoURL;
    }

    public void setHomeLogoURL(String homeLogoURL) {
        this.homeLogoURL = homeLogoURL;
    }

    public String getHomeProvince() {
        return homeProvince;
    }

    public void setHomeProvince(String homeProvince) {
        this.homeProvince = homeProvince;
    }

    public String getHomeCity() {
        return homeCity;
    }

    public void setHomeCity(String homeCity) {
        this.homeCity = homeCity;
    }

    public int getHomeStyle() {
        return homeStyle;
    }

    public void setHomeStyle(int homeStyle) {
        this.homeStyle = homeStyle;
    }
}
