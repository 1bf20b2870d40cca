package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches outside the web view's popup dialog are swallowed, so only its buttons and the back key
 * close it.
 */
public final class TouchOutsideListener implements View.OnTouchListener {
    public final View content;

    public TouchOutsideListener(View content) {
        this.content = content;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_OUTSIDE;
    }
}
