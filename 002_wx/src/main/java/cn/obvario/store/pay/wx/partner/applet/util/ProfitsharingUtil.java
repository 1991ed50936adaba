/*
 * Wraps the profit-split calls. profitsharing, profitsharingReturn and brandProfitsharingFinish
 * build JSON bodies from input objects and the config, while the two query methods pass their
 * identifiers straight to request constructors. Each method builds one request object and returns
 * PartnerOnClient.doClick's result. No state is shared between calls, and nothing here catches
 * exceptions, so any thrown by the client or caused by null inputs reach the caller.
 */
package cn.obvario.store.pay.wx.partner.applet.util;

import cn.obvario.store.pay.wx.partner.applet.enter.ProfitsharingFinishEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.ProfitsharingReturnEnter;
import cn.obvario.store.pay.wx.partner.applet.enter.profitsharing.ProfitsharingEnter;
import cn.obvario.store.pay.wx.partner.applet.request.ProfitsharingFinishRequest;
import cn.obvario.store.pay.wx.partner.applet.request.ProfitsharingRequest;
import cn.obvario.store.pay.wx.partner.applet.request.ProfitsharingReturnRequest;
import cn.obvario.store.pay.wx.partner.applet.request.QueryProfitsharingRequest;
import cn.obvario.store.pay.wx.partner.applet.request.QueryProfitsharingReturnRequest;
import cn.obvario.store.pay.wx.partner.applet.response.ProfitsharingFinishResponse;
import cn.obvario.store.pay.wx.partner.applet.response.ProfitsharingResponse;
import cn.obvario.store.pay.wx.partner.applet.response.ProfitsharingReturnResponse;
import cn.obvario.store.pay.wx.partner.applet.response.QueryProfitsharingResponse;
import cn.obvario.store.pay.wx.partner.applet.response.QueryProfitsharingReturnResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerOnClient;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

/**
 *
 * 单次分账、分账回退工具类
 */
class ProfitsharingUtil {
	
	/**
	 * 请求分账接口
	 * @param config
	 * @param profitsharingEnter
	 * @return
	 */
	public static ProfitsharingResponse profitsharing(WechatParnerConfig config, ProfitsharingEnter profitsharingEnter) {
		
		// Only the transaction id, merchant split number, unfreeze flag and receivers go into this
		// body; the config reaches the request separately through its constructor.
		JSONObject request = new JSONObject();
		request.put("transaction_id", profitsharingEnter.getTransactionId());
		request.put("out_order_no", profitsharingEnter.getOutOrderNo());
		request.put("unfreeze_unsplit", profitsharingEnter.getUnfreezeUnsplit());
		// getReceivers must not be null or the stream call throws; an empty list yields an empty
		// receivers array. Each receiver becomes an object with exactly type, account, amount and
		// description, kept in list order, and no other receiver field is sent.
		List<JSONObject> receivers = profitsharingEnter.getReceivers().stream().map(receiver -> {
			JSONObject receiverJson = new JSONObject();
			receiverJson.put("type", receiver.getType());
			receiverJson.put("account", receiver.getAccount());
			receiverJson.put("amount", receiver.getAmount());
			receiverJson.put("description", receiver.getDescription());
			return receiverJson;
		}).collect(Collectors.toList());
		
		request.put("receivers", receivers);//将数据融合成json数组
		
		ProfitsharingRequest profitsharingRequest = new ProfitsharingRequest(config, request);
		return PartnerOnClient.doClick(profitsharingRequest);
	}
	
	/**
	 * 查询分账接口
	 * @param config
	 * @param transactionId 微信支付订单号
	 * @param outOrderNo  商户分账单号
	 * @return
	 */
	public static QueryProfitsharingResponse queryProfitsharing(WechatParnerConfig config, String transactionId, String outOrderNo) {
		// Both identifiers go to the request as given; this method adds no checks.
		QueryProfitsharingRequest queryProfitsharingRequest = new QueryProfitsharingRequest(config, transactionId, outOrderNo);
		return PartnerOnClient.doClick(queryProfitsharingRequest);
	}
	
	/**
	 * 请求分账回退接口	
	 * @param config
	 * @param profitsharingReturnEnter
	 * @param orderId
	 * @param outOrderNo
	 * @return
	 */
	public static ProfitsharingReturnResponse profitsharingReturn(WechatParnerConfig config, ProfitsharingReturnEnter profitsharingReturnEnter, String orderId, String outOrderNo) {
		
		JSONObject request = new JSONObject();
		// Unlike the split body, the return body carries sub_mchid taken from the config.
		request.put("sub_mchid", config.getSubMchid());//子商户号
		//微信分账单号（即分账接口返回的order_id）与商户分账单号（即分账接口请求的out_order_no）二选一，建议使用微信分账单号
		if(StringUtils.isNotBlank(orderId)) {
			request.put("order_id", orderId);//微信分账单号
		}else {
			request.put("out_order_no", outOrderNo);//商户分账单号
		}
		request.put("out_return_no", profitsharingReturnEnter.getOutReturnNo());//商户回退单号
		request.put("return_mchid", profitsharingReturnEnter.getReturnMchid());//回退商户号
		// The amount is copied as the input holds it; no conversion happens here.
		request.put("amount", profitsharingReturnEnter.getAmount());//金额
		request.put("description", profitsharingReturnEnter.getDescription());//回退描述
		ProfitsharingReturnRequest profitsharingReturnRequest = new ProfitsharingReturnRequest(config, request);
		return PartnerOnClient.doClick(profitsharingReturnRequest);
	}

	/**
	 * 查询分账回退结果
	 * @param config
	 * @param outReturnNo 商户回退单号
	 * @param outOrderNo 商户分账单号
	 * @return
	 */
	public static QueryProfitsharingReturnResponse queryProfitsharingReturn(WechatParnerConfig config, String outReturnNo, String outOrderNo) {
		// The lookup uses the merchant return number and the merchant split number, not the WeChat
		// split order id.
		QueryProfitsharingReturnRequest queryProfitsharingReturnRequest = new QueryProfitsharingReturnRequest(config, outReturnNo, outOrderNo);
		return PartnerOnClient.doClick(queryProfitsharingReturnRequest);
	}
	
	/**
	 * 完结分账接口
	 * @param config
	 * @param profitsharingFinishEnter
	 * @return
	 */
	public static ProfitsharingFinishResponse brandProfitsharingFinish(WechatParnerConfig config, ProfitsharingFinishEnter profitsharingFinishEnter) {
		// The finish body carries sub_mchid, the transaction id, the merchant split number and a
		// description; no receiver list is sent.
		JSONObject request = new JSONObject();
		request.put("sub_mchid", config.getSubMchid());
		request.put("transaction_id", profitsharingFinishEnter.getTransactionId());
		request.put("out_order_no", profitsharingFinishEnter.getOutOrderNo());
		request.put("description", profitsharingFinishEnter.getDescription());
		
		ProfitsharingFinishRequest profitsharingFinishRequest = new ProfitsharingFinishRequest(config, request);
		return PartnerOnClient.doClick(profitsharingFinishRequest);
	}
}
