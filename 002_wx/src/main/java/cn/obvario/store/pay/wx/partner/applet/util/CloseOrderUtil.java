/*
 * Closes a merchant order by wrapping the config and out-trade number in a CloseOrderRequest and
 * returning PartnerOnClient.doClick's result; nothing here catches exceptions, so any exception
 * thrown reaches the caller.
 */
package cn.obvario.store.pay.wx.partner.applet.util;

import cn.obvario.store.pay.wx.partner.applet.request.CloseOrderRequest;
import cn.obvario.store.pay.wx.partner.applet.response.CloseOrderResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerOnClient;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

/**
 *
 * 关闭订单工具类
 */
class CloseOrderUtil {

	/**
	 * 关闭订单
	 * @param config
	 * @param outTradeNo 商户订单号
	 */
	public static CloseOrderResponse closeOrder(WechatParnerConfig config, String outTradeNo) {
		CloseOrderRequest request = new CloseOrderRequest(config, outTradeNo);
		return PartnerOnClient.doClick(request);
	}
}
