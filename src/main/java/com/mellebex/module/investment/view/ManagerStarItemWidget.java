/*
 * A fixed-size card widget. The constructor inflates the manager-star item layout into this
 * FrameLayout and looks up its child views. onMeasure then sizes the card: each dimension takes
 * the parent's size when its spec mode is EXACTLY. Otherwise it falls back to a 316 by 190 design
 * size on a 375-wide draft, scaled to the screen width.
 */
package com.mellebex.module.investment.view;

import com.mellebex.R;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.android.financelib.widget.DoubleTextView;

public class ManagerStarItemWidget extends FrameLayout {

    // 默认尺寸
    public final RectF defaultSize = new RectF();

    public ManagerStarItemWidget(Context context) {
        this(context, null);
    }

    public ManagerStarItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below search them.
        inflate(getContext(), R.layout.invest_recycler_item_manager_star, this);
        ImageView avatar = (ImageView) findViewById(R.id.iv_avatar);
        TextView desc = (TextView) findViewById(R.id.tv_desc);
        TextView productName = (TextView) findViewById(R.id.tv_product_name);
        DoubleTextView interestRate = (DoubleTextView) findViewById(R.id.dtv_interest_rate);
        ImageView enter = (ImageView) findViewById(R.id.iv_btn_enter);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so the children get measured; setMeasuredDimension at the end
        // then overrides this view's own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize;
        int specWidth = MeasureSpec.getMode(widthMeasureSpec);
        int realWidth = MeasureSpec.getSize(widthMeasureSpec);
        // AT_MOST and UNSPECIFIED both take the default, so the card can exceed an AT_MOST limit.
        if (specWidth == MeasureSpec.EXACTLY) {
            widthSize = realWidth;
        } else {
            RectF size = this.defaultSize;
            // right stays 0 until filled, so a value under 10 means not yet computed. The result
            // is then kept for the life of the view, even if the screen width changes. On a
            // 1080-pixel-wide screen, density is 375/1080 ≈ 0.347, giving right ≈ 910 and bottom ≈
            // 547.
            if (size.right < 10) {
                // 按 375 宽的设计稿换算默认尺寸
                float density = 375f / getContext().getResources().getDisplayMetrics().widthPixels;
                size.right = 316 / density;
                size.bottom = 190 / density;
            }
            // The cast truncates, so 910.08 becomes 910.
            widthSize = (int) size.right;
        }

        int heightSize;
        int specHeight = MeasureSpec.getMode(heightMeasureSpec);
        int realHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (specHeight == MeasureSpec.EXACTLY) {
            heightSize = realHeight;
        } else {
            // defaultSize.bottom is filled here when the width branch above has not filled it yet.
            RectF size = this.defaultSize;
            if (size.right < 10) {
                float density = 375f / getContext().getResources().getDisplayMetrics().widthPixels;
                size.right = 316 / density;
                size.bottom = 190 / density;
            }
            heightSize = (int) size.bottom;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

}
