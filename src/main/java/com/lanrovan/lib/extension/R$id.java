/*
 * Integer ids of the views inside the library's action bar layouts, used to find the title, back,
 * menu, tab and content views.
 */
package com.lanrovan.lib.extension;

public final class R$id {
    public static final int libe_actionLayout = 2131296853;

    public static final int libe_actionbar_menuhost = 2131296854;

    public static final int libe_actionbar_tabhost = 2131296855;

    public static final int libe_contentLayout = 2131296856;

    public static final int libe_hint_title_stub = 2131296857;

    public static final int libe_title_container = 2131296858;

    public static final int libe_tvActionBack = 2131296859;

    public static final int libe_tvCenterTitle = 2131296860;

    public static final int libe_vActionUnderLine = 2131296861;

    /**
     * A private constructor, because only the static ids are read.
     */
    private R$id() {}

}
