package unnamed;

import android.text.Editable;
import android.text.TextUtils;

import com.evnotia.module.comment.PostCommentFragDialog;
import com.lanrovan.android.financelib.tools.SimpleTextWatcher;

/**
 * Comment text changes, by kind: 0 the sheet's input enables its send button while it holds
 * text, 1 the input dialog's text is copied into the sheet's input.
 */
public final class ContentTextWatcher extends SimpleTextWatcher {
    public final PostCommentFragDialog dialog;
    public final int kind;

    public ContentTextWatcher(PostCommentFragDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (kind == 1) {
            if (!TextUtils.equals(dialog.commentEdit.getText(), editable)) {
                dialog.commentEdit.setText(editable);
            }
            return;
        }
        dialog.publishButton.setEnabled(editable.length() > 0);
    }
}
