/*
 * Supplies the views for an image-and-text post. bindLabels parses a label string into entries and
 * collects every non-empty image URL in order; getCount and getView then give one view per entry.
 * An entry with text becomes a link-aware text view, otherwise an entry with an image URL becomes
 * a Fresco image, each wrapped alone in a RelativeLayout that can be reused from the recycled set.
 * Tapping an image previews all collected images from that one; tapping a link opens it through
 * the launch utility.
 */
package com.lanrovan.android.bbs.lib.profession.widget.imagetext;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSFrescoUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLabelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ImageTextViewImpl implements ImageTextContract.BBSImageTextView {
    private List<BBSLabelUtils.ImageTextVo> labels;
    private List<String>                    imageUrls;
    private Activity activity;
    private int textColor;
    private float textSize;
    private float lineSpacing;
    private float topPadding;
    private float sidePadding;

    private float bottomPadding;

    public ImageTextViewImpl(Activity activity) {
        this.activity = activity;
        textColor = activity.getResources().getColor(R.color.bbs_global_text_color2);
        // Passed to TextView.setTextSize, which reads it in scaled pixels, while the spacings and
        // paddings below are converted from dp.
        textSize = 18;
        lineSpacing = BBSDensityUtil.dip2px(activity, 6);
        this.topPadding = BBSDensityUtil.dip2px(activity, 20);
        this.sidePadding = BBSDensityUtil.dip2px(activity, 16);
        this.bottomPadding = BBSDensityUtil.dip2px(activity, 30);
    }

    /**
     * Taken as pixels, unlike the constructor's dp values, and applied to views built or rebound
     * afterwards.
     */
    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    @Override
    public void bindLabels(String labels) {
        this.labels = BBSLabelUtils.parseImageTexts(labels);
        // The URL list is cleared and refilled rather than replaced, so it holds the images of the
        // current labels only.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        } else {
            imageUrls.clear();
        }
        for (BBSLabelUtils.ImageTextVo vo : this.labels) {
            if (!TextUtils.isEmpty(vo.getImageUrl())) {
                imageUrls.add(vo.getImageUrl());
            }
        }
    }

    @Override
    public int getCount() {
        return labels == null ? 0 : labels.size();
    }

    @Override
    public View getView(int position, Set<View> recycledViews, int placeholder) {
        // Text wins when an entry has both text and an image URL; with neither, null is returned.
        View view = null;
        if (!TextUtils.isEmpty(labels.get(position).getText())) {
            AtTextView textView = null;
            // A recycled view is reused only if it is a RelativeLayout holding exactly one child
            // of the needed type, the shape of the wrappers built below.
            for (View recycledView : recycledViews) {
                if (recycledView instanceof RelativeLayout) {
                    RelativeLayout layout = (RelativeLayout) recycledView;
                    if (layout.getChildCount() == 1 && layout.getChildAt(0) instanceof AtTextView) {
                        textView = (AtTextView) layout.getChildAt(0);
                        break;
                    }
                }
            }
            textView = createTextView(position, textView);
            // A reused view already sits in its wrapper; only a new one needs wrapping, and the
            // wrapper is what gets returned.
            if (textView.getParent() == null) {
                RelativeLayout parent = new RelativeLayout(textView.getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                parent.setLayoutParams(params);
                parent.addView(textView);
            }
            view = (View) textView.getParent();
        } else if (!TextUtils.isEmpty(labels.get(position).getImageUrl())) {
            SimpleDraweeView iv = null;
            for (View recycledView : recycledViews) {
                if (recycledView instanceof RelativeLayout) {
                    RelativeLayout layout = (RelativeLayout) recycledView;
                    if (layout.getChildCount() == 1 && layout.getChildAt(0) instanceof SimpleDraweeView) {
                        iv = (SimpleDraweeView) layout.getChildAt(0);
                        break;
                    }
                }
            }
            iv = createImageView(position, placeholder, iv);
            if (iv.getParent() == null) {
                RelativeLayout parent = new RelativeLayout(iv.getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                parent.setLayoutParams(params);
                parent.addView(iv);
            }
            view = (View) iv.getParent();
        }
        return view;
    }

    private AtTextView createTextView(int position, AtTextView textView) {
        if (labels != null && position < labels.size()) {
            // Color, size and line spacing are set only on new views; padding, text and links are
            // reset on every bind.
            if (textView == null) {
                textView = new AtTextView(activity);
                textView.setTextColor(textColor);
                textView.setTextSize(textSize);
                textView.setLineSpacing(lineSpacing, textView.getLineSpacingMultiplier());
            }
            // With five labels, position 4 gets bottomPadding and positions 0 to 3 get 0, so
            // entries stack with just the top gap between them.
            if (position == labels.size() - 1) {
                textView.setPadding((int) sidePadding, (int) topPadding, (int) sidePadding,
                        (int) bottomPadding);
            } else {
                textView.setPadding((int) sidePadding, (int) topPadding, (int) sidePadding, 0);
            }
            textView.setText(labels.get(position).getText());
            // Has to follow setText, because makeLinksClickable reparses the current text as HTML.
            textView.makeLinksClickable(url -> openLink(url));
        }
        return textView;
    }

    private void openLink(String linkUrl) {
        BBSLibLaunchUtils.openUrl(activity, linkUrl);
    }

    private SimpleDraweeView createImageView(final int position, int placeholder,
                                             SimpleDraweeView iv) {
        if (labels != null && position < labels.size()) {
            if (iv == null) {
                iv = new SimpleDraweeView(activity);
            }

            if (position == labels.size() - 1) {
                iv.setPadding((int) sidePadding, (int) topPadding, (int) sidePadding,
                        (int) bottomPadding);
            } else {
                iv.setPadding((int) sidePadding, (int) topPadding, (int) sidePadding, 0);
            }
            BBSFrescoUtils.loadImage(iv, labels.get(position).getImageUrl(), placeholder);
        }
        // Set on every bind so a reused image view opens the preview at its new position.
        iv.setOnClickListener(v -> onImageClick(position, v));
        return iv;
    }

    @SensorsDataInstrumented
    private void onImageClick(int position, View v) {
        // The start index is found by URL, so when two entries share a URL the preview starts at
        // the first match.
        BBSLibLaunchUtils.previewImages(activity, imageUrls, imageUrls.indexOf(labels.get(position).getImageUrl()));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
