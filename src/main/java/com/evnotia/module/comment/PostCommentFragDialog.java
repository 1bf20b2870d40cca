/*
 * Shows the comment list for one post as a bottom-sheet dialog three quarters of the screen tall,
 * with an inline comment field, a publish button and a close button. The post id comes from the
 * EXTRA_POST_ID argument and goes to PostCommentPresenter, which then drives this view through
 * onLoadFailure, showLoadingState and setQuoteTarget. The views found in injectView must exist
 * before initView and initListener use them. showInputDialog opens a separate CommentInputDialog
 * seeded with the inline field's text and hint.
 */
package com.evnotia.module.comment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evnotia.R;
import com.evnotia.module.base.BaseDialogFrag;

import unnamed.ClickHandler2;
import unnamed.CommentAdapter;
import com.evnotia.module.comment.view.CommentInputDialog;
import unnamed.CommentRefreshListener;
import unnamed.ContentTextWatcher;
import unnamed.DismissListener;
import unnamed.PostCommentClickListener;
import unnamed.PostCommentPresenter;

public class PostCommentFragDialog extends BaseDialogFrag<PostCommentPresenter> {
    /**
     * Optional hook told of every dismissal of this dialog; while it is null, dismissal is not
     * passed on.
     */
    public DismissListener dismissListener;
    public EditText commentEdit;
    public TextView commentCountView;
    public TextView publishButton;
    public LinearLayout emptyView;
    public LinearLayout errorView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ImageView closeButton;
    public CommentAdapter adapter;


    @Override
    public final void setPresenter() {
        Bundle bundle = this.getArguments();
        // Without an arguments bundle the presenter gets -1 as post id, while a bundle that lacks
        // the key yields getLong's default of 0.
        long postId = bundle != null ? bundle.getLong("EXTRA_POST_ID") : -1L;
        this.presenter = new PostCommentPresenter(this, postId);
    }

    @Override
    public final int layoutId() {
        return R.layout.discovery_frag_post_comment;
    }

    @Override
    public final void injectView(View rootView) {
        refreshLayout = ((SmartRefreshLayout) rootView.findViewById(R.id.srl_refresh));
        recyclerView = ((RecyclerView) rootView.findViewById(R.id.rv_videos));
        commentCountView = ((TextView) rootView.findViewById(R.id.tv_comment_count));
        closeButton = ((ImageView) rootView.findViewById(R.id.iv_btn_close));
        recyclerView = ((RecyclerView) rootView.findViewById(R.id.rv_list));
        emptyView = ((LinearLayout) rootView.findViewById(R.id.ll_empty_view));
        errorView = ((LinearLayout) rootView.findViewById(R.id.ll_error_view));
        commentEdit = ((EditText) rootView.findViewById(R.id.et_comment_content));
        publishButton = ((TextView) rootView.findViewById(R.id.tv_btn_publish));

    }

    @Override
    public final void initView() {
        adapter = new CommentAdapter(this, R.layout.discovery_recycle_item_post_comment);
        // Stable ids must be enabled before setAdapter, since RecyclerView rejects the change once
        // the adapter has observers.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void initListener() {
        // One PostCommentClickListener type serves three views, told apart by index: 0 for the
        // field, 1 for publish, 2 for close.
        commentEdit.setOnClickListener(new PostCommentClickListener(this, 0));
        publishButton.setOnClickListener(new PostCommentClickListener(this, 1));
        commentEdit.addTextChangedListener(new ContentTextWatcher(this, 0));
        // The same listener class handles both pull-to-refresh and load-more, with a separate
        // instance for each.
        refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new CommentRefreshListener(this));
        closeButton.setOnClickListener(new PostCommentClickListener(this, 2));


    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE; it has to be set in onCreate, before the
        // dialog is built, for the theme to take effect.
        this.setStyle(1, R.style.PostCommentListDialog);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        // The base class builds a BottomSheetDialog, whose sheet is design_bottom_sheet.
        int bottomSheetId = R.id.design_bottom_sheet;
        // Looked up on each start; if the sheet view is not found, the default sheet size is kept.
        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(bottomSheetId);

        if (bottomSheet == null) {
            return;
        }

        // Both height and peek height are set to the same value so the sheet opens fully expanded,
        // e.g. on a 2000 px tall screen, to 1500 px.
        bottomSheet.getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels * 3.0F / 4.0F);
        BottomSheetBehavior.from(bottomSheet).setPeekHeight((int) (getResources().getDisplayMetrics().heightPixels * 3.0F / 4.0F));
    }

    /**
     * Stops both the refresh and load-more indicators as failed, with no delay, since either may
     * have been running.
     */
    public final void onLoadFailure() {
        refreshLayout.finishRefresh(0, false, null);
        refreshLayout.finishLoadMore(false);
    }

    /**
     * A first load enables pull-to-refresh, turns off load-more and hides the list and empty view;
     * later loads disable refresh, and errorView follows the flag either way.
     */
    public final void showLoadingState(boolean isFirstLoad) {
        refreshLayout.setEnableRefresh(isFirstLoad);
        if (isFirstLoad) {
            refreshLayout.setEnableLoadMore(false);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        errorView.setVisibility(isFirstLoad ? View.VISIBLE : View.GONE);
    }

    /**
     * Clearing the quote id makes the next comment a plain one with the default hint; otherwise
     * the comment id is stored in the presenter's parameters and the hint becomes 回复 plus the user
     * name and a colon.
     */
    public final void setQuoteTarget(boolean isNullify, Long commentId, String commentUserName) {
        if (isNullify) {
            presenter.commentParam.setQuotePid(null);
            commentEdit.setHint("我来说两句…");
        } else {
            presenter.commentParam.setQuotePid(commentId);
            commentEdit.setHint("回复 " + commentUserName + "：");
        }
    }

    public final void showInputDialog() {
            CommentInputDialog dialog = new CommentInputDialog(activity);
            Editable editable = commentEdit.getText();
            CharSequence hint = commentEdit.getHint();
            // The draft and hint are copied in so typing continues where the inline field left
            // off; the dialog gets its own ContentTextWatcher, index 1, separate from the inline
            // field's index 0.
            dialog.editText.setText(editable);
            dialog.editText.setHint(hint);
            dialog.editText.addTextChangedListener(new ContentTextWatcher(this, 1));
            dialog.setOnDismissListener(new DismissListener(this, 2));
            // Sending goes through ClickHandler2 wrapped around PostCommentClickListener index 3,
            // and dismissal is routed through DismissListener index 2.
            dialog.sendButton.setOnClickListener(new ClickHandler2(4, dialog, new PostCommentClickListener(this, 3)));
            dialog.show();
    }
}
