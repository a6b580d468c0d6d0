package com.example.locationtracking.protocol;

/**
 * Read-only view shared by Coordinate and its Builder. getAddress never returns null and gives the
 * default Address when unset, so check hasAddress first. getType maps unknown wire numbers to
 * UNRECOGNIZED, while getTypeValue keeps the raw number.
 */
public interface CoordinateOrBuilder extends
        // @@protoc_insertion_point(interface_extends:Coordinate)
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>double lng = 1;</code>
     * @return The lng.
     */
    double getLng();

    /**
     * <code>double lat = 2;</code>
     * @return The lat.
     */
    double getLat();

    /**
     * <code>.Address address = 3;</code>
     */
    boolean hasAddress();
    /**
     * <code>.Address address = 3;</code>
     */
    com.example.locationtracking.protocol.Address getAddress();

    /**
     * <code>.LocationType type = 4;</code>
     * @return The enum numeric value on the wire for type.
     */
    int getTypeValue();
    /**
     * <code>.LocationType type = 4;</code>
     * @return The type.
     */
    com.example.locationtracking.protocol.LocationType getType();

    /**
     * <code>double direction = 5;</code>
     * @return The direction.
     */
    double getDirection();

    /**
     * <code>double speed = 6;</code>
     * @return The speed.
     */
    double getSpeed();

    /**
     * <code>double accuracy = 7;</code>
     * @return The accuracy.
     */
    double getAccuracy();

    /**
     * <code>int64 time_period = 8;</code>
     * @return The timePeriod.
     */
    long getTimePeriod();

    /**
     * <code>bool send_sensitive = 9;</code>
     * @return The sendSensitive.
     */
    boolean getSendSensitive();
}
