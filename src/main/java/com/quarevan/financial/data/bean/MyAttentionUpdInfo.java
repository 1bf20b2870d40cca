/*
 * Holds a single int, hasUpd. The hasUpd() method treats exactly 1 as true, and every other value,
 * including the default 0, as false.
 */
package com.quarevan.financial.data.bean;

import androidx.annotation.Keep;

@Keep
public class MyAttentionUpdInfo {
    private int hasUpd;

    public int getHasUpd() {
        return hasUpd;
    }

    public boolean hasUpd() {
        return hasUpd == 1;
    }

    public void setHasUpd(int hasUpd) {
        this.hasUpd = hasUpd;
    }
}
