package unnamed;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import java.util.ArrayList;

public final class AccountsResponseListener implements Response.Listener
{
   public final LrLoginActivity activity;
   public final LoginType loginType;

   public AccountsResponseListener(LrLoginActivity activity)
   {
      this(activity, LoginType.NORMAL);
   }

   /** For a login by an account's token, the type chosen before the account chooser. */
   public AccountsResponseListener(LrLoginActivity activity, LoginType loginType)
   {
      this.activity = activity;
      this.loginType = loginType;
   }

   @Override
   public final void onResponse(Object response)
   {
      LoginResponse loginResponse = (LoginResponse) response;
      LrLoginActivity loginActivity = this.activity;
      // Progress is hidden before the accounts are handed on.
      loginActivity.dismissLoading();
      // The returned list holds LrAccountResp items.
      ArrayList accountList = loginResponse.accounts;
      int i = 0;

      // Every returned account is marked registered before the activity handles the list with
      // the login type.
      for (int size = accountList == null ? 0 : accountList.size(); i < size; ++i)
      {
         ((LrAccountResp) accountList.get(i)).registered = true;
      }

      loginActivity.handleAccountList(loginResponse.accounts, loginType);
   }
}
