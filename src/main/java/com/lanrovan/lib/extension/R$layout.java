/*
 * Integer ids of the library's layouts for the action bar, its hint title, menu and tab
 * containers.
 */
package com.lanrovan.lib.extension;

public final class R$layout {
    public static final int libe_action_bar = 2131493048;

    public static final int libe_hint_title = 2131493049;

    public static final int libe_menu = 2131493050;

    public static final int libe_menu_container_stub = 2131493051;

    public static final int libe_tab = 2131493052;

    public static final int libe_tab_container_stub = 2131493053;

    public static final int libe_tab_host = 2131493054;

    private R$layout() {}

}
