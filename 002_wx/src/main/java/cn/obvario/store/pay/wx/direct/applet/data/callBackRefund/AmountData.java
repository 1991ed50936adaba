/*
 * Bean that fastjson fills from the amount block of a refund callback. It maps total, refund,
 * payer_total and payer_refund onto camelCase properties.
 */
package cn.obvario.store.pay.wx.direct.applet.data.callBackRefund;

import com.alibaba.fastjson.annotation.JSONField;

public class AmountData {

    /**
     * The boxed Integer types mean a key missing from the JSON leaves its field null rather than
     * 0, so callers that unbox these values must check for null first.
     */
    @JSONField(name = "total")
    private Integer total;

    @JSONField(name = "refund")
    private Integer refund;

    @JSONField(name = "payer_total")
    private Integer payerTotal;

    @JSONField(name = "payer_refund")
    private Integer payerRefund;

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
}
