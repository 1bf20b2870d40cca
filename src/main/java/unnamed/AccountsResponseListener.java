package unnamed;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import java.util.ArrayList;

public final class AccountsResponseListener implements Response.Listener
{
   public final LrLoginActivity activity;

   public AccountsResponseListener(LrLoginActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onResponse(Object response)
   {
      LoginResponse loginResponse = (LoginResponse) response;
      LrLoginActivity loginActivity = this.activity;
      // Progress is hidden before the accounts are handed on.
      loginActivity.dismissLoading();
      // The list read from accessToken holds LrAccountResp items.
      ArrayList accountList = loginResponse.accessToken;
      int i = 0;

      // Every returned account is marked registered before the activity handles the list with
      // LoginType.NORMAL.
      for (int size = accountList.size(); i < size; ++i)
      {
         ((LrAccountResp) accountList.get(i)).registered = true;
      }

      loginActivity.handleAccountList(loginResponse.accessToken, LoginType.NORMAL);
   }
}
