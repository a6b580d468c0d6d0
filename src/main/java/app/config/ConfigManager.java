/*
 * Fetches remote key/value settings for an app id, stores them through SettingProvider, and serves
 * them back as strings or cached parsed JSON. Static init supplies the shared context and
 * ParamsProvider and must run before refresh does anything. refresh throttles by app version and
 * time, calls the config URL through a client whose interceptor adds common query parameters,
 * decodes each returned value from Base64 and saves it. It then clears the JSON cache and notifies
 * the provider. refreshAsync runs refresh on the IO scheduler, guarded by the syncing flag.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnevik.config.SettingProvider;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ConfigManager {

    // app id -> ConfigManager Instance
    public static Map<String,ConfigManager> instances = new HashMap<>();
    public static Context appContext;
    public String appId,appVersion;
    public static ParamsProvider paramsProvider;

    public static String TAG = "ConfigManager";
    /**
     * Set by refreshAsync before scheduling and reset in its finally block, so a second call while
     * one refresh runs returns at once.
     */
    public boolean syncing = false;
    public String url = "https://config.example/api/getallconfig.ashx";
    /**
     * 读取缓存
     */
    public HashMap<String, Object> cache = new HashMap<>();
    public static final String LAST_UPDATE_KEY = "online_lastupdate";
    public static final String LAST_REQUEST_KEY = "online_lastrequest";
    public static final String LAST_REQUEST_VER_KEY = "online_lastrequest_ver";
    /**
     * 10 * 60 * 1000 = 600000 ms, the ten minutes refresh waits between requests for the same app
     * version.
     */
    public static final long CACHE_DURATION_MS = 10 * 60 * 1000;


    public ConfigManager(String appId,String appVersion){
        this.appId = appId;
        this.appVersion = appVersion;
    }

    /**
     * 实例化配置类
     */
    public static ConfigManager getInstance(String appId,String appVersion){
        // An empty or null appId gives null instead of a manager.
        if (TextUtils.isEmpty(appId)){
            Log.e(TAG, TAG+":  config,s appId is not empty");
            return  null;
        }
        // An existing manager is returned unchanged, so the appVersion passed on later calls for
        // the same appId is ignored.
        if(instances.containsKey(appId)){
            return instances.get(appId);
        }else{
            instances.put(appId,new ConfigManager(appId,appVersion));
        }
        return instances.get(appId);
    }

    public static void init(Context context, ParamsProvider defaultParamsProvider) {
        appContext = context;
        paramsProvider = defaultParamsProvider;
        SettingProvider.init(context.getPackageName());
    }

    /**
     * refresh returns without a request when this is false.
     */
    public final boolean isInitialized() {
        if (appContext == null || paramsProvider == null) {
            Log.e(TAG, TAG+":  configManager need init!!!");
            return false;
        }
        return true;
    }

    public String getSetting(String key, String defaultValue){
        return SettingProvider.getString(appContext, key, defaultValue);
    }



    public JSONObject getJson(String key) {
        return getJsonWithDefault(key, null);
    }

    /**
     * The cache is checked first. Otherwise the stored setting is parsed, and if parsing throws,
     * defaultValue itself is parsed. Only non-null results are cached, so a missing or unparsable
     * value is read and parsed again on each call.
     */
    public JSONObject getJsonWithDefault(String key, String defaultValue) {
        String cacheKey = "json_" + key;
        JSONObject json;
        synchronized (cache) {
            json = (JSONObject) cache.get(cacheKey);
        }
        if (json != null){
            return json;
        }
        try {
            json = JSON.parseObject(getSetting(key, defaultValue));
        }catch (Throwable e){
            if (defaultValue != null) {
                try {
                    json = JSON.parseObject(defaultValue);
                } catch (Throwable ee) {
                    // ignored
                }
            }
        }
        if (json != null){
            synchronized (cache) {
                cache.put(cacheKey,json);
            }
        }
        return json;
    }


    /**
     * Every request sent through this client passes through addCommonParams; only the connect
     * timeout is set.
     */
    public OkHttpClient createHttpClient(int timeoutSeconds) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(addCommonParams(chain.request()));
            }
        });
        return builder.build();
    }

    /**
     * existsKey starts with the request's own query names in lower case, and each common key added
     * here is recorded too. This lets paramsProvider.addParams skip names already present. With no
     * provider the request is rebuilt unchanged. A null CommonParams is replaced by a fresh one,
     * which still adds cid and ov.
     */
    public final Request addCommonParams(Request original) {
        Request.Builder requestBuilder = original.newBuilder();
        HttpUrl.Builder builder = original.url().newBuilder();
        Set<String> existsKey = toLowerCaseSet(original.url().queryParameterNames());
        if (paramsProvider != null){
            CommonParams cp = paramsProvider.getCommonParams();
            if (cp == null){
                cp = CommonParams.create();
            }

            if (!TextUtils.isEmpty(cp.bundleId)){
                // addEncodedQueryParameter inserts the values as already encoded, so they are not
                // escaped here.
                builder.addEncodedQueryParameter("bd",cp.bundleId);
                existsKey.add("bd");
            }
            if (!TextUtils.isEmpty(cp.deviceId)){
                builder.addEncodedQueryParameter("did", cp.deviceId);
                existsKey.add("did");
            }
            if (!TextUtils.isEmpty(cp.platform)) {
                builder.addEncodedQueryParameter("cid", cp.platform);
                existsKey.add("cid");
            }
            if (!TextUtils.isEmpty(cp.appVersion)) {
                builder.addEncodedQueryParameter("av", cp.appVersion);
                existsKey.add("av");
            }
            if (!TextUtils.isEmpty(cp.channel)) {
                builder.addEncodedQueryParameter("chn", cp.channel);
                existsKey.add("chn");
            }
            if (!TextUtils.isEmpty(cp.cityCode)){
                builder.addEncodedQueryParameter("cityCode",cp.cityCode);
                // The key is sent as cityCode but recorded lower case, to match the lower-cased
                // names from the URL.
                existsKey.add("citycode");
            }
            if (!TextUtils.isEmpty(cp.osVersion)) {
                builder.addEncodedQueryParameter("ov", cp.osVersion);
                existsKey.add("ov");
            }
            paramsProvider.addParams(builder, existsKey);
        }
        requestBuilder.url(builder.build());
        return requestBuilder.build();
    }

    /**
     * Null or empty input is returned as is; the decoded bytes become a String in the platform
     * default charset.
     */
    public static String decodeBase64(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        return new String(Base64.decode(value, Base64.DEFAULT));
    }

    /**
     * A fresh mutable set is returned in every case, so addCommonParams can add to it without
     * touching the URL's own name set.
     */
    public static Set<String> toLowerCaseSet(Set<String> sets) {
        if (sets != null && !sets.isEmpty()) {
            Set<String> tmp = new HashSet<>();

            for(String key : sets) {
                if (key != null) {
                    tmp.add(key.toLowerCase());
                }
            }

            return tmp;
        } else {
            return new HashSet<>();
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Exceptions from refresh are printed and dropped, and syncing is cleared even on failure.
     */
    public void refreshAsync() {
        if (syncing)
            return;
        syncing = true;
        final Context context =  appContext;

        Observable.unsafeCreate(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try{
                    runRefresh(ConfigManager.this, context);
                } catch (Throwable ignored){
                    ignored.printStackTrace();
                }finally {
                    syncing = false;
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
    }

    /**
     * With the same app version as the last request, a call within ten minutes returns. For
     * example, a request made 3 minutes ago skips the fetch and one made 11 minutes ago proceeds.
     * Math.abs also counts a clock moved backwards. A changed version sends an empty lastupdate.
     */
    public final void refresh(Context context) throws Throwable{

        if (!isInitialized()) return;

        String lastUpdate = SettingProvider.getString(context, LAST_UPDATE_KEY, null);
        long lastRequest = SettingProvider.getLong(context, LAST_REQUEST_KEY, 0L);
        String lastRequestVer = SettingProvider.getString(context, LAST_REQUEST_VER_KEY, "0");
        if (lastRequestVer.equalsIgnoreCase(this.appVersion)) {
            if (Math.abs(lastRequest - System.currentTimeMillis()) < CACHE_DURATION_MS) {
                return ;
            }
        } else {
            lastUpdate = "";
        }

        OkHttpClient client = createHttpClient(10);
        Request.Builder builder = new Request.Builder();
        StringBuilder urlBuilder = new StringBuilder(this.url).append("?");

        try {
            // Only appid, appver and lastupdate are written here; the interceptor appends the
            // common parameters afterwards.
            urlBuilder.append(URLEncoder.encode("appid", "UTF-8")).append('=').append(URLEncoder.encode(this.appId, "UTF-8")).append("&").append(URLEncoder.encode("appver", "UTF-8"))
                    .append('=').append(URLEncoder.encode(this.appVersion, "UTF-8")).append("&").append(URLEncoder.encode("lastupdate", "UTF-8")).append('=').append(URLEncoder.encode(lastUpdate, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a required charset in Java, so this is not expected to happen.
            throw new AssertionError(e);
        }

        builder.url(urlBuilder.toString());

        Response response = client.newCall(builder.get().build()).execute();
        if (response.isSuccessful()) {
            JSONObject jobj = JSON.parseObject(response.body().string());
            // Only status 1 is handled; any other body is ignored and stores nothing.
            if (jobj != null && jobj.getIntValue("status") == 1) {
                String update =  jobj.getString("r");
                try {
                    // A numeric r is normalised to its long text; if the conversion throws, the
                    // raw string is kept.
                    update = jobj.getLongValue("r") + "";
                } catch (Exception ignored) {
                }
                JSONObject msg = jobj.getJSONObject("msg");
                // Timestamps and version are written only after all values are stored and the
                // cache cleared, then listeners are told.
                if ((msg != null) && (!msg.isEmpty())) {
                    Set<String> keyset = msg.keySet();
                    for (String key : keyset) {
                        SettingProvider.putString(context,key, decodeBase64(msg.getString(key)));
                    }
                    synchronized (cache) {
                        cache.clear();
                    }
                    SettingProvider.putString(context,LAST_UPDATE_KEY, update);
                    SettingProvider.putString(context,LAST_REQUEST_VER_KEY, this.appVersion);
                    SettingProvider.putLong(context,LAST_REQUEST_KEY, System.currentTimeMillis());
                    if (paramsProvider != null) {
                        paramsProvider.onConfigUpdated(this.appId);
                    }
                } else {
                    // An empty msg only updates the request time, which restarts the ten-minute
                    // wait while keeping lastupdate and version.
                    SettingProvider.putLong(context,LAST_REQUEST_KEY, System.currentTimeMillis());
                }
            }
        } else {
            response.close();
        }
    }

    public static void runRefresh(ConfigManager manager, Context context) throws Throwable{
        manager.refresh(context);
    }
}
