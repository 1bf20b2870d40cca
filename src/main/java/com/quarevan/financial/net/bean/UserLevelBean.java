/*
 * Holds a user's level data as private fields behind plain getters and setters: exp, expMin,
 * expMax, the level number and a level flag string. No method checks how exp relates to expMin or
 * expMax, and each setter accepts any value. Callers get back exactly what was last set, or 0 and
 * null for fields never set.
 */
package com.quarevan.financial.net.bean;

import com.lanrovan.android.financelib.http.vo.BaseBean;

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
}
