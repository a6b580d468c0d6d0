package com.example.locationtracking.sdk.internal;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.example.locationtracking.sdk.internal";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEFAULT_DEBUG_LOGGING = DEBUG;
}
