package com.solnevik.webview;

public final class R {

    public static final class id {
        private id() {
        }

        public static int WEB_TAG = 2131361824;
    }

}
