/*
 * Places a JSAPI order through the partner client. The caller builds the whole JSON body, and this
 * class only pairs it with the config, the POST method and the fixed endpoint. Unlike the
 * close-order request, it adds no merchant ids itself.
 */
package cn.obvario.store.pay.wx.partner.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.partner.applet.response.PayerResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerRequest;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import com.alibaba.fastjson.JSONObject;

//jsapi下单
public class PayerRequest  implements PartnerRequest<PayerResponse> {

    private static String uniqueName = "payer";

    private JSONObject postBody;
    private WechatParnerConfig wechatParnerConfig;

    public PayerRequest(WechatParnerConfig wechatParnerConfig, JSONObject postBody) {
        this.wechatParnerConfig = wechatParnerConfig;
        // The body is kept by reference, and that same object is what gets sent, so any edits the
        // caller makes to it before sending are included.
        this.postBody = postBody;
    }


    @Override
    public WechatParnerConfig getWechatParnerConfig() {
        return wechatParnerConfig;
    }

    @Override
    public String getUniqueName() {
        return uniqueName;
    }

    @Override
    public Class getResponseClass() {
        return PayerResponse.class;
    }

    @Override
    public HttpMethodEnum getMethod() {
        return HttpMethodEnum.POST;
    }

    @Override
    public String getUrl() {
        return "https://api.mch.weixin.qq.com/v3/pay/partner/transactions/jsapi";
    }

    @Override
    public JSONObject getPostBody() {
        return postBody;
    }
}
