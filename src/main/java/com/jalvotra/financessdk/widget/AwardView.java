/*
 * List item for an award built on FpBaseView. It reads text1 straight from the bean and passes
 * text3 through formatText. After the base bind, it loads an icon when the bean is a
 * PositionClassifyBean.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.utils.ImageUtil;
import com.sdk.finances.http.model.FpItemBean;
import com.sdk.finances.http.model.PositionClassifyBean;

public class AwardView extends FpBaseView {
    private ImageView iconView;

    public AwardView(ViewGroup parent) {
        super(parent);
    }

    public AwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AwardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_award_item;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        // findViewById returns null if the layout has no ivIcon, so bindData checks for null
        // before loading.
        iconView = (ImageView) findViewById(R.id.ivIcon);
    }

    @Override
    protected CharSequence getText1Value(FpItemBean bean) {
        return bean.getText1();
    }

    @Override
    protected CharSequence getText3Value(FpItemBean bean) {
        return formatText(super.getText3Value(bean));
    }

    @Override
    protected void bindData(FpItemBean bean) {
        super.bindData(bean);
        // Other bean types leave the icon untouched, so it keeps whatever image it last showed.
        if (bean instanceof PositionClassifyBean) {
            if (iconView != null) {
                ImageUtil.loadImage(((PositionClassifyBean) bean).getIcon(), iconView, 0);
            }
        }
    }
}
