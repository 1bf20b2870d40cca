package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/** Members who answer well ("daren"), offered to follow, and whether the reader follows each. */
public class BBSTipsTabDarenData {
    public List<DataBean> list;

    public static class DataBean {
        public String userId;
        public String nickName;
        public boolean followed;
    }
}
