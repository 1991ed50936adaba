/*
 * Describes one close-order call for the partner client. It is a POST to a URL built from the
 * merchant's order number, and its body holds only the service-provider and sub-merchant ids read
 * from the config. The body is built once in the constructor, so later changes to the config are
 * not seen, and getPostBody returns that same object on every call.
 */
package cn.obvario.store.pay.wx.partner.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.partner.applet.response.CloseOrderResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerRequest;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import com.alibaba.fastjson.JSONObject;

public class CloseOrderRequest  implements PartnerRequest<CloseOrderResponse> {

    public static String uniqueName = "closeOrder";

    private String outTradeNo;
    private WechatParnerConfig wechatParnerConfig;
    private JSONObject postBody;

    public CloseOrderRequest(WechatParnerConfig wechatParnerConfig, String outTradeNo) {
        this.outTradeNo = outTradeNo;
        this.wechatParnerConfig = wechatParnerConfig;

        // The order number travels in the URL path, not the body, so the body carries only the two
        // merchant ids.
        this.postBody = new JSONObject();
        postBody.put("sp_mchid", wechatParnerConfig.getSpMchid());
        postBody.put("sub_mchid", wechatParnerConfig.getSubMchid());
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
        return CloseOrderResponse.class;
    }

    @Override
    public HttpMethodEnum getMethod() {
        return HttpMethodEnum.POST;
    }

    @Override
    public String getUrl() {
        // The number is joined as it is, without encoding; for example, A1001 gives
        // .../out-trade-no/A1001/close.
        return "https://api.mch.weixin.qq.com/v3/pay/partner/transactions/out-trade-no/"+this.outTradeNo+"/close";
    }

    @Override
    public JSONObject getPostBody() {
        return postBody;
    }
}
