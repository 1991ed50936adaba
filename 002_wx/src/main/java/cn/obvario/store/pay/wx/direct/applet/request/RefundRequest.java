/*
 * POSTs a JSON body built by the caller to the domestic refunds endpoint and reports
 * RefundResponse as its response class. The constructor adds nothing to the body, so the caller
 * provides every field, and the object passed in is the one returned from getPostBody.
 */
package cn.obvario.store.pay.wx.direct.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.direct.applet.response.RefundResponse;
import cn.obvario.store.pay.wx.direct.client.DirectRequest;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import com.alibaba.fastjson.JSONObject;

/**
 * <p>Title: RefundRequest</p>
 */
public class RefundRequest implements DirectRequest<RefundResponse> {

    /**
     * Key returned by getUniqueName; it differs from the refund query request's key, though both
     * report RefundResponse.
     */
    private static String uniqueName = "refund";

    private JSONObject postBody;

    private WechatDirectConfig wechatDirectConfig;

    public RefundRequest(WechatDirectConfig wechatDirectConfig, JSONObject postBody){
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
