/*
 * List item for an asset position built on FpBaseView. After the base class binds a bean, it shows
 * or hides each text view depending on whether its value is empty. It collapses the description
 * area when all three of its texts are empty, and it loads an icon for PositionClassifyBean items.
 * text1 is hidden on every bind, and text3 goes through formatText.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.utils.ImageUtil;
import com.sdk.finances.http.model.FpItemBean;
import com.sdk.finances.http.model.PositionClassifyBean;

public class AssetsView extends FpBaseView {
    private ImageView iconView;
    private View descArea;

    public AssetsView(ViewGroup parent) {
        super(parent);
    }

    public AssetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssetsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_assets_item;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        iconView = (ImageView) findViewById(R.id.ivIcon);
        descArea = findViewById(R.id.llDescArea);
    }

    @Override
    protected CharSequence getText1Value(FpItemBean bean) {
        // Returning null makes setupViewsVisibility hide text1 on every bind.
        return null;
    }

    @Override
    protected CharSequence getText3Value(FpItemBean bean) {
        return formatText(super.getText3Value(bean));
    }

    @Override
    protected void bindData(FpItemBean bean) {
        super.bindData(bean);
        setupViewsVisibility(bean);
    }

    @Override
    protected boolean isDefaultBehaviorEnabled() {
        return false;
    }

    private void setupViewsVisibility(FpItemBean bean) {
        setTextVisibility(getTextView1(), getText1Value(bean));
        // The non-short-circuit '|' makes all three calls run, so each view's visibility is set
        // even after an earlier call returned true. descArea is hidden only when tag1, tag3 and
        // text3 are all empty.
        if (!(setTextVisibility(getTag1(), getTag1Value(bean)) | setTextVisibility(getTag3(), getTag3Value(bean))
                | setTextVisibility(getTextView3(), getText3Value(bean)))) {
            if (descArea != null) {
                descArea.setVisibility(View.GONE);
            }
        } else if (descArea != null) {
            descArea.setVisibility(View.VISIBLE);
        }
        setTextVisibility(getTag2(), getTag2Value(bean));
        if (bean instanceof PositionClassifyBean) {
            if (iconView != null) {
                // Only a PositionClassifyBean carries an icon; other beans leave iconView as it
                // was.
                ImageUtil.loadImage(((PositionClassifyBean) bean).getIcon(), iconView, 0);
            }
        }
    }

    /**
     * Returns true only when the view exists and was made visible; a null view counts as hidden.
     */
    private boolean setTextVisibility(View textView, CharSequence text) {
        boolean visible = false;
        if (textView != null) {
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                visible = true;
            }
        }
        return visible;
    }

}
