package com.lanrovan.android.bbs.sdk.tipstab.daren;

import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** The members offered to follow, fetched once and kept until reset (a pull to refresh). */
public class DaRenListRepository {
    private static final DaRenListRepository INSTANCE = new DaRenListRepository();
    private List<BBSTipsTabDarenData.DataBean> darenList;

    public static DaRenListRepository getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        darenList = null;
    }

    public synchronized Observable<List<BBSTipsTabDarenData.DataBean>> getDarenList() {
        if (darenList != null) {
            return Observable.just(darenList);
        }
        return BBSRemoteClient.fetchDarenList().map(data -> {
            List<BBSTipsTabDarenData.DataBean> list = data == null || data.list == null
                    ? new ArrayList<BBSTipsTabDarenData.DataBean>() : data.list;
            synchronized (DaRenListRepository.this) {
                darenList = list;
            }
            return list;
        });
    }
}
