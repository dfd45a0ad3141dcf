package com.zaltatro.android.app.flexowebview;

/** The web page's standard menu items (ids as MenuBuilder's: refresh, open in the browser, copy the address, history, share). */
public class WebMenu {

    public static class MenuItem extends TitleMenuBuilder.MenuItem {
        public final String url;

        public MenuItem(int id, int titleRes, int iconRes, String url) {
            super(id, titleRes, iconRes);
            this.url = url;
        }
    }
}
