package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Touch listener of the debug info overlay; kind 1 consumes nothing, so touches pass through. */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;

    public ViewTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
