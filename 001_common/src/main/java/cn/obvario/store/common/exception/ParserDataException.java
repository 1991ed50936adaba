/*
 * Checked exception carrying an optional result code and an error text, both readable and
 * replaceable after construction.
 */
package cn.obvario.store.common.exception;

/**解析数据失败
 */
public class ParserDataException extends Exception { //用户自定义的异常类
    private String resultCode;
    private String errorMsg;

    public ParserDataException(String errorMsg) {
        super(errorMsg);
        this.errorMsg = errorMsg;
    }

    public ParserDataException(String resultCode, String errorMsg) {
        // The superclass message becomes code:text, e.g. E01:timeout, while errorMsg keeps only
        // the text; the setters later change the fields but never getMessage().
        super(resultCode + ":" + errorMsg);
        this.resultCode = resultCode;
        this.errorMsg = errorMsg;
    }

    /**
     * 获取resultCode
     *
     * @return
     */
    public String getResultCode() {
        return resultCode;
    }

    /**
     * 获取异常返回描述
     *
     * @return
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * 设置resultCode
     *
     * @param resultCode
     */
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * 设置异常描述
     *
     * @param errorMsg
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Leaves resultCode, errorMsg and the superclass message null.
     */
    public ParserDataException() {
    }
}
