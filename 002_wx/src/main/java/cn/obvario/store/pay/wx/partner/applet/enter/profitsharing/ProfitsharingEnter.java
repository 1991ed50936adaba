/*
 * Holds the input for a profit-sharing call: the platform order id, the sharing order number,
 * whether to release leftover funds, and the receivers. It is a plain bean with getters and
 * setters and no checks, so any field stays null until it is set.
 */
package cn.obvario.store.pay.wx.partner.applet.enter.profitsharing;

import java.util.List;

public class ProfitsharingEnter {

    // transaction_id	平台订单号
    private String transactionId;
    // out_order_no	分账订单号
    private String outOrderNo;
    /**
     * Being a Boolean wrapper, the getter returns null until a value is set, not false.
     */
    private Boolean unfreezeUnsplit;//	解冻剩余待分资金	boolean	是	是否将剩余的待分资金全部解冻出来。true：是，false：否。本字段默认为false，若传true，则表示分账请求全部执行完成后，申请解冻剩余待分资金。
    /**
     * The setter keeps the caller's list itself rather than a copy, so later changes to that list
     * show through the getter.
     */
    private List<ReceiversEnter> receivers;//	分账方

    public String getTransactionId() {
        return transactionId;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public Boolean getUnfreezeUnsplit() {
        return unfreezeUnsplit;
    }

    public List<ReceiversEnter> getReceivers() {
        return receivers;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public void setUnfreezeUnsplit(Boolean unfreezeUnsplit) {
        this.unfreezeUnsplit = unfreezeUnsplit;
    }

    public void setReceivers(List<ReceiversEnter> receivers) {
        this.receivers = receivers;
    }
}
