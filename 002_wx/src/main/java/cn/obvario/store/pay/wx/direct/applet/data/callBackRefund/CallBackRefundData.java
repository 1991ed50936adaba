/*
 * Holds the decrypted body of a refund result notice for a direct merchant. fastjson maps the
 * snake_case keys named in @JSONField onto these fields. The success time is converted by the
 * project's own LocalDateTime serializers, and the amount breakdown is nested in an AmountData
 * object from the same package. Once parsed, callers read ids and status through the getters, and
 * nothing here validates the values.
 */
package cn.obvario.store.pay.wx.direct.applet.data.callBackRefund;

import cn.obvario.store.pay.wx.base.serialize.LocalDateTimeDeserialize;
import cn.obvario.store.pay.wx.base.serialize.LocalDateTimeSerialize;

import com.alibaba.fastjson.annotation.JSONField;

import java.time.LocalDateTime;

/**
 * 退款结果通知解密后的信息
 */
public class CallBackRefundData {

    /**
     * A single merchant id; the partner variant of this class splits it into sp_mchid and
     * sub_mchid.
     */
    @JSONField(name = "mchid")
    private String mchid;

    /**
     * Both the payment ids (out_trade_no, transaction_id) and the refund ids (out_refund_no,
     * refund_id) are carried, so a notice can be matched either to the order or to the refund
     * request.
     */
    @JSONField(name = "out_trade_no")
    private String outTradeNo;

    @JSONField(name = "transaction_id")
    private String transactionId;

    @JSONField(name = "out_refund_no")
    private String outRefundNo;

    @JSONField(name = "refund_id")
    private String refundId;

    /**
     * Plain string, so new status values pass through unchanged and callers compare the text
     * themselves.
     */
    @JSONField(name = "refund_status")
    private String refundStatus;

    /**
     * Parsed and written by LocalDateTimeSerialize and LocalDateTimeDeserialize instead of
     * fastjson's default date handling, so the text format is the one those classes define.
     */
    @JSONField(name = "success_time", serializeUsing = LocalDateTimeSerialize.class, deserializeUsing = LocalDateTimeDeserialize.class)
    private LocalDateTime successTime;

    @JSONField(name = "user_received_account")
    private String userReceivedAccount;

    /**
     * AmountData needs no import because it sits in this same package.
     */
    @JSONField(name = "amount")
    private AmountData amount;

    public String getMchid() {
        return mchid;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getOutRefundNo() {
        return outRefundNo;
    }

    public String getRefundId() {
        return refundId;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public LocalDateTime getSuccessTime() {
        return successTime;
    }

    public String getUserReceivedAccount() {
        return userReceivedAccount;
    }

    public AmountData getAmount() {
        return amount;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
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

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setSuccessTime(LocalDateTime successTime) {
        this.successTime = successTime;
    }

    public void setUserReceivedAccount(String userReceivedAccount) {
        this.userReceivedAccount = userReceivedAccount;
    }

    public void setAmount(AmountData amount) {
        this.amount = amount;
    }
}
