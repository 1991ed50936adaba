/*
 * Typed result of a refund request: the common fields come from BaseResponse, and the JSON key
 * "data" is bound to a RefundData payload.
 */
package cn.obvario.store.pay.wx.direct.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.direct.applet.data.refund.RefundData;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RefundResponse extends BaseResponse {


    @JSONField(name = "data")
    private RefundData data;
}
