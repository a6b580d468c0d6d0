package app.net;

/**
 * HTTP method tokens are case-sensitive, so keep these upper case.
 */
public interface HttpMethods {
    /**
     * GET 请求方法
     */
    String GET = "GET";

    /**
     * HEAD 请求方法
     */
    String HEAD = "HEAD";

    /**
     * POST 请求方法
     */
    String POST = "POST";

    /**
     * PUT 请求方法
     */
    String PUT = "PUT";

    /**
     * DELETE 请求方法
     */
    String DELETE = "DELETE";
}
