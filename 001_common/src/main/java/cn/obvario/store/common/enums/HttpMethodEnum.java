package cn.obvario.store.common.enums;

/**请求方式
 */
public enum HttpMethodEnum {
    /**
     * get
     */
    GET,

    /**
     * head
     */
    HEAD,

    /**
     * post
     */
    POST,

    /**
     * put
     */
    PUT,

    /**
     * patch
     */
    PATCH,

    /**
     * delete
     */
    DELETE,

    /**
     * options
     */
    OPTIONS,

    /**
     * trace
     */
    TRACE;
}
