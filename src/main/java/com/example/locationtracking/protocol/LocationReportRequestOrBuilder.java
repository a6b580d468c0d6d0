/*
 * Read access for one report and its builder; unset getters return defaults, so check the
 * has-methods.
 */
package com.example.locationtracking.protocol;

public interface LocationReportRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  boolean hasBase();
  BaseRequest getBase();

  boolean hasCoordinate();
  Coordinate getCoordinate();
}
