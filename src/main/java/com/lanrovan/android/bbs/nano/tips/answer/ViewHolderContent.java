package com.lanrovan.android.bbs.nano.tips.answer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.widget.imagetext.ImageTextContract;

import java.util.HashSet;
import java.util.Set;

/** One text or image row of the answer's body, built by the shared image-text view; rows it built before are reused. */
class ViewHolderContent extends RecyclerView.ViewHolder {
    private final FrameLayout container;
    private final BBSAnswerDetailAdapter.MaxWidth maxWidth;
    private final ImageTextContract.BBSImageTextView imageTextView;
    private final Set<View> recycledViews = new HashSet<View>();

    private ViewHolderContent(FrameLayout container, BBSAnswerDetailAdapter.MaxWidth maxWidth,
                              ImageTextContract.BBSImageTextView imageTextView) {
        super(container);
        this.container = container;
        this.maxWidth = maxWidth;
        this.imageTextView = imageTextView;
    }

    static ViewHolderContent create(ViewGroup parent, Activity activity, BBSAnswerDetailAdapter.MaxWidth maxWidth,
                                    ImageTextContract.BBSImageTextView imageTextView) {
        FrameLayout container = new FrameLayout(activity);
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolderContent(container, maxWidth, imageTextView);
    }

    void bind(int index) {
        container.removeAllViews();
        View row = imageTextView.getView(index, recycledViews, R.drawable.bbs_answer_image_placeholder);
        if (row == null) {
            return;
        }
        recycledViews.add(row);
        if (row.getParent() instanceof ViewGroup) {
            ((ViewGroup) row.getParent()).removeView(row);
        }
        int width = maxWidth.getMaxWidth();
        container.addView(row, new FrameLayout.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
