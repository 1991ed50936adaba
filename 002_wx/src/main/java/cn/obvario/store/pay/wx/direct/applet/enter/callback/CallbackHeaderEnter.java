/*
 * Holds the four Wechatpay-* values of a payment callback as raw strings, with plain getters and
 * setters. Nothing is parsed or checked here, so a missing header stays null and the timestamp
 * stays text until something converts it.
 */
package cn.obvario.store.pay.wx.direct.applet.enter.callback;

public class CallbackHeaderEnter {

    /**
     *
     Wechatpay-Timestamp
     微信支付发送报文时的系统时间、
     商户需要将应答报文中的Wechatpay-Timestamp和Wechatpay-Nonce作
     为验签名名串的一部分.
     注意: 商户需要接收处理并返回应答,若超时未响应微信支付则会发起15次重试.
     */
    private String wechatpayTimestamp;

    /**
     * Wechatpay-Serial
     微信支付平台证书序列号,用于回调验签,证书与机密秘钥有对应关系,商户有
     多次对密钥进行更换的可能后期有可能导致该值不相同的情况出现。
     同时商户提供的API证书中的证书序列号（serial_no）与本次推送的证书序列
     号无关,强烈建议商户将证书序列号内容注释,同时在提交报错信息中标记当
     前返回的证书序列号用于定位问题
     */
    private String wechatpaySerial;

    /**
     * Wechatpay-Nonce
     微信支付生成的随机字符串用于签名.
     商户需要将应答报文中的Wechatpay-Timestamp和Wechatpay-Nonce作
     为验签名名串的一部分.
     */
    private String wechatpayNonce;

    /**
     *
     Wechatpay-Signature
     微信支付计算出的签名值:计算时的源数据会包含请求体、Wechatpay-Timestamp、Wechatpay-Nonce
     Wechatpay-Timestamp、Wechatpay-Nonce作为计算依据，只要三个中某个值被修改则无法验签通过。
     */
    private String wechatpaySignature;

    /**
     * The timestamp is returned as text, so comparing it with the current time requires converting
     * it to a number first; this class does not do that.
     */
    public String getWechatpayTimestamp() {
        return wechatpayTimestamp;
    }

    public String getWechatpaySerial() {
        return wechatpaySerial;
    }

    public String getWechatpayNonce() {
        return wechatpayNonce;
    }

    public String getWechatpaySignature() {
        return wechatpaySignature;
    }

    /**
     * Each setter simply overwrites its field. All four values should come from the same callback,
     * so that timestamp, nonce, serial and signature match one another.
     */
    public void setWechatpayTimestamp(String wechatpayTimestamp) {
        this.wechatpayTimestamp = wechatpayTimestamp;
    }

    public void setWechatpaySerial(String wechatpaySerial) {
        this.wechatpaySerial = wechatpaySerial;
    }

    public void setWechatpayNonce(String wechatpayNonce) {
        this.wechatpayNonce = wechatpayNonce;
    }

    public void setWechatpaySignature(String wechatpaySignature) {
        this.wechatpaySignature = wechatpaySignature;
    }

}
