// Stand-in for the Baidu location SDK, which no registry serves: how a LocationClient locates.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public enum FirstLocType { SPEED_IN_FIRST_LOC, ACCURACY_IN_FIRST_LOC }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType = "gcj02";
    private String addrType = "noaddr";
    private int scanSpan;
    private boolean openGnss;
    private boolean needAltitude;
    private boolean needAddress;
    private boolean needPoiList;
    private boolean enableSimulateGnss;
    public boolean disableLocCache;
    private boolean enableBeidouMode;
    private boolean ignoreKillProcess = true;
    private long wifiCacheTimeOut;
    private FirstLocType firstLocType = FirstLocType.SPEED_IN_FIRST_LOC;

    public LocationMode getLocationMode() { return locationMode; }
    public void setLocationMode(LocationMode mode) { this.locationMode = mode; }
    public String getCoorType() { return coorType; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public String getAddrType() { return addrType; }
    public void setAddrType(String addrType) { this.addrType = addrType; }
    /** Milliseconds between fixes; below 1000 means a single fix. */
    public int getScanSpan() { return scanSpan; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public void setOpenGnss(boolean open) { this.openGnss = open; }
    public boolean isOpenGnss() { return openGnss; }
    public void setIsNeedAltitude(boolean need) { this.needAltitude = need; }
    public void setIsNeedAddress(boolean need) { this.needAddress = need; }
    public void setIsNeedLocationPoiList(boolean need) { this.needPoiList = need; }
    public void setEnableSimulateGnss(boolean enable) { this.enableSimulateGnss = enable; }
    public void disableCache(boolean disable) { this.disableLocCache = disable; }
    public boolean isEnableBeidouMode() { return enableBeidouMode; }
    public void setEnableBeidouMode(boolean enable) { this.enableBeidouMode = enable; }
    public boolean isIgnoreKillProcess() { return ignoreKillProcess; }
    public void setIgnoreKillProcess(boolean ignore) { this.ignoreKillProcess = ignore; }
    public long getWifiCacheTimeOut() { return wifiCacheTimeOut; }
    public void setWifiCacheTimeOut(long timeOut) { this.wifiCacheTimeOut = timeOut; }
    public FirstLocType getFirstLocType() { return firstLocType; }
    public void setFirstLocType(FirstLocType type) { this.firstLocType = type; }
}
