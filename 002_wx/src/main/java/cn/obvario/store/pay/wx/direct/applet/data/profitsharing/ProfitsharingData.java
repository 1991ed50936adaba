/*
 * Profit-sharing order record in the direct-merchant flow, mapped from JSON by fastjson. It links
 * the payment transaction_id to the merchant's out_order_no and the platform's order_id.
 */
package cn.obvario.store.pay.wx.direct.applet.data.profitsharing;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 分账单信息
 */
public class ProfitsharingData {

    @JSONField(name = "transaction_id")
    private String transactionId;

    @JSONField(name = "out_order_no")
    private String outOrderNo;

    @JSONField(name = "order_id")
    private String orderId;

    /**
     * Raw state text with no enum, so callers compare the strings themselves.
     */
    @JSONField(name = "state")
    private String state;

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
