/*
 * Builds the item stream for the discovery screen from two branches that each subscribe to api.a()
 * separately. The first maps the module response to one ArticleSetVM; the second picks a module by
 * index, requests its first ten articles and emits each as its own ArticleVM. concatDelayError
 * emits the ArticleSetVM before any article, and failures in the article branch become a single
 * PlaceHolderVM.
 */
package com.quarevan.financial.discovery.domain;

import com.quarevan.financial.discovery.data.entity.ArticleListBean;
import com.quarevan.financial.discovery.data.entity.ArticleModuleBean;
import com.quarevan.financial.discovery.data.net.Api;
import com.quarevan.financial.discovery.presentation.ContractDiscovery;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleSetVM;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleVM;
import com.quarevan.financial.discovery.presentation.viewmodel.PlaceHolderVM;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DiscoveryInteractor extends AbInteractor<ViewModel, Integer> {
    private DiscoveryMapper mapper;
    private final Api api;
    private ContractDiscovery.View view;

    public DiscoveryInteractor(ContractDiscovery.View view, Api api) {
        this.view = view;
        this.api = api;
        mapper = new DiscoveryMapper();
    }

    @Override
    Observable<ViewModel> buildObservable(final Integer index) {
        final Observable<ArticleModuleBean> moduleObservable = api.a();

        final Observable<ArticleSetVM> articleSetVMObservable = moduleObservable.flatMap(new Func1<ArticleModuleBean, Observable<ArticleModuleBean>>() {
            @Override
            public Observable<ArticleModuleBean> call(ArticleModuleBean articleModuleBean) {
                // Re-emits the module response on the io scheduler before it is mapped.
                return Observable.just(articleModuleBean).subscribeOn(Schedulers.io());
            }
        }).map(new Func1<ArticleModuleBean, ArticleSetVM>() {
            @Override
            public ArticleSetVM call(ArticleModuleBean articleModuleBean) {
                return mapper.toArticleSetVM(articleModuleBean);
            }
        });

        final Observable<ArticleListBean> listObservable = moduleObservable.filter(new Func1<ArticleModuleBean, Boolean>() {
            @Override
            public Boolean call(ArticleModuleBean articleModuleBean) {
                // With a null response or no modules, nothing passes, so no article request is
                // made and the second branch completes empty.
                return articleModuleBean != null && articleModuleBean.getModules() != null && articleModuleBean.getModules().size() > 0;
            }
        }).flatMap(new Func1<ArticleModuleBean, Observable<ArticleListBean>>() {
            @Override
            public Observable<ArticleListBean> call(ArticleModuleBean articleModuleBean) {
                int i = 0;
                // A null index is treated as 0, the first module.
                if (index == null) {
                    i = 0;
                } else {
                    i = index;
                }

                // Fall back to the first module when the index is out of range
                if (i < 0 || i >= articleModuleBean.getModules().size()) {
                    i = 0;
                }

                // Writes the static ArticleSetVM.title, so every ArticleSetVM sees the last chosen
                // module id; that id is then the moduleId of the request.
                ArticleSetVM.title = articleModuleBean.getModules().get(i).getId();
                // Always the first page: offset 0 and page size 10.
                return api.a(ArticleSetVM.title, 0L, 10);
            }
        });

        // An error from the ArticleSetVM branch is held back until the article branch ends, then
        // reaches the observer.
        return Observable.concatDelayError(articleSetVMObservable, Observable.defer(new Func0<Observable<ArticleListBean>>() {
            @Override
            public Observable<ArticleListBean> call() {
                return listObservable;
            }
        }).map(new Func1<ArticleListBean, List<ViewModel>>() {
            @Override
            public List<ViewModel> call(ArticleListBean articleListBean) {
                List<ViewModel> vmList = new ArrayList<ViewModel>();
                // Positions count from 0 within this single response.
                int i = 0;

                for (ArticleListBean.ArticleBean bean : articleListBean.getList()) {
                    ArticleVM articleVM = mapper.toArticleVM(bean);
                    articleVM.position = i;
                    vmList.add(articleVM);
                    i++;
                }

                return vmList;
            }
        }).flatMap(new Func1<List<ViewModel>, Observable<ViewModel>>() {
            @Override
            public Observable<ViewModel> call(List<ViewModel> viewModels) {
                // Flattens the list so the observer gets one ViewModel per article instead of a
                // list.
                return Observable.from(viewModels).subscribeOn(Schedulers.io());
            }
        }).onErrorReturn(new Func1<Throwable, ViewModel>() {
            @Override
            public ViewModel call(Throwable throwable) {
                // Covers only the article branch: any error there is replaced by one PlaceHolderVM
                // and that branch completes normally.
                return new PlaceHolderVM(8, 4);
            }
        }));
    }
}
