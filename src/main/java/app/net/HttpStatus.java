package app.net;

/**
 * Plain int codes grouped by class. The class is code / 100, for example 404 / 100 = 4, which is a
 * client error. FOUND here is the int 302, while ErrorCodes.FOUND is the string "Found". They are
 * not interchangeable.
 */
public interface HttpStatus {

    // 成功
    //--------------------------------------------------
    /**
     * 成功，正确。
     * 常见于GET成功获取资源，或者POST成功修改信息
     */
    int OK = 200;
    /**
     * 已接受。表示操作将在异步过程中被处理
     */
    int ACCEPTED = 202;
    /**
     * 非权威信息。
     * 表示服务返回的信息是可在此刻得到的最新信息，但有可能并不是客户期望的。
     * 这是可被代理服务器加入的代码类型。
     */
    int NON_AUTHORITATIVE_INFORMATION = 203;
    /**
     * 成功，无返回文本。
     */
    int NO_CONTENT = 204;
    /**
     * 部分内容。
     * 一般表示服务器成功处理了部分GET请求
     */
    int PARTIAL_CONTENT = 206;



    // 重定向
    //--------------------------------------------------
    /**
     * 多种选择。被请求的资源有多个可供选择的表示
     */
    int MULTIPLE_CHOICES = 300;
    /**
     * 请求将被重定向到单源（目录）时可以使用这个状态码。
     * 处理方式：可以添加一个 Location 头字段到返回的头部中。Location值包含了，最可能的请求原
     * URI资源目录。请求的资源包含另外一个目录时也可以使用这个状态码
     */
    int MOVED_PERMANENTLY = 301;
    /**
     * 该状态代码，请求的资源临时从不同的Url中得到。
     * 需要构造一个Location的头字段用以说明目录的临时地址
     */
    int FOUND = 302;
    /**
     * 重定向类脚本。该方法总是返回一个说明客户端在其他位置（URL中的报文头Location值）
     * 找到了请求响应信息。这个方法是HTTP1.1中的新增的。它的目的在于，
     * 当PUT和POST请求返回时，能够引导客户端向请求资源发一个GET请求
     */
    int SEE_OTHER = 303;
    /**
     * 内容未更改。当客户端的GET请求的资源在If-Modified-Since或If-None-Match头信息中
     * 给出条件，且满足时，返回这个status
     */
    int NOT_MODIFIED = 304;
    /**
     * 被请求的资源必须通过代理得到。在返回该状态码的同时，会包含一个字段用以说明哪一个代理被使用
     */
    int USE_PROXY = 305;
    /**
     * 临时重定向。和301类似，但是浏览器应该按照原有的HTTP标头操作而不是执行GET
     */
    int TEMPORARY_REDIRECT = 307;


