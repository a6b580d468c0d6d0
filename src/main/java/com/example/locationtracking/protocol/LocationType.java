package com.example.locationtracking.protocol;

/**
 * Protobuf enum {@code LocationType}: what a reported point marks.
 */
public enum LocationType
        implements com.google.protobuf.Internal.EnumLite {
    LOCATION_NORMAL(0),
    LOCATION_ARRIVAL(1),
    LOCATION_LEAVE(2),
    UNRECOGNIZED(-1),
    ;

    public static final int LOCATION_NORMAL_VALUE = 0;
    public static final int LOCATION_ARRIVAL_VALUE = 1;
    public static final int LOCATION_LEAVE_VALUE = 2;

    @java.lang.Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new java.lang.IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static LocationType forNumber(int value) {
        switch (value) {
            case 0: return LOCATION_NORMAL;
            case 1: return LOCATION_ARRIVAL;
            case 2: return LOCATION_LEAVE;
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<LocationType> internalGetValueMap() {
        return internalValueMap;
    }

    private static final com.google.protobuf.Internal.EnumLiteMap<LocationType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<LocationType>() {
                @java.lang.Override
                public LocationType findValueByNumber(int number) {
                    return LocationType.forNumber(number);
                }
            };

    private final int value;

    LocationType(int value) {
        this.value = value;
    }
}
