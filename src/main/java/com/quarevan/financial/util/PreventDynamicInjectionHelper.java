/*
 * Ends the process with System.exit(0) when the app is built debuggable, or when a debugger or
 * tracer is detected. startGuard checks the debuggable flag, starts a background thread that polls
 * every 100 ms, and checks once for a tracer itself. isTracerAttached reads the TracerPid line of
 * this process's /proc status file.
 */
package com.quarevan.financial.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

public class PreventDynamicInjectionHelper {
    public static void startGuard(Application application) {
        if (application == null) {
            return;
        }
        if (isDebuggable(application)) {
            /** debug模式也退出 * */
            System.exit(0);
        }
        // The thread loops forever; an interruption is only printed, and polling continues.
        new Thread(() -> monitorDebugger(), "SafeGuardThread").start();
        if (isTracerAttached()) {
            System.exit(0);
        }
    }

    private static void monitorDebugger() {
        while (true) {
            try {
                /**100ms检测一次**/
                Thread.sleep(100L);
                //debugger attached
                if (Debug.isDebuggerConnected()) {
                    System.exit(0);
                }
                if (isTracerAttached()) {
                    System.exit(0);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true at the first TracerPid line with a nonzero value; for example,
     * "TracerPid:\t1234" splits into two parts and gives 1234. A line without exactly two parts is
     * skipped, and any read or parse error gives false.
     */
    public static boolean isTracerAttached() {
        int pid = android.os.Process.myPid();
        File statusFile = new File(String.format(Locale.US, "/proc/%d/status", pid));
        try {
            BufferedReader reader = new BufferedReader(new FileReader(statusFile));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    String[] cmps = line.split(":");
                    if (cmps.length == 2) {
                        int tracerPid = Integer.parseInt(cmps[1].trim());
                        if (tracerPid != 0) {
                            return true;
                        }
                    }
                }
            }
            reader.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    //判断静态注入
    private static boolean isDebuggable(Context mContext) {
        // Tests FLAG_DEBUGGABLE in the application flags.
        return (0 != (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }
}
