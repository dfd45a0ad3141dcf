package com.zaltatro.android.app.player.domain.menu;

/** One page of the player's more menu: the page that makes its view. */
public class MenuPageItem {

    private final ScrollMenu.MenuPage page;

    public MenuPageItem(ScrollMenu.MenuPage page) {
        this.page = page;
    }

    public ScrollMenu.MenuPage getPage() {
        return page;
    }
}
