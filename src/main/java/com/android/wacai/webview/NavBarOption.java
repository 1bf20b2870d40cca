/*
 * Option bag for a navigation bar. Unset values are null objects, Integer.MIN_VALUE colours or -1
 * paddings, which lets merge overlay a partial update onto the current state.
 */
package com.android.wacai.webview;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;

import rx.functions.Action1;

public class NavBarOption {
    public enum Style {
        RED,
        WHITE,
        BLUE
    }


    /**
     * Integer.MIN_VALUE is the "unset" marker. Any other int counts as set, including 0, so a
     * colour of 0 still overrides in merge.
     */
    public static boolean isSet(int i) {
        return i != Integer.MIN_VALUE;
    }

    public static class Highlight {
        public int start;
        public int end;
    }


    public static class MenuBtn {
        public enum Type {
            IMAGE,
            TEXT,
            NULL
        }
        public String text;
        @DrawableRes public int iconRes;
        public String iconUrl;
        public String contentDesc;
        public Action1<View> action;

        /**
         * Priority is iconUrl, then a non-zero iconRes, then text. For example, a button with both
         * text and iconRes 5 reports IMAGE.
         */
        public MenuBtn.Type getType() {
            if (!TextUtils.isEmpty(iconUrl)) {
                return MenuBtn.Type.IMAGE;
            } else if (iconRes != 0) {
                return MenuBtn.Type.IMAGE;
            } else if (!TextUtils.isEmpty(text)) {
                return MenuBtn.Type.TEXT;
            } else {
                return MenuBtn.Type.NULL;
            }
        }
    }

    public static class ActionBtn {
        public Boolean enabled;
        @DrawableRes public int iconRes;
        public String text;
    }

    /**
     * Boolean wrappers so that null means "leave unchanged" when merged.
     */
    public Boolean visible;
    public Boolean animated = true;
    public Boolean showBackButton;
    public Boolean showShadow;
    public int backgroundColor = Integer.MIN_VALUE;
    public Style style;
    /**
     * -1 marks an unset padding. merge only copies paddings above zero.
     */
    public int paddingStart = -1;
    public int paddingEnd = -1;

    public String title;
    public int titleColor = Integer.MIN_VALUE;

    public String subtitle;
    public int iconColor = Integer.MIN_VALUE;
    public int tintColor = Integer.MIN_VALUE;
    public Highlight highlight;
    public ActionBtn leftBtn;
    public ActionBtn rightBtn;
    public MenuBtn[] menuBtns;
    public boolean transparent;


    /**
     * Copies each set field of option onto this. animated and transparent are always copied, so
     * merging a fresh option resets them to true and false. Highlight, buttons and the menu array
     * are shared by reference, not copied. A padding of 0 in option leaves the current padding
     * unchanged.
     */
    public void merge(NavBarOption option) {
        if (option.visible != null) this.visible = option.visible;
        this.animated = option.animated;
        if (option.showBackButton != null) this.showBackButton = option.showBackButton;
        if (isSet(option.backgroundColor)) this.backgroundColor = option.backgroundColor;

        if (option.style != null) this.style = option.style;
        if (option.title != null) this.title = option.title;
        if (option.subtitle != null) this.subtitle = option.subtitle;
        if (isSet(option.titleColor)) this.titleColor = option.titleColor;
        if (isSet(option.iconColor)) this.iconColor = option.iconColor;
        if (isSet(option.tintColor)) this.tintColor = option.tintColor;
        if (option.highlight != null) this.highlight = option.highlight;

        if (option.leftBtn != null) this.leftBtn = option.leftBtn;
        if (option.rightBtn != null) this.rightBtn = option.rightBtn;
        if (option.menuBtns != null) this.menuBtns = option.menuBtns;
        if (option.menuBtns != null) this.menuBtns = option.menuBtns;

        if (option.paddingStart > 0) this.paddingStart = option.paddingStart;
        if (option.paddingEnd > 0) this.paddingEnd = option.paddingEnd;

        if (option.showShadow != null) this.showShadow = option.showShadow;
        this.transparent = option.transparent;
    }
}
