/*
 * Produces the parameters an applet needs to start payment for a prepay id. It picks the appid,
 * creates a nonce and a timestamp in seconds, signs them with PartnerClientConfig.sign, and
 * returns them in a PaymentResponse. A signing error comes back as ERR_CODE with its message and
 * is not thrown.
 */
package cn.obvario.store.pay.wx.partner.applet.util;

import cn.obvario.store.pay.wx.partner.applet.data.payment.PaymentData;
import cn.obvario.store.pay.wx.partner.applet.response.PaymentResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerClientConfig;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 支付数据构建工具类
 */
class PaymentUtil {
	/**
	 * 拉起支付
	 * @param config
	 * @param prepayId
	 * @return
	 */
	public static PaymentResponse getPayment(WechatParnerConfig config, String prepayId) {
		PaymentResponse response = new PaymentResponse();
		//有子商户APPID时使用子商户APPID，否则使用服务商APPID
		String appId = StringUtils.isNotBlank(config.getSubAppid())?config.getSubAppid():config.getSpAppid();
		//签名包含jsapi prepay_id的拼装参数
        String nonceStr = RandomStringUtils.randomAlphanumeric(32); // 随机字符串
        // Seconds, not milliseconds: the millisecond clock value divided by 1000.
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String packages = "prepay_id=" + prepayId;
        // 开始组装
        String paySignStr = appId + "\n" + timeStamp + "\n" + nonceStr + "\n" + packages + "\n";
        // 签名
        String paySign = null;
		// The signed string is the appid, timestamp, nonce and package, each followed by a
		// newline, the last one included; with prepayId "p1" the package is "prepay_id=p1".
		try {
			paySign = PartnerClientConfig.sign(config, paySignStr);
			PaymentData paymentData = new PaymentData();
			paymentData.setAppId(appId);
			paymentData.setTimeStamp(timeStamp);
			paymentData.setNonceStr(nonceStr);
			paymentData.setPackages(packages);
			paymentData.setSignType("RSA");
			paymentData.setPaySign(paySign);
			response.setCode(PaymentResponse.SUCCESS_CODE);
			response.setData(paymentData);
		} catch (Exception e) {
			// On failure data stays unset, so callers must check code before reading it.
			response.setCode(PaymentResponse.ERR_CODE);
			response.setMessage(e.getMessage());
		}
        return response;
	}
}
