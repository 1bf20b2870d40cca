/*
 * Margin layout params for SmartRefreshLayout children that also carry a background color and an
 * optional PresentationMode. Both are read from XML layout attributes or left at their defaults.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.R;

public final class SmartLayoutParams extends ViewGroup.MarginLayoutParams {

    public int backgroundColor = Color.TRANSPARENT;
    /**
     * Stays null unless the layout sets the spinner style attribute.
     */
    public PresentationMode spinnerStyle = null;

    public SmartLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartRefreshLayout_Layout);
        backgroundColor = a.getColor(R.styleable.SmartRefreshLayout_Layout_layout_srlBackgroundColor, backgroundColor);
        if (a.hasValue(R.styleable.SmartRefreshLayout_Layout_layout_srlSpinnerStyle)) {
            // The integer attribute indexes PresentationMode.VALUES directly, so a value outside
            // that array throws ArrayIndexOutOfBoundsException.
            spinnerStyle = PresentationMode.VALUES[a.getInt(R.styleable.SmartRefreshLayout_Layout_layout_srlSpinnerStyle, 0)];
        }
        a.recycle();
    }

    /**
     * Params built in code get MATCH_PARENT width, a transparent background and no spinner style.
     */
    public SmartLayoutParams(int height) {
        super(MATCH_PARENT, height);
    }
}
