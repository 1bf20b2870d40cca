/*
 * Supplies the shelf's entrance configs as one stream that first emits what is stored locally for
 * the ConfigApi config store and then what a remote fetch of that store returns. Calling
 * fetchEntranceConfigs reads the cache and starts the fetch straight away, and each result is held
 * in its own ReplaySubject. Both paths wrap the config map's values in a new
 * OldEntranceConfigBean.
 */
package com.finance.shelf.shelf2.data.repository.datasource.func;

import com.finance.shelf.data.entity.OldEntranceConfigBean;
import com.finance.shelf.shelf2.data.net.ConfigApi;
import com.finance.shelf.shelf2.data.repository.datasource.ShelfFuncDataStore;
import com.finance.shelf.shelf2.data.repository.datasource.StoreHelper;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.datacafe.Callback;
import com.lanrovan.datacafe.Store;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.ReplaySubject;
import rx.subjects.Subject;

/**
 * 缓存优先获取数据
 */

public class CacheFirstFuncDataStore implements ShelfFuncDataStore {

    private final ConfigApi configApi;

    CacheFirstFuncDataStore(ConfigApi configApi) {
        this.configApi = configApi;
    }

    /**
     * Reads the cache when called, not on subscribe, and emits exactly one bean and then
     * completes. With no cached map the bean is emitted with its configs left unset rather than as
     * null, so the first item subscribers get is never null.
     */
    private Observable<OldEntranceConfigBean> getCachedConfigs() {
        final ReplaySubject<OldEntranceConfigBean> subject = ReplaySubject.create();
        OldEntranceConfigBean oldEntranceConfigBean = new OldEntranceConfigBean();
        final Map<String, OldEntranceConfigBean.ConfigBean> configBeanMap = StoreHelper.getCache(configApi.wcbShelfEntranceConfig());
        if (configBeanMap == null) {
            subject.onNext(oldEntranceConfigBean);
            subject.onCompleted();
        } else {
            oldEntranceConfigBean.setConfigs(configBeanMap.values());
            subject.onNext(oldEntranceConfigBean);
            subject.onCompleted();
        }
        return subject;
    }

    @Override
    public Observable<OldEntranceConfigBean> fetchEntranceConfigs() {
        // Both observables are built on this line, so the remote fetch starts even if nothing
        // subscribes. concatDelayError emits the cached item first and holds back an error from
        // either source until the other has finished.
        return Observable.concatDelayError(getCachedConfigs(), fetchRemoteConfigs());
    }

    private Observable<OldEntranceConfigBean> fetchRemoteConfigs() {
        final Subject<OldEntranceConfigBean, OldEntranceConfigBean> subject = ReplaySubject.create();
        // Each call issues a new fetch. The ReplaySubject buffers whichever callback fires, so a
        // result that arrives before concat subscribes to this source is not lost.
        configApi.wcbShelfEntranceConfig().fetch(new Callback() {
            @Override
            public void onError(Store store, String message, int code) {
                subject.onError(new RuntimeException(message));
            }

            @Override
            public void onSuccess(Store store, Object data) {
                handleConfigs(store, (Map) data);
            }

            public void handleConfigs(Store<Map<String, OldEntranceConfigBean.ConfigBean>> store,
                                      Map<String, OldEntranceConfigBean.ConfigBean> configBeanMap) {
                if (configBeanMap == null) {
                    // A null remote map is emitted as a null item, unlike the cache path, so
                    // downstream code must tolerate a null bean.
                    subject.onNext(null);
                    subject.onCompleted();
                } else {
                    OldEntranceConfigBean oldEntranceConfigBean = new OldEntranceConfigBean();
                    oldEntranceConfigBean.setConfigs(configBeanMap.values());
                    subject.onNext(oldEntranceConfigBean);
                    subject.onCompleted();
                }
            }

            // Only this overload records the failure with SkylineHelper before passing the
            // throwable on. The message-and-code overload above goes straight to onError.
            @Override
            public void onError(Store store, Throwable throwable) {
                Map<String, String> map = new HashMap<>();
                map.put("lc_error_key", "shelf_func");
                map.put("lc_error_type", "net_error");
                SkylineHelper.track("finance_wcb_hive_error", map);
                subject.onError(throwable);
            }
        });
        return subject;
    }

}
