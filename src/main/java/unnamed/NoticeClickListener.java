/*
 * Handles the two clicks of a notice widget. Type 0 hides the widget and records in shared
 * preferences that the notice was closed; any other type opens the notice's link if it has one.
 */
package unnamed;

import android.content.SharedPreferences;

import android.text.TextUtils;
import android.view.View;

import com.mellebex.model.Notice;
import com.mellebex.module.investment.view.NoticeWidget;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class NoticeClickListener implements View.OnClickListener {
    public final int type;
    public final NoticeWidget widget;
    public final Notice notice;

    public NoticeClickListener(NoticeWidget noticeWidget, Notice notice, int i) {
        this.type = i;
        this.widget = noticeWidget;
        this.notice = notice;
    }

    @Override
    public final void onClick(View view) {
        Notice notice = this.notice;
        View widget = this.widget;
        switch (this.type) {
            case 0: {
                int state = NoticeWidget.DEFAULT_STYLE;
                widget.setVisibility(View.GONE);
                // remember that this notice was closed
                ((SharedPreferences) AppPrefsHolder.instance.prefs).edit().putBoolean(new StringBuilder("invest_noticeId")
                        .append(notice == null ? 0 : notice.getAnnonceId()).toString(), true).apply();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default: {
                int state = NoticeWidget.DEFAULT_STYLE;
                String annonceLinkUrl = notice.getAnnonceLinkUrl();
                // A null or empty link leaves the click with nothing to do but tracking.
                if (!TextUtils.isEmpty(annonceLinkUrl)) {
                    Router2.openUrl(widget.getContext(), annonceLinkUrl);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }
    }
}
