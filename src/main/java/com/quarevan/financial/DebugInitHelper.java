/*
 * Static debug init and clear hooks, each with an empty body, so every call does nothing.
 */
package com.quarevan.financial;

import android.app.Application;

public class DebugInitHelper {
    public static void initDebug(Application app) {
    }


    public static void clearDebug(Application app) {
    }

    public static void initDebug() {
    }


    public static void clearDebug() {
    }
}
