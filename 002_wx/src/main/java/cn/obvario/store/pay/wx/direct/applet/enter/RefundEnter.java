/*
 * Input holder for a refund request. It carries the original payment's identifiers, the refund
 * number, an optional reason and notify URL, and the refund and total amounts. It has no JSON
 * annotations, so fastjson would use the camelCase property names. It only stores values and
 * validates none of them.
 */
package cn.obvario.store.pay.wx.direct.applet.enter;

public class RefundEnter {

    /**
     * 原支付交易对应的商户订单号
     */
    private String outTradeNo;

    /**
     * 原支付交易对应的微信订单号
     */
    private String transactionId;

    /**
     * 商户系统内部的退款单号，商户系统内部唯一，
     * 只能是数字、大小写字母_-|*@ ，同一退款单号多次请求只退一笔。
     */
    private String outRefundNo;

    /**
     * 若商户传入，会在下发给用户的退款消息中体现退款原因
     * 注意：若订单退款金额≤1元，且属于部分退款，则不会在退款消息中体现退款原因
     */
    private String reason;

    /**
     * 异步接收微信支付退款结果通知的回调地址，通知URL必须为外网可访问的URL，
     * 不允许带自定义参数。
     * 如果参数中传了notify_url，则商户平台上配置的回调地址将不会生效，优
     * 先回调当前传的这个地址。
     */
    private String notifyUrl;


    /**
     * 退款金额小于等于实付金额，单位为分，只能为整数，参数值不能超过原订单支付成功的金额
     * （包含部分退款次数超过20次时的金额)
     */
    private Integer amountRefund;

    /**
     * 订单金额，订单总金额，单位为分，只能为整数
     */
    private Integer amountTotal;

    /**
     * Currency starts as "CNY", so a caller that never sets it still gets a value; every other
     * field starts null.
     */
    private String currency = "CNY";

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getOutRefundNo() {
        return outRefundNo;
    }

    public String getReason() {
        return reason;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public Integer getAmountRefund() {
        return amountRefund;
    }

    public Integer getAmountTotal() {
        return amountTotal;
    }

    public String getCurrency() {
        return currency;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setOutRefundNo(String outRefundNo) {
        this.outRefundNo = outRefundNo;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    /**
     * The value is stored as given; the limits described on the field, such as not exceeding the
     * paid amount, are not checked in this class.
     */
    public void setAmountRefund(Integer amountRefund) {
        this.amountRefund = amountRefund;
    }

    public void setAmountTotal(Integer amountTotal) {
        this.amountTotal = amountTotal;
    }

    /**
     * Any value replaces the "CNY" default, and passing null leaves the field null.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
