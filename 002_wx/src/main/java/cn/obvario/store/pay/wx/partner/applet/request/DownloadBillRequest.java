/*
 * Wraps a GET to a bill address supplied by the caller. The address is used exactly as given and
 * no body is sent, so the caller must pass a complete URL.
 */
package cn.obvario.store.pay.wx.partner.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.partner.applet.response.DownloadBillResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerRequest;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import com.alibaba.fastjson.JSONObject;

public class DownloadBillRequest  implements PartnerRequest<DownloadBillResponse> {

    public static String uniqueName = "downloadUrl";
    private WechatParnerConfig wechatParnerConfig;
    private String downloadUrl;

    public DownloadBillRequest(WechatParnerConfig wechatParnerConfig, String downloadUrl) {
        this.wechatParnerConfig = wechatParnerConfig;
        this.downloadUrl = downloadUrl;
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
        return DownloadBillResponse.class;
    }

    @Override
    public HttpMethodEnum getMethod() {
        return HttpMethodEnum.GET;
    }

    @Override
    public String getUrl() {
        // Returned unchanged, so a null address passed to the constructor comes back here as null.
        return downloadUrl;
    }

    @Override
    public JSONObject getPostBody() {
        // Null marks that this GET sends no body.
        return null;
    }
}
