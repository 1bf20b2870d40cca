package com.evnotia.gsyvideoplayer.utils;

/** Stand-in for the bundled GSYVideoPlayer's GSYVideoType: the show type all players use. */
public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_16_9 = 1;

    private static int showType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
