/*
 * Requests the trade bill for one day with a GET and no body. The constructor formats the date as
 * yyyy-MM-dd for the bill_date parameter. getUrl adds the sub-merchant id from the config only
 * when isSub is true.
 */
package cn.obvario.store.pay.wx.partner.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.partner.applet.response.BillResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerRequest;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class TradeBillRequest  implements PartnerRequest<BillResponse> {

    private static String uniqueName = "tradebill";
    /**
     * DateTimeFormatter is immutable and thread-safe, so one static instance can serve every
     * request.
     */
    public static final DateTimeFormatter dateDf= DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private WechatParnerConfig wechatParnerConfig;
    private String billDate;
    private Boolean isSub;

    public TradeBillRequest(WechatParnerConfig wechatParnerConfig, LocalDate localDate, Boolean isSub) {
        this.wechatParnerConfig = wechatParnerConfig;
        // The date is formatted once here, so a null date fails at construction; month and day are
        // always padded to two digits.
        this.billDate = localDate.format(dateDf);
        this.isSub = isSub;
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
        return BillResponse.class;
    }

    @Override
    public HttpMethodEnum getMethod() {
        return HttpMethodEnum.GET;
    }

    @Override
    public String getUrl() {
        String url = "https://api.mch.weixin.qq.com/v3/bill/tradebill?bill_date="+billDate;
        // A null isSub counts as false, so unboxing never throws. With true the URL becomes
        // ...?bill_date=<date>&sub_mchid=<id>, and otherwise only bill_date is sent.
        if(null!=isSub&&isSub){
            url+="&sub_mchid="+wechatParnerConfig.getSubMchid();
        }
        return url;
    }

    @Override
    public JSONObject getPostBody() {
        return null;
    }
}
