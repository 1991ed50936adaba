/*
 * Typed result of a refund notification: CallbackUtil.callbackByRefund fills it by converting
 * decrypted callback JSON, and the "data" key is bound to CallBackRefundData.
 */
package cn.obvario.store.pay.wx.direct.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.direct.applet.data.callBackRefund.CallBackRefundData;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CallBackRefundResponse extends BaseResponse {

    @JSONField(name = "data")
    private CallBackRefundData data;
}
