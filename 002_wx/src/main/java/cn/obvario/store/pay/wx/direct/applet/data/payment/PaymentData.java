/*
 * Parameters the applet uses to start a payment, as carried under "data" in PaymentResponse.
 * Unlike the other data classes, the JSON keys are camelCase.
 */
package cn.obvario.store.pay.wx.direct.applet.data.payment;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 小程序调起支付的参数
 */
public class PaymentData {

    @JSONField(name = "appId")
    private String appId;

    /**
     * Kept as a String even though it is a timestamp, so it is serialized as quoted text.
     */
    @JSONField(name = "timeStamp")
    private String timeStamp;

    @JSONField(name = "nonceStr")
    private String nonceStr;

    @JSONField(name = "package")
    private String packages;

    @JSONField(name = "signType")
    private String signType;

    /**
     * Stored as given; nothing in this class computes or checks the signature.
     */
    @JSONField(name = "paySign")
    private String paySign;

    public String getAppId() {
        return appId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackages() {
        return packages;
    }

    public String getSignType() {
        return signType;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
