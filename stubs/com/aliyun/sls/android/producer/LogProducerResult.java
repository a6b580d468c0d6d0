// Stand-in for the Aliyun SLS Android producer, which no registry serves: the outcome of adding or sending a log.
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK,
    LOG_PRODUCER_INVALID,
    LOG_PRODUCER_WRITE_ERROR,
    LOG_PRODUCER_SEND_UNAUTHORIZED,
    LOG_PRODUCER_PARAMETERS_INVALID;

    public static LogProducerResult fromInt(int code) {
        LogProducerResult[] values = values();
        return code >= 0 && code < values.length ? values[code] : LOG_PRODUCER_INVALID;
    }
}
