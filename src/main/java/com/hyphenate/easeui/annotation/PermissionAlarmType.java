/*
 * Integer codes for permission-alert kinds, numbered 1 to 24 without gaps, with a Companion class
 * that repeats every value for Kotlin-style access. Unlike the other annotations in this package
 * it uses RUNTIME retention, so it stays visible to reflection after compilation.
 */
package com.hyphenate.easeui.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

/**
 * 权限提醒类型
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionAlarmType {

    /**
     * Codes start at 1, so 0 matches no alert type.
     */
    int USER_REALTIME_LOCATION = 1;
    int USER_MAP_TRAIL = 2;
    int USER_SCREEN_USAGE = 3;
    int USER_SENSITIVE_OPERATIONS = 4;
    int USER_CALL_HISTORY = 5;
    int USER_DEVICE_STATUS = 6;
    int SYSTEM_LOCATION_PERMISSION = 7;
    int SYSTEM_PHONE_PERMISSION = 8;
    int SYSTEM_APP_USAGE_PERMISSION = 9;
    int USER_APP_INFO_USAGE = 10;
    /**
     * The codes named with IOS (11, 12, 22 and 23) share one numbering with the rest rather than
     * having a range of their own.
     */
    int SYSTEM_APP_USAGE_IOS = 11;
    int SYSTEM_APP_USAGE_UNBIND_IOS = 12;
    int OFFLINE = 13;
    int SYSTEM_NOTIFY = 14;
    int SYSTEM_OVERLAY = 15;
    int USER_LOCK = 16;
    int USER_REAL_TIME_VOICE = 17;
    int RESTART_LISTENER1 = 18;
    int RESTART_LISTENER2 = 19;
    int USER_SCREEN_SHOT = 20;
    int SYSTEM_ACCESSIBILITY = 21;
    int IOS_SCREEN_SHOT = 22;
    int IOS_SCREEN_SHOT_FAIL = 23;
    int SYSTEM_CALL_LOG = 24;
    /**
     * Not a type of its own: it equals the highest code, SYSTEM_CALL_LOG (24), so appending a code
     * 25 needs this raised to keep matching.
     */
    int SUPPORT_MAX = 24;

    @NotNull
    Companion companion = Companion.INSTANCE;

    /**
     * Mirror of the constants above; a code added or renumbered in one list must be changed in the
     * other by hand.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();

        public static final int USER_REALTIME_LOCATION = 1;
        public static final int USER_MAP_TRAIL = 2;
        public static final int USER_SCREEN_USAGE = 3;
        public static final int USER_SENSITIVE_OPERATIONS = 4;
        public static final int USER_CALL_HISTORY = 5;
        public static final int USER_DEVICE_STATUS = 6;
        public static final int SYSTEM_LOCATION_PERMISSION = 7;
        public static final int SYSTEM_PHONE_PERMISSION = 8;
        public static final int SYSTEM_APP_USAGE_PERMISSION = 9;
        public static final int USER_APP_INFO_USAGE = 10;
        public static final int SYSTEM_APP_USAGE_IOS = 11;
        public static final int SYSTEM_APP_USAGE_UNBIND_IOS = 12;
        public static final int OFFLINE = 13;
        public static final int SYSTEM_NOTIFY = 14;
        public static final int SYSTEM_OVERLAY = 15;
        public static final int USER_LOCK = 16;
        public static final int USER_REAL_TIME_VOICE = 17;
        public static final int RESTART_LISTENER1 = 18;
        public static final int RESTART_LISTENER2 = 19;
        public static final int USER_SCREEN_SHOT = 20;
        public static final int SYSTEM_ACCESSIBILITY = 21;
        public static final int IOS_SCREEN_SHOT = 22;
        public static final int IOS_SCREEN_SHOT_FAIL = 23;
        public static final int SYSTEM_CALL_LOG = 24;
        /**
         * Kept equal to SYSTEM_CALL_LOG here too, as in the outer list.
         */
        public static final int SUPPORT_MAX = 24;

        private Companion() {}
    }
}
