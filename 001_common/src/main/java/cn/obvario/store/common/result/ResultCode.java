/*
 * Response envelope holding a code, a message and optional data. The constructor is private, so
 * every instance comes from the static factories, which all end in getReturn. Success is not
 * passed in but derived from the code when the object is built, and no setter can change it
 * afterwards.
 */
package cn.obvario.store.common.result;

import cn.obvario.store.common.base.BaseSerializable;

import org.apache.commons.lang.StringUtils;

/** 标准返回值
 */
public class ResultCode<T> extends BaseSerializable {

    private static final String successCode = "0000";

    private static final String errorCode = "9999";

    /** 状态码 */
    private String code;
    /** 消息模型 */
    private String msg;
    /** 返回的数据 */
    private T data;
    /** 请求是否正常状态码 */
    private boolean success = false;

    private ResultCode(String code, T data, String msg) {
        this.code = code;
        this.data = data;
        this.msg = msg;
        // Success means the code equals 0000 exactly, so getFailure with code 0000 still yields a
        // successful result.
        this.success = StringUtils.equals(code, successCode);
    }

    public static <T> ResultCode<T> getSuccess() {
        return getSuccessReturn(null);
    }

    public static <T> ResultCode<T> getSuccessReturn(T data) {
        return getReturn(successCode, "操作成功", data);
    }

    public static <T> ResultCode<T> getFailure() {
        return getFailure("操作失败");
    }

    public static <T> ResultCode<T> getFailure(String msg) {
        return getFailure(errorCode, msg);
    }

    public static <T> ResultCode<T> getFailure(String code, String msg) {
        return getReturn(code, msg, null);
    }

    /**
     * A null code falls back to 9999, which makes the result a failure.
     */
    private static <T> ResultCode<T> getReturn(String code, String msg, T data) {
        if (code == null) {
            code = errorCode;
        }
        return new ResultCode<T>(code, data, msg);
    }

    /**
     * 是否是成功
     *
     * @return
     */
    public boolean isSuccess() {
        return this.success;
    }

    /**获取码
     */
    public String getCode() {
        return code;
    }

    /**获取提示
     */
    public String getMsg() {
        return msg;
    }

    /**获取数据
     */
    public T getData() {
        return data;
    }
}
