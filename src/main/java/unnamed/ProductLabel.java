package unnamed;

import android.graphics.Color;

import com.finance.home.data.entity.FpTagBean;

/**
 * One top tag of a product row with its colours parsed; a colour of 0 counts as unset.
 */
public final class ProductLabel {
    public final String text;
    public final int textColor;
    public final int backgroundColor;
    public final int borderColor;

    public ProductLabel(FpTagBean bean) {
        text = bean.getText();
        textColor = parseColor(bean.getTxColor());
        backgroundColor = parseColor(bean.getBgColor());
        borderColor = parseColor(bean.getFmColor());
    }

    /** "#RRGGBB" or "#AARRGGBB"; missing or malformed gives 0. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return 0;
        }
    }
}
