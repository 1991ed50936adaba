/*
 * Creates a prepay order. It builds the JSON body from the config and the PrepayEnter fields,
 * wraps it in a PayerRequest, and sends it through DirectOnClient.doClick.
 */
package cn.obvario.store.pay.wx.direct.applet.util;

import cn.obvario.store.pay.wx.direct.applet.enter.PrepayEnter;
import cn.obvario.store.pay.wx.direct.applet.request.PayerRequest;
import cn.obvario.store.pay.wx.direct.applet.response.PayerResponse;
import cn.obvario.store.pay.wx.direct.client.DirectOnClient;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import com.alibaba.fastjson.JSONObject;

class PayerUtil {

    public static PayerResponse payer(WechatDirectConfig config, PrepayEnter prepayEnter) {
        JSONObject request = new JSONObject();

        // The amount is nested as {"total": ...} rather than being a top-level field.
        JSONObject amount = new JSONObject();
        amount.put("total", prepayEnter.getTotal());
        request.put("amount", amount);//金额信息
        request.put("appid", config.getAppid());//应用id
        request.put("mchid", config.getMerchantId());//商户号id
        request.put("description", prepayEnter.getDescription());//商品描述
        request.put("notify_url", prepayEnter.getNotifyUrl());//通知地址
        request.put("out_trade_no", prepayEnter.getOutTradeNo());//商户订单号
        // The user's openid likewise goes inside a nested "payer" object.
        JSONObject payer = new JSONObject();
        payer.put("openid", prepayEnter.getOpenid());
        request.put("payer", payer);//用户信息

        // Values taken straight from prepayEnter are not checked here, so nulls pass through to
        // the request.
        PayerRequest payerRequest = new PayerRequest(config, request);

        return DirectOnClient.doClick(payerRequest);
    }
}
