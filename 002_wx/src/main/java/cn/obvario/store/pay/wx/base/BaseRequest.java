/*
 * Describes one call: a unique name, URL, HTTP method, JSON post body, and the BaseResponse
 * subtype its reply binds to.
 */
package cn.obvario.store.pay.wx.base;

import cn.obvario.store.common.enums.HttpMethodEnum;

import com.alibaba.fastjson.JSONObject;

public interface BaseRequest<T extends BaseResponse> {

    public String getUniqueName();

    public Class<T> getResponseClass();

    public String getUrl();

    public HttpMethodEnum getMethod();

    public JSONObject getPostBody();
}
