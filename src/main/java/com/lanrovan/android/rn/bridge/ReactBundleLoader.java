/*
 * Loads JS bundles into the running React Native context as RxJava observables. loadBundles first
 * loads every required bundle not yet marked loaded, waits for all of them, and then loads the
 * requested one. loadBundle does the work for a single bundle: it sends a load event to JS and
 * completes when a reply with the same uuid arrives on the RxBus. The static sets of required and
 * loaded names are shared by all callers, and LoadStatus records which names are still waiting for
 * a reply. In single-bundle mode, every load completes at once with the given description.
 */
package com.lanrovan.android.rn.bridge;

import androidx.annotation.VisibleForTesting;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lanrovan.android.rn.bridge.rx.RxBus;
import com.lanrovan.android.rn.bridge.vo.BundleLoadDescription;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ReactBundleLoader {
    /**
     * Names that must be loaded before any requested bundle; when the set is empty, every request
     * goes straight to loadBundle.
     */
    private static Set<String> requiredBundles = Collections.synchronizedSet(new HashSet<String>());

    /**
     * A name is added once its load emits; clearLoaded empties the set, so the next loadBundles
     * call loads the required bundles again.
     */
    private static Set<String> loadedBundles = Collections.synchronizedSet(new HashSet<String>());

    public static void clearLoaded() {
        loadedBundles.clear();
    }

    private static boolean isLoaded(String name) {
        return loadedBundles.contains(name);
    }

    private static boolean allLoaded() {
        for (String item : requiredBundles) {
            if (!isLoaded(item)) {
                return false;
            }
        }

        return true;
    }

    /**
     * The lock covers only building the observable; the loads run on subscription. Two
     * subscriptions made before either finishes can therefore both load the same required bundle.
     */
    public static synchronized Observable<BundleLoadDescription> loadBundles(final BundleLoadDescription description) {
        if (allLoaded()) {
            return loadBundle(description);
        }

        // Missing required bundles load concurrently through flatMap, and toList waits for all of
        // them. An error from any one of them ends the chain before the requested bundle loads.
        return Observable.from(requiredBundles)
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return !isLoaded(s);
                    }
                })
                .flatMap(new Func1<String, Observable<BundleLoadDescription>>() {
                    @Override
                    public Observable<BundleLoadDescription> call(String s) {
                        return loadBundle(BundleLoadDescription.create(s))
                                .doOnNext(new Action1<BundleLoadDescription>() {
                                    @Override
                                    public void call(BundleLoadDescription description) {
                                        // The name comes from the emitted description, which on
                                        // the event path is the matching reply from JS.
                                        loadedBundles.add(description.name);
                                    }
                                });
                    }
                })
                .toList()
                .flatMap(new Func1<List<BundleLoadDescription>, Observable<BundleLoadDescription>>() {
                    @Override
                    public Observable<BundleLoadDescription> call(List<BundleLoadDescription> requiredBundleDescriptions) {
                        return loadBundle(description);
                    }
                });
    }

    @VisibleForTesting
    public synchronized static Observable<BundleLoadDescription> loadBundle(final BundleLoadDescription description) {
        // Single-bundle mode has nothing to load per module, so the description is echoed back at
        // once.
        if (!ReactBridgeSDK.getConfiguration().isMultiBundle()) {
            return Observable.just(description);
        }

        // Observable.create defers everything below until subscription, and each subscription
        // sends its own load event.
        return Observable.create(new Observable.OnSubscribe<BundleLoadDescription>() {
            @Override
            public void call(final Subscriber<? super BundleLoadDescription> subscriber) {
                // Without a context, the base bundle is started and the load is retried once the
                // context is initialized; with a context, the event is sent right away.
                if (ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext() == null) {
                    ReactBridgeSDK.preloadBaseBundle();
                    ReactBridgeSDK.getReactInstanceManager().addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                        @Override
                        public void onReactContextInitialized(ReactContext context) {
                            // The listener removes itself first so that it fires for this one
                            // initialization only.
                            ReactBridgeSDK.getReactInstanceManager().removeReactInstanceEventListener(this);

                            // The retry's result and error are forwarded to the outer subscriber.
                            ReactBundleLoader.loadBundle(description)
                                    .subscribe(new SimpleSubscriber<BundleLoadDescription>() {
                                        @Override
                                        public void onNext(BundleLoadDescription description) {
                                            emitAndComplete(description);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            subscriber.onError(e);
                                        }

                                        public void emitAndComplete(BundleLoadDescription description) {
                                            subscriber.onNext(description);
                                            subscriber.onCompleted();
                                        }
                                    });
                        }
                    });
                } else {
                    // JS 回调后完成
                    subscriber.add(
                            RxBus.getInstance().toObservable(BundleLoadDescription.class)
                                    .filter(new Func1<BundleLoadDescription, Boolean>() {
                                        @Override
                                        public Boolean call(BundleLoadDescription loadDescription) {
                                            // 只接收自己 uuid 相关的 event
                                            return description.uuid.equals(loadDescription.uuid);
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SimpleSubscriber<BundleLoadDescription>() {
                                        @Override
                                        public void onNext(BundleLoadDescription description) {
                                            handleLoaded(description);
                                        }

                                        public void handleLoaded(BundleLoadDescription description) {
                                            LoadStatus.setStatus(description.name, false);
                                            subscriber.onNext(description);
                                            subscriber.onCompleted();
                                        }

                                        // An error from the bus also clears the waiting mark, so
                                        // the name does not stay flagged.
                                        @Override
                                        public void onError(Throwable error) {
                                            LoadStatus.setStatus(description.name, false);
                                            subscriber.onError(error);
                                        }
                                    })
                    );

                    // The bus listener above is attached before the event is sent, so JS cannot
                    // reply before something is listening. Because that listener is added to the
                    // subscriber, unsubscribing from the load also stops it.
                    WritableNativeMap nativeMap = description.toNativeMap();
                    // The name is marked as waiting just before the event is sent; the reply or an
                    // error clears the mark.
                    LoadStatus.setStatus(description.name, true);
                    // JS receives the description as a native map under the event name
                    // rnbridge_load_module, and only a reply carrying the same uuid completes this
                    // load.
                    ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext()
                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("rnbridge_load_module", nativeMap);
                }
            }
        });
    }

    /**
     * Tracks names whose load event has been sent but not yet answered. Only the keys matter,
     * since every stored value is null.
     */
    static class LoadStatus {
        private static Map<String, ?> statuses = new HashMap<>();

        /**
         * Passing true adds the name and false removes it; removing a name that is absent does
         * nothing.
         */
        public synchronized static void setStatus(String name, boolean status) {
            if (status) {
                statuses.put(name, null);
            } else {
                statuses.remove(name);
            }
        }
    }
}
