/*
 * Profit-sharing return record for the partner (service-provider) flow. It matches the
 * direct-merchant version except for an added sub_mchid that names the sub-merchant. fastjson maps
 * each snake_case key named in @JSONField onto its field, and the class holds values without
 * checking them.
 */
package cn.obvario.store.pay.wx.partner.applet.data.ProfitsharingReturn;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 分账回退单信息
 */
public class ProfitsharingReturnData {

    /**
     * Names the sub-merchant the return belongs to; the direct-merchant version of this class has
     * no such field.
     */
    @JSONField(name = "sub_mchid")
    private String subMchid;

    /**
     * Both the platform order_id and the merchant out_order_no are kept, so the return can be
     * matched by either.
     */
    @JSONField(name = "order_id")
    private String orderId;

    @JSONField(name = "out_order_no")
    private String outOrderNo;

    @JSONField(name = "out_return_no")
    private String outReturnNo;

    @JSONField(name = "return_id")
    private String returnId;

    @JSONField(name = "return_mchid")
    private String returnMchid;

    /**
     * Integer, so an absent amount parses as null rather than 0.
     */
    @JSONField(name = "amount")
    private Integer amount;

    /**
     * Raw result text with no enum applied.
     */
    @JSONField(name = "result")
    private String result;

    public String getSubMchid() {
        return subMchid;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public String getOutReturnNo() {
        return outReturnNo;
    }

    public String getReturnId() {
        return returnId;
    }

    public String getReturnMchid() {
        return returnMchid;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getResult() {
        return result;
    }

    public void setSubMchid(String subMchid) {
        this.subMchid = subMchid;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public void setOutReturnNo(String outReturnNo) {
        this.outReturnNo = outReturnNo;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    public void setReturnMchid(String returnMchid) {
        this.returnMchid = returnMchid;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
