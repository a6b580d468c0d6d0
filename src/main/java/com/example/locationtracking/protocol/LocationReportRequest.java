package com.example.locationtracking.protocol;

public final class LocationReportRequest extends
        com.google.protobuf.GeneratedMessageLite<
            LocationReportRequest, LocationReportRequest.Builder> implements
        LocationReportRequestOrBuilder {
  private LocationReportRequest() {
  }
  private int bitField0_;
  public static final int BASE_FIELD_NUMBER = 1;
  private BaseRequest base_;
  @java.lang.Override
  public boolean hasBase() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @java.lang.Override
  public BaseRequest getBase() {
    return base_ == null ? BaseRequest.getDefaultInstance() : base_;
  }
  private void setBase(BaseRequest value) {
    value.getClass();
  base_ = value;
    bitField0_ |= 0x00000001;
    }
  private void mergeBase(BaseRequest value) {
    value.getClass();
  if (base_ != null &&
        base_ != BaseRequest.getDefaultInstance()) {
      base_ =
        BaseRequest.newBuilder(base_).mergeFrom(value).buildPartial();
    } else {
      base_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  private void clearBase() {  base_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int COORDINATE_FIELD_NUMBER = 2;
  private Coordinate coordinate_;
  @java.lang.Override
  public boolean hasCoordinate() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @java.lang.Override
  public Coordinate getCoordinate() {
    return coordinate_ == null ? Coordinate.getDefaultInstance() : coordinate_;
  }
  private void setCoordinate(Coordinate value) {
    value.getClass();
  coordinate_ = value;
    bitField0_ |= 0x00000002;
    }
  private void mergeCoordinate(Coordinate value) {
    value.getClass();
  if (coordinate_ != null &&
        coordinate_ != Coordinate.getDefaultInstance()) {
      coordinate_ =
        Coordinate.newBuilder(coordinate_).mergeFrom(value).buildPartial();
    } else {
      coordinate_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  private void clearCoordinate() {  coordinate_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static LocationReportRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static LocationReportRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LocationReportRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static LocationReportRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LocationReportRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static LocationReportRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LocationReportRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static LocationReportRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LocationReportRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static LocationReportRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LocationReportRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static LocationReportRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(LocationReportRequest prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        LocationReportRequest, Builder> implements
      LocationReportRequestOrBuilder {
    // Construct using com.example.locationtracking.protocol.LocationReportRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
    @java.lang.Override
    public boolean hasBase() {
      return instance.hasBase();
    }
    @java.lang.Override
    public BaseRequest getBase() {
      return instance.getBase();
    }
    public Builder setBase(BaseRequest value) {
      copyOnWrite();
      instance.setBase(value);
      return this;
      }
    public Builder setBase(
        BaseRequest.Builder builderForValue) {
      copyOnWrite();
      instance.setBase(builderForValue.build());
      return this;
    }
    public Builder mergeBase(BaseRequest value) {
      copyOnWrite();
      instance.mergeBase(value);
      return this;
    }
    public Builder clearBase() {      copyOnWrite();
      instance.clearBase();
      return this;
    }

    @java.lang.Override
    public boolean hasCoordinate() {
      return instance.hasCoordinate();
    }
    @java.lang.Override
    public Coordinate getCoordinate() {
      return instance.getCoordinate();
    }
    public Builder setCoordinate(Coordinate value) {
      copyOnWrite();
      instance.setCoordinate(value);
      return this;
      }
    public Builder setCoordinate(
        Coordinate.Builder builderForValue) {
      copyOnWrite();
      instance.setCoordinate(builderForValue.build());
      return this;
    }
    public Builder mergeCoordinate(Coordinate value) {
      copyOnWrite();
      instance.mergeCoordinate(value);
      return this;
    }
    public Builder clearCoordinate() {      copyOnWrite();
      instance.clearCoordinate();
      return this;
    }
  }
  @java.lang.Override
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new LocationReportRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Field names and encoded schema read by the lite runtime
          Object[] objects = new Object[] {
            "bitField0_",
            "base_",
            "coordinate_",
          };
          String info =
              "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002" +
              "\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<LocationReportRequest> parser = PARSER;
        if (parser == null) {
          synchronized (LocationReportRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<LocationReportRequest>(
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


  private static final LocationReportRequest DEFAULT_INSTANCE;

  static {
    LocationReportRequest defaultInstance = new LocationReportRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      LocationReportRequest.class, defaultInstance);
  }

  public static LocationReportRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<LocationReportRequest> PARSER;

  public static com.google.protobuf.Parser<LocationReportRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
