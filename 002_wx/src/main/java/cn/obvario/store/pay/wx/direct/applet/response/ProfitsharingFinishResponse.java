/*
 * Typed result of a profit-sharing finish request: the common fields come from BaseResponse, and
 * the "data" key holds a ProfitsharingData.
 */
package cn.obvario.store.pay.wx.direct.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.direct.applet.data.profitsharing.ProfitsharingData;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ProfitsharingFinishResponse extends BaseResponse {

    @JSONField(name = "data")
    private ProfitsharingData data;
}
