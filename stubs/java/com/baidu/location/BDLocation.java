// Stand-in for the Baidu location SDK's BDLocation (no registry serves it): one fix, or none.
package com.baidu.location;

/**
 * A fix has getLocType() TypeNetWorkLocation; no fix has TypeServerError, no city, and both
 * coordinates at 4.9E-324, as the SDK reports a failed fix.
 */
public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    int locType = TypeServerError;
    double latitude = Double.MIN_VALUE, longitude = Double.MIN_VALUE;
    String city, cityCode, locationDescribe;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
