package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.quarevan.financial.activity.AccBindPhoneActivity;
import com.quarevan.financial.activity.BaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;

import java.util.List;

/**
 * index must be a valid position in agreements, because the entry is looked up again on every
 * click.
 */
public final class AgreementSpan extends ColoredClickableSpan {
   public final AccBindPhoneActivity activity;
   public final List agreements;
   public final int index;

   public AgreementSpan(AccBindPhoneActivity activity, List agreements, int index) {
      super(activity, 0);
      this.activity = activity;
      this.agreements = agreements;
      this.index = index;
   }

   @Override
   public final void onClick(View view) {
      // offlinePath is opened only when it is set and there is no network. Otherwise agreeUrl is
      // opened.
      if(!TextUtils.isEmpty(((LrAgreementsResp.Agreement)this.agreements.get(this.index)).offlinePath) && !AbstractSubscriber2.isNetworkUsable()) {
         BaseActivity host = this.activity;
         Router2.open(host.activity, ((LrAgreementsResp.Agreement)this.agreements.get(this.index)).offlinePath);
      } else {
         BaseActivity host = this.activity;
         Router2.openUrl(host.activity, ((LrAgreementsResp.Agreement)this.agreements.get(this.index)).agreeUrl);
      }

      // The click is tracked after either navigation.
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
