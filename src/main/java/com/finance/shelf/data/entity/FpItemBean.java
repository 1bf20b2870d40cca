package com.finance.shelf.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * One shelf product. type: 0 time-limited (text3 holds "start time, now" in ms), 1 normal, 2 with
 * a sold share, 3 sold out. text1..3 are values, tag1..3 their descriptions.
 */
public class FpItemBean extends BaseBean {
    private String code;
    private String title;
    private int type;
    private String url;
    private String text1;
    private String text2;
    private String text3;
    private String tag1;
    private String tag2;
    private String tag3;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public String getTag1() {
        return tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public String getTag3() {
        return tag3;
    }
}
