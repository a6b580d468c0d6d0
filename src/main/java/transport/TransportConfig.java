/*
 * Carries HTTP transport settings: connection pool size, idle, connect, read and write timeouts in
 * milliseconds, proxy host and credentials, SSL verification, DNS cache lifetime in minutes and a
 * retry limit. A config is filled either by chaining its setters, each of which returns the same
 * instance, or through TransportConfigBuilder, whose build copies its values into a new config
 * through those setters. The deprecated fields form a separate store that the millisecond fields
 * never read or write, so setting connectTimeout leaves connectTimeoutMills unchanged; only
 * setMaxConnectionCount and getMaxConnectionCount alias a current field.
 */
package transport;

public class TransportConfig {
    /**
     * Legacy field, stored apart from dnsCacheTimeMinutes and never converted into it.
     */
    @Deprecated
    public int dnsCacheTime;
    /**
     * Field initializers give the defaults used when nothing is set: 1024 connections, 60000 ms
     * idle time, 10000 ms to connect, and 30000 ms each for read and write.
     */
    public int maxConnections = 1024;
    public int idleConnectionTimeMills = 60000;
    public int connectTimeoutMills = 10000;
    public int readTimeoutMills = 30000;
    public int writeTimeoutMills = 30000;
    /**
     * Legacy idle value; useDefaults sets it to 60, while idleConnectionTimeMills keeps its own
     * default.
     */
    @Deprecated
    public int idleTimeout;
    /**
     * Proxy fields start as null or 0 and are stored exactly as given.
     */
    public String proxyHost;
    public int proxyPort;
    public String proxyUserName;
    /**
     * toString masks this value, so it never appears in the printed form.
     */
    public String proxyPassword;
    /**
     * SSL verification is on by default and has to be turned off explicitly.
     */
    public boolean enableVerifySSL = true;
    /**
     * Defaults to 0 in both this class and the builder.
     */
    public int dnsCacheTimeMinutes;
    /**
     * Defaults to 3, the same number that useDefaults writes into the legacy retryCount.
     */
    public int maxRetryCount = 3;
    /**
     * featureEnabled has no builder counterpart and is left out of toString, so it stays false
     * unless it is set on the instance.
     */
    public boolean featureEnabled;
    /**
     * Written only by useDefaults, which sets it to 1024.
     */
    @Deprecated
    public int connectionPoolSize;
    @Deprecated
    public int socketTimeout;
    @Deprecated
    public int keepAliveTimeout;
    /**
     * Legacy retry count, separate from maxRetryCount; setRetryCount and getRetryCount touch only
     * this field.
     */
    @Deprecated
    public int retryCount;
    @Deprecated
    public int connectionTimeout;
    @Deprecated
    public int requestTimeout;
    @Deprecated
    public int readTimeout;
    @Deprecated
    public int writeTimeout;
    /**
     * maxIdleConnections, requestTimeout and dnsCacheTime are the legacy fields that useDefaults
     * leaves at 0.
     */
    @Deprecated
    public int maxIdleConnections;
    @Deprecated
    public int connectTimeout;

    /**
     * Starts a builder preloaded with the same defaults as a new instance.
     */
    public static TransportConfig.TransportConfigBuilder newBuilder() {
        return new TransportConfig.TransportConfigBuilder();
    }

    /**
     * A new instance carries only the field-initializer defaults; legacy fields stay 0 until they
     * are set or useDefaults runs.
     */
    public TransportConfig() {
    }

    public boolean isFeatureEnabled() {
        return this.featureEnabled;
    }

    @Deprecated
    public TransportConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public TransportConfig setConnectTimeoutMills(int connectTimeoutMills) {
        this.connectTimeoutMills = connectTimeoutMills;
        return this;
    }

