package com.example.locationtracking.protocol;

/**
 * Protobuf type {@code Coordinate}
 */
public final class Coordinate extends
        com.google.protobuf.GeneratedMessageLite<
                Coordinate, Coordinate.Builder> implements
        // @@protoc_insertion_point(message_implements:Coordinate)
        CoordinateOrBuilder {
    private Coordinate() {
    }
    private int bitField0_;
    public static final int LNG_FIELD_NUMBER = 1;
    private double lng_;
    /**
     * <code>double lng = 1;</code>
     * @return The lng.
     */
    @java.lang.Override
    public double getLng() {
        return lng_;
    }
    /**
     * <code>double lng = 1;</code>
     * @param value The lng to set.
     */
    private void setLng(double value) {

        lng_ = value;
    }
    /**
     * <code>double lng = 1;</code>
     */
    private void clearLng() {

        lng_ = 0D;
    }

    public static final int LAT_FIELD_NUMBER = 2;
    private double lat_;
    /**
     * <code>double lat = 2;</code>
     * @return The lat.
     */
    @java.lang.Override
    public double getLat() {
        return lat_;
    }
    /**
     * <code>double lat = 2;</code>
     * @param value The lat to set.
     */
    private void setLat(double value) {

        lat_ = value;
    }
    /**
     * <code>double lat = 2;</code>
     */
    private void clearLat() {

        lat_ = 0D;
    }

    public static final int ADDRESS_FIELD_NUMBER = 3;
    private com.example.locationtracking.protocol.Address address_;
    /**
     * <code>.Address address = 3;</code>
     */
    @java.lang.Override
    public boolean hasAddress() {
        return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.Address address = 3;</code>
     */
    @java.lang.Override
    public com.example.locationtracking.protocol.Address getAddress() {
        return address_ == null ? com.example.locationtracking.protocol.Address.getDefaultInstance() : address_;
    }
    /**
     * <code>.Address address = 3;</code>
     */
    private void setAddress(com.example.locationtracking.protocol.Address value) {
        value.getClass();
        address_ = value;
        bitField0_ |= 0x00000001;
    }
    /**
     * <code>.Address address = 3;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeAddress(com.example.locationtracking.protocol.Address value) {
        value.getClass();
        if (address_ != null &&
                address_ != com.example.locationtracking.protocol.Address.getDefaultInstance()) {
            address_ =
                    com.example.locationtracking.protocol.Address.newBuilder(address_).mergeFrom(value).buildPartial();
        } else {
            address_ = value;
        }
        bitField0_ |= 0x00000001;
    }
    /**
     * <code>.Address address = 3;</code>
     */
    private void clearAddress() {  address_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int TYPE_FIELD_NUMBER = 4;
    private int type_;
    /**
     * <code>.LocationType type = 4;</code>
     * @return The enum numeric value on the wire for type.
     */
    @java.lang.Override
    public int getTypeValue() {
        return type_;
    }
    /**
     * <code>.LocationType type = 4;</code>
     * @return The type.
     */
    @java.lang.Override
    public com.example.locationtracking.protocol.LocationType getType() {
        com.example.locationtracking.protocol.LocationType result = com.example.locationtracking.protocol.LocationType.forNumber(type_);
        return result == null ? com.example.locationtracking.protocol.LocationType.UNRECOGNIZED : result;
    }
    /**
     * <code>.LocationType type = 4;</code>
     * @param value The enum numeric value on the wire for type to set.
     */
    private void setTypeValue(int value) {
        type_ = value;
    }
    /**
     * <code>.LocationType type = 4;</code>
     * @param value The type to set.
     */
    private void setType(com.example.locationtracking.protocol.LocationType value) {
        type_ = value.getNumber();
    }
    /**
     * <code>.LocationType type = 4;</code>
     */
    private void clearType() {

        type_ = 0;
    }

    public static final int DIRECTION_FIELD_NUMBER = 5;
    private double direction_;
    /**
     * <code>double direction = 5;</code>
     * @return The direction.
     */
    @java.lang.Override
    public double getDirection() {
        return direction_;
    }
    /**
     * <code>double direction = 5;</code>
     * @param value The direction to set.
     */
    private void setDirection(double value) {

        direction_ = value;
    }
    /**
     * <code>double direction = 5;</code>
     */
    private void clearDirection() {

        direction_ = 0D;
    }

    public static final int SPEED_FIELD_NUMBER = 6;
    private double speed_;
    /**
     * <code>double speed = 6;</code>
     * @return The speed.
     */
    @java.lang.Override
    public double getSpeed() {
        return speed_;
    }
    /**
     * <code>double speed = 6;</code>
     * @param value The speed to set.
     */
    private void setSpeed(double value) {

        speed_ = value;
    }
    /**
     * <code>double speed = 6;</code>
     */
    private void clearSpeed() {

        speed_ = 0D;
    }

    public static final int ACCURACY_FIELD_NUMBER = 7;
    private double accuracy_;
    /**
     * <code>double accuracy = 7;</code>
     * @return The accuracy.
     */
    @java.lang.Override
    public double getAccuracy() {
        return accuracy_;
    }
    /**
     * <code>double accuracy = 7;</code>
     * @param value The accuracy to set.
     */
    private void setAccuracy(double value) {

        accuracy_ = value;
    }
    /**
     * <code>double accuracy = 7;</code>
     */
    private void clearAccuracy() {

        accuracy_ = 0D;
    }

    public static final int TIME_PERIOD_FIELD_NUMBER = 8;
    private long timePeriod_;
    /**
     * <code>int64 time_period = 8;</code>
     * @return The timePeriod.
     */
    @java.lang.Override
    public long getTimePeriod() {
        return timePeriod_;
    }
    /**
     * <code>int64 time_period = 8;</code>
     * @param value The timePeriod to set.
     */
    private void setTimePeriod(long value) {

        timePeriod_ = value;
    }
    /**
     * <code>int64 time_period = 8;</code>
     */
    private void clearTimePeriod() {

        timePeriod_ = 0L;
    }

    public static final int SEND_SENSITIVE_FIELD_NUMBER = 9;
    private boolean sendSensitive_;
    /**
     * <code>bool send_sensitive = 9;</code>
     * @return The sendSensitive.
     */
    @java.lang.Override
    public boolean getSendSensitive() {
        return sendSensitive_;
    }
    /**
     * <code>bool send_sensitive = 9;</code>
     * @param value The sendSensitive to set.
     */
    private void setSendSensitive(boolean value) {

        sendSensitive_ = value;
    }
    /**
     * <code>bool send_sensitive = 9;</code>
     */
    private void clearSendSensitive() {

        sendSensitive_ = false;
    }

    public static com.example.locationtracking.protocol.Coordinate parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.example.locationtracking.protocol.Coordinate parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.example.locationtracking.protocol.Coordinate parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.example.locationtracking.protocol.Coordinate parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.example.locationtracking.protocol.Coordinate parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.example.locationtracking.protocol.Coordinate parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.example.locationtracking.protocol.Coordinate parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.example.locationtracking.protocol.Coordinate parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.example.locationtracking.protocol.Coordinate parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.example.locationtracking.protocol.Coordinate parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.example.locationtracking.protocol.Coordinate parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.example.locationtracking.protocol.Coordinate parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.example.locationtracking.protocol.Coordinate prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code Coordinate}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    com.example.locationtracking.protocol.Coordinate, Builder> implements
            // @@protoc_insertion_point(builder_implements:Coordinate)
            com.example.locationtracking.protocol.CoordinateOrBuilder {
        // Construct using com.example.locationtracking.protocol.Coordinate.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>double lng = 1;</code>
         * @return The lng.
         */
        @java.lang.Override
        public double getLng() {
            return instance.getLng();
        }
        /**
         * <code>double lng = 1;</code>
         * @param value The lng to set.
         * @return This builder for chaining.
         */
        public Builder setLng(double value) {
            copyOnWrite();
            instance.setLng(value);
            return this;
        }
        /**
         * <code>double lng = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearLng() {
            copyOnWrite();
            instance.clearLng();
            return this;
        }

        /**
         * <code>double lat = 2;</code>
         * @return The lat.
         */
        @java.lang.Override
        public double getLat() {
            return instance.getLat();
        }
        /**
         * <code>double lat = 2;</code>
         * @param value The lat to set.
         * @return This builder for chaining.
         */
        public Builder setLat(double value) {
            copyOnWrite();
            instance.setLat(value);
            return this;
        }
        /**
         * <code>double lat = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearLat() {
            copyOnWrite();
            instance.clearLat();
            return this;
        }

        /**
         * <code>.Address address = 3;</code>
         */
        @java.lang.Override
        public boolean hasAddress() {
            return instance.hasAddress();
        }
        /**
         * <code>.Address address = 3;</code>
         */
        @java.lang.Override
        public com.example.locationtracking.protocol.Address getAddress() {
            return instance.getAddress();
        }
        /**
         * <code>.Address address = 3;</code>
         */
        public Builder setAddress(com.example.locationtracking.protocol.Address value) {
            copyOnWrite();
            instance.setAddress(value);
            return this;
        }
        /**
         * <code>.Address address = 3;</code>
         */
        public Builder setAddress(
                com.example.locationtracking.protocol.Address.Builder builderForValue) {
            copyOnWrite();
            instance.setAddress(builderForValue.build());
            return this;
        }
        /**
         * <code>.Address address = 3;</code>
         */
        public Builder mergeAddress(com.example.locationtracking.protocol.Address value) {
            copyOnWrite();
            instance.mergeAddress(value);
            return this;
        }
        /**
         * <code>.Address address = 3;</code>
         */
        public Builder clearAddress() { copyOnWrite();
            instance.clearAddress();
            return this;
        }

        /**
         * <code>.LocationType type = 4;</code>
         * @return The enum numeric value on the wire for type.
         */
        @java.lang.Override
        public int getTypeValue() {
            return instance.getTypeValue();
        }
        /**
         * <code>.LocationType type = 4;</code>
         * @param value The enum numeric value on the wire for type to set.
         * @return This builder for chaining.
         */
        public Builder setTypeValue(int value) {
            copyOnWrite();
            instance.setTypeValue(value);
            return this;
        }
        /**
         * <code>.LocationType type = 4;</code>
         * @return The type.
         */
        @java.lang.Override
        public com.example.locationtracking.protocol.LocationType getType() {
            return instance.getType();
        }
        /**
         * <code>.LocationType type = 4;</code>
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(com.example.locationtracking.protocol.LocationType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }
        /**
         * <code>.LocationType type = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        /**
         * <code>double direction = 5;</code>
         * @return The direction.
         */
        @java.lang.Override
        public double getDirection() {
            return instance.getDirection();
        }
        /**
         * <code>double direction = 5;</code>
         * @param value The direction to set.
         * @return This builder for chaining.
         */
        public Builder setDirection(double value) {
            copyOnWrite();
            instance.setDirection(value);
            return this;
        }
        /**
         * <code>double direction = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearDirection() {
            copyOnWrite();
            instance.clearDirection();
            return this;
        }

        /**
         * <code>double speed = 6;</code>
         * @return The speed.
         */
        @java.lang.Override
        public double getSpeed() {
            return instance.getSpeed();
        }
        /**
         * <code>double speed = 6;</code>
         * @param value The speed to set.
         * @return This builder for chaining.
         */
        public Builder setSpeed(double value) {
            copyOnWrite();
            instance.setSpeed(value);
            return this;
        }
        /**
         * <code>double speed = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearSpeed() {
            copyOnWrite();
            instance.clearSpeed();
            return this;
        }

        /**
         * <code>double accuracy = 7;</code>
         * @return The accuracy.
         */
        @java.lang.Override
        public double getAccuracy() {
            return instance.getAccuracy();
        }
        /**
         * <code>double accuracy = 7;</code>
         * @param value The accuracy to set.
         * @return This builder for chaining.
         */
        public Builder setAccuracy(double value) {
            copyOnWrite();
            instance.setAccuracy(value);
            return this;
        }
        /**
         * <code>double accuracy = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearAccuracy() {
            copyOnWrite();
            instance.clearAccuracy();
            return this;
        }

        /**
         * <code>int64 time_period = 8;</code>
         * @return The timePeriod.
         */
        @java.lang.Override
        public long getTimePeriod() {
            return instance.getTimePeriod();
        }
        /**
         * <code>int64 time_period = 8;</code>
         * @param value The timePeriod to set.
         * @return This builder for chaining.
         */
        public Builder setTimePeriod(long value) {
            copyOnWrite();
            instance.setTimePeriod(value);
            return this;
        }
        /**
         * <code>int64 time_period = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearTimePeriod() {
            copyOnWrite();
            instance.clearTimePeriod();
            return this;
        }

        /**
         * <code>bool send_sensitive = 9;</code>
         * @return The sendSensitive.
         */
        @java.lang.Override
        public boolean getSendSensitive() {
            return instance.getSendSensitive();
        }
        /**
         * <code>bool send_sensitive = 9;</code>
         * @param value The sendSensitive to set.
         * @return This builder for chaining.
         */
        public Builder setSendSensitive(boolean value) {
            copyOnWrite();
            instance.setSendSensitive(value);
            return this;
        }
        /**
         * <code>bool send_sensitive = 9;</code>
         * @return This builder for chaining.
         */
        public Builder clearSendSensitive() {
            copyOnWrite();
            instance.clearSendSensitive();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:Coordinate)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new com.example.locationtracking.protocol.Coordinate();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "bitField0_",
                        "lng_",
                        "lat_",
                        "address_",
                        "type_",
                        "direction_",
                        "speed_",
                        "accuracy_",
                        "timePeriod_",
                        "sendSensitive_",
                };
                java.lang.String info =
                        "\u0000\t\u0000\u0001\u0001\t\t\u0000\u0000\u0000\u0001\u0000\u0002\u0000\u0003\u1009" +
                                "\u0000\u0004\f\u0005\u0000\u0006\u0000\u0007\u0000\b\u0002\t\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<com.example.locationtracking.protocol.Coordinate> parser = PARSER;
                if (parser == null) {
                    synchronized (com.example.locationtracking.protocol.Coordinate.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<com.example.locationtracking.protocol.Coordinate>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:Coordinate)
    private static final com.example.locationtracking.protocol.Coordinate DEFAULT_INSTANCE;
    static {
        Coordinate defaultInstance = new Coordinate();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                Coordinate.class, defaultInstance);
    }

    public static com.example.locationtracking.protocol.Coordinate getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<com.example.locationtracking.protocol.Coordinate> PARSER;

    public static com.google.protobuf.Parser<com.example.locationtracking.protocol.Coordinate> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
