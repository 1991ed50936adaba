/*
 * Closes an order by building a CloseOrderRequest from the merchant order number and sending it
 * through DirectOnClient.doClick, which returns the typed response.
 */
package cn.obvario.store.pay.wx.direct.applet.util;

import cn.obvario.store.pay.wx.direct.applet.request.CloseOrderRequest;
import cn.obvario.store.pay.wx.direct.applet.response.CloseOrderResponse;
import cn.obvario.store.pay.wx.direct.client.DirectOnClient;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

class CloseOrderUtil {

    public static CloseOrderResponse closeOrder(WechatDirectConfig config, String outTradeNo) {
        CloseOrderRequest request = new CloseOrderRequest(config, outTradeNo);
        return DirectOnClient.doClick(request);
    }
}
