// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: how an ad is loaded.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN, PRELOAD, LOAD
}
