/*
 * Registers a receiver through the five-argument Context.registerReceiver, available from API 26.
 * The string is the permission senders must hold, the null Handler delivers on the main thread,
 * and a fixed flags value is passed. The two methods differ only in the filter parameter type.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

import com.igexin.c.a.d.g$1;

public abstract class ReceiverUtils {
    public static void registerReceiver(Context context, com.igexin.c.a.d.g receiver, IntentFilter intentFilter, String str) {
        context.registerReceiver(receiver, intentFilter, str, null, 4);
    }

    public static void registerReceiverWithFilterObject(Context context, com.igexin.c.a.d.g receiver, g$1 filter, String str) {
        context.registerReceiver(receiver, filter, str, null, 4);
    }
}
