/*
 * Holds the prepay_id returned when a partner-flow order is placed, mapped from JSON by fastjson.
 */
package cn.obvario.store.pay.wx.partner.applet.data.payer;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 预支付交易会话标识
 */
public class PayerData {

    @JSONField(name = "prepay_id")
    private String prepayId;

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }
}
