// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): permission names.
package com.hjq.permissions;

import android.Manifest;

public final class Permission {
    private Permission() {}

    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String READ_MEDIA_IMAGES = Manifest.permission.READ_MEDIA_IMAGES;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String POST_NOTIFICATIONS = Manifest.permission.POST_NOTIFICATIONS;
    public static final String READ_CONTACTS = Manifest.permission.READ_CONTACTS;
    public static final String READ_CALL_LOG = Manifest.permission.READ_CALL_LOG;
    /** Special: granted on the system's overlay settings page. */
    public static final String SYSTEM_ALERT_WINDOW = Manifest.permission.SYSTEM_ALERT_WINDOW;
    /** Special: granted on the system's usage access settings page. */
    public static final String PACKAGE_USAGE_STATS = Manifest.permission.PACKAGE_USAGE_STATS;
    /** Special: granted on the system's all-files access settings page. */
    public static final String MANAGE_EXTERNAL_STORAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
}
