/*
 * Mutable parameters for uploading one part of a multipart upload: bucket, key, upload id, part
 * number, retry count, request options, a transfer listener and a rate limiter. Values are set by
 * chaining the instance setters, each returning this, or by filling the nested Builder. The
 * Builder's build() copies its values into a new instance through the static assign helpers.
 * getOptionsMap turns the options into a string map and copes with options that were never set.
 */
package oss.request;

import transfer.TransferListener;
import ratelimit.RateLimiter;

import java.util.Map;

public class UploadPartBasicInput {

    public String bucket;
    public String key;
    public String uploadID;
    /**
     * Stays 0 when never set; no range check is made in this class.
     */
    public int partNumber;
    /**
     * The Builder has no matching field, so instances from build() keep 0 here until setRetryTimes
     * is called.
     */
    public int retryTimes;
    public RequestOptions options;
    public TransferListener dataTransferListener;
    public RateLimiter rateLimit;
    
    public String getBucket() {
        return bucket;
    }

    public TransferListener getDataTransferListener() {
        return dataTransferListener;
    }

    public String getKey() {
        return key;
    }

    public RequestOptions getOptions() {
        return options;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public RateLimiter getRateLimit() {
        return rateLimit;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public String getUploadID() {
        return uploadID;
    }

    /**
     * Leaves every reference field null and both int fields at 0.
     */
    public UploadPartBasicInput( ) {

    }
    public UploadPartBasicInput setBucket(String bucket) {
        this.bucket = bucket;
        return this;
    }

    public UploadPartBasicInput setDataTransferListener(TransferListener dataTransferListener) {
        this.dataTransferListener = dataTransferListener;
        return this;
    }

    public UploadPartBasicInput setKey(String key) {
        this.key = key;
        return this;
    }

    public UploadPartBasicInput setOptions(RequestOptions options) {
        this.options = options;
        return this;
    }

    public UploadPartBasicInput setPartNumber(int partNumber) {
        this.partNumber = partNumber;
        return this;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Returns null rather than an empty map when no options are set, so callers must check for
     * null; otherwise the map comes from RequestOptions.toMap.
     */
    public Map<String, String> getOptionsMap() {
        RequestOptions options = this.options;
        if (options == null) {
            return null;
        }
        return options.toMap();
    }

    public UploadPartBasicInput setRateLimit(RateLimiter rateLimit) {
        this.rateLimit = rateLimit;
        return this;
    }

    public UploadPartBasicInput setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
        return this;
    }

    public UploadPartBasicInput setUploadID(String uploadID) {
        this.uploadID = uploadID;
        return this;
    }

    @Override
    public String toString() {
        return "UploadPartBasicInput{" +
                "bucket='" + this.bucket + '\'' +
                ", key='" + this.key + '\'' +
                ", uploadID='" + this.uploadID + '\'' +
                ", partNumber=" + this.partNumber +
                ", options=" + this.options +
                ", dataTransferListener=" + this.dataTransferListener +
                ", rateLimit=" + this.rateLimit +
                '}';
    }

    /**
     * Writes one field directly and returns the value written; build() calls these helpers, and
     * none of them checks its input.
     */
    public static String assignBucket(UploadPartBasicInput field, String bucket) {
        field.bucket = bucket;
        return bucket;
    }

    public static TransferListener assignDataTransferListener(UploadPartBasicInput field, TransferListener dataTransferListener) {
        field.dataTransferListener = dataTransferListener;
        return dataTransferListener;
    }

    public static String assignKey(UploadPartBasicInput field, String key) {
        field.key = key;
        return key;
    }

    public static RequestOptions assignOptions(UploadPartBasicInput field, RequestOptions options) {
        field.options = options;
        return options;
    }

    public static int assignPartNumber(UploadPartBasicInput field, int partNumber) {
        field.partNumber = partNumber;
        return partNumber;
    }

    public static RateLimiter assignRateLimit(UploadPartBasicInput field, RateLimiter rateLimit) {
        field.rateLimit = rateLimit;
        return rateLimit;
    }

    public static String assignUploadID(UploadPartBasicInput field, String uploadID) {
        field.uploadID = uploadID;
        return uploadID;
    }

    /**
     * Holds the same values as the request apart from retryTimes, and keeps them on the Builder
     * until build() copies them.
     */
    public static final class Builder {
        public String bucket;
        public TransferListener dataTransferListener;
        public String key;
        public RequestOptions options;
        /**
         * Defaults to 0 if setPartNumber is never called before build().
         */
        public int partNumber;
        public RateLimiter rateLimit;
        public String uploadID;

        public Builder() {
        }

        /**
         * Each call makes a new instance, and the Builder keeps its values, so repeated calls give
         * equal but separate requests that share the same listener, limiter and options objects.
         */
        public UploadPartBasicInput build() {
            UploadPartBasicInput $fluent = new UploadPartBasicInput();
            assignBucket($fluent, this.bucket);
            assignDataTransferListener($fluent, this.dataTransferListener);
            assignPartNumber($fluent, this.partNumber);
            assignKey($fluent, this.key);
            assignUploadID($fluent, this.uploadID);
            assignOptions($fluent, this.options);
            assignRateLimit($fluent, this.rateLimit);
            return $fluent;
        }

        public Builder setBucket(String bucket) {
            this.bucket = bucket;
            return this;
        }

        public Builder setDataTransferListener(TransferListener dataTransferListener) {
            this.dataTransferListener = dataTransferListener;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setOptions(RequestOptions options) {
            this.options = options;
            return this;
        }

        public Builder setPartNumber(int partNumber) {
            this.partNumber = partNumber;
            return this;
        }

        public Builder setRateLimit(RateLimiter rateLimit) {
            this.rateLimit = rateLimit;
            return this;
        }

        public Builder setUploadID(String uploadID) {
            this.uploadID = uploadID;
            return this;
        }
    }
}
