/*
 * Data-binding adapters for custom "bbs:" XML attributes, each static and called by generated
 * binding code when its bound value changes. Two of them add or remove a RelativeLayout rule on a
 * view's layout params. One loads a Fresco image URL but skips the reload when the same URL is
 * already set. The last sets a drawable resource.
 */
package com.lanrovan.android.bbs.sdk.widget;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.BindingAdapter;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSLogUtils;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSReflectionUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;

public class BBSBindingAdapters {
    private static final String TAG = BBSBindingAdapters.class.getSimpleName();

    /**
     * A view without layout params gets new WRAP_CONTENT RelativeLayout params so the rule can be
     * applied. Params of any other type are reassigned unchanged. removeRule exists only from API
     * 17, so below that a false value leaves an existing rule in place.
     */
    @BindingAdapter("bbs:centerVertical")
    public static void setCenterVertical(View view, boolean centerVertical) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            if (centerVertical) {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.CENTER_VERTICAL);
                }
            }
        }

        // Reassigning the params, even the same object, makes the view request a new layout so the
        // changed rule takes effect.
        view.setLayoutParams(layoutParams);
    }

    /**
     * Same steps as setCenterVertical, applied to ALIGN_PARENT_TOP.
     */
    @BindingAdapter("bbs:alignParentTop")
    public static void setAlignParentTop(View view, boolean alignParentTop) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            if (alignParentTop) {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
            }
        }

        view.setLayoutParams(layoutParams);
    }

    /**
     * Reads the controller's private cache-key fields by reflection to learn which URL is already
     * shown, so a rebind with the same URL does not start a new request. Any reflection failure,
     * such as a missing field, is only logged, and the image is then loaded as usual.
     */
    @BindingAdapter("bbs:imageUrl")
    public static void setImageUrl(SimpleDraweeView draweeView, String url) {
        try {
            if (draweeView.getController() != null && draweeView.getController() instanceof PipelineDraweeController) {
                Object cacheKeyObj = BBSReflectionUtils.getFieldValue(
                        (PipelineDraweeController) draweeView.getController(), "mCacheKey");
                if (null != cacheKeyObj) {
                    Object objectObj = BBSReflectionUtils.getFieldValue(cacheKeyObj, "mSourceString");
                    if (null != objectObj && objectObj instanceof String) {
                        // Compared with formatUrl(url) rather than url because the stored key
                        // holds the formatted string that setImageURI received below.
                        if (TextUtils.equals((String) objectObj, BBSUrlUtils.formatUrl(url))) {
                            BBSLogUtils.debug(TAG, "SimpleDraweeView已经设置过相同的url, 跳过, target url = " + url);
                            return;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            BBSLogUtils.error(TAG, "用反射获取SimpleDraweeView已经设置的url出错, error = " + throwable);
        }
        draweeView.setImageURI(BBSUrlUtils.formatUrl(url));
    }

    @BindingAdapter("bbs:imageSrc")
    public static void setImageResId(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }
}
