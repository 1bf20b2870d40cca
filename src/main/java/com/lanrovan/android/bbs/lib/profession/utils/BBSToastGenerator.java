/*
 * Shows short toasts from any thread by posting to the main thread through an RxAndroid worker.
 * Each new toast cancels the one held in a static field shared by the text and resource variants,
 * so only the latest stays on screen. Both variants use the context from SDKManager.
 */
package com.lanrovan.android.bbs.lib.profession.utils;

import android.widget.Toast;

import com.lanrovan.lib.common.sdk.SDKManager;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class BBSToastGenerator {

    /**
     * Read and replaced only inside the main-thread tasks below.
     */
    private static Toast toast;

    public static void show(String text) {
        // Null text is dropped before anything is scheduled.
        if (text == null)
            return;
        Scheduler.Worker mainWorker = AndroidSchedulers.mainThread().createWorker();
        mainWorker.schedule(() -> {
            showTextOnMain(text);
        });
    }

    private static void showTextOnMain(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(SDKManager.getInstance().getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showResource(int resId) {
        Scheduler.Worker mainWorker = AndroidSchedulers.mainThread().createWorker();
        mainWorker.schedule(() -> {
            showResourceOnMain(resId);
        });
    }

    private static void showResourceOnMain(int resId) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(SDKManager.getInstance().getContext(), resId, Toast.LENGTH_SHORT);
        toast.show();
    }

}
