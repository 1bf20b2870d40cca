/*
 * Dialog dismiss handler whose behaviour is chosen by kind: 0 refreshes the current post in the
 * video fragment that owns a DiscoveryAdapter, 1 clears a Flag, and any other value resets the
 * quote target of a comment dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.evnotia.module.comment.PostCommentFragDialog;
import com.evnotia.module.video.DiscoveryVideoFrag;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public DismissListener(Object target, int kick) {
        this.kind = kick;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // target must have the type matching kind, or the cast throws ClassCastException when the
        // dialog closes.
        switch (kind) {
            case 0:
                DiscoveryVideoFrag videoFrag = (DiscoveryVideoFrag)((DiscoveryAdapter) target).owner;
                videoFrag.refreshCurrentPost();
                break;
            case 1:
                // 关闭事件标记
                ((Flag) target).enabled = false;
                break;
            default:
                PostCommentFragDialog postComment = (PostCommentFragDialog) target;
                // The quote target is reset only when the comment box is empty, so typed text
                // keeps its quote.
                if (postComment.commentEdit.getText().length() == 0) {
                    postComment.setQuoteTarget(true, null, null);
                }
        }
    }

}
