/*
 * Holds a public list of popup entries, each with an id, an image URL and a link URL as public
 * fields and no accessors.
 */
package com.quarevan.financial.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

public class PopupWinListBean extends BaseBean {

    public ArrayList<PopupWinBean> list;

    public static class PopupWinBean extends BaseBean {
        public int id;
        public String imgUrl;
        public String linkUrl;
    }
}
