package cn.obvario.store.pay.wx.direct.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.direct.applet.data.payment.PaymentData;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

/**
 * Parameters the applet needs to start payment, under the "data" key.
 */
@Getter
@Setter
public class PaymentResponse extends BaseResponse {

    /**
     * Code and message come from BaseResponse; the payment parameters sit beside them under data.
     */
    @JSONField(name = "data")
    private PaymentData data;
}
