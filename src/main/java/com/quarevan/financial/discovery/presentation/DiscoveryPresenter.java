/*
 * Drives the discovery screen. loadDiscovery streams view models from a DiscoveryInteractor: on
 * the first load each item is shown at once, and on later loads they are collected and shown as a
 * whole list at the end. While it streams, it records in IndexParam where function entrances, the
 * article set and articles sit. loadArticles collects article pages from an ArticlesInteractor and
 * hands them to the view on completion or error. Both loads share one loading flag, so a call made
 * during a load only updates the view and returns. destroy disposes the interactors and clears the
 * view, after which the callbacks return early.
 */
package com.quarevan.financial.discovery.presentation;

import com.quarevan.financial.R;
import com.quarevan.financial.discovery.data.cache.Cache;
import com.quarevan.financial.discovery.data.cache.HawkCache;
import com.quarevan.financial.discovery.data.net.ApiImp;
import com.quarevan.financial.discovery.domain.ArticlesInteractor;
import com.quarevan.financial.discovery.domain.DiscoveryInteractor;
import com.quarevan.financial.discovery.domain.WXBindNotifyInteractor;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleSetVM;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleVM;
import com.quarevan.financial.discovery.presentation.viewmodel.FuncEntranceVM;
import com.quarevan.financial.discovery.presentation.viewmodel.ListVM;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observer;

/**
 * @description:dicovery presenter impl
 */

public class DiscoveryPresenter implements ContractDiscovery.Presenter {
    /**
     * Format string from resources, whose placeholder formatUpdateTime fills with the current
     * time.
     */
    private String updateTimeTemplate;
    private DiscoveryInteractor discoveryInteractor;
    private WXBindNotifyInteractor wxBindInteractor;
    /**
     * Package-visible and read by BindResultObserver. It is set to null by destroy, and every
     * callback checks for that.
     */
    ContractDiscovery.View view;

    /**
     * Items collected during a non-first discovery load, shown together in onCompleted or onError.
     */
    private List<ViewModel> viewModels = new ArrayList<>();
    /**
     * Articles gathered across the pages of the current loadArticles call.
     */
    private List<ViewModel> articleList = new ArrayList<>();

    private ArticlesInteractor articlesInteractor;
    /**
     * Paging cursor. A discovery load sets it to the last article's publishTime, and each ListVM
     * page sets it to the page's timestamp. It is sent to the interactor only when loadMore is
     * true.
     */
    public long lastArticleId;
    private SimpleDateFormat timeFormat;
    /**
     * Stays true until the first discovery load ends, by success or error. While it is true, items
     * go straight to the view one by one.
     */
    private AtomicBoolean firstLoad = new AtomicBoolean(true);
    /**
     * Shared by both load methods. It is set at the start of a load and cleared in that load's
     * completion or error callback.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    private ContractDiscovery.IndexParam indexParam = new ContractDiscovery.IndexParam();
    /**
     * Shared with the WXBindNotifyInteractor, and refresh writes its notify-closed flag.
     */
    private final Cache cache = new HawkCache();

    DiscoveryPresenter(ContractDiscovery.View view) {
        this.timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        this.view = view;
        // The template is read through the SDK-wide context, not through the view's activity.
        updateTimeTemplate = SDKManager.getInstance().getContext().getString(R.string.wcb_position_error_last_update_time);
        discoveryInteractor = new DiscoveryInteractor(view, ApiImp.getInstance());
        articlesInteractor = new ArticlesInteractor(ApiImp.getInstance());
        wxBindInteractor = new WXBindNotifyInteractor(ApiImp.getInstance(),cache);
    }

