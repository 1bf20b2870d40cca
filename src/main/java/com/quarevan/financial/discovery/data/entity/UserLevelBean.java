/*
 * Mutable holder for a level record: the current exp, the bounds expMin and expMax, a numeric
 * level and a levelFlag string, each with a getter and a setter. The numeric fields read 0 until
 * they are set or deserialized.
 */
package com.quarevan.financial.discovery.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

public class UserLevelBean extends BaseBean {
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

    public void setExp(long exp) {
        this.exp = exp;
    }

    public void setExpMax(long expMax) {
        this.expMax = expMax;
    }

    public void setExpMin(long expMin) {
        this.expMin = expMin;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public void setLevelFlag(String levelFlag) {
        this.levelFlag = levelFlag;
    }

    private long exp;
    private long expMax;
    private long expMin;
    private long level;
    private String levelFlag;
}
