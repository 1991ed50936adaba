/*
 * Turns a WeChat Pay callback into a typed response. getJSONObject checks the SHA256withRSA
 * signature of the raw body against the platform certificate, decrypts the resource block with the
 * API v3 key, and wraps the outcome in a JSONObject holding code, message and, on success, data.
 * callbackBySuccess and callbackByRefund each call it and let fastjson map that object onto
 * QueryOrderResponse or CallBackRefundResponse. Failures are not thrown to the caller; they come
 * back as ERR_CODE with a message.
 */
package cn.obvario.store.pay.wx.partner.applet.util;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.partner.applet.enter.callback.CallbackEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.callback.CallbackHeaderEnter;
import cn.obvario.store.pay.wx.partner.applet.response.CallBackRefundResponse;
import cn.obvario.store.pay.wx.partner.applet.response.QueryOrderResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerClientConfig;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wechat.pay.contrib.apache.httpclient.util.AesUtil;

import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 基础工具类
 *
 */
class CallbackUtil {
	private static Logger logger = Logger.getLogger("CallbackUtil");

	/**
	 * 支付成功回调
	 * @param config
	 * @param stringBuffer
	 * @param callbackHeaderEnter
	 * @return
	 */
	public static QueryOrderResponse callbackBySuccess(WechatParnerConfig config, String stringBuffer, CallbackHeaderEnter callbackHeaderEnter) {
		//解析验签数据
		JSONObject json = getJSONObject(config, stringBuffer,callbackHeaderEnter);
		// The decrypted payload sits under "data", so it fills QueryOrderResponse.data; on failure
		// no data key exists and only code and message are set.
		return JSONObject.toJavaObject(json, QueryOrderResponse.class);
	}
	
	/**
	 * 退款成功回调
	 * @param config
	 * @param stringBuffer
	 * @param callbackHeaderEnter
	 * @return
	 */
	public static CallBackRefundResponse callbackByRefund(WechatParnerConfig config, String stringBuffer, CallbackHeaderEnter callbackHeaderEnter) {
		JSONObject json = getJSONObject(config, stringBuffer,callbackHeaderEnter);
		// Same flow as the payment callback; only the target type differs, so the payload lands in
		// CallBackRefundData.
		return JSONObject.toJavaObject(json, CallBackRefundResponse.class);
	}
	
	private static JSONObject getJSONObject(WechatParnerConfig config, String stringBuffer, CallbackHeaderEnter callbackHeaderEnter) {
		// Created before the try so that the failed-check branch and the catch block can both fill
		// it; every path returns this object.
		JSONObject json = new JSONObject();
		try {
			//拿到返回数据进行解密
			String timestamp = callbackHeaderEnter.getWechatpayTimestamp();                       //"微信传过来的头信息Wechatpay-Timestamp"
			String nonceStr = callbackHeaderEnter.getWechatpayNonce();       //"微信传过来的头信息Wechatpay-Nonce"
			String signature = callbackHeaderEnter.getWechatpaySignature();//"微信传过来的头信息wechatpay-signature"

			// The body is parsed before verification, but its resource is read only after the
			// signature passes; malformed JSON throws here and is reported by the catch.
			CallbackEnter callbackEnter = JSON.parseObject(stringBuffer, CallbackEnter.class);

			// Joins the parts with a newline between them and a trailing newline: timestamp "1",
			// nonce "a" and body "{}" give "1\na\n{}\n". The body must be the exact raw text
			// received, because any change alters the signed bytes.
			String signStr = Stream.of(timestamp, nonceStr, stringBuffer).collect(Collectors.joining("\n", "", "\n"));//组装加密串
			//验签
			Signature sha256withRSA = Signature.getInstance("SHA256withRSA");
			X509Certificate x509Certificate = PartnerClientConfig.getX509Certificate(config);
			sha256withRSA.initVerify(x509Certificate.getPublicKey());
			sha256withRSA.update(signStr.getBytes(StandardCharsets.UTF_8));
			// The header signature is Base64 text; if it cannot be decoded,
			// IllegalArgumentException is thrown and the catch turns it into an error result.
			boolean verified = sha256withRSA.verify(Base64.getDecoder().decode(signature));
			//解析验签数据
			if (!verified) {//验签失败
				json.put("code", BaseResponse.ERR_CODE);
				json.put("message", "验签失败");
				return json;
			}
			//验签成功进行解密
			String associated_data = callbackEnter.getResource().getAssociated_data();                               //"微信数据resource中的associated_data"
			String nonce = callbackEnter.getResource().getNonce();                                    //"微信数据resource中的nonce"
			String ciphertext = callbackEnter.getResource().getCiphertext();                          //"微信数据resource中的ciphertext"
			AesUtil aesUtil = new AesUtil(config.getApiV3Key().getBytes());            //"商户APIV3密钥"
			// decryptToString takes the associated data and nonce as bytes and the ciphertext as
			// Base64 text, and yields the plaintext JSON; a missing resource field throws here and
			// is caught below.
			String aes = aesUtil.decryptToString(associated_data.getBytes(), nonce.getBytes(), ciphertext);
			json.put("code", BaseResponse.SUCCESS_CODE);
			json.put("message", "success");
			// If the plaintext is not valid JSON, parsing throws and the catch overwrites code and
			// message, so the success values set just above do not survive.
			JSONObject resultJson = JSONObject.parseObject(aes);
			json.put("data", resultJson);
		} catch (Exception e) {
			// Any exception, whether from signature setup, certificate loading or decryption,
			// becomes ERR_CODE with the exception's message, which may be null.
			e.printStackTrace();
			json.put("code", BaseResponse.ERR_CODE);
			json.put("message", e.getMessage());
		}
		return json;
	}
	
	/**
	 * Parses a fixed refund payload shaped like getJSONObject's output and prints the mapped
	 * CallBackRefundResponse, showing how code, message and data bind.
	 */
	public static void main(String[] args) {
		String aes = "{\"code\":\"0000\",\"data\":{\"transaction_id\":\"4200001673202212169379382371\",\"amount\":{\"payer_total\":1,\"total\":1,\"payer_refund\":1,\"refund\":1},\"out_trade_no\":\"out_trade_no_0000011281112116\",\"refund_status\":\"SUCCESS\",\"out_refund_no\":\"out_trade_no_0000011281112116\",\"sp_mchid\":\"YOUR_SP_MCHID\",\"sub_mchid\":\"YOUR_SUB_MCHID\",\"success_time\":\"2022-12-16T14:51:26+08:00\",\"user_received_account\":\"支付用户零钱\",\"refund_id\":\"50302604452022121628592184612\"},\"message\":\"success\"}";
		JSONObject resultJson = JSONObject.parseObject(aes);
		CallBackRefundResponse callBackRefundResponse = JSONObject.toJavaObject(resultJson, CallBackRefundResponse.class);
		
		System.out.println(JSON.toJSONString(callBackRefundResponse));
	}
}
