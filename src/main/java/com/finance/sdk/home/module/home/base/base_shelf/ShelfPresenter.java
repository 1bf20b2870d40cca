/*
 * Presenter for a shelf's collect actions. Each action sends fund codes through the Akita API on
 * the io scheduler and delivers results on the main thread, with the subscription tied to the view
 * through bindAutoDispose. It passes the outcome back to the view as CollectState entries along
 * with the caller's position, unchanged.
 */
package com.finance.sdk.home.module.home.base.base_shelf;

import android.text.TextUtils;

import com.finance.sdk.home.model.CollectState;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.net.ApiFactory;
import com.finance.sdk.home.net.HomeAkitaApi;
import com.finance.sdk.home.net.dto.CollectOperateReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;


public class ShelfPresenter extends IShelf.Presenter {
    public ShelfPresenter(IShelf.View view) {
        super(view);
    }

    @Override
    public void addCollect(final int position, Product product) {
        final String fundCode = product.getFundCode();
        // A product without a fund code sends no request and gets no tip.
        if (TextUtils.isEmpty(fundCode)) {
            return;
        }
        ApiFactory.createAkitaNew(HomeAkitaApi.class).addCollect(new CollectOperateReq(Collections.singletonList(fundCode))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.mView.bindAutoDispose()).subscribe(new ApiObserver<Boolean>() {
            public void onSuccess(Boolean bool) {
                CollectState collectState = new CollectState();
                collectState.setProductCode(fundCode);
                // Status 1 when the server returns true and 0 otherwise. The view is updated and
                // shown a tip whose suffix depends on the same boolean.
                collectState.setOptionalStatus(bool.booleanValue() ? 1 : 0);
                ShelfPresenter.this.mView.updateCollectState(position, Collections.singletonList(collectState));
                ShelfPresenter.this.mView.tip("添加自选" + (bool.booleanValue() ? "成功" : "失败"));
            }
        });
    }

    @Override
    public void delCollect(final int position, Product product) {
        final String fundCode = product.getFundCode();
        if (TextUtils.isEmpty(fundCode)) {
            return;
        }
        ApiFactory.createAkitaNew(HomeAkitaApi.class).delCollect(new CollectOperateReq(Collections.singletonList(fundCode))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.mView.bindAutoDispose()).subscribe(new ApiObserver<Boolean>() {
            public void onSuccess(Boolean bool) {
                CollectState collectState = new CollectState();
                collectState.setProductCode(fundCode);
                // Inverted from add: a true result stores status 0 and a false result stores
                // status 1, and the tip suffix also follows the result.
                collectState.setOptionalStatus(!bool.booleanValue() ? 1 : 0);
                ShelfPresenter.this.mView.updateCollectState(position, Collections.singletonList(collectState));
                ShelfPresenter.this.mView.tip("删除自选" + (bool.booleanValue() ? "成功" : "失败"));
            }
        });
    }

    @Override
    public void onInit() {
    }

    @Override
    public void queryCollectState(final int position, List<Product> list) {
        // Gathers only the non-empty fund codes. If none remain, no request is made.
        ArrayList arrayList = new ArrayList(6);
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            String fundCode = ((Product) iterator.next()).getFundCode();
            if (!TextUtils.isEmpty(fundCode)) {
                arrayList.add(fundCode);
            }
        }
        if (!arrayList.isEmpty()) {
            ApiFactory.createAkitaNew(HomeAkitaApi.class).queryCollectState(new CollectOperateReq(arrayList)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.mView.bindAutoDispose()).subscribe(new ApiObserver<List<CollectState>>() {
                public void onSuccess(List<CollectState> list) {
                    // A null or empty reply leaves the view untouched.
                    if (list != null) {
                        if (!list.isEmpty()) {
                            ShelfPresenter.this.mView.updateCollectState(position, list);
                        }
                    }
                }
            });
        }
    }
}
