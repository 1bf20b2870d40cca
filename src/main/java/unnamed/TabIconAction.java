package unnamed;

import android.text.TextUtils;

import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.data.entity.HomeBottomStyleV5_4;
import com.quarevan.financial.widget.imageview.StyleableImageView;
import com.quarevan.financial.widget.textview.StyleableTextView;

import java.util.List;

/**
 * The bottom tabs' styles from the hive key "wcb_bottom_tabs_v5_4". kind 0 gets the style list,
 * one entry per tab in tab order; kind 1 gets the request's error. A tab with no entry, or an
 * entry without both icons or both colours, keeps its built-in look (the widgets' defaults).
 */
public final class TabIconAction implements rx.functions.Action1 {
    private final StyleableImageView[] icons;
    private final StyleableTextView[] labels;
    private final int kind;

    public TabIconAction(MainActivity activity, StyleableImageView[] icons, StyleableTextView[] labels, int kind) {
        this.icons = icons;
        this.labels = labels;
        this.kind = kind;
    }

    @Override
    public void call(Object value) {
        List styles = kind == 0 ? (List) value : null;
        for (int i = 0; i < icons.length; i++) {
            HomeBottomStyleV5_4 style = styles != null && i < styles.size() ? (HomeBottomStyleV5_4) styles.get(i) : null;
            if (style == null) {
                icons[i].setImageUrl(null, null);
                labels[i].setTextColors(null, null);
                continue;
            }
            icons[i].setImageUrl(style.getIconSrcOff(), style.getIconSrcOn());
            labels[i].setTextColors(style.getFontColorOff(), style.getFontColorOn());
            if (!TextUtils.isEmpty(style.getName())) {
                labels[i].setText(style.getName());
            }
        }
    }
}
