/*
 * Typed result of the prepay call made by PayerUtil.payer: the common fields come from
 * BaseResponse, and "data" holds a PayerData.
 */
package cn.obvario.store.pay.wx.direct.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.direct.applet.data.payer.PayerData;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PayerResponse extends BaseResponse {

    @JSONField(name = "data")
    private PayerData data;
}
