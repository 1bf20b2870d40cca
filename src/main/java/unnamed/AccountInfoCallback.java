/*
 * Parses an account-info JSON reply and, when its status is "success", hands the nickname and
 * account to the presenter's view. Any parse or access failure is caught and only printed.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarevan.financial.module.setting.account.info.AccountInfoFrag;

public final class AccountInfoCallback extends ErrorConsumerAdapter {
    public final AccountInfoPresenter callback;

    public AccountInfoCallback(AccountInfoPresenter callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public void onDone(String content) {
        try {
            JsonParser parser = new JsonParser();
            // A body that is not a JSON object throws here and ends in the catch below, so the
            // view is never updated.
            JsonObject jsonObj = parser.parse(content).getAsJsonObject();
            // A reply missing either "status" or "nickName" is ignored silently; "account" is
            // optional and becomes the empty string when absent.
            if (jsonObj != null && jsonObj.has("status") && jsonObj.has("nickName")) {
                String status = jsonObj.get("status").getAsString();
                if ("success".equals(status)) {
                    String nickName = jsonObj.has("nickName") ? jsonObj.get("nickName").getAsString() : "";
                    String account = jsonObj.has("account") ? jsonObj.get("account").getAsString() : "";
                    callback.view.showUserInfo(nickName, account);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
