/*
 * Provides a bottom-bar button for the answer editor. Tapping it records analytics events and
 * calls BBSTipsLaunchUtils.openTipsDetail with the stored activity and thread id. The view is
 * inflated once, on the first createView call, and that same instance is returned afterwards, so
 * its click listener is attached only once.
 */
package com.lanrovan.android.bbs.nano.tips.post.answer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.point.PointSDK;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostContract;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.nano.tips.BBSTipsLaunchUtils;

public class BBSAnswerPreview implements BBSPostContract.BBSPostBottomButton {

    private Activity activity;
    private View previewView;
    private String tid;

    public BBSAnswerPreview(Activity activity, String tid) {
        this.activity = activity;
        this.tid = tid;
    }

    @Override
    public Direction getDirection() {
        return Direction.LEFT;
    }

    @Override
    public View createView(ViewGroup root, LayoutInflater inflater) {
        // Inflating with attachToRoot false leaves it to the caller to add the view to the bar.
        // Later calls return the cached view, so the root passed on those calls is not used.
        if (previewView == null) {
            previewView = inflater.inflate(R.layout.bbs_answer_preview, root, false);
            previewView.setOnClickListener(this::onPreviewClicked);
        }
        return previewView;
    }

    @SensorsDataInstrumented
    private void onPreviewClicked(View view) {
        // Both analytics events fire before navigation starts, and the auto-track helper is told
        // of the click last.
        PointSDK.onEvent("answer_view_question");
        BBSPointUtils.trackEvent("answer_view_question_click");
        BBSTipsLaunchUtils.openTipsDetail(activity, tid, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
