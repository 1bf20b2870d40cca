/*
 * LinearLayout that, before each measure, sums its children's widths plus start and end margins to
 * decide whether the first child must shrink. TextView children are sized from padding plus
 * measured text, and other children from their last measured width. If the sum exceeds the
 * available width, the first child gets width 0 and weight 1 so it takes the leftover space.
 * Otherwise it reverts to wrap_content with no weight. A first child that is a TextView also gets
 * a max width equal to the space the other children leave.
 */
package com.lanrovan.android.financelib.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.MarginLayoutParamsCompat;

public class AssertLinearLayout extends LinearLayout {

    public AssertLinearLayout(Context context) {
        super(context);
    }

    public AssertLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssertLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AssertLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * With non-empty text the result is left padding plus text width plus right padding; with empty
     * text it is left plus right padding.
     */
    private float measureViewWidth(TextView v) {
        final Paint paint = v.getPaint();
        final String text = v.getText().toString();
        float width = v.getPaddingLeft() + 0.0f;
        if (paint != null && !TextUtils.isEmpty(text)) {
            width += paint.measureText(text);
        }
        return width + v.getPaddingRight();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    // 子 View 总宽度超出可用宽度时，让第一个子 View 压缩占用剩余空间
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Records the raw spec values as a provisional measured size; the final super.onMeasure
        // replaces them.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        int reminderWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Zero available width measures normally via super.onMeasure and returns here.
        if (reminderWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        try {
            int totalWidth = 0;
            int reminderValue = 0;
            final int childCount = this.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View childView = this.getChildAt(i);
                if (childView instanceof TextView) {
                    // Text width comes from the paint rather than getMeasuredWidth. A first
                    // TextView shrunk on an earlier pass is therefore still counted at its full
                    // text width.
                    totalWidth = (int) (totalWidth + measureViewWidth((TextView) childView));
                } else {
                    totalWidth += childView.getMeasuredWidth();
                }
                if (childView.getLayoutParams() instanceof MarginLayoutParams) {
                    totalWidth += MarginLayoutParamsCompat.getMarginStart((MarginLayoutParams) childView.getLayoutParams());
                    totalWidth += MarginLayoutParamsCompat.getMarginEnd((MarginLayoutParams) childView.getLayoutParams());
                }
                // reminderValue keeps the first child's width plus margins, so that totalWidth
                // minus it gives what the other children need.
                if (i == 0) {
                    reminderValue = totalWidth;
                }
            }

            final View childView = this.getChildAt(0);
            // Example: with 300 available, a first child of 200 and others of 150, the total is
            // 350, which exceeds 300. The first child gets weight 1 and max width 300 - (350 -
            // 200) = 150.
            if (totalWidth > reminderWidth) {
                LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
                layoutParams.width = 0;
                layoutParams.weight = 1.0f;
                childView.setLayoutParams(layoutParams);
            } else {
                LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
                layoutParams.width = LayoutParams.WRAP_CONTENT;
                layoutParams.weight = 0.0f;
                childView.setLayoutParams(layoutParams);
            }

            if (childView != null && childView instanceof TextView) {
                int max = reminderWidth - (totalWidth - reminderValue);
                // Clamped at 0 when the other children alone exceed the available width.
                if (max < 0) {
                    max = 0;
                }
                ((TextView) childView).setMaxWidth(max);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
