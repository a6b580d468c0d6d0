/*
 * Reads remote configuration parameters through one ConfigManager that is created lazily on first
 * access, mostly from the JSON object under "Parameter_Map". The typed getters wrap each lookup in
 * runCatching, so an exception inside it gives the caller's default or an empty list. reload runs
 * initOnce before asking for a refresh. The nested callback supplies common request parameters and
 * forwards update notices to KeepAliveManager.
 */
package com.solnevik.watcher.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.getApp
import com.solnevik.watcher.widget.report.KeepAliveManager
import app.config.CommonParams
import app.config.ConfigManager
import app.config.ParamsProvider
import okhttp3.HttpUrl

object ConfigUtils {
    //配置管理器
    private val configLazy: Lazy<ConfigManager> = lazy {
        createConfig()
    }
    /**
     * Read and set only inside the synchronized initOnce, so ConfigManager.init runs at most once
     * per process.
     */
    private var configLoaded = false

    private fun createConfig(): ConfigManager {
        return ConfigManager.getInstance("android-watcher", "167")
    }

    /**
     * 获取参数并转换为指定类型
     * @param name 参数名
     * @param defaultValue 默认值（同时用于推断类型）
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> getParam(name: String?, defaultValue: T): T {
        return runCatching {
            getConfig().getJson("Parameter_Map")?.let {
                // A key that is present with a null value makes the !! throw, and runCatching then
                // returns defaultValue.
                if (it.containsKey(name))
                    it[name]!!.cast<T>()
                else
                    defaultValue
            } ?: defaultValue
        }.getOrDefault(defaultValue)
    }


    /**
     * 获取 List<String>
     */
    fun getStringList(name: String?): List<String> {
        return runCatching {
            // A missing key gives null from getJSONArray and so an empty list; each element is
            // read as a string, so ["a","b"] gives listOf("a","b").
            getConfig().getJson("Parameter_Map")?.getJSONArray(name)?.let { array ->
                (0 until array.size).map { array.getString(it) }
            } ?: emptyList()
        }.getOrDefault(emptyList())
    }

    /**
     * 获取数字（使用 FastJSON）
     */
    fun getNumber(name: String?, defaultValue: Number): Number {
        return runCatching {
            // If getJson returns null, the call on it throws and runCatching returns defaultValue.
            getConfig().getJson("Parameter_Map").getObject(name, Number::class.java)
                ?: defaultValue
        }.getOrDefault(defaultValue)
    }

    // 泛型T
    inline fun <reified T> getConfigList(name: String?, default: T? = null): T? {
        return runCatching {
            val json = getConfig().getJson("Parameter_Map")
            if (json != null && json.containsKey(name)) {
                // The value must be stored as a JSON string that Gson parses; a non-string value
                // fails the cast and gives the default. The reified T keeps the full generic type
                // for TypeToken.
                Gson().fromJson<T>(
                    json[name] as String,
                    object : TypeToken<T>() {}.type
                )
            } else {
                default
            }
        }.getOrDefault(default)
    }

    /**
     * 获取所有参数并转换为 Map
     */
    fun getParamsAll(name: String? = "Parameter_Map"): Map<String, Any?>? {
        // Unlike the getters above, this has no runCatching, so exceptions reach the caller. The
        // FastJSON object is turned into text and parsed by Gson, so numbers come back as Double.
        val jsonObject = getConfig().getJson(name)
        return Gson().fromJson(
            jsonObject.toJSONString(),
            object : TypeToken<Map<String, Any?>>() {}.type
        )
    }

    /**
     * 获取 ConfigManager 单例实例
     */
    fun getConfig(): ConfigManager = configLazy.value

    /** The stored parameter as it is (for Java callers, which cannot call the reified getParam). */
    fun getConfig(name: String?, defaultValue: Any): Any = getParam(name, defaultValue)

    /**
     * 重新加载配置并刷新缓存
     */
    fun reload() {
        // Initializes first so the manager is set up before a refresh is requested.
        initOnce()
        getConfig().refreshAsync()
    }


    /**
     * 初始化配置管理器（只执行一次）
     */
    @Synchronized
    fun initOnce() {
        if (configLoaded) return
        ConfigManager.init(getApp(), ConfigSetupCallback())
        configLoaded = true
    }

    /**
     * 配置设置回调实现
     */
    class ConfigSetupCallback : ParamsProvider {

        override fun onConfigUpdated(appId: String) {
            KeepAliveManager.postConfigChange()
        }

        /**
         * 获取通用参数
         */
        override fun getCommonParams(): CommonParams {
            // The channel is the device code followed by "-0".
            return CommonParams.create()
                .setAppVersion("1.6.7")
                .setBundleId(getApp().packageName)
                .setDeviceId("")
                .setChannel(DeviceCodeHelper.getCode() + "-0")
        }

        /**
         * 添加自定义参数
         */
        override fun addParams(urlBuilder: HttpUrl.Builder, existsNames: Set<String>) {
        }
    }
}
