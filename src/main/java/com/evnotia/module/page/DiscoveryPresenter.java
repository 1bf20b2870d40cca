/*
 * Loads the discovery page's data for an IDiscovery.View. start() calls loadData(), which fires
 * two independent requests: one asks whether followed content has updates since the stored newest
 * publish time, the other fetches banners. Each request runs on the io scheduler, delivers on the
 * main thread and is bound to the view's lifecycle. Results reach the view through showUpdateBadge
 * and showBanners, in no fixed order between the two.
 */
package com.evnotia.module.page;

import androidx.annotation.NonNull;

import com.evnotia.model.Banner;
import com.evnotia.model.MyAttentionUpdInfo;
import com.evnotia.network.ApiFactory;
import com.evnotia.network.api.DiscoveryApi;
import com.evnotia.util.SpUtil;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;
import com.lanrovan.android.financelib.http.vo.Config1;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class DiscoveryPresenter extends IDiscovery.Presenter {

    protected DiscoveryPresenter(@NonNull IDiscovery.View view) {
        super(view);
    }

    @Override
    public void start() {
        loadData();
    }

    @Override
    void loadData() {
        loadAttentionUpdate();
        loadBanners();
    }

    private void loadAttentionUpdate() {
        // The stored newest publish time is saved by PostListPresenter when the type 1 list loads
        // its first page, so the badge is judged against that post.
        ApiFactory.create(DiscoveryApi.class)
                .getMyAttentionUpdInfo(SpUtil.getNewestPublishTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handleAttentionUpdate((MyAttentionUpdInfo) t);
                    }

                    public void handleAttentionUpdate(MyAttentionUpdInfo result) {
                        // A null result leaves the badge as it was.
                        if (result == null) {
                            return;
                        }
                        view.showUpdateBadge(result.hasUpd());
                    }
                });
    }

    private void loadBanners() {
        // map unwraps the Config1 response with getT before the result reaches the main thread.
        ApiFactory.createHive(DiscoveryApi.HiveApi.class)
                .getBanners()
                .map(Config1::getT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handleBanners((List<Banner>) t);
                    }

                    public void handleBanners(List<Banner> result) {
                        // A null list is shown as empty, so the view always receives a non-null
                        // list.
                        view.showBanners(result == null ? Collections.emptyList() : result);
                    }
                    // Banner errors skip super.onError, unlike the post list requests; the view
                    // keeps whatever banners it already shows.
                    @Override
                    public void onError(Throwable e) {
                        // 忽略错误
                    }
                });
    }
}
