// Stand-in for Huawei HMS network GRS, which no registry serves: the device brand folder for GRS files.
package com.huawei.hms.framework.network.grs;

public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    /** Huawei devices keep their GRS files under "" (no brand prefix); others, e.g. Honor, under "honor" + separator. */
    public String getBrand(String separator) {
        String brand = android.os.Build.BRAND == null ? "" : android.os.Build.BRAND.toLowerCase(java.util.Locale.ROOT);
        return brand.equals("honor") ? "honor" + separator : "";
    }
}
