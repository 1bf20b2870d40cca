package com.finance.sdk.home.module.home.wcb;

import com.finance.sdk.home.model.FunctionMenu;
import com.finance.sdk.home.module.home.base.HomePresenter;
import com.finance.sdk.home.net.ApiFactory;
import com.finance.sdk.home.net.HomeHiveApi;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;
import com.lanrovan.android.financelib.http.vo.Config1;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the wcb home: the base home's loading plus the wcb function menus.
 */
public class WcbHomePresenter extends HomePresenter<IWcbHome.View> {
    public WcbHomePresenter(IWcbHome.View view) {
        super(view);
    }

    /** An empty or missing menu list hides the menus. */
    @Override
    public void getFuncMenus() {
        ApiFactory.createHive(HomeHiveApi.class).getFuncMenus()
                .map(config -> config.getT() != null ? config.getT() : Collections.<FunctionMenu>emptyList())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose()).subscribe(new ApiObserver<List<FunctionMenu>>() {
                    @Override
                    public void onSuccess(List<FunctionMenu> menus) {
                        mView.hidePlaceholderBg();
                        boolean empty = menus == null || menus.isEmpty();
                        mView.showFuncMenusView(!empty);
                        mView.showFuncMenus(empty ? Collections.emptyList() : menus);
                    }
                });
    }
}
