// Stand-in for Huawei AppGallery Connect core, which no registry serves: the app's agconnect-services settings (none here).
package com.huawei.agconnect;

import java.util.Map;

public class AGConnectOptions {
    private final Map<String, String> values;

    AGConnectOptions(Map<String, String> values) {
        this.values = values;
    }

    public String getString(String path) {
        return values.get(path);
    }
}
