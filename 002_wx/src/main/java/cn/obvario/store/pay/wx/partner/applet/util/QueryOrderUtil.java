/*
 * Looks up one order by wrapping the config and either order number in a QueryOrderRequest and
 * sending it through PartnerOnClient.doClick.
 */
package cn.obvario.store.pay.wx.partner.applet.util;

import cn.obvario.store.pay.wx.partner.applet.request.QueryOrderRequest;
import cn.obvario.store.pay.wx.partner.applet.response.QueryOrderResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerOnClient;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

/**
 * 订单查询
 */
class QueryOrderUtil {
    /**
     * Both callers in WechatParnerPayUtil pass exactly one of the two numbers and null for the
     * other.
     */
    public static QueryOrderResponse queryOrder(WechatParnerConfig wechatParnerConfig, String outTradeNo, String transactioId) {
        QueryOrderRequest request = new QueryOrderRequest(wechatParnerConfig, outTradeNo, transactioId);
        return PartnerOnClient.doClick(request);
    }
}
