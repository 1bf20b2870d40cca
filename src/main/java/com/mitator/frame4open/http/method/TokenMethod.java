package com.mitator.frame4open.http.method;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mitator.frame4open.http.base.HttpConst;
import com.mitator.frame4open.http.base.HttpResult;
import com.mitator.frame4open.http.bean.Token;
import com.mitator.frame4open.http.exception.ResultException;

/** The platform access token of the registered app, fetched on the calling thread. */
public class TokenMethod {

    public static HttpResult<Token, Object> getToken() {
        JSONObject body = new JSONObject();
        body.put("appId", HttpConst.APPID);
        HttpResult<Token, Object> result = new HttpResult<>();
        try {
            JSONObject answer = PlatformMethod.call(HttpConst.BASE_URL + "/open/platform/token", body.toJSONString());
            result.setData(JSON.parseObject(JSON.toJSONString(answer.get("data")), Token.class));
        } catch (ResultException e) {
            result.setResultCode(e.getmResultCode());
            result.setResultMsg(e.getmMessage());
        }
        return result;
    }
}
