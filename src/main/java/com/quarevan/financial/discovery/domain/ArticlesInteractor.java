/*
 * Fetches one page of a module's articles through api.a(moduleId, offset, pageSize) and turns it
 * into a single ListVM for the caller. DiscoveryMapper converts each ArticleBean into an
 * ArticleVM, which is numbered and appended in response order. Param bundles the three request
 * values, and execute from AbInteractor runs the whole chain.
 */
package com.quarevan.financial.discovery.domain;

import com.quarevan.financial.discovery.data.entity.ArticleListBean;
import com.quarevan.financial.discovery.data.net.Api;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleVM;
import com.quarevan.financial.discovery.presentation.viewmodel.ListVM;

import rx.Observable;
import rx.functions.Func1;

public class ArticlesInteractor extends AbInteractor<ListVM, ArticlesInteractor.Param> {
    private DiscoveryMapper mapper;
    private final Api api;

    public ArticlesInteractor(Api api) {
        this.api = api;
        mapper = new DiscoveryMapper();
    }

    @Override
    Observable<ListVM> buildObservable(Param param) {
        return api.a(param.moduleId, param.offset, param.pageSize).map(new Func1<ArticleListBean, ListVM>() {
            @Override
            public ListVM call(ArticleListBean articleListBean) {
                ListVM vm = new ListVM();
                // Numbering restarts at 0 on every page, so positions are relative to this
                // response, not to the whole list.
                int i = 0;
                for (ArticleListBean.ArticleBean bean : articleListBean.getList()) {
                    ArticleVM articleVM = mapper.toArticleVM(bean);
                    articleVM.position = i;
                    vm.items.add(articleVM);
                    // Overwritten on each pass, so it ends as the last article's publishTime; with
                    // three articles it holds the third one's value.
                    vm.timestamp = articleVM.publishTime;
                    i++;
                }

                return vm;
            }
        }).filter(new Func1<ListVM, Boolean>() {
            @Override
            public Boolean call(ListVM listVM) {
                // An empty page emits nothing, so the observer receives only onCompleted and no
                // empty ListVM.
                return listVM.items.size() > 0;
            }
        });
    }

    public static class Param {
        public String moduleId;
        public long offset;
        public int pageSize;

        public Param(String moduleId, long offset, int pageSize) {
            this.moduleId = moduleId;
            this.offset = offset;
            this.pageSize = pageSize;
        }

        /**
         * Same result as the constructor.
         */
        public static Param of(String moduleId, long offset, int pageSize) {
            return new Param(moduleId, offset, pageSize);
        }
    }
}
