package app.net;

/**
 * Codes are plain strings compared with the error code text as written, so case matters.
 * REQUESTED_RANGE_NOT_SATISFIABLE is the only value here with spaces in it. Interface fields are
 * implicitly public static final.
 */
public interface ErrorCodes {

    /**
     * 404 原生错误码
     */
    String NOT_FOUND = "NotFound";
    /**
     * Access Denied
     */
    String FORBIDDEN = "Forbidden";
    /**
     * 指定Bucket不存在。
     */
    String NO_SUCH_BUCKET = "NoSuchBucket";
    /**
     * 指定Key不存在。
     */
    String NO_SUCH_KEY = "NoSuchKey";
    /**
     * 指定碎片上传不存在。
     */
    String NO_SUCH_UPLOAD = "NoSuchUpload";
    /**
     * 您无权进行此操作。
     */
    String ACCESS_DENIED = "AccessDenied";
    /**
     * 错误的Acl格式。
     */
    String MALFORMED_ACL_ERROR = "MalformedAclError";
    /**
     * 发送的消息正文和此操作不一致。
     */
    String UNEXPECTED_CONTENT = "UnexpectedContent";
    /**
     * 缺少必选参数。
     */
    String INVALID_REQUEST = "InvalidRequest";
    /**
     * 缺少Header: %s，请检查请求数据。
     */
    String MISSING_SECURITY_HEADER = "MissingSecurityHeader";
    /**
     * 请求中指定参数不合法。
     * 下面是一些常见的引发 InvalidArgument 的情况：
     * 1. 上传文件或PutObject时，指定的Content-Length非法。您需要指定正确的Content-Length，即 body 的长度。
     * 2. 使用PutObjectAcl，指定一个非法的x-qn-grant-*头。您需要使用有效的 x-qn-grant-* Header，可为它们提供有效的 ID。
     * 3. 使用PutObjectAcl 或CreateBucket，指定一个非法的 x-qn-acl头(x-qn-acl不是预定义的值)。您需要使用有效的 x-qn-acl 头，或者显式地指定acl。
     * 4. 指定MaxKeys参数为负。您需要指定非负整数。
     */
    String INVALID_ARGUMENT = "InvalidArgument";
    /**
     * 您上传的文件太小。
     */
    String ENTITY_TOO_SMALL = "EntityTooSmall";
    /**
     * 您指定的Bucket名不符合Bucket命名规范，请勿使用Bucket命名规范以外的名字。
     */
    String INVALID_BUCKET_NAME = "InvalidBucketName";
    /**
     * Bucket非空。
     */
    String BUCKET_NOT_EMPTY = "BucketNotEmpty";
    /**
     * 创建Bucket数量超过限额。
     */
    String TOO_MANY_BUCKETS = "TooManyBuckets";
    /**
     * 您试图创建的Bucket已经存在。
     */
    String BUCKET_ALREADY_EXISTS = "BucketAlreadyExists";
    /**
     * 您提供的XML文件非法，请检查后再试。 可能原因有:
     * 1. 您提交的XML文本中，存在结构错误。
     * 2. RequestBody 中XML文本的非ISO-8859-1字符未使用UTF-8进行编码处理。
     * 3. XML文本中的 Key 或者 Value 可能含有非 ASCII 的多字节字符。
     */
    String MALFORMED_BODY = "MalformedBody";
    /**
     * 存储空间生命周期没有配置。
     */
    String NO_SUCH_LIFECYCLE_CONFIGURATION = "NoSuchLifecycleConfiguration";
    /**
     * 指定Bucket ReplicationConfiguration 不存在。
     */
    String REPLICATION_CONFIGURATION_NOT_FOUND_ERROR = "ReplicationConfigurationNotFoundError";
    /**
     * 指定了一个非法的地域简称。指定的region简称需与创建Bucket时的region简称匹配。
     */
    String INVALID_LOCATION_CONSTRAINT = "InvalidLocationConstraint";
    /**
     * 指定QUERY_STRING包含AWSAccessKeyId，但是并没有包含Expires或者包含了Signature字段。
     */
    String AUTHORIZATION_QUERY_PARAMETERS_ERROR = "AuthorizationQueryParametersError";
    /**
     * 客户端机器的系统时间与请求时间差距过大。
     */
    String REQUEST_TIME_TOO_SKEWED = "RequestTimeTooSkewed";
    /**
     * 签名错误，一般是 Content-MD5 错误或 Header 中的 Date 错误。
     */
    String SIGNATURE_DOES_NOT_MATCH = "SignatureDoesNotMatch";
    /**
     * 请求的范围超出范围。
     */
    String REQUESTED_RANGE_NOT_SATISFIABLE = "Requested Range Not Satisfiable";
    /**
     * Head 中指定的 Precondition 验证不通过。
     */
    String PRECONDITION_FAILED = "PreconditionFailed";
    /**
     * 用户提供的MD5验证码和服务器计算得出的MD5验证码不一致。
     */
    String BAD_DIGEST = "BadDigest";
    /**
     * 用户上传的数据含有MD5校正字段，但是经过服务端验证后，发现两者不一致，服务端拒绝接受这个消息。
     */
    String INVALID_DIGEST = "InvalidDigest";
    /**
     * 您上传的文件大小超过文件大小限制,无法上传。
     */
    String ENTITY_TOO_LARGE = "EntityTooLarge";
    /**
     * 指定的HTTP请求方法是未实现的（路由到不存在api或接口）。
     */
    String UN_IMPLEMENTED = "UnImplemented";
    /**
     * 指定的资源不支持此HTTP方法。
     */
    String METHOD_NOT_ALLOWED = "MethodNotAllowed";
    /**
     * 指定的AccessKeyId不存在。
     */
    String INVALID_ACCESS_KEY_ID = "InvalidAccessKeyId";
    /**
     * 请使用 HTTPS 协议或更换 IP 地址重试。
     */
    String INVALID_SECURITY_TOKEN = "InvalidSecurityToken";
    /**
     * 客户端计算的X-QN-CONTENT-SHA256和服务端计算的X-QN-CONTENT-SHA256不匹配。
     */
    String CONTENT_SHA256_MISMATCH = "ContentSHA256Mismatch";
    /**
     * qps 超过上限
     */
    String EXCEED_QPS_LIMIT = "ExceedQPSLimit";
    /**
     * 触发了限频策略。
     */
    String EXCEED_RATE_LIMIT = "ExceedRateLimit";
    /**
     * 指定的Bucket CORS Configuration不存在
     */
    String NO_SUCH_CORS_CONFIGURATION = "NoSuchCORSConfiguration";
    /**
     * No description is kept for this code. Its value follows the same NoSuch…Configuration form
     * as the CORS and website codes around it.
     */
    String NO_SUCH_MIRROR_CONFIGURATION = "NoSuchMirrorConfiguration";
    /**
     * 指定的Bucket Website Configuration不存在。
     */
    String NO_SUCH_WEBSITE_CONFIGURATION = "NoSuchWebsiteConfiguration";
    /**
     * No description is kept for this code. It is a separate string from UNEXPECTED_CONTENT and
     * INVALID_REQUEST, so a check for a bad body must test each one.
     */
    String MISSING_REQUEST_BODY_ERROR = "MissingRequestBodyError";
    /**
     * 存储空间已经存在。
     */
    String BUCKET_ALREADY_OWNED_BY_YOU = "BucketAlreadyOwnedByYou";
    /**
     * 指定Bucket Policy不存在。
     */
    String NO_SUCH_BUCKET_POLICY = "NoSuchBucketPolicy";
    /**
     * Policy超过最大限制。
     */
    String POLICY_TOO_LARGE = "PolicyTooLarge";
    /**
     * Policy错误。
     */
    String MALFORMED_POLICY = "MalformedPolicy";
    /**
     * Key超过最大限制。
     */
    String INVALID_KEY = "InvalidKey";
    /**
     * 回源失败。
     */
    String MIRROR_FAILED = "MirrorFailed";
    /**
     * 服务器处理请求超时，请稍候重试。
     */
    String TIMEOUT = "Timeout";
    /**
     * 指定的碎片偏移量不一致。
     */
    String OFFSET_NOT_MATCHED = "OffsetNotMatched";
    /**
     * 非 Appendable Object 的 Head 中，不能带存储类型参数。
     */
    String NOT_APPENDABLE = "NotAppendable";
    /**
     * No description is kept for this code. Its value is compared exactly as written.
     */
    String CONTEXT_CANCELED = "ContextCanceled";
    /**
     * This is a string code, distinct from the int HttpStatus.INTERNAL_SERVER_ERROR. Matching one
     * does not imply the other.
     */
    String INTERNAL_ERROR = "InternalError";
    /**
     * This is a separate value from EXCEED_QPS_LIMIT and EXCEED_RATE_LIMIT. Code that handles rate
     * limiting must compare against all three.
     */
    String TOO_MANY_REQUESTS = "TooManyRequests";
    /**
     * 并发分任务更新同一 rs object。
     */
    String CONCURRENCY_UPDATE_OBJECT_LIMIT = "ConcurrencyUpdateObjectLimit";
    /**
     * 碎片上传已存在，UploadId重复。
     */
    String DUPLICATE_UPLOAD = "DuplicateUpload";
    /**
     * 对象已经存在。
     */
    String DUPLICATE_OBJECT = "DuplicateObject";
    /**
     * 指定的版本 ID 非法
     */
    String INVALID_VERSION_ID = "InvalidVersionId";
    /**
     * StorageClass 不一致
     */
    String STORAGE_CLASS_NOT_MATCH = "StorageClassNotMatch";
    /**
     * 上传状态不为uploading
     */
    String UPLOAD_STATUS_NOT_UPLOADING = "UploadStatusNotUploading";
    /**
     * Part Size 不一致
     */
    String PART_SIZE_NOT_MATCH = "PartSizeNotMatch";
    /**
     * 找不到对应的分任务
     */
    String NO_UPLOAD_PART = "NoUploadPart";
    /**
     * Part Len 不合法
     */
    String PARTS_LEN_INVALID = "PartsLenInvalid";
    /**
     * 分任务中文件大小错误
     */
    String PART_SIZE_SMALL = "PartSizeSmall";
    /**
     * No description is kept for this code. Its value is compared exactly as written.
     */
    String PREFIX_NOT_NEXT_KEY_PREFIX = "PrefixNotNextKeyPrefix";
    /**
     * Part 内的错误
     */
    String INVALID_PART = "InvalidPart";
    /**
     * Part中Offset错误
     */
    String INVALID_PART_OFFSET = "InvalidPartOffset";
    /**
     * 对象不匹配
     */
    String MISMATCH_OBJECT = "MismatchObject";
    /**
     * 上传状态不匹配
     */
    String UPLOAD_STATUS_MISMATCH = "UploadStatusMismatch";
    /**
     * 错误的状态，completing 状态时 Expiration 不应该被设置
     */
    String COMPLETING_STATUS_NO_EXPIRATION = "CompletingStatusNoExpiration";
    /**
     * 302
     */
    String FOUND = "Found";
    /**
     * No description is kept for this code. It sits beside FOUND, the string code paired with
     * status 302.
     */
    String INVALID_REDIRECT_LOCATION = "InvalidRedirectLocation";
    /**
     * No description is kept for this code. Its value is compared exactly as written.
     */
    String INVALID_OBJECT_STATE = "InvalidObjectState";
}
