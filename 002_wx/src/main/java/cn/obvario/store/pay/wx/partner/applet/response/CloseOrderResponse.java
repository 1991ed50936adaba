package cn.obvario.store.pay.wx.partner.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;

/**
 * 关闭订单响应结果, 接口成功时返回204且无响应体
 */
public class CloseOrderResponse extends BaseResponse {

}
