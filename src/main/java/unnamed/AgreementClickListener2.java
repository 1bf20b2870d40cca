/*
 * Clickable span that, when tapped, opens one agreement from a list. It uses the offline copy only
 * when the network is down and that copy has a path, then reports the click to the analytics
 * helper.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;

import java.util.List;

public final class AgreementClickListener2 extends ColoredClickableSpan{
	public final int position;
	public final List agreements;
	public final FragmentActivity activity3;

    /** Serves the login screen (colour index 2) and the register screen (colour index 3). */
    public AgreementClickListener2(FragmentActivity activity, List list, int i) {
        // The colour index follows the activity type, so any activity other than LrLoginActivity
        // gets index 3.
        super(activity, activity instanceof LrLoginActivity ? 2 : 3);
        this.agreements = list;
        this.position = i;
        this.activity3 = activity;
    }

	@Override
    public final void onClick(View view) {
        // position must be a valid index and the element an Agreement, or get or the cast throws.
        LrAgreementsResp.Agreement agreement = (LrAgreementsResp.Agreement)agreements.get(position);
		if (!AppUtils.isNetworkAvailable() && !TextUtils.isEmpty(agreement.offlinePath)) {
			Router2.openPage(activity3, agreement.offlinePath);
		} else {
			Router2.openPage(activity3, agreement.agreeUrl);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
