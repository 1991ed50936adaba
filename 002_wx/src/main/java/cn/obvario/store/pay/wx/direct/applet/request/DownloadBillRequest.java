/*
 * Wraps a download address supplied by the caller as a GET request with no body. getUrl returns
 * that address unchanged, and DownloadBillResponse is reported as the response class.
 */
package cn.obvario.store.pay.wx.direct.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.direct.applet.response.DownloadBillResponse;
import cn.obvario.store.pay.wx.direct.client.DirectRequest;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import com.alibaba.fastjson.JSONObject;

/**
 * <p>Title: DownloadBillRequest</p>
 */
public class DownloadBillRequest implements DirectRequest<DownloadBillResponse> {

    /**
     * Key returned by getUniqueName; it is static and shared by all instances.
     */
    public static String uniqueName = "downloadUrl";

    private WechatDirectConfig wechatDirectConfig;

    private String downloadUrl;

    public DownloadBillRequest(WechatDirectConfig wechatDirectConfig, String downloadUrl){
        this.wechatDirectConfig = wechatDirectConfig;
        this.downloadUrl = downloadUrl;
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
        return DownloadBillResponse.class;
    }

    @Override
    public HttpMethodEnum getMethod() {
        return HttpMethodEnum.GET;
    }

    @Override
    public String getUrl() {
        // The full address comes from the caller, so it must already be absolute and carry any
        // query string it needs, since nothing is appended here.
        return downloadUrl;
    }

    @Override
    public JSONObject getPostBody() {
        return null;
    }
}