    @Override
    public void loadArticles(String channelName, int pageCount, final boolean loadMore) {
        if (view == null) {
            return;
        }
        if (loading.get()) {
            view.showLoading(loadMore);
            return;
        }
        loading.set(true);
        // Cleared at the start of each call, so only the pages fetched by this call are delivered.
        articleList.clear();
        articlesInteractor.execute(new Observer<ListVM>() {
            @Override
            public void onCompleted() {
                if (view == null) {
                    return;
                }
                view.showArticles(articleList, loadMore);
                loading.set(false);
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                // On failure the pages gathered so far are still shown.
                view.showArticles(articleList, loadMore);
                loading.set(false);
            }

            @Override
            public void onNext(ListVM listVM) {
                addArticles(listVM);
            }

            public void addArticles(ListVM listVM) {
                articleList.addAll(listVM.items);
                // Each page overwrites the cursor, so after several pages it holds the last page's
                // timestamp.
                lastArticleId = listVM.timestamp;
            }
        }, ArticlesInteractor.Param.of(channelName, loadMore ? lastArticleId : 0, pageCount));
    }

    @Override
    public void refresh(){
        // Only marks the notification as closed in the cache. Nothing is reloaded here.
        cache.setNotifyClosed(true);
    }

    @Override
    public void loadDiscovery() {
        if (view == null) {
            return;
        }
        if (loading.get()) {
            view.showIndexParam(indexParam);
            return;
        }
        loading.set(true);
        // Positions, counts and the batch list are rebuilt from scratch for each load.
        indexParam.reset();
        viewModels.clear();
        discoveryInteractor.execute(new Observer() {
            // Index of the latest item, starting at -1 so that the first item gets 0.
            int position = -1;
            @Override
            public void onNext(Object o) {
                addItem((ViewModel) o);
            }

            @Override
            public void onCompleted() {
                if (view == null) {
                    return;
                }
                // On the first load, addItem already showed each item, so only later loads push
                // the collected list here.
                if (!firstLoad.get()) {
                    view.showItems(viewModels);
                }
                // The update-time message is shown only on success, not in onError.
                view.showMessage(formatUpdateTime());
                view.showIndexParam(indexParam);
                position = -1;
                firstLoad.set(false);
                loading.set(false);
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                if (!firstLoad.get()) {
                    view.showItems(viewModels);
                }
                view.showIndexParam(indexParam);
                firstLoad.set(false);
                loading.set(false);
            }

            public void addItem(ViewModel vm) {
                if (view == null) {
                    return;
                }
                if (firstLoad.get()) {
                    view.showItem(vm);
                } else {
                    viewModels.add(vm);
                }
                // Example: the stream FuncEntrance, FuncEntrance, ArticleSet, Article, Article
                // gives funcEntrancePosition 0, funcEntranceCount 2, articleSetPosition 2,
                // articlePosition 3 and articleCount 2.
                position++;
                if (vm instanceof FuncEntranceVM) {
                    if (-1 == indexParam.funcEntrancePosition) {
                        indexParam.funcEntrancePosition = position;
                    }
                    indexParam.funcEntranceCount++;
                }
                if(vm instanceof ArticleSetVM){
                    // Unlike the other kinds, a later article set overwrites this, so it keeps the
                    // last one's position.
                    indexParam.articleSetPosition = position;
                }
                if (vm instanceof ArticleVM) {
                    if (-1 == indexParam.articlePosition) {
                        indexParam.articlePosition = position;
                    }
                    indexParam.articleCount++;
                    // When the stream ends this holds the last article's publishTime, which
                    // loadArticles then uses as its load-more cursor.
                    lastArticleId = ((ArticleVM) vm).publishTime;
                }
            }
        }, ArticleSetVM.moduleCount);
    }

    /**
     * Formats the current time as month-day hour:minute with the China locale and puts it into the
     * resource template.
     */
    private String formatUpdateTime() {
        Date date = new Date(System.currentTimeMillis());
        String timeResult = timeFormat.format(date);
        return String.format(updateTimeTemplate, timeResult);
    }

    @Override
    public void destroy() {
        // The interactors are disposed before the view is cleared, and any callbacks still
        // arriving see view == null and return.
        discoveryInteractor.dispose();
        articlesInteractor.dispose();
        wxBindInteractor.dispose();
        view = null;
    }
}
