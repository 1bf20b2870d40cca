/*
 * Copies one article bean's fields into a full-width row model of type 3 with rank 4.
 */
package com.quarevan.financial.discovery.presentation.viewmodel;

import com.quarevan.financial.discovery.data.entity.ArticleListBean;
import com.lanrovan.android.financelib.ui.ViewModel;

public class ArticleVM extends ViewModel {
    @Override
    public int rank() {
        return 4;
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int spanSize() {
        return 2;
    }

    public int id;
    public String img;
    public String contentUrl;
    public String title;
    public String reporter;
    public String hotTag;
    public String pageView;
    public String moduleId;
    public String moduleName;
    public String reportTime;
    public long publishTime;

    /**
     * The constructor does not set this, so it is 0 until a caller assigns it.
     */
    public int position;

    /**
     * Each field takes the bean getter's value as is, and the hot tag comes from getHottag.
     */
    public ArticleVM(ArticleListBean.ArticleBean bean) {
        this.id = bean.getId();
        this.img = bean.getImg();
        this.contentUrl = bean.getContentUrl();
        this.title = bean.getTitle();
        this.reporter = bean.getReporter();
        this.hotTag = bean.getHottag();
        this.pageView = bean.getPageView();
        this.moduleId = bean.getModuleId();
        this.moduleName = bean.getModuleName();
        this.reportTime = bean.getReportTime();
        this.publishTime = bean.getPublishTime();
    }

}
