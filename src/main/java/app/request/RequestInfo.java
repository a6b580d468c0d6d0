/*
 * Holds the outcome of one request: its two identifiers, status code and header map, read through
 * getters. Deprecated chainable setters and a toString that prints every field complete it.
 */
package app.request;

import java.util.Map;

/**
 * requestId 请求ID
 * statusCode 状态码
 * header 请求头
 */
public class RequestInfo {
    public String requestId;
    public String id2;
    public int statusCode;
    public Map<String,String> header;


    public RequestInfo(String requestId, String id2, int statusCode, Map<String,String> header) {
        this.requestId = requestId;
        this.id2 = id2;
        this.statusCode = statusCode;
        this.header = header;
    }

    @Deprecated
    public RequestInfo(String requestId, Map<String,String> header) {
        this.requestId = requestId;
        this.header = header;
    }

    public Map<String,String> getHeader() {
        return this.header;
    }

    public String getId2() {
        return this.id2;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public int getStatusCode() {
        return statusCode;
    }


    @Deprecated
    public  RequestInfo setHeader(Map<String,String> header) {
        this.header = header;
        return this;
    }

    @Deprecated
    public RequestInfo setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }


    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null requestId prints as 'null'.
        return "RequestInfo{" +
                "requestId='" + requestId + '\'' +
                ", id2='" + id2 + '\'' +
                ", statusCode=" + statusCode +
                ", header=" + header +
                '}';
    }

}
