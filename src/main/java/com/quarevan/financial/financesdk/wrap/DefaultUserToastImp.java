/*
 * Shows messages by default. show accepts 1 to 49 characters and queues them, with the fault icon,
 * to a background HandlerThread that starts on first use. enqueueToast packs the text, duration
 * and icon into a message; ToastHandler unpacks it on that thread and calls showToast, which draws
 * with one shared Toast built from the library's own layout.
 */
package com.quarevan.financial.financesdk.wrap;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quarevan.financial.R;
import com.quarevan.financial.financesdk.open.UserToast;
import com.lanrovan.lib.common.sdk.SDKManager;

public class DefaultUserToastImp implements UserToast{
    private static String TAG = DefaultUserToastImp.class.getSimpleName();
    private static Context getContext() {
        return SDKManager.getInstance().getContext();
    }

    private static void showToast(String msg, int time, int icon) {
       //..统一公用一个toast
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The first message fixes the view, gravity and duration. Later messages cancel the toast
        // on screen and reuse it, so their time argument has no effect.
        if(toast == null){
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View layout = inflater.inflate(R.layout.wcb_toast,null);
            toast = new Toast(getContext());
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(time);
            toast.setView(layout);
        }else {
            toast.cancel();
        }
        TextView text = (TextView) toast.getView().findViewById(R.id.tvToast);
        if (icon != 0 && text != null) {
            // The icon goes above the text. A zero icon leaves in place any icon set by an earlier
            // message.
            text.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        if(text != null){
            text.setText(msg);
        }
        toast.show();
    }

    /**
     * The field is static, so all instances share this one toast.
     */
    private static Toast toast;

    public void showFaultToast(String msg) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        enqueueToast(msg, R.drawable.wcb_icon_fault, 0);
    }


    private Handler handler;

    /**
     * 初始化显示Toast的Handler
     */
    private synchronized void initHandler() {
        // Each instance starts at most one thread; synchronized keeps two callers from each
        // starting one.
        if (handler != null) {
            return;
        }

        HandlerThread thread = new HandlerThread(TAG);
        thread.start();

        handler = new ToastHandler(thread.getLooper());
    }

    private boolean isValidMessage(String toast) {
        // Example: a 49-character message is shown, and a 50-character one is dropped without
        // notice.
        if (TextUtils.isEmpty(toast) || toast.length() >= 50) {
            return false;
        }
        return true;
    }

    /**
     * 提交Toast到队列中
     */
    public void enqueueToast(final String msg, final int icon, final int time) {
        if (handler == null) {
            initHandler();
        }
        // The code 10086 tags the message; arg1 carries the duration and arg2 the icon resource.
        Message fromHandlerMsg = handler.obtainMessage(10086);
        fromHandlerMsg.obj = msg;
        fromHandlerMsg.arg1 = time;
        fromHandlerMsg.arg2 = icon;
        handler.sendMessage(fromHandlerMsg);
    }

    @Override
    public void show(String msg) {
        if (isValidMessage(msg)) {
            showFaultToast(msg);
        }
    }

    private static class ToastHandler extends Handler {

        ToastHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages with any other code are ignored.
            if (msg.what == 10086) {
                showToast((String) msg.obj, msg.arg1, msg.arg2);
            }
            super.handleMessage(msg);
        }


    }
}
