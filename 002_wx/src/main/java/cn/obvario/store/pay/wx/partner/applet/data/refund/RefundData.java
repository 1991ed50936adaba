/*
 * Holds one refund as fastjson reads it from the service's snake_case JSON. It links the refund to
 * its payment twice, by transaction_id and by out_trade_no, and to the caller's request by
 * out_refund_no. Its two timestamps pass through the project's LocalDateTime converters. The
 * amount block is direct mode's refund Amount type.
 */
package cn.obvario.store.pay.wx.partner.applet.data.refund;

import cn.obvario.store.pay.wx.base.serialize.LocalDateTimeDeserialize;
import cn.obvario.store.pay.wx.base.serialize.LocalDateTimeSerialize;
import cn.obvario.store.pay.wx.direct.applet.data.refund.Amount;

import com.alibaba.fastjson.annotation.JSONField;

import java.time.LocalDateTime;

/**
 * 退款信息
 */
public class RefundData {

    @JSONField(name = "refund_id")
    private String refundId;

    /**
     * The caller's own refund number. The tests query a refund by this value and expect back the
     * same refund_id that refundOrder returned.
     */
    @JSONField(name = "out_refund_no")
    private String outRefundNo;

    @JSONField(name = "transaction_id")
    private String transactionId;

    @JSONField(name = "out_trade_no")
    private String outTradeNo;

    @JSONField(name = "channel")
    private String channel;

    /**
     * Stored as a raw string with no check; in the tests a refund reads SUCCESS right after
     * refundOrder.
     */
    @JSONField(name = "status")
    private String status;

    /**
     * Both timestamps use the same converters as QueryOrderData, so a change there affects both
     * classes; a missing key leaves the field null.
     */
    @JSONField(name = "create_time", serializeUsing = LocalDateTimeSerialize.class, deserializeUsing = LocalDateTimeDeserialize.class)
    private LocalDateTime createTime;

    @JSONField(name = "success_time", serializeUsing = LocalDateTimeSerialize.class, deserializeUsing = LocalDateTimeDeserialize.class)
    private LocalDateTime successTime;

    /**
     * Shares direct mode's Amount type, so any change to that class also changes how partner
     * refunds are parsed.
     */
    @JSONField(name = "amount")
    private Amount amount;

    public String getRefundId() {
        return refundId;
    }

    public String getOutRefundNo() {
        return outRefundNo;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getChannel() {
        return channel;
    }

    public String getStatus() {
        return status;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public LocalDateTime getSuccessTime() {
        return successTime;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public void setOutRefundNo(String outRefundNo) {
        this.outRefundNo = outRefundNo;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    public void setSuccessTime(LocalDateTime successTime) {
        this.successTime = successTime;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }
}
