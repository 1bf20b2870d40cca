package com.finance.sdk.home.model;

import java.util.List;

/**
 * Newcomer welfare items and investment tips.
 */
public class NewcomerResource {
    private List<FreshBenefit> freshBenefit;
    private List<InvestTips> investTips;

    public List<FreshBenefit> getFreshBenefit() {
        return freshBenefit;
    }

    public List<InvestTips> getInvestTips() {
        return investTips;
    }

    public static class FreshBenefit {
        private String picUrl;
        /** 1 means the benefit can be taken now. */
        private int status;
        private String activeText;
        private String disableText;
        private String color;
        private String url;
        /** 2: the benefit is claimed by a request to url; else url is a page. */
        private int rscType;

        public int getRscType() {
            return rscType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getStatus() {
            return status;
        }

        public String getActiveText() {
            return activeText;
        }

        public String getDisableText() {
            return disableText;
        }

        public String getColor() {
            return color;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class InvestTips {
        private String rscType;
        private String title;
        private String url;
        private String picUrl;

        public String getRscType() {
            return rscType;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
