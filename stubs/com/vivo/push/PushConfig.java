// Stand-in for the vivo push SDK, which no registry serves: push settings.
package com.vivo.push;

public class PushConfig {
    private PushConfig() {
    }

    public static class Builder {
        public PushConfig build() {
            return new PushConfig();
        }
    }
}
