// Stand-in for the MobTech SecVerify SDK, which no registry serves: why verification failed.
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {

    public VerifyException(int code, String message) {
        super(message);
    }

}
