/*
 * Lays out one answer as a flat list of rows: a header at 0, the image-text rows from an
 * ImageTextViewImpl, an optional reward row, a comment divider, then either the comments plus a
 * footer or a single empty-comments row. View types are plain ints (0 header, 1 content, 2
 * divider, 3 comment, 4 footer, 5 empty, 6 reward) that onCreateViewHolder, onBindViewHolder and
 * getItemViewType must agree on. Every position is derived from getCommentOffset, so reward and
 * comment changes shift later rows and are applied with full refreshes.
 */
package com.lanrovan.android.bbs.nano.tips.answer;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.bbs.lib.profession.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.lib.profession.widget.imagetext.ImageTextContract;
import com.lanrovan.android.bbs.lib.profession.widget.imagetext.ImageTextViewImpl;

import java.util.List;

class BBSAnswerDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private AnswerDetailContract.BBSAnswerDetailPresenter presenter;
    private BBSAnswerDetail.DataBean data;
    private BBSRewardList reward;
    private List<AnswerCommentList.DataBean> comments;

    private OnHeadViewPreDrawListener headPreDrawListener;
    private ImageTextContract.BBSImageTextView imageTextView;

    private BBSFooterHolder.FooterStatus footerStatus = BBSFooterHolder.FooterStatus.READY;

    private MaxWidth maxWidthProvider;

    /**
     * data must be non-null; its answer content is bound into the image-text view once here, and
     * that view's count fixes how many content rows follow the header.
     */
    BBSAnswerDetailAdapter(BBSAnswerDetail.DataBean data,
                           AnswerDetailContract.BBSAnswerDetailPresenter presenter,
                           OnHeadViewPreDrawListener listener, MaxWidth maxWidthProvider) {
        this.presenter = presenter;
        this.data = data;
        this.headPreDrawListener = listener;
        this.maxWidthProvider = maxWidthProvider;
        imageTextView = new ImageTextViewImpl(this.presenter.getActivity());
        imageTextView.bindLabels(this.data.answer.content);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return ViewHolderHeader.create(parent, presenter.getActivity(), headPreDrawListener);
            case 1:
                return ViewHolderContent.create(parent, presenter.getActivity(), maxWidthProvider, imageTextView);
            case 2:
                return ViewHolderCommentDivider.create(parent);
            case 3:
                return ViewHolderComment.create(parent, presenter);
            case 4:
                BBSFooterHolder holder = BBSFooterHolder.create(parent);
                holder.setBackgroundColor(Color.WHITE);
                holder.setDividerVisible(false);
                return holder;
            case 5:
                return ViewHolderCommentEmpty.create(parent);
            case 6:
                return ViewHolderReward.create(parent, presenter);
            default:
                // getItemViewType only returns 0 to 6, so any other value ends here.
                throw new RuntimeException("unknown viewType");
        }
    }

    /**
     * The status is always stored, but a refresh is posted only when the last row is really a
     * footer, which is only when comments exist.
     */
    public void setFooterStatus(BBSFooterHolder.FooterStatus footerStatus) {
        this.footerStatus = footerStatus;
        if (hasComments()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private boolean hasComments() {
        return comments != null && comments.size() > 0;
    }

    /**
     * A full refresh is needed because the number of comment rows and the footer's presence both
     * change.
     */
    void setComments(List<AnswerCommentList.DataBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * Adding or removing the reward row shifts the divider and every comment by one, hence the
     * full refresh.
     */
    void setReward(BBSRewardList reward) {
        this.reward = reward;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                ((ViewHolderHeader) holder).bind(data);
                break;

            // Content rows start right after the header, so position 1 maps to image-text index 0.
            case 1:
                ((ViewHolderContent) holder).bind(position - 1);
                break;

            case 2:
                ((ViewHolderCommentDivider) holder).bind(data.answer.commentCount);
                break;

            // The comment index is position minus the offset; with offset 6, position 7 shows
            // comments.get(1).
            case 3:
                ((ViewHolderComment) holder).bind(comments.get(position - getCommentOffset()), String.valueOf(data.answerId));
                break;

            case 4:
                ((BBSFooterHolder) holder).setStatus(footerStatus);
                break;

            case 5:
                break;

            case 6:
                ((ViewHolderReward) holder).bind(reward);
                break;

            default:
                throw new RuntimeException("unknown viewType");

        }
    }

    /**
     * Position of the first comment row, or of the empty row when there are no comments.
     */
    int getCommentOffset() {
        //header + imageTextCount + rewardCount + comment divider
        return 1 + imageTextView.getCount() + (reward != null ? 1 : 0) + 1;
    }

    /**
     * Checks run in order so the fixed rows match first. With 3 image-text rows, a reward and 2
     * comments the offset is 6 and there are 9 items: 0 header, 1-3 content, 4 reward, 5 divider,
     * 6-7 comments, 8 footer. With no comments and no reward the offset is 5 and item 5 is the
     * empty row, because the footer branch needs hasComments.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (reward != null && position == getCommentOffset() - 2) {
            return 6;
        } else if (position == getCommentOffset() - 1) {
            return 2;
        } else if (position == getItemCount() - 1 && hasComments()) {
            return 4;
        } else if (position >= getCommentOffset()) {
            if (hasNoComments()) {
                return 5;
            }
            return 3;
        } else {
            return 1;
        }
    }

    private boolean hasNoComments() {
        return comments == null || comments.size() == 0;
    }

    /**
     * Without comments, the count ends with the comment divider and one empty-comments row.
     */
    @Override
    public int getItemCount() {
        //header + imageTextCount + rewardCount + commentDivider + comments + footer
        return 1 + imageTextView.getCount() +
                (reward != null ? 1 : 0) + 1 +
                (hasNoComments() ? 1 : comments.size()) +
                (hasComments() ? 1 : 0);
    }

    /**
     * Receives the header view; the header holder gets this listener, and the view passes a method
     * that caches the title height.
     */
    interface OnHeadViewPreDrawListener {
        void onPreDraw(View view);
    }

    /**
     * Supplies a width to the content rows; the view passes the list's current width.
     */
    interface MaxWidth {
        int getMaxWidth();
    }
}
