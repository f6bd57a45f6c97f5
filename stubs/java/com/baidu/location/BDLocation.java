// Stand-in for Baidu Location SDK, com.baidu.location.BDLocation: a location fix.
package com.baidu.location;

/**
 * Every getter gives zero or null in this stub, unlike Baidu's, which fills them from a location
 * fix.
 */
public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }
}
