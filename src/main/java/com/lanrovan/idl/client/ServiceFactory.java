/*
 * Creates and caches one dynamic proxy per service interface, each backed by an RpcCall bound to
 * the app name from the interface's @AppName annotation. Lookup and creation happen under one lock
 * on the cache, so concurrent first calls for the same interface share a single proxy. Only
 * interfaces that extend SClient are accepted. Classes and other interfaces throw
 * IllegalArgumentException and are not cached.
 */
package com.lanrovan.idl.client;

import com.lanrovan.idl.AppName;
import com.lanrovan.idl.service.SClient;

import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * <p/>
 * service proxy factory
 */
public class ServiceFactory {

    private ServiceFactory() {
    }


    private final static ConcurrentMap<Class<?>, Object> proxyCache = new ConcurrentHashMap<Class<?>, Object>();

    /**
     * @param clz the Service class
     * @param <T>
     * @return proxy instance of service
     */
    public static <T> T get(Class<T> clz) {
        synchronized (proxyCache) {
            Object proxy = proxyCache.get(clz);
            if (proxy == null) {
                /**
                 * generate new interface proxy, if none is cached yet
                 */
                if (clz.isInterface()) {
                    if (SClient.class.isAssignableFrom(clz)) {
                        AppName appName = clz.getAnnotation(AppName.class);
                        // Without the annotation the name is null, and every call through this
                        // proxy then reports an error to its callback instead of sending.
                        String name = appName != null ? appName.value() : null;
                        proxy = Proxy.newProxyInstance(clz.getClassLoader(),
                                new Class<?>[]{clz}, new RpcCall(name));
                        proxyCache.put(clz, proxy);
                        return (T) proxy;
                    } else {
                        throw new IllegalArgumentException("Not a RPC client interface: " + clz);
                    }
                } else {
                    throw new IllegalArgumentException("Not a interface: " + clz);
                }
            } else {
                return (T) proxy;
            }
        }
    }

}
