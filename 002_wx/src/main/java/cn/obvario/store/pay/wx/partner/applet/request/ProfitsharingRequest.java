/*
 * Builds a profit-sharing order request: a POST to the orders endpoint with a body built by the
 * caller. The constructor adds the sub-merchant id and the service-provider app id from the config
 * to that body. Because it writes into the object it is passed, the caller's JSON is changed, and
 * any sub_mchid or appid already in it is overwritten.
 */
package cn.obvario.store.pay.wx.partner.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.partner.applet.response.ProfitsharingResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerRequest;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import com.alibaba.fastjson.JSONObject;

/**
 * 分账请求
 */
public class ProfitsharingRequest  implements PartnerRequest<ProfitsharingResponse> {

    public static String uniqueName = "profitsharing";


    private JSONObject postBody;
    private WechatParnerConfig wechatParnerConfig;

    public ProfitsharingRequest(WechatParnerConfig wechatParnerConfig, JSONObject postBody) {
        this.wechatParnerConfig = wechatParnerConfig;

        this.postBody = postBody;
        // put is called on the body directly, so a null body fails here in the constructor rather
        // than later when the request is sent.
        this.postBody.put("sub_mchid",wechatParnerConfig.getSubMchid());
        this.postBody.put("appid",wechatParnerConfig.getSpAppid());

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
        return ProfitsharingResponse.class;
    }

    @Override
    public HttpMethodEnum getMethod() {
        return HttpMethodEnum.POST;
    }

    @Override
    public String getUrl() {
        return "https://api.mch.weixin.qq.com/v3/profitsharing/orders";
    }

    @Override
    public JSONObject getPostBody() {
        return postBody;
    }
}
