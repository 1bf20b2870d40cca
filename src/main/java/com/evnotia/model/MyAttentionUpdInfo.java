/*
 * Wraps an integer flag whose boolean reading, hasUpd(), is true only when the flag equals 1.
 */
package com.evnotia.model;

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
