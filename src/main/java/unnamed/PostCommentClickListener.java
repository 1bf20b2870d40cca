package unnamed;

import android.view.View;

import com.evnotia.module.comment.PostCommentFragDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Clicks of the comment sheet, by kind: 0 the inline input opens the full input dialog, 1 and 3
 * (the sheet's and the dialog's send buttons) send the comment, 2 closes the sheet.
 */
public final class PostCommentClickListener implements View.OnClickListener {
    public final PostCommentFragDialog dialog;
    public final int kind;

    public PostCommentClickListener(PostCommentFragDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                dialog.showInputDialog();
                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                dialog.presenter.commentParam.setMessage(dialog.commentEdit.getText().toString());
                dialog.presenter.postComment();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
