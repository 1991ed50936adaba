/*
 * Typed order result, returned both by QueryOrderUtil.queryOrder and by
 * CallbackUtil.callbackBySuccess: the "data" key is bound to QueryOrderData.
 */
package cn.obvario.store.pay.wx.direct.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.direct.applet.data.queryOrder.QueryOrderData;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class QueryOrderResponse extends BaseResponse {


    @JSONField(name = "data")
    private QueryOrderData data;
}
