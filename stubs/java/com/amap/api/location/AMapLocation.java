// Stand-in for the AMap location SDK: a location fix (or a failure) as reported by AMapLocationClient.
package com.amap.api.location;

/**
 * Unlike the AMap class, which extends android.location.Location, this stub is a plain value
 * object that cannot be passed as a Location.
 */
public class AMapLocation {
    public static final int LOCATION_SUCCESS = 0;
    private final int errorCode;
    private final String errorInfo;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String address;

    public AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public AMapLocation(double latitude, double longitude, String province, String city, String district, String address) {
        this(LOCATION_SUCCESS, "success");
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
