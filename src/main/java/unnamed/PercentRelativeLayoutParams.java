/*
 * RelativeLayout params that also carry PercentInfo, parsed from the same XML attributes by
 * LockConfig.createPercentInfo and returned through PercentParams.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public final class PercentRelativeLayoutParams extends RelativeLayout.LayoutParams implements PercentParams {
    public final PercentInfo percentInfo;

    public PercentRelativeLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        this.percentInfo = LockConfig.createPercentInfo(c, attrs);
    }

    @Override
    public final PercentInfo getPercentInfo() {
        return this.percentInfo;
    }

    /**
     * Reads width and height with 0 as the fallback, so a missing layout_width or layout_height
     * attribute gives 0 rather than an error.
     */
    @Override
    public final void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
        this.width = a.getLayoutDimension(widthAttr, 0);
        this.height = a.getLayoutDimension(heightAttr, 0);
    }
}
