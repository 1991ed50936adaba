/*
 * Submits a profit-sharing return order with a POST to the return-orders endpoint, using a JSON
 * body built entirely by the caller and kept by reference. Unlike the profit-sharing request, this
 * class adds no merchant or app id, so the body must already carry whatever identifiers the call
 * needs.
 */
package cn.obvario.store.pay.wx.partner.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.partner.applet.response.ProfitsharingReturnResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerRequest;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import com.alibaba.fastjson.JSONObject;

/**
 * 分账回退请求
 */
public class ProfitsharingReturnRequest  implements PartnerRequest<ProfitsharingReturnResponse> {

    public static String uniqueName = "profitsharingReturn";


    private JSONObject postBody;
    private WechatParnerConfig wechatParnerConfig;

    public ProfitsharingReturnRequest(WechatParnerConfig wechatParnerConfig, JSONObject postBody) {
        this.wechatParnerConfig = wechatParnerConfig;
        // No copy is made; edits to the caller's object before sending change what is posted.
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
        return ProfitsharingReturnResponse.class;
    }

    @Override
    public HttpMethodEnum getMethod() {
        return HttpMethodEnum.POST;
    }

    @Override
    public String getUrl() {
        return "https://api.mch.weixin.qq.com/v3/profitsharing/return-orders";
    }

    @Override
    public JSONObject getPostBody() {
        return postBody;
    }
}
