/*
 * Produces the parameters a client needs to launch payment for an existing prepay id. It signs
 * "appId\ntimeStamp\nnonceStr\nprepay_id=...\n" through DirectClientConfig.sign and returns the
 * signed values in a PaymentData. Signing errors become an ERR_CODE response.
 */
package cn.obvario.store.pay.wx.direct.applet.util;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.direct.applet.data.payment.PaymentData;
import cn.obvario.store.pay.wx.direct.applet.response.PaymentResponse;
import cn.obvario.store.pay.wx.direct.client.DirectClientConfig;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import org.apache.commons.lang.RandomStringUtils;

class PaymentUtil {

    public static PaymentResponse getPayment(WechatDirectConfig config, String prepayId) {
        PaymentResponse response = new PaymentResponse();

        String appId = config.getAppid();
        // These are a 32-character alphanumeric nonce and a timestamp in whole seconds; the same
        // values must go into both the signed string and PaymentData.
        String nonceStr = RandomStringUtils.randomAlphanumeric(32);
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String packages = "prepay_id=" + prepayId;
        // Every line, the last included, ends with "\n"; for example, prepayId "x" contributes
        // "prepay_id=x\n".
        String paySignStr = appId + "\n"
                + timeStamp + "\n"
                + nonceStr + "\n"
                + packages + "\n";
        String paySign = null;
        try {
            paySign = DirectClientConfig.sign(config, paySignStr);

            PaymentData paymentData = new PaymentData();
            paymentData.setAppId(appId);
            paymentData.setTimeStamp(timeStamp);
            paymentData.setNonceStr(nonceStr);
            paymentData.setPackages(packages);
            paymentData.setSignType("RSA");
            paymentData.setPaySign(paySign);

            // On success only the code and data are set; the message is left unset.
            response.setCode(BaseResponse.SUCCESS_CODE);
            response.setData(paymentData);
        } catch (Exception e) {
            response.setCode(BaseResponse.ERR_CODE);
            response.setMessage(e.getMessage());
        }
        return response;

    }

}
