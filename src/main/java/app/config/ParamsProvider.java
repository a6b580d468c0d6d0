/*
 * Hooks ConfigManager calls for common values, extra query parameters and refresh completion.
 */
package app.config;

import java.util.Set;

import okhttp3.HttpUrl;

public interface ParamsProvider {

    CommonParams getCommonParams();

    void addParams(HttpUrl.Builder builder, Set<String> existsKey);

    /**
     * 配置更新完成后触发
     */
    void onConfigUpdated(String appId);
}
