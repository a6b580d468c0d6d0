/*
 * Read access shared by the batch request and its builder: an optional base and an indexed list of
 * points.
 */
package com.example.locationtracking.protocol;

public interface LocationBatchReportRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  boolean hasBase();
  BaseRequest getBase();

  java.util.List<Coordinate>
      getPointsList();
  Coordinate getPoints(int index);
  int getPointsCount();
}
