package com.lanrovan.android.bbs.lib.profession.remote.vo;

/** An entry button of a forum tab: its label and the page it opens. */
public class ButtonTypeData {
    public final String name;
    public final String url;

    public ButtonTypeData(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
