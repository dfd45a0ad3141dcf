package com.zaltatro.android.app.flexowebview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.Menu;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.common.web.ShareListener;

import java.util.List;

/**
 * The title menu a web page builds from its button list: the page's own buttons (type 7, which
 * call the page back) and the web menu's items (refresh, open in the browser, copy the address,
 * back in the page's history, share), each tapped through the menu.
 */
public class TitleMenuBuilder {

    /** Told of a tap on an item; true when it handled the tap. */
    public interface ItemClickListener {
        boolean onItemClick(int type, int position);
    }

    public static class MenuItem {
        public final int type;
        public int titleRes;
        public int iconRes;
        public Bitmap icon;
        public String title;
        public String subTitle;
        public int titleSize;
        public String callbackName;
        public int index;
        public boolean redDot;
        public String redText;

        public MenuItem(int type, int iconRes, String title, int titleSize) {
            this.type = type;
            this.iconRes = iconRes;
            this.title = title;
            this.titleSize = titleSize;
        }

        public MenuItem(int type, String title, Bitmap icon, int titleSize) {
            this.type = type;
            this.title = title;
            this.icon = icon;
            this.titleSize = titleSize;
        }

        protected MenuItem(int type, int titleRes, int iconRes) {
            this.type = type;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
        }

        public void setCallbackName(String callbackName) {
            this.callbackName = callbackName;
        }

        public void setRedDot(boolean redDot, String redText) {
            this.redDot = redDot;
            this.redText = redText;
        }
    }

    public TitleMenu build(DelegateFragment fragment, ShareListener page, List<MenuItem> items) {
        return new TitleMenu(fragment, page, items);
    }

    /** The built menu: the title bar fills it from the items and hands taps back to it. */
    public static class TitleMenu implements FragmentMenuDelegate.MenuCallback {
        private final DelegateFragment fragment;
        private final ShareListener page;
        private final List<MenuItem> items;
        private final SparseArray<ItemClickListener> listeners = new SparseArray<>();

        TitleMenu(DelegateFragment fragment, ShareListener page, List<MenuItem> items) {
            this.fragment = fragment;
            this.page = page;
            this.items = items;
        }

        public void setItemClickListener(int position, ItemClickListener listener) {
            listeners.put(position, listener);
        }

        /** The item's own listener first; a web menu item that it leaves does the menu's action on the page. */
        public void triggerItem(MenuItem item) {
            if (item == null) {
                return;
            }
            ItemClickListener listener = listeners.get(item.index);
            if (listener != null && listener.onItemClick(item.type, item.index)) {
                return;
            }
            if (item.type <= MenuBuilder.MENU_INPUT_URL) {
                MenuBuilder.onItemSelected(fragment, page, item.type);
            }
        }

        @Override
        public void onCreateMenu(Menu menu) {
            for (int i = 0; i < items.size(); i++) {
                MenuItem item = items.get(i);
                android.view.MenuItem added = item.title != null
                        ? menu.add(0, i, i, item.title) : menu.add(0, i, i, item.titleRes);
                if (item.icon != null) {
                    added.setIcon(new BitmapDrawable(fragment.getResources(), item.icon));
                } else if (item.iconRes != 0) {
                    added.setIcon(item.iconRes);
                }
            }
        }

        @Override
        public void onMenuItemSelected(android.view.MenuItem menuItem) {
            int position = menuItem.getItemId();
            if (position >= 0 && position < items.size()) {
                triggerItem(items.get(position));
            }
        }
    }
}
