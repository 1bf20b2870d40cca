/*
 * Declares tint operations for a single color, a color state list, and the blending mode used to
 * apply the tint.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface TintTarget {
    /**
     * 设置着色颜色
     */
    void setTint(int color);
    /**
     * 设置着色颜色列表
     */
    void setTintList(ColorStateList tint);
    /**
     * 设置颜色混合模式
     */
    void setTintMode(PorterDuff.Mode tintMode);
}
