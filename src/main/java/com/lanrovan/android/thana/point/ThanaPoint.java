/*
 * Stores the configuration given to the first init call; once the flag is set, later calls return
 * early and leave it unchanged.
 */
package com.lanrovan.android.thana.point;

import android.app.Application;

import com.lanrovan.android.thana.config.ThanaConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public class ThanaPoint {
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private static ThanaConfig config;
    private ThanaPoint() {}

    public static void init(Application application, ThanaConfig config) {
        if (initialized.get()) return;

        // Kept in a static field, so it lasts for the life of the process.
        ThanaPoint.config = config;

        initialized.set(true);
    }
}
