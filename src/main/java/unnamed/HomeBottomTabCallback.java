/*
 * RxJava callback that styles up to five bottom tabs of the main screen from the given arrays of
 * icon and text views. Mode 0 treats its argument as a list of style entries: it first clears
 * every tab's icon URLs and text colors, then copies icons, colors and name from each entry to the
 * tab at the same index. Any other mode treats the argument as an error and only clears the icons
 * and colors of all five tabs.
 */
package unnamed;

import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.data.entity.HomeBottomStyleV5_4;
import com.quarevan.financial.widget.imageview.StyleableImageView;
import com.quarevan.financial.widget.textview.StyleableTextView;

import java.util.List;
import rx.functions.Action1;

public final class HomeBottomTabCallback implements Action1 {
    /**
     * 0 selects the success path; any other value selects the error path.
     */
    public final int mode;
    public final StyleableImageView[] imageViews;
    public final StyleableTextView[] textViews;

    public HomeBottomTabCallback(MainActivity mainActivity, StyleableImageView[] tabImageViews, StyleableTextView[] tabTextViews, int callbackMode) {
        this.mode = callbackMode;
        this.imageViews = tabImageViews;
        this.textViews = tabTextViews;
    }

    @Override
    public final void call(Object result) {
        int i;
        StyleableTextView textView;
        StyleableImageView imageView;
        int activeMode = this.mode;
        StyleableImageView[] tabImageViews = this.imageViews;
        StyleableTextView[] tabTextViews = this.textViews;
        int styledCount = 0;
        int i4;
        HomeBottomStyleV5_4 style;
        switch (activeMode) {
            case 0:
                List list = (List) result;
                String[] tabTags = MainActivity.tabTags;
                // A null list leaves every tab untouched.
                if (list != null) {
                    // Indexes 0 to 4 are read, so each array needs at least five slots; null slots
                    // are skipped.
                    for (i4 = 0; i4 < 5; i4++) {
                        imageView = tabImageViews[i4];
                        textView = tabTextViews[i4];
                        if (imageView != null) {
                            imageView.setImageUrl(null, null);
                        }
                        if (textView != null) {
                            textView.setTextColors(null, null);
                        }
                    }
                    // Entries past the fifth are ignored. For example, 7 styles touch tabs 0 to 4,
                    // while 3 styles touch tabs 0 to 2 and leave tabs 3 and 4 cleared.
                    i4 = Math.min(list.size(), 5);
                    while (styledCount < i4) {
                        imageView = tabImageViews[styledCount];
                        textView = tabTextViews[styledCount];
                        style = (HomeBottomStyleV5_4) list.get(styledCount);
                        // A tab is styled only when both its image and text views exist.
                        if (!(imageView == null || textView == null)) {
                            imageView.setImageUrl(style.getIconSrcOff(), style.getIconSrcOn());
                            textView.setTextColors(style.getFontColorOff(), style.getFontColorOn());
                            textView.setText(style.getName());
                        }
                        styledCount++;
                    }
                    return;
                }
                return;
            default:
                Throwable error = (Throwable) result;
                String[] errorTabTags = MainActivity.tabTags;
                // Tab text is not reset here, so tab names keep their previous values.
                for (i = 0; i < 5; i++) {
                    imageView = tabImageViews[i];
                    textView = tabTextViews[i];
                    if (imageView != null) {
                        imageView.setImageUrl(null, null);
                    }
                    if (textView != null) {
                        textView.setTextColors(null, null);
                    }
                }
                return;
        }
    }
}
