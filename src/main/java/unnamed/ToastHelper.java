package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** Shows short toasts in the app context; one shared instance. */
public final class ToastHelper {
    private static final ToastHelper INSTANCE = new ToastHelper();

    private ToastHelper() {
    }

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    /** The application context. */
    public static Context getContext() {
        return ToastUtils2.getAppContext();
    }

    /** A short toast with the text; empty text shows nothing. */
    public void showToast(String text) {
        ToastUtils2.show(text);
    }

    /** Same as {@link #showToast(String)}. */
    public void show(String text) {
        ToastUtils2.show(text);
    }

    /** A short toast with the icon above the text. */
    public void showIconToast(int iconRes, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Context context = getContext();
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
