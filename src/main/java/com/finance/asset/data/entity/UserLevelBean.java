package com.finance.asset.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/** The user's membership level: level, its flag and the experience with its range. */
public class UserLevelBean extends BaseBean {
    private long exp;
    private long expMax;
    private long expMin;
    private long level;
    private String levelFlag;

    public long getExp() {
        return exp;
    }

    public long getExpMax() {
        return expMax;
    }

    public long getExpMin() {
        return expMin;
    }

    public long getLevel() {
        return level;
    }

    public String getLevelFlag() {
        return levelFlag;
    }
}
