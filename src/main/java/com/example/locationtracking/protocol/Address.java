package com.example.locationtracking.protocol;

/**
 * Protobuf type {@code Address}: the address of a reported point.
 */
public final class Address extends
        com.google.protobuf.GeneratedMessageLite<
                Address, Address.Builder> {
    private Address() {
        province_ = "";
        city_ = "";
        district_ = "";
        street_ = "";
        streetNumber_ = "";
        poiName_ = "";
    }

    public static final int PROVINCE_FIELD_NUMBER = 1;
    private String province_;

    public String getProvince() {
        return province_;
    }

    public com.google.protobuf.ByteString getProvinceBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(province_);
    }

    private void setProvince(java.lang.String value) {
        province_ = value;
    }

    private void clearProvince() {
        province_ = getDefaultInstance().getProvince();
    }

    public static final int CITY_FIELD_NUMBER = 2;
    private String city_;

    public String getCity() {
        return city_;
    }

    public com.google.protobuf.ByteString getCityBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(city_);
    }

    private void setCity(java.lang.String value) {
        city_ = value;
    }

    private void clearCity() {
        city_ = getDefaultInstance().getCity();
    }

    public static final int DISTRICT_FIELD_NUMBER = 3;
    private String district_;

    public String getDistrict() {
        return district_;
    }

    public com.google.protobuf.ByteString getDistrictBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(district_);
    }

    private void setDistrict(java.lang.String value) {
        district_ = value;
    }

    private void clearDistrict() {
        district_ = getDefaultInstance().getDistrict();
    }

    public static final int STREET_FIELD_NUMBER = 4;
    private String street_;

    public String getStreet() {
        return street_;
    }

    public com.google.protobuf.ByteString getStreetBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(street_);
    }

    private void setStreet(java.lang.String value) {
        street_ = value;
    }

    private void clearStreet() {
        street_ = getDefaultInstance().getStreet();
    }

    public static final int STREET_NUMBER_FIELD_NUMBER = 5;
    private String streetNumber_;

    public String getStreetNumber() {
        return streetNumber_;
    }

    public com.google.protobuf.ByteString getStreetNumberBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(streetNumber_);
    }

    private void setStreetNumber(java.lang.String value) {
        streetNumber_ = value;
    }

    private void clearStreetNumber() {
        streetNumber_ = getDefaultInstance().getStreetNumber();
    }

    public static final int POI_NAME_FIELD_NUMBER = 6;
    private String poiName_;

    public String getPoiName() {
        return poiName_;
    }

    public com.google.protobuf.ByteString getPoiNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(poiName_);
    }

    private void setPoiName(java.lang.String value) {
        poiName_ = value;
    }

    private void clearPoiName() {
        poiName_ = getDefaultInstance().getPoiName();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Address prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    Address, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getProvince() {
            return instance.getProvince();
        }

        public Builder setProvince(String value) {
            copyOnWrite();
            instance.setProvince(value);
            return this;
        }

        public Builder clearProvince() {
            copyOnWrite();
            instance.clearProvince();
            return this;
        }

        public String getCity() {
            return instance.getCity();
        }

        public Builder setCity(String value) {
            copyOnWrite();
            instance.setCity(value);
            return this;
        }

        public Builder clearCity() {
            copyOnWrite();
            instance.clearCity();
            return this;
        }

        public String getDistrict() {
            return instance.getDistrict();
        }

        public Builder setDistrict(String value) {
            copyOnWrite();
            instance.setDistrict(value);
            return this;
        }

        public Builder clearDistrict() {
            copyOnWrite();
            instance.clearDistrict();
            return this;
        }

        public String getStreet() {
            return instance.getStreet();
        }

        public Builder setStreet(String value) {
            copyOnWrite();
            instance.setStreet(value);
            return this;
        }

        public Builder clearStreet() {
            copyOnWrite();
            instance.clearStreet();
            return this;
        }

        public String getStreetNumber() {
            return instance.getStreetNumber();
        }

        public Builder setStreetNumber(String value) {
            copyOnWrite();
            instance.setStreetNumber(value);
            return this;
        }

        public Builder clearStreetNumber() {
            copyOnWrite();
            instance.clearStreetNumber();
            return this;
        }

        public String getPoiName() {
            return instance.getPoiName();
        }

        public Builder setPoiName(String value) {
            copyOnWrite();
            instance.setPoiName(value);
            return this;
        }

        public Builder clearPoiName() {
            copyOnWrite();
            instance.clearPoiName();
            return this;
        }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Address();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "province_",
                        "city_",
                        "district_",
                        "street_",
                        "streetNumber_",
                        "poiName_",
                };
                java.lang.String info = "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<Address> parser = PARSER;
                if (parser == null) {
                    synchronized (Address.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<Address>(DEFAULT_INSTANCE);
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

    private static final Address DEFAULT_INSTANCE;
    static {
        Address defaultInstance = new Address();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                Address.class, defaultInstance);
    }

    public static Address getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Address> PARSER;

    public static com.google.protobuf.Parser<Address> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
