/*
 * Holds one partner-mode order that fastjson reads from snake_case JSON. Identities come in two
 * pairs: the service provider's (sp_) and the sub-merchant's (sub_). The amount block reuses
 * direct mode's QueryOrderAmount, so both modes parse amounts the same way. Only successTime needs
 * custom conversion; every other field is a plain string or a nested object.
 */
package cn.obvario.store.pay.wx.partner.applet.data.queryOrder;

import cn.obvario.store.pay.wx.base.serialize.LocalDateTimeDeserialize;
import cn.obvario.store.pay.wx.base.serialize.LocalDateTimeSerialize;
import cn.obvario.store.pay.wx.direct.applet.data.queryOrder.QueryOrderAmount;

import com.alibaba.fastjson.annotation.JSONField;

import java.time.LocalDateTime;

/**
 * 订单信息,查询订单与支付成功回调共用
 */
public class QueryOrderData {

    @JSONField(name = "sp_appid")
    private String spAppid;

    @JSONField(name = "sp_mchid")
    private String spMchid;

    /**
     * Null when the sub-merchant has no applet of its own. The partner tests expect null for such
     * a config and the configured applet id otherwise.
     */
    @JSONField(name = "sub_appid")
    private String subAppid;

    @JSONField(name = "sub_mchid")
    private String subMchid;

    @JSONField(name = "out_trade_no")
    private String outTradeNo;

    @JSONField(name = "transaction_id")
    private String transactionId;

    @JSONField(name = "trade_type")
    private String tradeType;

    /**
     * Raw state string that nothing here checks. In the tests a fresh order reads NOTPAY, a closed
     * one CLOSED and a paid one SUCCESS.
     */
    @JSONField(name = "trade_state")
    private String tradeState;

    @JSONField(name = "trade_state_desc")
    private String tradeStateDesc;

    /**
     * Read and written through LocalDateTimeSerialize and LocalDateTimeDeserialize, not fastjson's
     * default date handling. The result carries no zone, so the tests only compare the notified
     * value with the queried one.
     */
    @JSONField(name = "success_time", serializeUsing = LocalDateTimeSerialize.class, deserializeUsing = LocalDateTimeDeserialize.class)
    private LocalDateTime successTime;

    /**
     * Typed as direct mode's QueryOrderAmount, so any change to that class also changes what
     * partner queries read.
     */
    @JSONField(name = "amount")
    private QueryOrderAmount amount;

    public String getSpAppid() {
        return spAppid;
    }

    public String getSpMchid() {
        return spMchid;
    }

    public String getSubAppid() {
        return subAppid;
    }

    public String getSubMchid() {
        return subMchid;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getTradeState() {
        return tradeState;
    }

    public String getTradeStateDesc() {
        return tradeStateDesc;
    }

    public LocalDateTime getSuccessTime() {
        return successTime;
    }

    public QueryOrderAmount getAmount() {
        return amount;
    }

    public void setSpAppid(String spAppid) {
        this.spAppid = spAppid;
    }

    public void setSpMchid(String spMchid) {
        this.spMchid = spMchid;
    }

    public void setSubAppid(String subAppid) {
        this.subAppid = subAppid;
    }

    public void setSubMchid(String subMchid) {
        this.subMchid = subMchid;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }

    public void setTradeStateDesc(String tradeStateDesc) {
        this.tradeStateDesc = tradeStateDesc;
    }

    public void setSuccessTime(LocalDateTime successTime) {
        this.successTime = successTime;
    }

    public void setAmount(QueryOrderAmount amount) {
        this.amount = amount;
    }
}
