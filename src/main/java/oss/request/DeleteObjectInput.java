/*
 * Mutable request naming a bucket, an object key and an optional version to delete. Fields are set
 * either by chaining the instance setters, each returning this, or by filling the nested Builder.
 * The Builder's build() copies its values into a fresh instance through the static assign helpers,
 * and fields never set stay null.
 */
package oss.request;

public class DeleteObjectInput {

    public String bucket;
    public String key;
    public String versionID;
    public String getBucket() {
        return bucket;
    }
    public String getKey() {
        return key;
    }
    public DeleteObjectInput setVersionID(String versionID) {
        this.versionID = versionID;
        return this;
    }
    public String getVersionID() {
        return versionID;
    }

    public DeleteObjectInput() {

    }

    public DeleteObjectInput setBucket(String bucket) {
        this.bucket = bucket;
        return this;
    }

    public DeleteObjectInput setKey(String key) {
        this.key = key;
        return this;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        // Fields that were never set appear as the text null.
        return "DeleteObjectInput{" +
                "bucket='" + this.bucket + '\'' +
                ", key='" + this.key + '\'' +
                ", versionID='" + this.versionID + '\'' +
                '}';
    }

    /**
     * Writes the bucket straight into the given instance and returns the same value; build() uses
     * these helpers to fill a new request.
     */
    public static String assignBucket(DeleteObjectInput field, String bucket) {
        field.bucket = bucket;
        return bucket;
    }

    public static String assignKey(DeleteObjectInput field, String key) {
        field.key = key;
        return key;
    }

    public static String assignVersionID(DeleteObjectInput field, String versionID) {
        field.versionID = versionID;
        return versionID;
    }

    /**
     * Holds values apart from any request until build() is called, so changing the Builder later
     * does not affect requests already built.
     */
    public static final class Builder {
        public String bucket;
        public String key;
        public String versionID;

        public Builder() {
        }

        /**
         * Each call creates a new, separate instance, so one Builder can produce several requests;
         * the order of the assign calls does not matter because each sets a different field.
         */
        public DeleteObjectInput build() {
            DeleteObjectInput $fluent = new DeleteObjectInput();
            assignBucket($fluent, this.bucket);
            assignVersionID($fluent, this.versionID);
            assignKey($fluent, this.key);
            return $fluent;
        }

        public Builder setBucket(String bucket) {
            this.bucket = bucket;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setVersionID(String versionID) {
            this.versionID = versionID;
            return this;
        }
    }
}
