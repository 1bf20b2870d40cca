package unnamed;

import android.view.View;

import com.quarevan.financial.module.auth.AssetAuthAct;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Buttons of the asset authorization screen: 0 agree (sends the consent), 1 disagree and 2 the
 * disagree note (both close the screen without consent).
 */
public final class AssetAuthClickListener implements View.OnClickListener {
    public final AssetAuthAct activity;
    public final int kind;

    public AssetAuthClickListener(AssetAuthAct activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ((AssetAuthPresenter) activity.presenter).authorize();
        } else {
            activity.agreed = false;
            activity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
