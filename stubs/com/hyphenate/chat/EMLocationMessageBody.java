// Stand-in for the Hyphenate chat SDK: a location message's content.
package com.hyphenate.chat;

public class EMLocationMessageBody extends EMMessageBody {
    private final String address;
    private final double latitude;
    private final double longitude;
    private final String buildingName;

    public EMLocationMessageBody(String address, double latitude, double longitude) {
        this(address, latitude, longitude, null);
    }

    public EMLocationMessageBody(String address, double latitude, double longitude, String buildingName) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.buildingName = buildingName;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getBuildingName() {
        return buildingName;
    }

    @Override
    EMMessageBody copy() {
        return new EMLocationMessageBody(address, latitude, longitude, buildingName);
    }
}
