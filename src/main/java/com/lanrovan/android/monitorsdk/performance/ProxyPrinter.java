/*
 * Measures the time between consecutive println calls, treating them as alternating start and end
 * marks. On a start it records the time, sets the monitor's shouldDumpStack flag and queues
 * message 18 on the monitor's handler. On an end it clears the flag and cancels that message; if
 * more than 500 ms passed, it shows a toast and reports the start, end and duration through the
 * monitor.
 */
package com.lanrovan.android.monitorsdk.performance;

import android.util.Printer;

import java.io.FileNotFoundException;

public class ProxyPrinter implements Printer {

    private long mStartTime = 0;
    private long mEndTime = 0;
    PerformanceMonitor mMonitor;

    public ProxyPrinter(PerformanceMonitor monitor) throws FileNotFoundException {
        mMonitor = monitor;
    }

     @Override
     public void println(String x) {
         try {
             // A zero mStartTime means the next call is a start; both times are reset after each
             // end, so calls pair up strictly in order.
             if (0 == mStartTime) {
                 mStartTime = System.currentTimeMillis();
                 mMonitor.shouldDumpStack = true;
                 if(mMonitor.mThreadHandler2 != null){
                     // Removing before sending keeps at most one message 18 pending.
                     mMonitor.mThreadHandler2.removeMessages(18);
                     mMonitor.mThreadHandler2.sendEmptyMessage(18);
                 }

             } else if (0 == mEndTime) {
                 mMonitor.shouldDumpStack = false;
                 if(mMonitor.mThreadHandler2 != null){
                     mMonitor.mThreadHandler2.removeMessages(18);
                 }
                 mEndTime = System.currentTimeMillis();
                 final long cost = mEndTime - mStartTime;
                 // Example: a start at 1000 and an end at 1700 give a cost of 700, which is
                 // reported; a cost of 400 is not.
                 if (cost > 500) {
                     mMonitor.showToast("出现卡顿，卡顿时间:" + cost + " message info:" + x);
                     mMonitor.reportMoreTime(mStartTime, mEndTime, cost);
                 }

                 mStartTime = 0;
                 mEndTime = 0;
             }
         }catch (Throwable e){
         }
    }
}
