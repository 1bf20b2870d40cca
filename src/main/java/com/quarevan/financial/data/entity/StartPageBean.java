/*
 * Holds the start-page entries read through Gson under the key startPage, each with an id, page
 * name, link URL and an array of image URLs. getSplash picks the first entry and returns null when
 * the list is null or empty, so its result must be null-checked before use.
 */
package com.quarevan.financial.data.entity;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.List;

public class StartPageBean extends BaseBean {

    @SerializedName("startPage")
    private List<SplashBean> startPage;

    /**
     * With a list of three entries this returns index 0; the other two are reachable only through
     * getStartPage.
     */
    public SplashBean getSplash() {
        if (startPage != null && startPage.size() > 0) {
            return startPage.get(0);
        }
        return null;
    }

    public List<SplashBean> getStartPage() {
        return startPage;
    }

    public void setStartPage(List<SplashBean> startPage) {
        this.startPage = startPage;
    }

    public static class SplashBean extends BaseBean {

        @SerializedName("id")
        private long id;

        @SerializedName("pageName")
        private String pageName;

        @SerializedName("linkUrl")
        private String linkUrl;

        @SerializedName("imgUrls")
        private String[] imgUrls;

        public long getId() {
            return id;
        }

        /**
         * Returns the stored imgUrls array itself, not a copy, so changing its elements changes
         * this object.
         */
        public String[] getImgUrl() {
            return imgUrls;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getPageName() {
            return pageName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImgUrl(String[] imgUrls) {
            this.imgUrls = imgUrls;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }
    }
}
