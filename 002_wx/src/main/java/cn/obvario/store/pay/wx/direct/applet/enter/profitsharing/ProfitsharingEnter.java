package cn.obvario.store.pay.wx.direct.applet.enter.profitsharing;

import java.util.List;

/**
 * 单次请求不超过50个分账接收方
 * 请求分账后，微信支付将从商户号的 【可用余额】 中扣减相应的分账出资，请按照预期出资合理安排出资账户资金
 */
public class ProfitsharingEnter {

    /**
     * 微信支付订单号
     * 示例值：1217752501201407033233368018
     */
    private String transactionId;

    /**
     * 商户系统内部的分账单号，在商户系统内部唯一，
     * 同一分账单号多次请求等同一次。
     */
    private String outOrderNo;

    /**
     * 是否解冻剩余未分资金
     * 如果本次不是最后一次分账，请固定为false。
     * 如果是最后一次分账，请根据业务情况决定是否解冻剩余
     * 的资金
     */
    private Boolean unfreezeUnsplit;

    /**
     * No more than 50 receivers may be sent in one request.
     */
    private List<ReceiversEnter> receivers;

//  字段名	变量名	是否必填	类型	描述
//  微信支付订单号	transaction_id	是	string	示例值：1217752501201407033233368018
//  商户分账单号	out_order_no	是	string	示例值：P20150806125346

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

    /**
     * Sending the same number again counts as the same split, so retries must keep it.
     */
    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    /**
     * Must be false unless this is the last split of the order.
     */
    public void setUnfreezeUnsplit(Boolean unfreezeUnsplit) {
        this.unfreezeUnsplit = unfreezeUnsplit;
    }

    public void setReceivers(List<ReceiversEnter> receivers) {
        this.receivers = receivers;
    }
}
