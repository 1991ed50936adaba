/*
 * Typed result of a profit-sharing return request from ProfitsharingUtil.profitsharingReturn:
 * BaseResponse fields, plus "data" as ProfitsharingReturnData.
 */
package cn.obvario.store.pay.wx.direct.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.direct.applet.data.ProfitsharingReturn.ProfitsharingReturnData;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ProfitsharingReturnResponse extends BaseResponse {

    @JSONField(name = "data")
    private ProfitsharingReturnData data;
}
