/*
 * Receives a third-party authorization result and exchanges it for a login through the
 * /login_api/thirdParty request. onNext builds that request from the result's account, token and
 * refresh token, plus a source-system code chosen by login type. onError shows the error's message
 * or a default string, and onCompleted closes the activity when no result came and a saved account
 * exists.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;

import java.util.HashMap;
import rx.Subscriber;

public final class ThirdPartyLoginObserver extends Subscriber {
   public final LrLoginActivity activity;
   public final LoginType loginType;
   public boolean received = false;

   public ThirdPartyLoginObserver(LrLoginActivity activity, LoginType loginType) {
      this.activity = activity;
      this.loginType = loginType;
   }

   public final void onCompleted() {
      this.activity.dismissLoading();
      // received is set at the start of onNext, so even a rejected result keeps onCompleted from
      // finishing the activity here.
      if (!this.received && LrLoginActivity.hasSavedAccount()) {
         this.activity.finish();
      }

   }

   public final void onError(Throwable error) {
      String errorMsg;
      // A null error, as passed for an invalid result, shows the default authorization-error text.
      if (error != null && !TextUtils.isEmpty(error.getMessage())) {
         errorMsg = error.getMessage();
      } else {
         errorMsg = this.activity.getString(R.string.lr_third_authorize_error);
      }

      ToastUtils2.showMessage(errorMsg);
      this.activity.dismissLoading();
      if (this.activity.thirdLoginStarted) {
         this.activity.finish();
      }

   }

   public final void onNext(Object result) {
      AuthResult authResult = (AuthResult)result;
      this.received = true;
      // A null result or an empty token goes to onError(null), which shows the default message.
      if (authResult == null || TextUtils.isEmpty(authResult.getToken())) {
         this.onError((Throwable)null);
         return;
      }

      String authCode = authResult.getSourceAccount();
      String authToken = authResult.getToken();
      String refreshToken = authResult.getRefreshToken();
      LoginType loginType = this.loginType;
      int sourceId = -1;
      // Only login types with ordinals 1, 2 and 4 map to a source code; any other, including 0 and
      // 3, shows the unsupported message and sends no request.
      switch(loginType.ordinal()) {
      case 1:
         sourceId = 7;
         break;
      case 2:
         sourceId = 3;
         break;
      case 4:
         sourceId = 114;
      }

      if (sourceId == -1) {
         ToastUtils2.showMessageRes(R.string.lr_third_nonsupport);
      } else {
         LoginResponseListener2 listener = new LoginResponseListener2(this, loginType);
         LoginErrorHandler errorListener = new LoginErrorHandler(this, 4);
         HashMap params = new HashMap();
         params.put("sourceAccount", authCode);
         params.put("sourceSystem", String.valueOf(sourceId));
         params.put("sourceToken", authToken);
         params.put("sourceRefreshToken", refreshToken);
         BusinessJsonRequest request = new BusinessJsonRequest("/login_api/thirdParty", params, listener, errorListener, LoginResponse.class);
         ApiRequests.addToQueue(request);
      }

   }
}
