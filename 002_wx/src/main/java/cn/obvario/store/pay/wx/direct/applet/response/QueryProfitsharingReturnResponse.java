/*
 * Typed result of ProfitsharingUtil.queryProfitsharingReturn: it reuses ProfitsharingReturnData
 * under the "data" key, the same payload type as the return-request response.
 */
package cn.obvario.store.pay.wx.direct.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.direct.applet.data.ProfitsharingReturn.ProfitsharingReturnData;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class QueryProfitsharingReturnResponse extends BaseResponse {

    @JSONField(name = "data")
    private ProfitsharingReturnData data;
}
