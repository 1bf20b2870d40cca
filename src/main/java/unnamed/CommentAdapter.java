package unnamed;

import com.evnotia.R;
import com.evnotia.model.CommentInfo;
import com.evnotia.module.comment.PostCommentFragDialog;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

import java.util.Collections;

/**
 * The comments of a post; tapping one starts a reply that quotes it.
 */
public final class CommentAdapter extends BaseRecyclerAdapter<CommentInfo> {
    public final PostCommentFragDialog dialog;

    public CommentAdapter(PostCommentFragDialog dialog, int layoutId) {
        super(layoutId, Collections.<CommentInfo>emptyList());
        this.dialog = dialog;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position, CommentInfo item) {
        holder.setText(R.id.tv_author, item.getAuthorNick());
        holder.setText(R.id.tv_comment_content, item.getMessage());
        holder.itemView.setOnClickListener(new ClickHandler2(18, this, item));
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getPid();
    }
}
