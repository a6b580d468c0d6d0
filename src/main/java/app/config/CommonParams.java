/*
 * Holds the device and app values that ConfigManager.addCommonParams appends to every outgoing
 * request as short query keys, as the field comments map them. The constructor fills the OS
 * version from the running device and a default platform tag. Each setter returns the same object,
 * so values can be chained, for example create().setBundleId(...).setDeviceId(...).
 */
package app.config;

import android.os.Build;

public class CommonParams {
    /**
     * bd # bundleId<br>
     * 应用包名
     */
    public String bundleId;
    /**
     * chn # channel<br>
     * 包 渠道号 channel
     */
    public String channel;
    /**
     * cityCode # cityCode<br>
     * 用户省市区代码
     */
    public String cityCode;
    /**
     * did # deviceId<br>
     * 设备id
     */
    public String deviceId;
    /**
     * cid # platform<br>
     * 平台标识
     */
    public String platform;
    /**
     * ov # ov<br>
     * 操作系统版本号
     */
    public String osVersion;
    /**
     * av # av<br>
     * app 版本号
     */
    public String appVersion;




    /**
     * osVersion and platform start filled, so a bare instance still yields the ov and cid query
     * values; the setters below can overwrite them.
     */
    public CommonParams(){
        osVersion = Build.VERSION.RELEASE;
        platform = "Sample_Android";
    }

    public static CommonParams create(){
        return new CommonParams();
    }


    /**
     * Setters write the field and return this, for chaining; a null or empty value just causes
     * addCommonParams to skip that key.
     */
    public CommonParams setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public CommonParams setBundleId(String bundleId) {
        this.bundleId = bundleId;
        return this;
    }

    public CommonParams setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public CommonParams setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public CommonParams setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public CommonParams setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public CommonParams setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }
}
