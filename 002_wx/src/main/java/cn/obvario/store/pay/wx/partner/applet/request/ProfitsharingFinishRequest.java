/*
 * Asks for the remaining profit-sharing funds to be released with a POST to the unfreeze endpoint.
 * The caller builds the whole body, and the class adds nothing to it, so every field the endpoint
 * needs must be put there beforehand. The config is only passed along to the client.
 */
package cn.obvario.store.pay.wx.partner.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.partner.applet.response.ProfitsharingFinishResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerRequest;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import com.alibaba.fastjson.JSONObject;

/**
 * 解冻请求
 */
public class ProfitsharingFinishRequest  implements PartnerRequest<ProfitsharingFinishResponse> {

    public static String uniqueName = "profitsharingFinish";


    private JSONObject postBody;
    private WechatParnerConfig wechatParnerConfig;

    public ProfitsharingFinishRequest(WechatParnerConfig wechatParnerConfig, JSONObject postBody) {
        this.wechatParnerConfig = wechatParnerConfig;
        // Stored as given; a null body comes back unchanged from getPostBody.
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
        return ProfitsharingFinishResponse.class;
    }

    @Override
    public HttpMethodEnum getMethod() {
        return HttpMethodEnum.POST;
    }

    @Override
    public String getUrl() {
        return "https://api.mch.weixin.qq.com/v3/profitsharing/orders/unfreeze";
    }

    @Override
    public JSONObject getPostBody() {
        return postBody;
    }
}
