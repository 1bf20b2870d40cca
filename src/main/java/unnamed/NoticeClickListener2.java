/*
 * Click listener bound to one notice widget and one notice, which forwards each click to one of
 * two static NoticeWidget handlers.
 */
package unnamed;

import android.view.View;

import com.finance.sdk.home.model.Notice;
import com.finance.sdk.home.module.home.base.view.NoticeWidget;

public final class NoticeClickListener2 implements View.OnClickListener {

    public final int mode;
    public final NoticeWidget owner;
    public final Notice notice;

    /**
     * The index becomes the mode: 0 routes to handleNoticeClick and any other value routes to
     * handleNoticeAction.
     */
    public NoticeClickListener2(NoticeWidget widget, Notice notice, int index) {
        this.mode = index;
        this.owner = widget;
        this.notice = notice;
    }

    @Override
    public final void onClick(View view) {
        // The default branch needs no break because it is last.
        switch(this.mode) {
            case 0: {
                NoticeWidget.handleNoticeClick(this.owner, this.notice, view);
                break;
            }
            default: {
                NoticeWidget.handleNoticeAction(this.owner, this.notice, view);
            }
        }
    }
}
