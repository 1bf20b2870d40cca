package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Runs on the GlobalThread looper. Message 1 carries the text in obj and the drawable id in arg2.
 * One Toast and its layout are reused, so each message replaces the text of the last one.
 */
public final class ToastHandler extends Handler {

    public ToastHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        if (FinanceDbManager.toast == null || FinanceDbManager.toastLayout == null) {
            LinearLayout layout = new LinearLayout(FinanceDbManager.getAppContext());
            layout.addView(new TextView(FinanceDbManager.getAppContext()));
            FinanceDbManager.toastLayout = layout;
            Toast toast = new Toast(FinanceDbManager.getAppContext());
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            FinanceDbManager.toast = toast;
        }
        TextView text = (TextView) FinanceDbManager.toastLayout.getChildAt(0);
        text.setText((String) msg.obj);
        text.setCompoundDrawablesWithIntrinsicBounds(0, msg.arg2, 0, 0);
        FinanceDbManager.toast.show();
    }
}
