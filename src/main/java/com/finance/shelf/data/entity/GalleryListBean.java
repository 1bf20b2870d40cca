package com.finance.shelf.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.List;

/**
 * The gallery cards of one type, shown to newer users.
 */
public class GalleryListBean extends BaseBean {
    public List<Gallery> galleries;

    public static class Gallery {
        public String title;
        public String desc;
        public String imgUrl;
        public String linkUrl;
    }
}
