/*
 * Turns a raw payment notification body and its headers into a typed response. getJSONObject first
 * checks a SHA256withRSA signature over the timestamp, nonce and body, using the certificate that
 * DirectClientConfig supplies. It then AES-decrypts the resource ciphertext with the API v3 key
 * and builds a JSON object with code, message and data. The two public methods convert that object
 * into an order response or a refund response. Errors never propagate: any failure becomes
 * ERR_CODE with a message and no data.
 */
package cn.obvario.store.pay.wx.direct.applet.util;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.direct.applet.enter.callback.CallbackEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.callback.CallbackHeaderEnter;
import cn.obvario.store.pay.wx.direct.applet.response.CallBackRefundResponse;
import cn.obvario.store.pay.wx.direct.applet.response.QueryOrderResponse;
import cn.obvario.store.pay.wx.direct.client.DirectClientConfig;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wechat.pay.contrib.apache.httpclient.util.AesUtil;

import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class CallbackUtil {

    private static Logger logger = Logger.getLogger("CallbackUtil");


    /**
     * For success notifications: the decrypted payload under "data" is bound to QueryOrderData,
     * while a failed check yields only code and message.
     */
    public static QueryOrderResponse callbackBySuccess(WechatDirectConfig config, String stringBuffer, CallbackHeaderEnter callbackHeaderEnter) {
        JSONObject json = getJSONObject(config, stringBuffer, callbackHeaderEnter);
        return JSONObject.toJavaObject(json, QueryOrderResponse.class);
    }


    /**
     * Same verification and decryption as callbackBySuccess, but the data is bound to
     * CallBackRefundData.
     */
    public static CallBackRefundResponse callbackByRefund(WechatDirectConfig config, String stringBuffer, CallbackHeaderEnter callbackHeaderEnter) {
        JSONObject json = getJSONObject(config, stringBuffer, callbackHeaderEnter);
        return JSONObject.toJavaObject(json, CallBackRefundResponse.class);
    }


    private static JSONObject getJSONObject(WechatDirectConfig config, String stringBuffer, CallbackHeaderEnter callbackHeaderEnter) {
        JSONObject json = new JSONObject();
        try {

            String timestamp = callbackHeaderEnter.getWechatpayTimestamp();//获取header时间戳
            String nonceStr = callbackHeaderEnter.getWechatpayNonce();//获取header随机字符串参数
            String signature = callbackHeaderEnter.getWechatpaySignature();//获取header签名

            // The body is parsed before the signature check, so a malformed body throws here and
            // ends in the catch block with ERR_CODE.
            CallbackEnter callbackEnter = JSON.parseObject(stringBuffer, CallbackEnter.class);//获取json串
            //构造验签名串
            String signStr = Stream.of(timestamp, nonceStr, stringBuffer)
                    .collect(Collectors.joining("\n", "", "\n"));
            // The joined string is each part followed by a newline, for example "t\nn\nbody\n", so
            // the body must be the exact received text.
            Signature sha256withRSA = Signature.getInstance("SHA256withRSA");

            X509Certificate x509Certificate = DirectClientConfig.getX509Certificate(config);

            sha256withRSA.initVerify(x509Certificate.getPublicKey());

            sha256withRSA.update(signStr.getBytes(StandardCharsets.UTF_8));

            boolean verified = sha256withRSA.verify(Base64.getDecoder().decode(signature));

            // A signature mismatch returns early without touching the ciphertext, so data stays
            // absent.
            if (!verified) {
                json.put("code", BaseResponse.ERR_CODE);
                json.put("message", "验签失败");
                return json;
            }

            String associated_data = callbackEnter.getResource().getAssociated_data();//附加数据
            String nonce = callbackEnter.getResource().getNonce();//随机串
            String ciphertext = callbackEnter.getResource().getCiphertext();//密文

            // The key and the associated data are turned into bytes with the platform default
            // charset, because getBytes() is called without one.
            AesUtil aesUtil = new AesUtil(config.getApiV3Key().getBytes());
            String aes = aesUtil.decryptToString(associated_data.getBytes(), nonce.getBytes(), ciphertext);
            json.put("code", BaseResponse.SUCCESS_CODE);
            json.put("message", "success");

            // Parsing the plaintext as JSON under "data" is what lets toJavaObject fill the typed
            // data field.
            JSONObject resultJson = JSONObject.parseObject(aes);
            json.put("data", resultJson);

        } catch (Exception e) {
            e.printStackTrace();
            json.put("code", BaseResponse.ERR_CODE);
            json.put("message", e.getMessage());
            return json;
        }
        return json;
    }

}
