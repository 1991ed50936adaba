/*
 * Sends one PartnerRequest over HTTP, as POST with a JSON body or as GET by the request's method.
 * The outcome is folded into a JSON object with code, message and optional data, which is then
 * converted to the request's response class. The client comes from PartnerClientConfig and is
 * chosen by the request's unique name. Exceptions raised while sending are reported through the
 * error code and message.
 */
package cn.obvario.store.pay.wx.partner.client;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.partner.applet.request.CloseOrderRequest;
import cn.obvario.store.pay.wx.partner.applet.request.DownloadBillRequest;

import com.alibaba.fastjson.JSONObject;

import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 微信服务商接口请求客户端
 *
 */
public class PartnerOnClient {


    private static Logger logger = Logger.getLogger("PartnerOnClient");

    /**
     * 执行请求代码
     *
     * @param request BaseRequest
     * @param <T>     T extends BaseResponse
     * @return T BaseResponse
     */
    public static <T extends BaseResponse> T doClick(PartnerRequest<T> request) {
        // Collects code, message and data, which are filled by name into the response class at the
        // end.
        JSONObject json = new JSONObject();
        // Kept outside the try so the finally block can close it; it stays null if sending fails.
        CloseableHttpResponse response = null;
        try {
            // The bill file's reply carries no signature, so its download alone skips the reply check.
            CloseableHttpClient httpClient = StringUtils.equals(DownloadBillRequest.uniqueName, request.getUniqueName())
                    ? PartnerClientConfig.getDownloadHttpClient(request.getWechatParnerConfig())
                    : PartnerClientConfig.getHttpClient(request.getWechatParnerConfig());
            if (HttpMethodEnum.POST.equals(request.getMethod())) {
                HttpPost httpPost = new HttpPost(request.getUrl());
                httpPost.addHeader("Accept", "application/json");
                httpPost.addHeader("Content-type", "application/json; charset=utf-8");
                //封装json对象
                StringEntity stringEntity = new StringEntity(request.getPostBody().toString(), "UTF-8");
                stringEntity.setContentEncoding("UTF-8");
                stringEntity.setContentType("application/json");
                httpPost.setEntity(stringEntity);
                response = httpClient.execute(httpPost);
            } else if (HttpMethodEnum.GET.equals(request.getMethod())) {
                // GET sends no body, so any query parameters must already be in the request's url.
                URIBuilder uriBuilder = new URIBuilder(request.getUrl());
                HttpGet httpGet = new HttpGet(uriBuilder.build());
                httpGet.addHeader("Accept", "application/json");
                response = httpClient.execute(httpGet);
            } else {
                // Caught below like any other exception and turned into an error response.
                throw new RuntimeException("请求方式无对应");
            }
            Integer httpCode = response.getStatusLine().getStatusCode();

            // Read before the status check so an error body can be appended to the message; a
            // missing entity gives null.
            String bodyAsString = response.getEntity() != null ? EntityUtils.toString(response.getEntity()) : null;
            //关闭订单API返回204但是正确
            if (httpCode == 200) {
                // Only 200 counts as success in general; 201 or 202, for example, become errors.
                json.put("code", BaseResponse.SUCCESS_CODE);
                json.put("message", "success");
            } else if (httpCode == 204 && StringUtils.equals(CloseOrderRequest.uniqueName, request.getUniqueName())) {
                // A 204 is success only for the close-order request; any other request gets
                // "http:204".
                json.put("code", BaseResponse.SUCCESS_CODE);
                json.put("message", "success");
            } else {
                json.put("code", BaseResponse.ERR_CODE);
                json.put("message", "http:" + httpCode);
            }
            if (StringUtils.isNotBlank(bodyAsString)) {
                // On success the raw body text becomes data. On error it is appended, giving for
                // example "http:400->" followed by the body.
                if (json.get("code").equals(BaseResponse.SUCCESS_CODE)) {
                    json.put("data", bodyAsString);
                } else {
                    String message = json.get("message") + "->" + bodyAsString;
                    json.put("message", message);
                }
            }
        } catch (Exception e) {
            // Any failure while building, sending or reading ends here, with message
            // "ExceptionCatch:" plus the exception message.
            e.printStackTrace();
            json.put("code", BaseResponse.ERR_CODE);
            json.put("message", "ExceptionCatch:" + e.getMessage());
        } finally {
            // Releases the pooled connection, also when the body was never read.
            HttpClientUtils.closeQuietly(response);
        }
        // Conversion runs after the connection is released and outside the try, so the catch does
        // not cover it.
        return JSONObject.toJavaObject(json, request.getResponseClass());
    }
}
