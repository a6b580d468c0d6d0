// Stand-in for the Aliyun SLS Android producer, which no registry serves: where logs go; only the local file settings take effect here.
package com.aliyun.sls.android.producer;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogProducerConfig {
    String endpoint;
    String project;
    String logstore;
    String topic;
    String source;
    final Map<String, String> tags = new LinkedHashMap<>();
    String accessKeyId;
    String accessKeySecret;
    String securityToken;
    int persistent;
    String persistentFilePath;
    int persistentMaxFileCount;
    int persistentMaxFileSize;
    int persistentMaxLogCount;
    int connectTimeoutSec;
    int sendTimeoutSec;
    int dropDelayLog;
    int dropUnauthorizedLog;
    boolean debug;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore) throws LogProducerException {
        if (context == null) throw new LogProducerException("context is null");
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setLogstore(String logstore) {
        this.logstore = logstore;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void addTag(String key, String value) {
        tags.put(key, value);
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void resetSecurityToken(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    public void setPersistent(int persistent) {
        this.persistent = persistent;
    }

    public void setPersistentFilePath(String path) {
        this.persistentFilePath = path;
    }

    public void setPersistentMaxFileCount(int count) {
        this.persistentMaxFileCount = count;
    }

    public void setPersistentMaxFileSize(int size) {
        this.persistentMaxFileSize = size;
    }

    public void setPersistentMaxLogCount(int count) {
        this.persistentMaxLogCount = count;
    }

    public void setConnectTimeoutSec(int seconds) {
        this.connectTimeoutSec = seconds;
    }

    public void setSendTimeoutSec(int seconds) {
        this.sendTimeoutSec = seconds;
    }

    public void setDropDelayLog(int drop) {
        this.dropDelayLog = drop;
    }

    public void setDropUnauthorizedLog(int drop) {
        this.dropUnauthorizedLog = drop;
    }

    public void logProducerDebug() {
        this.debug = true;
    }
}
