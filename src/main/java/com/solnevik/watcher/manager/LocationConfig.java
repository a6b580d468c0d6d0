/*
 * Gathers the location-tracking tuning values. Each is read once from ConfigUtils, with a built-in
 * default, when an instance is built, and plain getters and setters expose them. Nothing reads the
 * configuration again later, so a changed setting takes effect only in a newly built instance, and
 * a setter changes only its own instance. Only the two departure values are clamped, and the
 * setters skip those clamps.
 */
package com.solnevik.watcher.manager;

import com.solnevik.watcher.utils.ConfigUtils;

import kotlin.ranges.RangesKt;

public final class LocationConfig {

/**
 * The initialiser sets 3. The constructor then replaces it with the configured value, raised to at
 * least 1.
 */
public int departureMinimumPointCount = 3;
/**
 * Set to 300 early in the constructor and replaced at its end with the configured value, kept at 0
 * or more.
 */
public long departureGraceDuration;
public int scanMillisWhenDormancy;
public long stayThreshold;
public long stayMinTimeInterval;
public long minInterval;
public long maxInterval;
public double minUploadDistance;
public double potentialStayDistanceThreshold;
public double stayDistanceThreshold;
public double staySpeedThreshold;
public double distanceToStayPoint;
public double sendCmdLocationDistanceThreshold;
public long autoReportStayTimeThreshold;
public long requestTimeWhenNoLoc;
public float lowSpeedThreshold;
public int lowSpeedTimesAsWalk;
public int lowSpeedLocInterval;
public long movingTrackDelay;

public LocationConfig() {
    // The same boxed 300 is passed as the default for three keys: stayThreshold,
    // requestTimeWhenNoLoc and departureGraceDuration.
    Long defaultDuration = 300L;
    // This value holds only until the clamped read at the end of the constructor overwrites it.
    departureGraceDuration = 300L;
    ConfigUtils config = ConfigUtils.INSTANCE;
    // Each result is cast to Number and narrowed with intValue, longValue, doubleValue or
    // floatValue, so a value of another numeric type is converted. For example, a stored 30000L
    // still becomes the int 30000. A value that is not a Number throws ClassCastException and
    // stops construction.
    scanMillisWhenDormancy = ((Number) config.getConfig("locationScanMillsWhenDormancy", 30000)).intValue();
    stayThreshold = ((Number) config.getConfig("locationStayThreshold", defaultDuration)).longValue();
    stayMinTimeInterval = ((Number) config.getConfig("locationStayMinTimeInterval", 600L)).longValue();
    // The defaults are 5 and 20. The two keys are read separately, and their values are never
    // compared with each other.
    minInterval = ((Number) config.getConfig("locationMinInterval", 5L)).longValue();
    maxInterval = ((Number) config.getConfig("locationMaxInterval", 20L)).longValue();
    minUploadDistance = ((Number) config.getConfig("locationMinUploadDistance", 40.0)).doubleValue();
    potentialStayDistanceThreshold = ((Number) config.getConfig("potentialStayDistanceThreshold", 20.0)).doubleValue();
    stayDistanceThreshold = ((Number) config.getConfig("stayDistanceThreshold", 200.0)).doubleValue();
    staySpeedThreshold = ((Number) config.getConfig("staySpeedThreshold", 1.5)).doubleValue();
    distanceToStayPoint = ((Number) config.getConfig("distanceToStayPoint", 250.0)).doubleValue();
    sendCmdLocationDistanceThreshold = ((Number) config.getConfig("sendCmdLocationDistanceThreshold", 10.0)).doubleValue();
    autoReportStayTimeThreshold = ((Number) config.getConfig("autoReportStayTimeThreshold", 7200L)).longValue();
    requestTimeWhenNoLoc = ((Number) config.getConfig("requestTimeWhenNoLoc", defaultDuration)).longValue();
    // The default is a float literal. A double read from the configuration is narrowed by
    // floatValue.
    lowSpeedThreshold = ((Number) config.getConfig("lowSpeedThreshold", 5.0F)).floatValue();
    lowSpeedTimesAsWalk = ((Number) config.getConfig("lowSpeedTimesAsWalk", 90)).intValue();
    lowSpeedLocInterval = ((Number) config.getConfig("lowSpeedLocInterval", 5000)).intValue();
    movingTrackDelay = ((Number) config.getConfig("movingTrackDelay", 180L)).longValue();
    // 至少 1 个点，宽限时长不小于 0
    departureMinimumPointCount = RangesKt.coerceAtLeast(((Number) config.getConfig("locationDepartureMinimumPointCount", 3)).intValue(), 1);
    // Example: a configured -60 becomes 0, and 0 or any positive value passes through unchanged.
    departureGraceDuration = RangesKt.coerceAtLeast(((Number) config.getConfig("locationDepartureGraceDuration", defaultDuration)).longValue(), 0L);
}

public final long getAutoReportStayTimeThreshold() {
    return autoReportStayTimeThreshold;
}

public final void setAutoReportStayTimeThreshold(long autoReportStayTimeThreshold) {
    this.autoReportStayTimeThreshold = autoReportStayTimeThreshold;
}

public final long getDepartureGraceDuration() {
    return departureGraceDuration;
}

/**
 * Stores the value as given, with no clamp at 0, unlike the constructor.
 */
public final void setDepartureGraceDuration(long departureGraceDuration) {
    this.departureGraceDuration = departureGraceDuration;
}

public final int getDepartureMinimumPointCount() {
    return departureMinimumPointCount;
}

/**
 * Stores the value as given, with no floor of 1, so setDepartureMinimumPointCount(0) keeps 0.
 */
public final void setDepartureMinimumPointCount(int departureMinimumPointCount) {
    this.departureMinimumPointCount = departureMinimumPointCount;
}

public final double getDistanceToStayPoint() {
    return distanceToStayPoint;
}

public final void setDistanceToStayPoint(double distanceToStayPoint) {
    this.distanceToStayPoint = distanceToStayPoint;
}

public final double getMinUploadDistance() {
    return minUploadDistance;
}

public final void setMinUploadDistance(double minUploadDistance) {
    this.minUploadDistance = minUploadDistance;
}

public final int getScanMillisWhenDormancy() {
    return scanMillisWhenDormancy;
}

public final void setScanMillisWhenDormancy(int scanMillisWhenDormancy) {
    this.scanMillisWhenDormancy = scanMillisWhenDormancy;
}

public final int getLowSpeedLocInterval() {
    return lowSpeedLocInterval;
}

public final void setLowSpeedLocInterval(int lowSpeedLocInterval) {
    this.lowSpeedLocInterval = lowSpeedLocInterval;
}

public final float getLowSpeedThreshold() {
    return lowSpeedThreshold;
}

public final void setLowSpeedThreshold(float lowSpeedThreshold) {
    this.lowSpeedThreshold = lowSpeedThreshold;
}

public final int getLowSpeedTimesAsWalk() {
    return lowSpeedTimesAsWalk;
}

public final void setLowSpeedTimesAsWalk(int lowSpeedTimesAsWalk) {
    this.lowSpeedTimesAsWalk = lowSpeedTimesAsWalk;
}

public final long getMaxInterval() {
    return maxInterval;
}

public final void setMaxInterval(long maxInterval) {
    this.maxInterval = maxInterval;
}

public final long getMinInterval() {
    return minInterval;
}

public final void setMinInterval(long minInterval) {
    this.minInterval = minInterval;
}

public final long getMovingTrackDelay() {
    return movingTrackDelay;
}

public final void setMovingTrackDelay(long movingTrackDelay) {
    this.movingTrackDelay = movingTrackDelay;
}

public final double getPotentialStayDistanceThreshold() {
    return potentialStayDistanceThreshold;
}

public final void setPotentialStayDistanceThreshold(double potentialStayDistanceThreshold) {
    this.potentialStayDistanceThreshold = potentialStayDistanceThreshold;
}

public final long getRequestTimeWhenNoLoc() {
    return requestTimeWhenNoLoc;
}

public final void setRequestTimeWhenNoLoc(long requestTime) {
    requestTimeWhenNoLoc = requestTime;
}

public final double getSendCmdLocationDistanceThreshold() {
    return sendCmdLocationDistanceThreshold;
}

public final void setSendCmdLocationDistanceThreshold(double sendCmdLocationDistanceThreshold) {
    this.sendCmdLocationDistanceThreshold = sendCmdLocationDistanceThreshold;
}

public final double getStayDistanceThreshold() {
    return stayDistanceThreshold;
}

public final void setStayDistanceThreshold(double stayDistanceThreshold) {
    this.stayDistanceThreshold = stayDistanceThreshold;
}

public final long getStayMinTimeInterval() {
    return stayMinTimeInterval;
}

public final void setStayMinTimeInterval(long stayMinTimeInterval) {
    this.stayMinTimeInterval = stayMinTimeInterval;
}

public final double getStaySpeedThreshold() {
    return staySpeedThreshold;
}

public final void setStaySpeedThreshold(double staySpeedThreshold) {
    this.staySpeedThreshold = staySpeedThreshold;
}

public final long getStayThreshold() {
    return stayThreshold;
}

public final void setStayThreshold(long stayThreshold) {
    this.stayThreshold = stayThreshold;
}
}
