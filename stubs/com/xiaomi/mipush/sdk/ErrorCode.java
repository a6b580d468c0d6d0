// Stand-in for the Xiaomi MiPush SDK, which no registry serves: result codes.
package com.xiaomi.mipush.sdk;

public class ErrorCode {
    public static final int SUCCESS = 0;
}
