package com.lanrovan.android.rn.bridge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The native modules registered for React pages, by class; each is built with the React context
 * when the host creates it (a module class needs a constructor taking ReactApplicationContext).
 */
public class ReactPackageManager {
    private static final List<Class<? extends NativeModule>> MODULES = new ArrayList<>();

    public static synchronized void register(Class<? extends NativeModule> module) {
        if (!MODULES.contains(module)) {
            MODULES.add(module);
        }
    }

    /** The registered modules, as registered when the React context is built. */
    public static ReactPackage getPackage() {
        return packageOf(MODULES);
    }

    public static ReactPackage packageOf(final List<Class<? extends NativeModule>> moduleClasses) {
        return new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext context) {
                List<NativeModule> modules = new ArrayList<>();
                synchronized (ReactPackageManager.class) {
                    for (Class<? extends NativeModule> module : moduleClasses) {
                        try {
                            modules.add(module.getConstructor(ReactApplicationContext.class).newInstance(context));
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException("can't create " + module.getName(), e);
                        }
                    }
                }
                return modules;
            }

            @Override
            public List<Class<? extends JavaScriptModule>> createJSModules() {
                return Collections.emptyList();
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext context) {
                return Collections.emptyList();
            }
        };
    }
}
