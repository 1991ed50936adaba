/*
 * Queries the outcome of one profit-sharing return order with a GET. The return number forms the
 * path, and the sub-merchant id and the original sharing order number form the query string, so no
 * body is sent. Each call to getUrl rebuilds the string and reads the sub-merchant id from the
 * config at that moment.
 */
package cn.obvario.store.pay.wx.partner.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.partner.applet.response.QueryProfitsharingReturnResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerRequest;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import com.alibaba.fastjson.JSONObject;

/**
 * 查询分账回退结果 API
 * 通过以下接口发起分账回退查询
 */
public class QueryProfitsharingReturnRequest  implements PartnerRequest<QueryProfitsharingReturnResponse> {

    public static String uniqueName = "queryProfitsharingReturn";

    private WechatParnerConfig wechatParnerConfig;
    private String outReturnNo;
    private String outOrderNo;


    public QueryProfitsharingReturnRequest(WechatParnerConfig wechatParnerConfig, String outReturnNo, String outOrderNo) {
        this.wechatParnerConfig = wechatParnerConfig;
        this.outReturnNo = outReturnNo;
        this.outOrderNo = outOrderNo;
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
        return QueryProfitsharingReturnResponse.class;
    }

    @Override
    public HttpMethodEnum getMethod() {
        // This is sent as a GET: the ids are in the URL and getPostBody returns null.
        return HttpMethodEnum.GET;
    }

    @Override
    public String getUrl() {
        StringBuilder stringBuilder = new StringBuilder("https://api.mch.weixin.qq.com/v3/profitsharing/return-orders/");
        // The order matters: sub_mchid comes first with ? and out_order_no follows with &. For
        // example, return R1, sub-merchant S and order P1 give
        // .../return-orders/R1?sub_mchid=S&out_order_no=P1.
        stringBuilder.append(this.outReturnNo).append("?sub_mchid=").append(this.wechatParnerConfig.getSubMchid());
        stringBuilder.append("&out_order_no=").append(this.outOrderNo);
        return stringBuilder.toString();
    }

    @Override
    public JSONObject getPostBody() {
        return null;
    }
}
