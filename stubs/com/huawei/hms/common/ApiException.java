// Stand-in for Huawei HMS Core (push), which no registry serves: the error HMS calls throw.
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(int statusCode, String message) {
        super(message);
    }
}
