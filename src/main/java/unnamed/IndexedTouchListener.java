package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** The image verify popup's touch interceptor: a tap outside it is consumed, so the popup stays. */
public final class IndexedTouchListener implements View.OnTouchListener {
    public final ImageVerifyDialog dialog;
    public final int kind;

    public IndexedTouchListener(ImageVerifyDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_OUTSIDE;
    }
}
