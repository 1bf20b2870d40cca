package com.lanrovan.lib.extension.loader;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one instance of each loader class, made on first request.
 */
public class LoadManager {

    private static final LoadManager INSTANCE = new LoadManager();

    private final Map<Class<?>, ILoader> loaders = new HashMap<>();

    public static LoadManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends ILoader> T getLoader(Class<T> cls) {
        ILoader loader = loaders.get(cls);
        if (loader == null) {
            try {
                loader = cls.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("can't create loader " + cls.getName(), e);
            }
            loaders.put(cls, loader);
        }
        return (T) loader;
    }
}
