/*
 * Input for finishing a profit-sharing order: the payment's transaction id, a separate
 * out_order_no and a description, all strings with no check.
 */
package cn.obvario.store.pay.wx.partner.applet.enter;

/**
 * 完结分账入参
 */
public class ProfitsharingFinishEnter {

    private String transactionId;

    /**
     * The tests use F plus the transaction id, which differs from the P-prefixed number of the
     * sharing order itself.
     */
    private String outOrderNo;

    private String description;

    public String getTransactionId() {
        return transactionId;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public String getDescription() {
        return description;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
