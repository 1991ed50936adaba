/*
 * Typed result of a bill request: the common fields come from BaseResponse, and the JSON key
 * "data" is bound to a BillData payload.
 */
package cn.obvario.store.pay.wx.direct.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.direct.applet.data.bill.BillData;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BillResponse extends BaseResponse {

    @JSONField(name = "data")
    private BillData data;
}
