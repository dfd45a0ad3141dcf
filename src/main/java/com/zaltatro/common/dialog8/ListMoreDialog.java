package com.zaltatro.common.dialog8;

import android.app.Dialog;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class ListMoreDialog extends Dialog {
    public ListMoreDialog(Context context) {
        super(context);
    }

    public ListMoreDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ListMoreDialog(Context a0, Object a1) {
        super((Context) a0);
    }

    public void bindFeeInfo(Object p0, String p1, String p2) {
    }

    public void setFeeAllowed(Object p0) {
    }

    public void setFeeInfo(Object p0) {
    }

    public void setFeeMode(Object p0) {
    }

    public void setFeeState(Object p0, int p1, String p2) {
    }

    public void setFeeTag(Object p0) {
    }

    public void setSongInfo(boolean p0, String p1, String p2) {
    }

    public void setSongName(String p0) {
    }

    public void setSongTitle(String p0) {
    }

    public void setSubTitle(String p0) {
    }

    public void setSubtitle(Object p0) {
    }

    public void setSubtitleText(String p0) {
    }

    public void setTitleText(String p0) {
    }

    public static class ItemAdapter {
        public ItemAdapter(Object a0) {
        }

        public MenuItem getMenuItem(int p0) { return null;
        }

        public void notifyDataSetChanged() {
        }

        public void setMenu(Menu p0) {
        }
    }

    public interface ItemClickCallback {
        void onItemClick(MenuItem p0, View p1);
    }

    public static class MenuAdapter {
        public MenuAdapter(Object a0) {
        }

        public MenuItem getItem(int p0) { return null;
        }

        public MenuItem getMenuItem(int p0) { return null;
        }

        public void notifyDataSetChanged() {
        }

        public void setMenu(Menu p0) {
        }
    }

    public interface MenuClickCallback {
        void onMenuItemClick(MenuItem p0, View p1);
    }

    public interface MenuItemCallback {
        void onItemClick(MenuItem p0, View p1);
    }

    public interface MenuItemClickListener {

    }

    public static class MenuListAdapter {
        public MenuListAdapter(com.zaltatro.common.dialog8.ListMoreDialog.MenuClickCallback a0) {
        }

        public void setMenu(Menu p0) {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MenuItem p0, View p1);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuItem p0, View p1);
    }
}
