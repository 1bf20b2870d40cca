package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.quarevan.financial.activity.FAQActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * A question row of the FAQ page (0 binding, 1 deposit): a tap shows or hides its answer, the view
 * that follows the question in its parent.
 */
public final class FaqClickListener implements View.OnClickListener {
    public final FAQActivity activity;
    public final int index;

    public FaqClickListener(FAQActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        int at = parent.indexOfChild(view);
        if (at + 1 < parent.getChildCount()) {
            View answer = parent.getChildAt(at + 1);
            answer.setVisibility(answer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
