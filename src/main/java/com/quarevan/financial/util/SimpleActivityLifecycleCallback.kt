/*
 * Implements every Application.ActivityLifecycleCallbacks method with an empty body, so that a
 * subclass can override only the lifecycle events it needs and leave the rest as no-ops.
 */
package com.quarevan.financial.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class SimpleActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

}