    // 客户端错误
    //--------------------------------------------------
    /**
     * 错误请求。常见于请求中有错误的语句或者不支持的请求
     */
    int BAD_REQUEST = 400;
    /**
     * 未授权错误。该状态码必须和WWW-Authenticate报头域一起使用。
     * 用以说明授权方式和服务端在接受Authorization字段后返回的身份验证询问
     */
    int UNAUTHORIZED = 401;
    /**
     * 保留将来使用
     */
    int PAYMENT_REQUIRED = 402;
    /**
     * 服务器理解请求客户端的请求，但是拒绝执行此请求。
     */
    int FORBIDDEN = 403;
    /**
     * 资源不存在。比如输入了错误的URL。
     * 如果请求的资源已从原来的地址移除，应指定301状态码
     */
    int NOT_FOUND = 404;
    /**
     * 请求行中指定的请求方法不能被用于请求相应的资源
     */
    int METHOD_NOT_ALLOWED = 405;
    /**
     * 不可接受。服务器无法根据请求的内容特性生成响应
     */
    int NOT_ACCEPTABLE = 406;
    /**
     * 与401响应类似，只不过该状态码指出客户端需要先进行身份验证，通过代理验证，
     * 里面必须包含Proxy-Authorization报头域，用以说明授权方式。
     */
    int PROXY_AUTHENTICATION_REQUIRED = 407;
    /**
     * 请求超时。表示服务器等待客户端请求的时间过长，常见于网络堵塞。
     */
    int REQUEST_TIMEOUT = 408;
    /**
     * 资源冲突。常见于上传版本冲突的资源。一般是请求的资源文件的当前版本早于服务器上的资源。
     * 冲突的可能原因是，Web 资源支持 PUT 方法，并且已经完成将覆盖原有资源的请求。
     * 此时，应该在响应体中给出可以解决这一冲突的相关信息（例如更新版本或文件的差异），以及重新发送请求所必要的步骤
     */
    int CONFLICT = 409;
    /**
     * 资源不存在且已删除。表示所请求的资源在服务器上不存在也没有新地址,
     * 与404响应类似，只不过档请求的资源原来存在，但现在已经不存在了。
     */
    int GONE = 410;
    /**
     * 长度要求。服务器要求客户端请求中必须要包含Content-Length报头信息。
     * 表示请求执行该请求需要一个有效的 Content-Length 头
     */
    int LENGTH_REQUIRED = 411;
    /**
     * 先决条件不满足。像是有If-Match的请求，资源不满足该语句所规定的条件
     */
    int PRECONDITION_FAILED = 412;
    /**
     * 请求实体太长。表示 Req-Entity 超出服务器的限制。
     */
    int REQUEST_ENTITY_TOO_LARGE = 413;
    /**
     * 请求的URI太长。
     */
    int REQUEST_URI_TOO_LONG = 414;
    /**
     * 不支持的媒体类型。服务端拒绝服务请求是因为请求中包含服务端不支持的媒体类型
     */
    int UNSUPPORTED_MEDIA_TYPE = 415;
    /**
     * 请求的范围无法满足。
     */
    int REQUESTED_RANGE_NOT_SATISFIABLE = 416;
    /**
     * 失败的期望。
     * 如果服务器的预期情况与请求要求不符，则应当返回状态代码417 Expectation Failed
     */
    int EXPECTATION_FAILED = 417;
    /**
     * These two codes carry no name or description. Any comparison against them rests on the
     * number alone.
     */
    int STATUS_419 = 419;
    int STATUS_420 = 420;
    /**
     * 无法处理的实体。
     */
    int UNPROCESSABLE_ENTITY = 422;
    /**
     * 被锁定。当资源被锁定时，被使用PROPFIND 、 PROPPATCH、LOCK、UNLOCK 或 MOVE 方法时返回该信息
     */
    int LOCKED = 423;
    /**
     * 失败的依赖。当使用PROPPATCH方法
     */
    int FAILED_DEPENDENCY = 424;
    /**
     * 请求频率过高。
     */
    int TOO_MANY_REQUESTS = 429;



    // 服务器错误
    //--------------------------------------------------
    /**
     * 未知的服务器内部错误。
     */
    int INTERNAL_SERVER_ERROR = 500;
    /**
     * 服务器不支持所请求的功能。当服务器不能识别请求的方法并且无法支持其对任何资源的请求时，
     * 即表示服务端不符合实现请求的最低要求
     */
    int NOT_IMPLEMENTED = 501;
    /**
     * 错误的网关。Bad Gateway 的缩写
     */
    int BAD_GATEWAY = 502;
    /**
     * 服务不可用。Service Unavailable 的缩写
     */
    int SERVICE_UNAVAILABLE = 503;
    /**
     * 网关超时。Gateway Time-out 的缩写
     */
    int GATEWAY_TIMEOUT = 504;
    /**
     * 表示服务器不支持的HTTP版本，无法执行该请求
     */
    int HTTP_VERSION_NOT_SUPPORTED = 505;
    /**
     * Insufficient Storage, the server is unable to store the representation needed to complete the request.
     */
    int INSUFFICIENT_STORAGE = 507;

}
