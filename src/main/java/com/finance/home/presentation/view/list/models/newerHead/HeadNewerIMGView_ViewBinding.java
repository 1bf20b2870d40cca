/*
 * Fills HeadNewerIMGView's image field from an inflated view tree and clears it again on unbind.
 */
package com.finance.home.presentation.view.list.models.newerHead;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdkfinancehome.R;
import com.lanrovan.android.financelib.widget.RatioImageView;

public class HeadNewerIMGView_ViewBinding implements Unbinder {
    private HeadNewerIMGView target;

    @UiThread
    public HeadNewerIMGView_ViewBinding(HeadNewerIMGView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not a RatioImageView,
        // and it names the field in its message.
        target.ivHeadNewerImg = Utils.findRequiredViewAsType(source, R.id.iv_head_newer_img, "field 'ivHeadNewerImg'", RatioImageView.class);
    }

    @Override
    public void unbind() {
        HeadNewerIMGView target = this.target;
        // A second unbind returns here, because the first call set target to null.
        if (target == null) {
            return;
        }
        this.target = null;

        target.ivHeadNewerImg = null;
    }
}
