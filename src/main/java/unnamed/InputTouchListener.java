package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.quarevan.financial.activity.UniversalLoginActivity;

/**
 * Touch on a login input: when the finger lifts, the clear buttons and input lines are refreshed
 * as on a focus change. The touch itself is not consumed.
 */
public final class InputTouchListener implements View.OnTouchListener {
    public final UniversalLoginActivity activity;

    public InputTouchListener(UniversalLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            new UniversalLoginFocusListener(activity).onFocusChange(view, view.hasFocus());
        }
        return false;
    }
}
