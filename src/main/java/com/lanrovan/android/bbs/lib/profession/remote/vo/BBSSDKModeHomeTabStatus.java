package com.lanrovan.android.bbs.lib.profession.remote.vo;

/** The badge of the forum tab in SDK mode: how many tips and classes are new since last seen. */
public class BBSSDKModeHomeTabStatus {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
