/*
 * Caches a trimmed copy of the old entrance config and reads it back as an RxJava source.
 * saveEntranceConfig rebuilds each entry, drops its extend field and writes the result through the
 * injected ConfigCache. The reader fetches the same key directly from Hawk, so a saved value comes
 * back only when ConfigCache writes to Hawk, as HawkConfigCache does.
 */
package com.finance.home.data.cache.config;

import com.finance.home.data.entity.OldEntranceConfigBean;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;

/**
 * Writes the old entrance config under the key that EntranceCacheOnSubscribe reads.
 */
@Singleton
public class HomeFuncCache {
    private final ConfigCache configCache;

    @Inject
    HomeFuncCache(ConfigCache configCache) {
        this.configCache = configCache;
    }

    /**
     * 缓存老版本入口配置
     *
     * @param bean 未删减过的原始数据
     */
    public void saveEntranceConfig(OldEntranceConfigBean bean) {
        // A null bean, a null list or an empty list returns without writing, so any earlier cached
        // value stays in place.
        if (bean == null || bean.getFuncs() == null
                || bean.getFuncs().isEmpty()) {
            return;
        }
        OldEntranceConfigBean tmpBean = new OldEntranceConfigBean();
        ArrayList<OldEntranceConfigBean.ConfigBean> list = new ArrayList<>();
        for (OldEntranceConfigBean.ConfigBean item : bean.getFuncs()) {
            // Rebuilds each entry through its Builder and clears extend on the result, keeping the
            // original order in the new list.
            OldEntranceConfigBean.ConfigBean tmpItem = new OldEntranceConfigBean.ConfigBean.Builder(item)
                    .build();
            //  扩展字段不做缓存
            tmpItem.setExtend(null);
            list.add(tmpItem);
        }
        tmpBean.setFuncs(list);
        // This literal key must match the one read in EntranceCacheOnSubscribe.
        configCache.put("homeEntrance_logged", tmpBean);
    }

    /**
     * Each subscription reads Hawk afresh. A cached bean is emitted once, followed by completion.
     */
    static class EntranceCacheOnSubscribe implements Observable.OnSubscribe<OldEntranceConfigBean> {
        EntranceCacheOnSubscribe() {
        }

        @Override
        public void call(Subscriber<? super OldEntranceConfigBean> subscriber) {
            Object content = Hawk.get("homeEntrance_logged");
            // instanceof is false for null and for a value of another type, so a missing or
            // foreign entry goes to the error branch.
            if (content instanceof OldEntranceConfigBean) {
                subscriber.onNext((OldEntranceConfigBean) content);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new NullPointerException("old entrance cache is null"));
                subscriber.onCompleted();
            }
        }
    }
}
