package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarevan.financial.module.setting.account.info.AccountInfoFrag;

/**
 * Answer of nt://sdk-user/fetchCurrentUserModel for the account info page. Needs "status" and
 * "nickName", and shows nick name and account only when status is "success"; a missing "account"
 * becomes "". Bad JSON and errors leave the page as it is.
 */
public final class UserModelCallback implements ResultCallback {
    public final AccountInfoPresenter presenter;

    public UserModelCallback(AccountInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDone(String json) {
        try {
            JsonObject user = new JsonParser().parse(json).getAsJsonObject();
            if (user != null && user.has("status") && user.has("nickName")
                    && "success".equals(user.get("status").getAsString())) {
                JsonElement account = user.get("account");
                presenter.view.showUserInfo(user.get("nickName").getAsString(),
                        account != null ? account.getAsString() : "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiError apiError) {
    }
}
