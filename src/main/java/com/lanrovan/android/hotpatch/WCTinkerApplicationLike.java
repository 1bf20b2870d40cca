package com.lanrovan.android.hotpatch;

import android.app.Application;
import android.content.Intent;

import com.tencent.tinker.entry.DefaultApplicationLike;

/**
 * The app's Tinker delegate base: the Tinker loader application (MyApplication) creates the
 * subclass it names and forwards the application lifecycle to it.
 */
public class WCTinkerApplicationLike extends DefaultApplicationLike {

    public WCTinkerApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                   long applicationStartElapsedTime, long applicationStartMillisTime,
                                   Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }
}
