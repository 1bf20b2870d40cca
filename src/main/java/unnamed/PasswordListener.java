package unnamed;

import com.quarevan.financial.widget.GesturesPwdView;

import java.util.ArrayList;

/**
 * Told of the gesture pattern drawn on a GesturesPwdView: the numbers (1 to 9) of the dots, in
 * the order they were joined.
 */
public interface PasswordListener {
    void onPatternComplete(GesturesPwdView view, ArrayList pattern);
}
