/*
 * A Runnable whose behavior depends on the constructor used. The DevConfig constructor makes it
 * report an OCR authorization failure once. The no-argument constructor makes it poll every 100 ms
 * forever, ending the process when a debugger is connected or a tracer is found.
 */
package unnamed;

import android.os.Debug;

public final class DebuggerWatchdog implements Runnable {
    public final int mode;

    /**
     * The config argument is not kept; only the mode is set.
     */
    public DebuggerWatchdog(DevConfig config) {
        mode = 0;
    }

    public DebuggerWatchdog() {
        mode = 1;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                DevConfig.reportIdCardError(6, "OCR鉴权失败", "", "");
                break;
            default:
                // exit the process as soon as a debugger is attached or the environment check fails
                while (true) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        continue;
                    }
                    if (Debug.isDebuggerConnected()) {
                        System.exit(0);
                    }
                    if (com.quarevan.financial.util.PreventDynamicInjectionHelper.isTracerAttached()) {
                        System.exit(0);
                    }
                }
        }
    }
}
