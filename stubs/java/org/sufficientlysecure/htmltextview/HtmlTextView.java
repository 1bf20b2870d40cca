package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the HtmlTextView library (not served by the registry): a text view showing HTML
 * through the platform's Html.fromHtml. Only the members the app calls.
 */
public class HtmlTextView extends AppCompatTextView {
    private boolean removeTrailingWhiteSpace = true;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRemoveTrailingWhiteSpace(boolean remove) {
        removeTrailingWhiteSpace = remove;
    }

    public void setHtml(String html) {
        CharSequence text = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
        if (removeTrailingWhiteSpace) {
            int end = text.length();
            while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
                end--;
            }
            text = text.subSequence(0, end);
        }
        setText(text);
    }
}