    @Deprecated
    public TransportConfig setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
        return this;
    }

    @Deprecated
    public TransportConfig setDnsCacheTime(int dnsCacheTime) {
        this.dnsCacheTime = dnsCacheTime;
        return this;
    }

    public TransportConfig setDnsCacheTimeMinutes(int dnsCacheTimeMinutes) {
        this.dnsCacheTimeMinutes = dnsCacheTimeMinutes;
        return this;
    }

    public TransportConfig setEnableVerifySSL(boolean enableVerifySSL) {
        this.enableVerifySSL = enableVerifySSL;
        return this;
    }

    @Deprecated
    public TransportConfig setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * The only way to turn the feature on, since the builder has no matching setter.
     */
    public TransportConfig setFeatureEnabled(boolean featureEnabled) {
        this.featureEnabled = featureEnabled;
        return this;
    }

    @Deprecated
    public TransportConfig setMaxIdleConnections(int maxIdleConnections) {
        this.maxIdleConnections = maxIdleConnections;
        return this;
    }

    public TransportConfig setIdleConnectionTimeMills(int idleConnectionTimeMills) {
        this.idleConnectionTimeMills = idleConnectionTimeMills;
        return this;
    }

    @Deprecated
    public TransportConfig setIdleTimeout(int idleTimeout) {
        this.idleTimeout = idleTimeout;
        return this;
    }

    public TransportConfig setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
        return this;
    }

    /**
     * Alias of setMaxConnections: both write maxConnections, so the last call of either one wins.
     */
    @Deprecated
    public TransportConfig setMaxConnectionCount(int maxConnectionCount) {
        this.maxConnections = maxConnectionCount;
        return this;
    }

    public TransportConfig setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
        return this;
    }

    public TransportConfig setProxyHost(String proxyHost) {
        // Stored as given, null included; no check is made here.
        this.proxyHost = proxyHost;
        return this;
    }

    public TransportConfig setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
        return this;
    }

    public TransportConfig setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
        return this;
    }

    public TransportConfig setProxyUserName(String proxyUserName) {
        this.proxyUserName = proxyUserName;
        return this;
    }

    @Deprecated
    public TransportConfig setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public TransportConfig setReadTimeoutMills(int readTimeoutMills) {
        this.readTimeoutMills = readTimeoutMills;
        return this;
    }

    @Deprecated
    public TransportConfig setRequestTimeout(int requestTimeout) {
        this.requestTimeout = requestTimeout;
        return this;
    }

    @Deprecated
    public TransportConfig setKeepAliveTimeout(int keepAliveTimeout) {
        this.keepAliveTimeout = keepAliveTimeout;
        return this;
    }

    @Deprecated
    public TransportConfig setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
        return this;
    }

    @Deprecated
    public TransportConfig setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public TransportConfig setWriteTimeoutMills(int writeTimeoutMills) {
        this.writeTimeoutMills = writeTimeoutMills;
        return this;
    }

    @Deprecated
    public TransportConfig useDefaults() {
        this.connectionPoolSize = 1024;
        this.connectionTimeout = 10;
        this.idleTimeout = 60;
        this.connectTimeout = 10;
        this.socketTimeout = 10;
        this.keepAliveTimeout = 60;
        this.retryCount = 3;
        this.readTimeout = 30;
        this.writeTimeout = 30;
        return this;
    }

    @Deprecated
    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public int getConnectTimeoutMills() {
        return this.connectTimeoutMills;
    }

    @Deprecated
    public int getConnectionTimeout() {
        return this.connectionTimeout;
    }

    @Deprecated
    public int getDnsCacheTime() {
        return this.dnsCacheTime;
    }

    public int getDnsCacheTimeMinutes() {
        return this.dnsCacheTimeMinutes;
    }

    @Deprecated
    public int getRetryCount() {
        return this.retryCount;
    }

    @Deprecated
    public int getMaxIdleConnections() {
        return this.maxIdleConnections;
    }

    public int getIdleConnectionTimeMills() {
        return this.idleConnectionTimeMills;
    }

    @Deprecated
    public int getIdleTimeout() {
        return this.idleTimeout;
    }

    public int getMaxConnections() {
        return this.maxConnections;
    }

    @Deprecated
    public int getMaxConnectionCount() {
        return this.maxConnections;
    }

    public int getMaxRetryCount() {
        return this.maxRetryCount;
    }

    public String getProxyHost() {
        return this.proxyHost;
    }

    public String getProxyPassword() {
        return this.proxyPassword;
    }

    public int getProxyPort() {
        return this.proxyPort;
    }

    public String getProxyUserName() {
        return this.proxyUserName;
    }

    @Deprecated
    public int getReadTimeout() {
        return this.readTimeout;
    }

    public int getReadTimeoutMills() {
        return this.readTimeoutMills;
    }

    @Deprecated
    public int getRequestTimeout() {
        return this.requestTimeout;
    }

    @Deprecated
    public int getKeepAliveTimeout() {
        return this.keepAliveTimeout;
    }

    @Deprecated
    public int getSocketTimeout() {
        return this.socketTimeout;
    }

    @Deprecated
    public int getWriteTimeout() {
        return this.writeTimeout;
    }

    public int getWriteTimeoutMills() {
        return this.writeTimeoutMills;
    }

    public boolean isEnableVerifySSL() {
        return this.enableVerifySSL;
    }

    @Override
    public String toString() {
        return "TransportConfig{maxConnections=" + this.maxConnections + ", idleConnectionTimeMills=" + this.idleConnectionTimeMills + ", connectTimeoutMills=" + this.connectTimeoutMills + ", readTimeoutMills=" + this.readTimeoutMills + ", writeTimeoutMills=" + this.writeTimeoutMills + ", proxyHost='" + this.proxyHost + '\'' + ", proxyPort=" + this.proxyPort + ", proxyUserName='" + this.proxyUserName + '\'' + ", proxyPassword=" + (this.proxyPassword == null ? "null" : "'****'") + ", enableVerifySSL=" + this.enableVerifySSL + ", dnsCacheTimeMinutes=" + this.dnsCacheTimeMinutes + ", maxRetryCount=" + this.maxRetryCount + '}';
    }

    /**
     * Collects the current settings with the same defaults as TransportConfig; it has no
     * featureEnabled, so every built config starts with it false.
     */
    public static final class TransportConfigBuilder {
        @Deprecated
        public int dnsCacheTime;
        public int maxConnections = 1024;
        public int idleConnectionTimeMills = 60000;
        public int connectTimeoutMills = 10000;
        public int readTimeoutMills = 30000;
        public int writeTimeoutMills = 30000;
        public String proxyHost;
        public int proxyPort;
        public String proxyUserName;
        public String proxyPassword;
        public boolean enableVerifySSL = true;
        public int dnsCacheTimeMinutes;
        public int maxRetryCount = 3;

        public TransportConfigBuilder() {
        }

        /**
         * Each builder setter only records the value; nothing reaches a TransportConfig until
         * build runs.
         */
        public TransportConfig.TransportConfigBuilder setConnectTimeoutMills(int connectTimeoutMills) {
            this.connectTimeoutMills = connectTimeoutMills;
            return this;
        }

        @Deprecated
        public TransportConfig.TransportConfigBuilder setDnsCacheTime(int dnsCacheTime) {
            this.dnsCacheTime = dnsCacheTime;
            return this;
        }

        public TransportConfig.TransportConfigBuilder setDnsCacheTimeMinutes(int dnsCacheTimeMinutes) {
            this.dnsCacheTimeMinutes = dnsCacheTimeMinutes;
            return this;
        }

        public TransportConfig.TransportConfigBuilder setEnableVerifySSL(boolean enableVerifySSL) {
            this.enableVerifySSL = enableVerifySSL;
            return this;
        }

        public TransportConfig.TransportConfigBuilder setIdleConnectionTimeMills(int idleConnectionTimeMills) {
            this.idleConnectionTimeMills = idleConnectionTimeMills;
            return this;
        }

        public TransportConfig.TransportConfigBuilder setMaxConnections(int maxConnections) {
            this.maxConnections = maxConnections;
            return this;
        }

        public TransportConfig.TransportConfigBuilder setMaxRetryCount(int maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
            return this;
        }

        public TransportConfig.TransportConfigBuilder setProxyHost(String proxyHost) {
            this.proxyHost = proxyHost;
            return this;
        }

        public TransportConfig.TransportConfigBuilder setProxyPassword(String proxyPassword) {
            this.proxyPassword = proxyPassword;
            return this;
        }

        public TransportConfig.TransportConfigBuilder setProxyPort(int proxyPort) {
            this.proxyPort = proxyPort;
            return this;
        }

        public TransportConfig.TransportConfigBuilder setProxyUserName(String proxyUserName) {
            this.proxyUserName = proxyUserName;
            return this;
        }

        public TransportConfig.TransportConfigBuilder setReadTimeoutMills(int readTimeoutMills) {
            this.readTimeoutMills = readTimeoutMills;
            return this;
        }

        public TransportConfig.TransportConfigBuilder setWriteTimeoutMills(int writeTimeoutMills) {
            this.writeTimeoutMills = writeTimeoutMills;
            return this;
        }

        /**
         * Makes a new TransportConfig on each call and copies the builder values through its
         * setters, so later changes to the builder do not affect configs already built. Legacy
         * fields stay 0 and featureEnabled stays false.
         */
        public TransportConfig build() {
            TransportConfig transportConfig = new TransportConfig();
            transportConfig.setMaxConnections(this.maxConnections);
            transportConfig.setIdleConnectionTimeMills(this.idleConnectionTimeMills);
            transportConfig.setConnectTimeoutMills(this.connectTimeoutMills);
            transportConfig.setReadTimeoutMills(this.readTimeoutMills);
            transportConfig.setWriteTimeoutMills(this.writeTimeoutMills);
            transportConfig.setProxyHost(this.proxyHost);
            transportConfig.setProxyPort(this.proxyPort);
            transportConfig.setProxyUserName(this.proxyUserName);
            transportConfig.setProxyPassword(this.proxyPassword);
            transportConfig.setEnableVerifySSL(this.enableVerifySSL);
            transportConfig.setDnsCacheTimeMinutes(this.dnsCacheTimeMinutes);
            transportConfig.setMaxRetryCount(this.maxRetryCount);
            return transportConfig;
        }
    }
}
