/*
 * Bean that fastjson fills from the amount block of a refund reply, binding nine keys by their
 * @JSONField names. They run from total and refund through the payer, settlement and discount
 * figures, plus currency and refund_fee. The class only stores values and computes nothing, so any
 * sum or comparison between them is up to the caller.
 */
package cn.obvario.store.pay.wx.direct.applet.data.refund;

import com.alibaba.fastjson.annotation.JSONField;

public class Amount {

    /**
     * Every amount is a boxed Integer, so a key missing from the reply leaves its field null
     * instead of 0.
     */
    @JSONField(name = "total")
    private Integer total;

    @JSONField(name = "refund")
    private Integer refund;

    @JSONField(name = "payer_total")
    private Integer payerTotal;

    @JSONField(name = "payer_refund")
    private Integer payerRefund;

    @JSONField(name = "settlement_refund")
    private Integer settlementRefund;

    @JSONField(name = "settlement_total")
    private Integer settlementTotal;

    @JSONField(name = "discount_refund")
    private Integer discountRefund;

    /**
     * This is the only string field, and unlike RefundEnter it has no default, so it stays null
     * unless the JSON supplies it.
     */
    @JSONField(name = "currency")
    private String currency;

    /**
     * refund_fee is bound separately from refund, and the bean keeps both as received without
     * relating them.
     */
    @JSONField(name = "refund_fee")
    private Integer refundFee;

    public Integer getTotal() {
        return total;
    }

    public Integer getRefund() {
        return refund;
    }

    public Integer getPayerTotal() {
        return payerTotal;
    }

    public Integer getPayerRefund() {
        return payerRefund;
    }

    public Integer getSettlementRefund() {
        return settlementRefund;
    }

    public Integer getSettlementTotal() {
        return settlementTotal;
    }

    public Integer getDiscountRefund() {
        return discountRefund;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getRefundFee() {
        return refundFee;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setRefund(Integer refund) {
        this.refund = refund;
    }

    public void setPayerTotal(Integer payerTotal) {
        this.payerTotal = payerTotal;
    }

    public void setPayerRefund(Integer payerRefund) {
        this.payerRefund = payerRefund;
    }

    public void setSettlementRefund(Integer settlementRefund) {
        this.settlementRefund = settlementRefund;
    }

    public void setSettlementTotal(Integer settlementTotal) {
        this.settlementTotal = settlementTotal;
    }

    public void setDiscountRefund(Integer discountRefund) {
        this.discountRefund = discountRefund;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRefundFee(Integer refundFee) {
        this.refundFee = refundFee;
    }
}
