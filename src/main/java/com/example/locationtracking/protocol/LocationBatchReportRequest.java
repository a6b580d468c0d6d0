package com.example.locationtracking.protocol;

public final class LocationBatchReportRequest extends
        com.google.protobuf.GeneratedMessageLite<
            LocationBatchReportRequest, LocationBatchReportRequest.Builder> implements
        LocationBatchReportRequestOrBuilder {
  private LocationBatchReportRequest() {
    points_ = emptyProtobufList();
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

  public static final int POINTS_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.ProtobufList<Coordinate> points_;
  @java.lang.Override
  public java.util.List<Coordinate> getPointsList() {
    return points_;
  }
  public java.util.List<? extends CoordinateOrBuilder>
      getPointsOrBuilderList() {
    return points_;
  }
  @java.lang.Override
  public int getPointsCount() {
    return points_.size();
  }
  @java.lang.Override
  public Coordinate getPoints(int index) {
    return points_.get(index);
  }
  public CoordinateOrBuilder getPointsOrBuilder(
      int index) {
    return points_.get(index);
  }
  private void ensurePointsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<Coordinate> tmp = points_;
    if (!tmp.isModifiable()) {
      points_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setPoints(
      int index, Coordinate value) {
    value.getClass();
  ensurePointsIsMutable();
    points_.set(index, value);
  }
  private void addPoints(Coordinate value) {
    value.getClass();
  ensurePointsIsMutable();
    points_.add(value);
  }
  private void addPoints(
      int index, Coordinate value) {
    value.getClass();
  ensurePointsIsMutable();
    points_.add(index, value);
  }
  private void addAllPoints(
      Iterable<? extends Coordinate> values) {
    ensurePointsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, points_);
  }
  private void clearPoints() {
    points_ = emptyProtobufList();
  }
  private void removePoints(int index) {
    ensurePointsIsMutable();
    points_.remove(index);
  }

  public static LocationBatchReportRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static LocationBatchReportRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LocationBatchReportRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static LocationBatchReportRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LocationBatchReportRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static LocationBatchReportRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LocationBatchReportRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static LocationBatchReportRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LocationBatchReportRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static LocationBatchReportRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LocationBatchReportRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static LocationBatchReportRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(LocationBatchReportRequest prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        LocationBatchReportRequest, Builder> implements
      LocationBatchReportRequestOrBuilder {
    // Construct using com.example.locationtracking.protocol.LocationBatchReportRequest.newBuilder()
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
    public java.util.List<Coordinate> getPointsList() {
      return java.util.Collections.unmodifiableList(
          instance.getPointsList());
    }
    @java.lang.Override
    public int getPointsCount() {
      return instance.getPointsCount();
    }
    @java.lang.Override
    public Coordinate getPoints(int index) {
      return instance.getPoints(index);
    }
    public Builder setPoints(
        int index, Coordinate value) {
      copyOnWrite();
      instance.setPoints(index, value);
      return this;
    }
    public Builder setPoints(
        int index, Coordinate.Builder builderForValue) {
      copyOnWrite();
      instance.setPoints(index, builderForValue.build());
      return this;
    }
    public Builder addPoints(Coordinate value) {
      copyOnWrite();
      instance.addPoints(value);
      return this;
    }
    public Builder addPoints(
        int index, Coordinate value) {
      copyOnWrite();
      instance.addPoints(index, value);
      return this;
    }
    public Builder addPoints(
        Coordinate.Builder builderForValue) {
      copyOnWrite();
      instance.addPoints(builderForValue.build());
      return this;
    }
    public Builder addPoints(
        int index, Coordinate.Builder builderForValue) {
      copyOnWrite();
      instance.addPoints(index, builderForValue.build());
      return this;
    }
    public Builder addAllPoints(
        Iterable<? extends Coordinate> values) {
      copyOnWrite();
      instance.addAllPoints(values);
      return this;
    }
    public Builder clearPoints() {      copyOnWrite();
      instance.clearPoints();
      return this;
    }
    public Builder removePoints(int index) {
      copyOnWrite();
      instance.removePoints(index);
      return this;
    }
  }
  @java.lang.Override
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new LocationBatchReportRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Field names and encoded schema read by the lite runtime
          Object[] objects = new Object[] {
            "bitField0_",
            "base_",
            "points_",
            Coordinate.class,
          };
          String info =
              "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u1009\u0000\u0002" +
              "\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<LocationBatchReportRequest> parser = PARSER;
        if (parser == null) {
          synchronized (LocationBatchReportRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<LocationBatchReportRequest>(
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


  private static final LocationBatchReportRequest DEFAULT_INSTANCE;

  static {
    LocationBatchReportRequest defaultInstance = new LocationBatchReportRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      LocationBatchReportRequest.class, defaultInstance);
  }

  public static LocationBatchReportRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<LocationBatchReportRequest> PARSER;

  public static com.google.protobuf.Parser<LocationBatchReportRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
