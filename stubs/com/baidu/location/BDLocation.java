// Stand-in for the Baidu location SDK, which no registry serves: one fix, built from an android.location.Location (no address lookup here).
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private double latitude;
    private double longitude;
    private float radius;
    private boolean hasRadius;
    private double altitude;
    private boolean hasAltitude;
    private float speed;
    private boolean hasSpeed;
    private float direction;
    private int locType = TypeServerError;
    private String coorType = "wgs84";
    private long timeStamp;

    /** Speeds are km/h, as the Baidu SDK reports them. */
    static BDLocation from(android.location.Location location) {
        BDLocation result = new BDLocation();
        result.latitude = location.getLatitude();
        result.longitude = location.getLongitude();
        result.hasRadius = location.hasAccuracy();
        result.radius = location.getAccuracy();
        result.hasAltitude = location.hasAltitude();
        result.altitude = location.getAltitude();
        result.hasSpeed = location.hasSpeed();
        result.speed = location.getSpeed() * 3.6f;
        result.direction = location.getBearing();
        result.locType = android.location.LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? TypeGpsLocation : TypeNetWorkLocation;
        result.timeStamp = location.getTime();
        return result;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getRadius() { return radius; }
    public boolean hasRadius() { return hasRadius; }
    public double getAltitude() { return altitude; }
    public boolean hasAltitude() { return hasAltitude; }
    public float getSpeed() { return speed; }
    public boolean hasSpeed() { return hasSpeed; }
    public float getDirection() { return direction; }
    public int getLocType() { return locType; }

    public String getLocTypeDescription() {
        return locType == TypeGpsLocation ? "gps" : locType == TypeNetWorkLocation ? "network" : "no fix";
    }

    /** The coordinates are the device's own (WGS84); no offset is applied here. */
    public String getCoorType() { return coorType; }

    public long getTimeStamp() { return timeStamp; }

    public String getTime() {
        return timeStamp > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeStamp)) : null;
    }

    /** 0: no China offset applies to these coordinates. */
    public int getLocationWhere() { return 0; }

    public String getAddrStr() { return null; }
    public String getCountry() { return null; }
    public String getProvince() { return null; }
    public String getCity() { return null; }
    public String getDistrict() { return null; }
    public String getTown() { return null; }
    public String getStreet() { return null; }
    public String getStreetNumber() { return null; }
    public String getCityCode() { return null; }
    public String getAdCode() { return null; }
    public String getLocationDescribe() { return null; }
    public List<Poi> getPoiList() { return Collections.emptyList(); }
}
