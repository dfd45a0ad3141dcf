package com.zaltatro.common.dialog8;

import android.app.Dialog;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/** The "more" menu of a song or a list: its title and subtitle over the menu's items; a click hands the item to the adapter's callback and closes. */
public class ListMoreDialog extends Dialog {
    private final TextView title;
    private final TextView subtitle;

    public ListMoreDialog(Context context) {
        this(context, null);
    }

    public ListMoreDialog(Context context, int themeResId) {
        this(context, null);
    }

    /** a1: the adapter (ItemAdapter and its kin) that holds the menu and hears the clicks. */
    public ListMoreDialog(Context a0, Object a1) {
        super((Context) a0);
        LinearLayout content = new LinearLayout(a0);
        content.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(a0);
        subtitle = new TextView(a0);
        content.addView(title);
        content.addView(subtitle);
        if (a1 instanceof ItemAdapter) {
            final ItemAdapter adapter = (ItemAdapter) a1;
            ListView items = new ListView(a0);
            items.setAdapter(adapter);
            items.setOnItemClickListener((parent, view, position, id) -> {
                dismiss();
                adapter.onClick(adapter.getMenuItem(position), view);
            });
            content.addView(items);
        }
        setContentView(content);
    }

    /** The fee details only tag the song in the full dialog; the menu itself is the same. */
    public void bindFeeInfo(Object p0, String p1, String p2) {
        setSongInfo(false, p1, p2);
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

    /** The song's name as the title, its singer as the subtitle. */
    public void setSongInfo(boolean p0, String p1, String p2) {
        setTitleText(p2);
        setSubtitleText(p1);
    }

    public void setSongName(String p0) {
        setTitleText(p0);
    }

    public void setSongTitle(String p0) {
        setTitleText(p0);
    }

    public void setSubTitle(String p0) {
        setSubtitleText(p0);
    }

    public void setSubtitle(Object p0) {
        setSubtitleText(p0 == null ? null : String.valueOf(p0));
    }

    public void setSubtitleText(String p0) {
        subtitle.setText(p0);
        subtitle.setVisibility(p0 == null || p0.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setTitleText(String p0) {
        title.setText(p0);
    }

    @Override
    public void setTitle(CharSequence text) {
        setTitleText(text == null ? null : text.toString());
    }

    /** The menu's visible items as rows; a0 is the callback a row's click goes to. */
    public static class ItemAdapter extends BaseAdapter {
        private final Object callback;
        private Menu menu;

        public ItemAdapter(Object a0) {
            callback = a0;
        }

        public MenuItem getMenuItem(int p0) {
            for (int i = 0, visible = 0; menu != null && i < menu.size(); i++) {
                if (menu.getItem(i).isVisible() && visible++ == p0) {
                    return menu.getItem(i);
                }
            }
            return null;
        }

        @Override
        public MenuItem getItem(int p0) {
            return getMenuItem(p0);
        }

        @Override
        public int getCount() {
            int count = 0;
            while (getMenuItem(count) != null) {
                count++;
            }
            return count;
        }

        @Override
        public long getItemId(int position) {
            return getMenuItem(position).getItemId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            row.setText(getMenuItem(position).getTitle());
            row.setMinHeight((int) (48 * parent.getResources().getDisplayMetrics().density));
            return row;
        }

        public void setMenu(Menu p0) {
            menu = p0;
            notifyDataSetChanged();
        }

        void onClick(MenuItem item, View view) {
            if (callback instanceof OnMenuItemClickListener) {
                ((OnMenuItemClickListener) callback).onMenuItemClick(item, view);
            } else if (callback instanceof MenuItemClickListener) {
                ((MenuItemClickListener) callback).onMenuItemClick(item, view);
            } else if (callback instanceof MenuClickCallback) {
                ((MenuClickCallback) callback).onMenuItemClick(item, view);
            } else if (callback instanceof ItemClickCallback) {
                ((ItemClickCallback) callback).onItemClick(item, view);
            } else if (callback instanceof MenuItemCallback) {
                ((MenuItemCallback) callback).onItemClick(item, view);
            } else if (callback instanceof OnItemClickListener) {
                ((OnItemClickListener) callback).onItemClick(item, view);
            }
        }
    }

    public interface ItemClickCallback {
        void onItemClick(MenuItem p0, View p1);
    }

    public static class MenuAdapter extends ItemAdapter {
        public MenuAdapter(Object a0) {
            super(a0);
        }
    }

    public interface MenuClickCallback {
        void onMenuItemClick(MenuItem p0, View p1);
    }

    public interface MenuItemCallback {
        void onItemClick(MenuItem p0, View p1);
    }

    public interface MenuItemClickListener {
        void onMenuItemClick(MenuItem p0, View p1);
    }

    public static class MenuListAdapter extends ItemAdapter {
        public MenuListAdapter(com.zaltatro.common.dialog8.ListMoreDialog.MenuClickCallback a0) {
            super(a0);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MenuItem p0, View p1);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuItem p0, View p1);
    }
}
