package com.finance.sdk.home.module.home.base.selected;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.finance.sdk.home.model.CollectState;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.net.ApiFactory;
import com.finance.sdk.home.net.HomeAkitaApi;
import com.finance.sdk.home.net.dto.CollectOperateReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

/**
 * Adds, removes and queries watch-list states for the selected shelf; each answer goes to the view
 * with the row to refresh. Products without a fund code send nothing.
 */
public class SelectedShelfPresenter extends ISelectedShelf.Presenter {
    public SelectedShelfPresenter(@NonNull ISelectedShelf.View view) {
        super(view);
    }

    @Override
    public void queryCollectState(final int position, @NonNull List<Product> products) {
        List<String> codes = new ArrayList<>();
        for (Product product : products) {
            if (!TextUtils.isEmpty(product.getFundCode())) {
                codes.add(product.getFundCode());
            }
        }
        if (codes.isEmpty()) {
            return;
        }
        ApiFactory.createAkitaNew(HomeAkitaApi.class).queryCollectState(new CollectOperateReq(codes))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose()).subscribe(new ApiObserver<List<CollectState>>() {
                    public void onSuccess(List<CollectState> states) {
                        if (states != null && !states.isEmpty()) {
                            mView.updateCollectState(position, states);
                        }
                    }
                });
    }

    @Override
    public void addCollect(int position, @NonNull Product product) {
        operate(position, product, true);
    }

    @Override
    public void delCollect(int position, @NonNull Product product) {
        operate(position, product, false);
    }

    /** A true answer means the add or remove took effect; the state shown follows it. */
    private void operate(final int position, Product product, final boolean add) {
        final String fundCode = product.getFundCode();
        if (TextUtils.isEmpty(fundCode)) {
            return;
        }
        HomeAkitaApi api = ApiFactory.createAkitaNew(HomeAkitaApi.class);
        CollectOperateReq req = new CollectOperateReq(Collections.singletonList(fundCode));
        (add ? api.addCollect(req) : api.delCollect(req))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.<Boolean>bindAutoDispose()).subscribe(new ApiObserver<Boolean>() {
                    public void onSuccess(Boolean ok) {
                        CollectState state = new CollectState();
                        state.setProductCode(fundCode);
                        state.setOptionalStatus(ok == add ? 1 : 0);
                        mView.updateCollectState(position, Collections.singletonList(state));
                        mView.tip((add ? "添加自选" : "删除自选") + (ok ? "成功" : "失败"));
                    }
                });
    }
}
