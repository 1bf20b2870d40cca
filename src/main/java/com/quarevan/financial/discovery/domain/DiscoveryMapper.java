/*
 * Converts network beans into view models by handing each bean to the matching view-model
 * constructor: module responses become ArticleSetVM and single articles become ArticleVM.
 */
package com.quarevan.financial.discovery.domain;

import com.quarevan.financial.discovery.data.entity.ArticleListBean;
import com.quarevan.financial.discovery.data.entity.ArticleModuleBean;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleSetVM;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleVM;

public class DiscoveryMapper {

    public ArticleSetVM toArticleSetVM(ArticleModuleBean resp) {
        return new ArticleSetVM(resp);
    }

    public ArticleVM toArticleVM(ArticleListBean.ArticleBean resp) {
        return new ArticleVM(resp);
    }
}
