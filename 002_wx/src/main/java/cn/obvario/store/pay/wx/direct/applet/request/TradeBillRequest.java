/*
 * Builds a GET for one day's trade bill, with no body, and reports BillResponse as the response
 * class. The given date is formatted once, in the constructor, and placed in the bill_date query
 * parameter.
 */
package cn.obvario.store.pay.wx.direct.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.direct.applet.response.BillResponse;
import cn.obvario.store.pay.wx.direct.client.DirectRequest;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * <p>Title: TradeBillRequest</p>
 */
public class TradeBillRequest implements DirectRequest<BillResponse> {

    /**
     * DateTimeFormatter is immutable and thread-safe, so one shared instance serves all requests.
     * The pattern zero-pads, so month 3, day 5 becomes 03-05.
     */
    public static final DateTimeFormatter dateDf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static String uniqueName = "tradebill";

    private WechatDirectConfig wechatDirectConfig;

    private String billDate;

    public TradeBillRequest(WechatDirectConfig wechatDirectConfig, LocalDate date){
        this.wechatDirectConfig = wechatDirectConfig;
        // Formatting happens at construction, so a null date throws NullPointerException here
        // rather than when the URL is built.
        this.billDate = date.format(dateDf);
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
        return BillResponse.class;
    }

    @Override
    public HttpMethodEnum getMethod() {
        return HttpMethodEnum.GET;
    }

    @Override
    public String getUrl() {
        return "https://api.mch.weixin.qq.com/v3/bill/tradebill?bill_date="+billDate;
    }

    @Override
    public JSONObject getPostBody() {
        return null;
    }
}
