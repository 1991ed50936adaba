package cn.obvario.store.pay.wx.base;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Common part of every reply: code is SUCCESS_CODE or ERR_CODE, message says why.
 */
public class BaseResponse {

    public static final String SUCCESS_CODE = "0000";

    public static final String ERR_CODE = "9999";

    @JSONField(name = "code")
    private String code;

    @JSONField(name = "message")
    private String message;

    /**
     * Only the exact string 0000 counts as success. A null or any other code reads as failure.
     */
    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }

    /**
     * Marks this response as failed with the given message.
     */
    public BaseResponse getFailure(String message) {
        // Mutates and returns this same instance so calls can chain; no new response is made.
        this.code = ERR_CODE;
        this.message = message;
        return this;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
