/*
 * Queries an order by passing the merchant order number and transactioId to a QueryOrderRequest,
 * then sending it through DirectOnClient.doClick for a typed QueryOrderResponse.
 */
package cn.obvario.store.pay.wx.direct.applet.util;

import cn.obvario.store.pay.wx.direct.applet.request.QueryOrderRequest;
import cn.obvario.store.pay.wx.direct.applet.response.QueryOrderResponse;
import cn.obvario.store.pay.wx.direct.client.DirectOnClient;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

class QueryOrderUtil {

    public static QueryOrderResponse queryOrder(WechatDirectConfig config, String outTradeNo, String transactioId) {
        QueryOrderRequest request = new QueryOrderRequest(config, outTradeNo, transactioId);
        return DirectOnClient.doClick(request);
    }
}
