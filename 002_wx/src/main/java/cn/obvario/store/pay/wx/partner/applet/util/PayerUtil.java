/*
 * Builds the JSON body for a partner prepay order from the config and a PrepayEnter, wraps it in a
 * PayerRequest and returns PartnerOnClient.doClick's result; the response carries the prepay data
 * that a later payment step uses.
 */
package cn.obvario.store.pay.wx.partner.applet.util;

import cn.obvario.store.pay.wx.partner.applet.enter.PrepayEnter;
import cn.obvario.store.pay.wx.partner.applet.request.PayerRequest;
import cn.obvario.store.pay.wx.partner.applet.response.PayerResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerOnClient;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import com.alibaba.fastjson.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * 预下单工具类
 */
class PayerUtil {
	/**
	 * 预下单
	 * @param config
	 * @param prepayEnter
	 */
	public static PayerResponse payer(WechatParnerConfig config, PrepayEnter prepayEnter) {
		//组装内容
		JSONObject request = new JSONObject();
		JSONObject amount = new JSONObject();
		// total goes inside a nested amount object, not at the top level of the body.
		amount.put("total", prepayEnter.getTotal());
		request.put("amount", amount);
		request.put("sp_appid", config.getSpAppid());
		request.put("sp_mchid", config.getSpMchid());
		// sub_appid is sent only when it is configured; a blank value is left out rather than sent
		// empty.
		if(StringUtils.isNotBlank(config.getSubAppid())) {
			request.put("sub_appid", config.getSubAppid());
		}
		request.put("sub_mchid", config.getSubMchid());
		request.put("description", prepayEnter.getDescription());
		request.put("notify_url", prepayEnter.getNotifyUrl());
		request.put("out_trade_no", prepayEnter.getOutTradeNo());
		JSONObject payer = new JSONObject();
		// Uses the same test as sub_appid, so the openid key matches the appid in use: sub_openid
		// with a sub appid, otherwise sp_openid. The openid value is the same input in both cases.
		if(StringUtils.isNotBlank(config.getSubAppid())) {
			payer.put("sub_openid", prepayEnter.getOpenid());
		}else {
			payer.put("sp_openid", prepayEnter.getOpenid());
		}
		request.put("payer", payer);

		PayerRequest payerRequest = new PayerRequest(config, request);
		return PartnerOnClient.doClick(payerRequest);
	}
}
