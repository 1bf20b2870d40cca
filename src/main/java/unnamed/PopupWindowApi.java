/*
 * Declares the operations a popup list must offer, covering showing state, selection, title,
 * background, offsets, size and its list adapter, so callers can drive any implementation through
 * one type.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface PopupWindowApi {
    boolean isShowing();

    int getSelectedPosition();

    void setSelection(int position);

    void dismiss();

    CharSequence getTitle();

    Drawable getBackground();

    void setTitle(CharSequence title);

    void setHorizontalOffset(int offset);

    void setVerticalOffset(int offset);

    void setPopupSize(int width, int height);

    int getWidth();

    void setAdapter(ListAdapter adapter);

    void setBackgroundDrawable(Drawable drawable);
}
