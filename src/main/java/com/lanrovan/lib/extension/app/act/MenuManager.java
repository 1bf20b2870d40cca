package com.lanrovan.lib.extension.app.act;

import java.util.ArrayList;
import java.util.List;

/**
 * Text menus of an action bar screen; the screen shows them as options-menu items.
 */
public class MenuManager {

    public interface OnMenuClickListener {
        void onMenuClick(Menu menu);
    }

    /** One menu: its title, its id and what a click does. */
    public static class Menu {
        public final int id;
        public final String title;
        OnMenuClickListener listener;

        Menu(String title, int id) {
            this.title = title;
            this.id = id;
        }

        public Menu setOnMenuClickListener(OnMenuClickListener listener) {
            this.listener = listener;
            return this;
        }
    }

    private final List<Menu> menus = new ArrayList<>();
    private final Runnable onChanged;

    MenuManager(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    public Menu addMenu(String title, int id) {
        Menu menu = new Menu(title, id);
        menus.add(menu);
        onChanged.run();
        return menu;
    }

    List<Menu> getMenus() {
        return menus;
    }

    /** Runs the listener of the menu with this id; false when there is none. */
    boolean performClick(int id) {
        for (Menu menu : menus) {
            if (menu.id == id && menu.listener != null) {
                menu.listener.onMenuClick(menu);
                return true;
            }
        }
        return false;
    }
}
