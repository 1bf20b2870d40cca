package unnamed;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Turns the user-info answer fetched with a WeChat sign-in code into an AuthResult of the
 * handler's channel: the nickname from its data, the answer itself as the raw result.
 */
public final class AuthResultMapper implements Func1 {
    public final WxShareHandler handler;
    public final int kind;

    public AuthResultMapper(WxShareHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public Object call(Object response) {
        JSONObject json = (JSONObject) response;
        AuthResult result = new AuthResult();
        result.setAuthType(handler.config.getType());
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            result.setNickName(data.optString("nickname", null));
        }
        result.setRawResult(json.toString());
        return result;
    }
}
