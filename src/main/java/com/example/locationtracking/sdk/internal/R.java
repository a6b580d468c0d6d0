package com.example.locationtracking.sdk.internal;

public final class R {
    public static final class drawable {
        public static int location_sdk_ic_location = 2131232586;

        private drawable() {
        }
    }

    public static final class string {
        public static int location_sdk_notification_channel = 2131952637;
        public static int location_sdk_notification_channel_description = 2131952638;
        public static int location_sdk_notification_text = 2131952639;
        public static int location_sdk_notification_title = 2131952640;

        private string() {
        }
    }
}
