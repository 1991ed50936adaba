/*
 * Extends BaseRequest with the service-provider config that doClick uses to pick the cached
 * client.
 */
package cn.obvario.store.pay.wx.partner.client;

import cn.obvario.store.pay.wx.base.BaseRequest;
import cn.obvario.store.pay.wx.base.BaseResponse;

/**
 * 服务商请求接口
 *
 * 提供微信服务商配置，并指定一个返回类型
 *
 * @param <T> 返回类型
 */
public interface PartnerRequest<T extends BaseResponse> extends BaseRequest<T> {
    WechatParnerConfig getWechatParnerConfig();
}
