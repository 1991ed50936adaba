/*
 * Plain mutable input for a partner prepay, with no validation, so null or out-of-range values
 * pass unchanged to whatever reads the getters.
 */
package cn.obvario.store.pay.wx.partner.applet.enter;

/**
 * 预下单入参: 金额(分)、商品描述、通知地址、商户订单号、用户openid
 */
public class PrepayEnter {

    /**
     * Integer, so it may be null; the tests pass whole cents such as 100, 500 or 1000.
     */
    private Integer total;

    private String description;

    /**
     * Where the payment result is posted. The tests point it at StandIn.NOTIFY_URL and take the
     * post back with nextNotification.
     */
    private String notifyUrl;

    private String outTradeNo;

    private String openid;

    public Integer getTotal() {
        return total;
    }

    public String getDescription() {
        return description;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getOpenid() {
        return openid;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
