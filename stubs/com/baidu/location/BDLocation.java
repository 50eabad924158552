// Stand-in for the Baidu location SDK (com.baidu.location): one position fix, as LocationClient
// reads it from the platform's LocationManager and Geocoder.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String city;

    public BDLocation(double latitude, double longitude, String addrStr, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The street address, or null when the platform has no geocoder. */
    public String getAddrStr() {
        return addrStr;
    }

    /** The city, or null when the platform has no geocoder. */
    public String getCity() {
        return city;
    }
}
