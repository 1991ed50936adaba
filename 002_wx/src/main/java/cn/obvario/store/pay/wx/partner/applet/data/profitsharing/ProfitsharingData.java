/*
 * Carries one profit-sharing order as fastjson reads it from the service's snake_case JSON. Each
 * field is bound by name through @JSONField, and a key missing from the JSON leaves its field
 * null.
 */
package cn.obvario.store.pay.wx.partner.applet.data.profitsharing;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 分账单信息
 */
public class ProfitsharingData {

    /**
     * Only the sub-merchant number is mapped; no service-provider keys are bound here.
     */
    @JSONField(name = "sub_mchid")
    private String subMchid;

    @JSONField(name = "transaction_id")
    private String transactionId;

    @JSONField(name = "out_order_no")
    private String outOrderNo;

    /**
     * A second identifier next to out_order_no; the tests pass one or the other to the
     * profit-sharing return calls.
     */
    @JSONField(name = "order_id")
    private String orderId;

    /**
     * Kept as a raw string with no check, so any state in the JSON is stored as sent, such as
     * FINISHED in the tests.
     */
    @JSONField(name = "state")
    private String state;

    public String getSubMchid() {
        return subMchid;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getState() {
        return state;
    }

    public void setSubMchid(String subMchid) {
        this.subMchid = subMchid;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setState(String state) {
        this.state = state;
    }
}
