package com.finance.shelf.data.repository;

import com.finance.shelf.data.entity.ShelfFuncListBean;
import com.finance.shelf.data.entity.ShelfFuncStatusBean;
import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.domain.model.ShelfFunc;
import com.finance.shelf.domain.repository.FuncEntranceRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * The shelf's function entrances (place 7) with their status: an entrance whose key the status
 * lists is disabled; answers come on the main thread. The last answer is kept in memory; with useCache it answers while there is one.
 */
public class FuncEntranceDataRepository implements FuncEntranceRepository {
    private static final int PLACE_SHELF = 7;
    private static volatile List<ShelfFunc> cached;

    @Override
    public Observable<List<ShelfFunc>> getFuncEntrances(boolean useCache) {
        List<ShelfFunc> last = cached;
        if (useCache && last != null) {
            return Observable.just(last);
        }
        return Observable.zip(ApiImp.getInstance().getFuncEntrance(PLACE_SHELF),
                ApiImp.getInstance().getFuncEntranceStatus(null),
                new Func2<ShelfFuncListBean, ShelfFuncStatusBean, List<ShelfFunc>>() {
                    @Override
                    public List<ShelfFunc> call(ShelfFuncListBean list, ShelfFuncStatusBean status) {
                        List<ShelfFunc> funcs = new ArrayList<>();
                        if (list.funcs != null) {
                            for (ShelfFunc func : list.funcs) {
                                func.setEnabled(status.disabledKeys == null || !status.disabledKeys.contains(func.getKey()));
                                funcs.add(func);
                            }
                        }
                        cached = funcs;
                        return funcs;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
