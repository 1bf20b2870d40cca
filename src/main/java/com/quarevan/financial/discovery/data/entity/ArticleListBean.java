package com.quarevan.financial.discovery.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.List;

/**
 * One page of the articles of a module.
 */
public class ArticleListBean extends BaseBean {
    private List<ArticleBean> list;

    public List<ArticleBean> getList() {
        return list;
    }

    public static class ArticleBean {
        private int id;
        private String img;
        private String contentUrl;
        private String title;
        private String reporter;
        private String hottag;
        private String pageView;
        private String moduleId;
        private String moduleName;
        private String reportTime;
        private long publishTime;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getReporter() {
            return reporter;
        }

        public String getHottag() {
            return hottag;
        }

        public String getPageView() {
            return pageView;
        }

        public String getModuleId() {
            return moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getReportTime() {
            return reportTime;
        }

        public long getPublishTime() {
            return publishTime;
        }
    }
}
