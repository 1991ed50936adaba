/*
 * Submits a refund application with a POST to the domestic refunds endpoint, using a body the
 * caller builds whole. The result is read as the same refund response type that the refund query
 * returns.
 */
package cn.obvario.store.pay.wx.partner.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.partner.applet.response.RefundResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerRequest;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import com.alibaba.fastjson.JSONObject;

//退款申请
public class RefundRequest  implements PartnerRequest<RefundResponse> {

    private static String uniqueName = "refund";


    private JSONObject postBody;
    private WechatParnerConfig wechatParnerConfig;

    public RefundRequest(WechatParnerConfig wechatParnerConfig, JSONObject postBody) {
        this.wechatParnerConfig = wechatParnerConfig;
        // The body is kept by reference and nothing is added to it here, so whatever the endpoint
        // expects must already be in it.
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
        return RefundResponse.class;
    }

    @Override
    public HttpMethodEnum getMethod() {
        return HttpMethodEnum.POST;
    }

    @Override
    public String getUrl() {
        return "https://api.mch.weixin.qq.com/v3/refund/domestic/refunds";
    }

    @Override
    public JSONObject getPostBody() {
        return postBody;
    }
}
