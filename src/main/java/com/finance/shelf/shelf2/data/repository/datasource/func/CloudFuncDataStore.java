/*
 * Supplies the shelf's entrance configs from the remote config store only, with no cache step.
 * fetchEntranceConfigs starts the fetch as soon as it is called and returns a ReplaySubject. That
 * subject emits one OldEntranceConfigBean, or null when the returned map is null, and then
 * completes. Failures end the stream with an error.
 */
package com.finance.shelf.shelf2.data.repository.datasource.func;

import com.finance.shelf.data.entity.OldEntranceConfigBean;
import com.finance.shelf.shelf2.data.net.ConfigApi;
import com.finance.shelf.shelf2.data.repository.datasource.ShelfFuncDataStore;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.datacafe.Callback;
import com.lanrovan.datacafe.Store;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.ReplaySubject;
import rx.subjects.Subject;

/**
 * 服务器获取数据
 */

public class CloudFuncDataStore implements ShelfFuncDataStore {

    private final ConfigApi configApi;

    CloudFuncDataStore(ConfigApi configApi) {
        this.configApi = configApi;
    }

    @Override
    public Observable<OldEntranceConfigBean> fetchEntranceConfigs() {
        // A ReplaySubject keeps the single result, so a subscriber that arrives after the callback
        // has fired still receives it.
        final Subject<OldEntranceConfigBean, OldEntranceConfigBean> subject = ReplaySubject.create();
        configApi.wcbShelfEntranceConfig().fetch(new Callback() {
            @Override
            public void onError(Store store, String message, int code) {
                // The code is appended to the message, so message "timeout" with code 504 yields
                // "timeout (code 504)".
                subject.onError(new RuntimeException(message + " (code " + code + ")"));
            }

            @Override
            public void onSuccess(Store store, Object data) {
                handleConfigs(store, (Map) data);
            }

            public void handleConfigs(Store<Map<String, OldEntranceConfigBean.ConfigBean>> store,
                                      Map<String, OldEntranceConfigBean.ConfigBean> configBeanMap) {
                if (configBeanMap == null) {
                    subject.onNext(null);
                    subject.onCompleted();
                } else {
                    OldEntranceConfigBean oldEntranceConfigBean = new OldEntranceConfigBean();
                    oldEntranceConfigBean.setConfigs(configBeanMap.values());
                    subject.onNext(oldEntranceConfigBean);
                    subject.onCompleted();
                }
            }

            // This overload also records a tracking event with the keys shelf_func and net_error
            // before forwarding the throwable.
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
