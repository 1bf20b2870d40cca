package unnamed;

import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.data.entity.HomeBottomStyleV5_4;
import com.quarevan.financial.widget.imageview.StyleableImageView;
import com.quarevan.financial.widget.textview.StyleableTextView;

import java.util.List;
import rx.functions.Action1;

/**
 * Mode 0 applies tab styles from a list result. Any other mode treats the result as a Throwable
 * and resets all tabs to their defaults.
 */
public final class HomeBottomTabCallback implements Action1 {
    public final int mode;
    public final StyleableImageView[] imageViews;
    public final StyleableTextView[] textViews;

    public HomeBottomTabCallback(MainActivity mainActivity, StyleableImageView[] styleableImageViewArr, StyleableTextView[] styleableTextViewArr, int i) {
        this.mode = i;
        this.imageViews = styleableImageViewArr;
        this.textViews = styleableTextViewArr;
    }

    @Override
    public final void call(Object obj) {
        int i;
        StyleableTextView styleableTextView;
        StyleableImageView styleableImageView;
        int i2 = this.mode;
        StyleableImageView[] styleableImageViewArr = this.imageViews;
        StyleableTextView[] styleableTextViewArr = this.textViews;
        int i3 = 0;
        int i4;
        HomeBottomStyleV5_4 homeBottomStyleV5_4;
        switch (i2) {
            case 0:
                List list = (List) obj;
                String[] strArr = MainActivity.tabTags;
                // A null list leaves the tabs untouched, unlike the error path.
                if (list != null) {
                    // Resets all five tabs first, so tabs past the list's end keep no stale style.
                    // Both arrays need at least five entries.
                    for (i4 = 0; i4 < 5; i4++) {
                        styleableImageView = styleableImageViewArr[i4];
                        styleableTextView = styleableTextViewArr[i4];
                        if (styleableImageView != null) {
                            styleableImageView.setImageUrl(null, null);
                        }
                        if (styleableTextView != null) {
                            styleableTextView.setTextColors(null, null);
                        }
                    }
                    // At most five styles are applied. A list of 7 styles only the first 5, and a
                    // list of 2 leaves tabs 2 to 4 reset.
                    i4 = Math.min(list.size(), 5);
                    while (i3 < i4) {
                        styleableImageView = styleableImageViewArr[i3];
                        styleableTextView = styleableTextViewArr[i3];
                        homeBottomStyleV5_4 = (HomeBottomStyleV5_4) list.get(i3);
                        // A tab is styled only when both its image and its text view exist.
                        if (!(styleableImageView == null || styleableTextView == null)) {
                            styleableImageView.setImageUrl(homeBottomStyleV5_4.getIconSrcOff(), homeBottomStyleV5_4.getIconSrcOn());
                            styleableTextView.setTextColors(homeBottomStyleV5_4.getFontColorOff(), homeBottomStyleV5_4.getFontColorOn());
                            styleableTextView.setText(homeBottomStyleV5_4.getName());
                        }
                        i3++;
                    }
                    return;
                }
                return;
            default:
                Throwable th = (Throwable) obj;
                String[] strArr2 = MainActivity.tabTags;
                for (i = 0; i < 5; i++) {
                    styleableImageView = styleableImageViewArr[i];
                    styleableTextView = styleableTextViewArr[i];
                    if (styleableImageView != null) {
                        styleableImageView.setImageUrl(null, null);
                    }
                    if (styleableTextView != null) {
                        styleableTextView.setTextColors(null, null);
                    }
                }
                return;
        }
    }
}
