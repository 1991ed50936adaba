package cn.obvario.store.pay.wx.direct.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;

/**
 * Close-order response; the API replies 204 with no body, so only code and message are set.
 */
public class CloseOrderResponse extends BaseResponse {
}
