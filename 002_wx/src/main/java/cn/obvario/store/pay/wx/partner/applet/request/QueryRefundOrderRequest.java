/*
 * Fetches one refund by the merchant's refund number with a GET and no body, and reads the result
 * into the same refund response type the refund application uses.
 */
package cn.obvario.store.pay.wx.partner.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.partner.applet.response.RefundResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerRequest;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import com.alibaba.fastjson.JSONObject;

//查询退款信息

public class QueryRefundOrderRequest  implements PartnerRequest<RefundResponse> {

    private static String uniqueName = "queryRefund";
    private WechatParnerConfig wechatParnerConfig;
    private String outRefundNo;
    /**
     * The sub-merchant id comes from the constructor, not from the config, so the query can name a
     * sub-merchant other than the one the config holds.
     */
    private String subMchid;

    public QueryRefundOrderRequest(WechatParnerConfig wechatParnerConfig, String outRefundNo,String subMchid) {
        this.wechatParnerConfig = wechatParnerConfig;
        this.outRefundNo = outRefundNo;
        this.subMchid = subMchid;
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
        return HttpMethodEnum.GET;
    }

    @Override
    public String getUrl() {
        // For example, refund number R9 with sub-merchant S gives .../refunds/R9?sub_mchid=S; the
        // values are joined without encoding.
        return "https://api.mch.weixin.qq.com/v3/refund/domestic/refunds/"+outRefundNo+"?sub_mchid="+subMchid;
    }

    @Override
    public JSONObject getPostBody() {
        return null;
    }
}
