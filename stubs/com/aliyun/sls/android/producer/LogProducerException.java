// Stand-in for the Aliyun SLS Android producer, which no registry serves: a configuration error.
package com.aliyun.sls.android.producer;

public class LogProducerException extends Exception {
    public LogProducerException(String message) {
        super(message);
    }
}
