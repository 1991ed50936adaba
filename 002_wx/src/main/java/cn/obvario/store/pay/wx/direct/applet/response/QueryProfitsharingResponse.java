/*
 * Typed result of ProfitsharingUtil.queryProfitsharing: it shares ProfitsharingData under "data"
 * with the request and finish responses, on top of BaseResponse fields.
 */
package cn.obvario.store.pay.wx.direct.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.direct.applet.data.profitsharing.ProfitsharingData;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class QueryProfitsharingResponse extends BaseResponse {

    @JSONField(name = "data")
    private ProfitsharingData data;
}
