/*
 * Starts a service in the foreground through Context.startForegroundService, which needs API 26,
 * and returns the service's component.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public abstract class ForegroundServiceStarter {
  public static ComponentName startForeground(Context context, Intent intent) {
    return context.startForegroundService(intent);
  }
}
