package unnamed;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;

/**
 * Main-looper callback of the resource recycler (HandlerHolder kind 2): message 1 carries a
 * resource posted while another recycle was running, and recycles it now.
 */
public final class MainHandlerCallback implements Handler.Callback {
    public final int kind;

    public MainHandlerCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            ((Resource) message.obj).recycle();
            return true;
        }
        return false;
    }
}
