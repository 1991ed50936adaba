/*
 * Sends one DirectRequest over the cached client and folds the outcome into a JSON object with
 * code, message and, on success, data. Fastjson then maps that object onto the request's response
 * class. No exception leaves doClick: network errors, an unknown method and client build failures
 * all become an error code with the exception message.
 */
package cn.obvario.store.pay.wx.direct.client;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.direct.applet.request.CloseOrderRequest;
import cn.obvario.store.pay.wx.direct.applet.request.DownloadBillRequest;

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

public class DirectOnClient {
    private static Logger logger = Logger.getLogger("DirectOnClient");

	/**
	 * 200 counts as success, and 204 counts as success only for the close order request. Any other
	 * status is an error whose message starts with "http:" followed by the status.
	 */
	public static <T extends BaseResponse> T doClick(DirectRequest<T>request){
		JSONObject json = new JSONObject();
		CloseableHttpResponse response=null;
		try {
			// The bill file's reply carries no signature, so its download alone skips the reply check.
			CloseableHttpClient httpClient = StringUtils.equals(DownloadBillRequest.uniqueName, request.getUniqueName())
					? DirectClientConfig.getDownloadHttpClient(request.getWechatDirectConfig())
					: DirectClientConfig.getHttpClient(request.getWechatDirectConfig());
			if (HttpMethodEnum.POST.equals(request.getMethod())) {
				HttpPost httpPost = new HttpPost(request.getUrl());
				httpPost.addHeader("Accept", "application/json");
				httpPost.addHeader("Content-type", "application/json; charset=utf-8");
				// The body is the request's postBody rendered with toString and sent as UTF-8
				// JSON.
				StringEntity stringEntity = new StringEntity(request.getPostBody().toString(), "UTF-8");
				stringEntity.setContentEncoding("UTF-8");
				stringEntity.setContentType("application/json");
				httpPost.setEntity(stringEntity);
				response = httpClient.execute(httpPost);
			}else if (HttpMethodEnum.GET.equals(request.getMethod())) {
				// GET sends no body, so any query parameters must already be in the request URL.
				URIBuilder uriBuilder = new URIBuilder(request.getUrl());
				HttpGet httpGet = new HttpGet(uriBuilder.build());
				httpGet.addHeader("Accept", "application/json");
				response = httpClient.execute(httpGet);
			}else{
				// This throw lands in the catch below, so the caller gets ERR_CODE with a message
				// starting with "ExceptionCatch:".
				throw new RuntimeException("请求方式无对应");
			}

			Integer httpCode = response.getStatusLine().getStatusCode();
			// The body is read into a string before the finally closes the response. It is null
			// when the reply has no entity, as with the 204 from closing an order.
			String bodyAsString = response.getEntity() != null ? EntityUtils.toString(response.getEntity()) : null;

			if (httpCode == 200) {
				json.put("code", BaseResponse.SUCCESS_CODE);
				json.put("message", "success");
			}else if(httpCode == 204 && StringUtils.equals(CloseOrderRequest.uniqueName,request.getUniqueName())){
				// 关单接口成功时返回204且无响应体
				json.put("code", BaseResponse.SUCCESS_CODE);
				json.put("message", "success");
			}else{
				json.put("code", BaseResponse.ERR_CODE);
				json.put("message", "http:" + httpCode);
			}

			// For example, a 400 with body {"code":"PARAM_ERROR"} gives the message
			// http:400->{"code":"PARAM_ERROR"} and no data, while a 200 puts the unparsed body
			// string under data.
			if (StringUtils.isNotBlank(bodyAsString)) {
				if (json.get("code").equals(BaseResponse.SUCCESS_CODE)) {
					json.put("data", bodyAsString);
				} else {
					String message = json.get("message") + "->" + bodyAsString;
					json.put("message", message);
				}
			}

		}catch(Exception e){
			e.printStackTrace();
			json.put("code", BaseResponse.ERR_CODE);
			json.put("message", "ExceptionCatch:"+e.getMessage());
		}finally {
			// Releases the pooled connection, also when the body was never read.
			HttpClientUtils.closeQuietly(response);
		}

		System.out.println("不用时删掉:"+json);

		return JSONObject.toJavaObject(json, request.getResponseClass());
	}
}
