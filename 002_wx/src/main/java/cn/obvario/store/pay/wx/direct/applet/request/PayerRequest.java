/*
 * Sends a JSON body built by the caller, by POST, to the JSAPI transactions endpoint, and reports
 * PayerResponse as its response class. Unlike the close-order request, nothing is added to the
 * body here, so the caller must supply every field, including any merchant or app identifiers.
 */
package cn.obvario.store.pay.wx.direct.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.direct.applet.response.PayerResponse;
import cn.obvario.store.pay.wx.direct.client.DirectRequest;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import com.alibaba.fastjson.JSONObject;

/**
 * <p>Title: PayerRequest</p>
 */
public class PayerRequest implements DirectRequest<PayerResponse> {

    private static String uniqueName = "payer";

    private JSONObject postBody;

    private WechatDirectConfig wechatDirectConfig;

    /**
     * The body is held by reference, not copied, so changes the caller makes to it after
     * construction show up in getPostBody.
     */
    public PayerRequest(WechatDirectConfig wechatDirectConfig, JSONObject postBody){
        this.wechatDirectConfig = wechatDirectConfig;
        this.postBody = postBody;
    }

    @Override
    public WechatDirectConfig getWechatDirectConfig() {
        return wechatDirectConfig;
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
        return "https://api.mch.weixin.qq.com/v3/pay/transactions/jsapi";
    }

    @Override
    public JSONObject getPostBody() {
        return postBody;
    }
}
