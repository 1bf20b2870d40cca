/*
 * Opens one entry of the login screen's agreement list when it is clicked. It looks up the
 * agreement at its stored index in the activity's agreementList, opens either the offline path or
 * the agreement URL through Router2.openUrl, and then reports the click to Sensors analytics.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.quarevan.financial.activity.UniversalLoginActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;

public final class AgreementClickListener3 extends ColoredClickableSpan {
   public final UniversalLoginActivity loginActivity;
   public final int index;

   public AgreementClickListener3(UniversalLoginActivity activity, int index) {
      super(activity, 4);
      this.loginActivity = activity;
      this.index = index;
   }

   @Override
   public final void onClick(View view) {
      UniversalLoginActivity activity = this.loginActivity;
      LrAgreementsResp.Agreement agreement = (LrAgreementsResp.Agreement) activity.agreementList.get(this.index);
      boolean useOffline;
      // The offline copy is used only when an offline path exists and the network is not usable.
      // An empty offline path falls back to agreeUrl even when offline.
      if (!TextUtils.isEmpty(agreement.offlinePath) && !AbstractSubscriber2.isNetworkUsable()) {
         useOffline = true;
      } else {
         useOffline = false;
      }

      Router2.openUrl(activity.activity, useOffline ? agreement.offlinePath : agreement.agreeUrl);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
