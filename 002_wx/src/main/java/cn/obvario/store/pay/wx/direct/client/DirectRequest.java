/*
 * Marks a request as a direct call by adding the config that DirectOnClient uses to pick the
 * cached client.
 */
package cn.obvario.store.pay.wx.direct.client;

import cn.obvario.store.pay.wx.base.BaseRequest;
import cn.obvario.store.pay.wx.base.BaseResponse;

public interface DirectRequest<T extends BaseResponse> extends BaseRequest<T> {

    /**
     * 获取wx可直连的配置
     * @return
     */
    WechatDirectConfig getWechatDirectConfig();

}
