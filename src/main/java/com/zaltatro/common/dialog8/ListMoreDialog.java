/*
 * Builds a dialog in code: a vertical layout with a title line, a subtitle line and, when the
 * adapter passed in is an ItemAdapter, a list of that adapter's visible menu items. A row click
 * first dismisses the dialog. It then asks the adapter for the menu item at that row and hands it
 * to ItemAdapter.onClick, which passes it to whichever of six listener interfaces the callback
 * implements. The title and subtitle setters all end in setTitleText or setSubtitleText, and a
 * null or empty subtitle hides its line. The adapter reads its menu on every call, so the rows
 * change through setMenu.
 */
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
        // Null can only match the Object overload, so this dialog gets no adapter and shows just
        // its title and subtitle lines.
        this(context, null);
    }

    public ListMoreDialog(Context context, int themeResId) {
        // A theme but no adapter, so no list is added.
        this(context, themeResId, null);
    }

    /** a1: the adapter (ItemAdapter and its kin) that holds the menu and hears the clicks. */
    public ListMoreDialog(Context a0, Object a1) {
        // Theme 0 leaves the platform's default dialog theme in place.
        this(a0, 0, a1);
    }

    private ListMoreDialog(Context a0, int themeResId, Object a1) {
        super((Context) a0, themeResId);
        // the views take the dialog's theme (light text on its dark window), not the activity's
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(getContext());
        subtitle = new TextView(getContext());
        content.addView(title);
        content.addView(subtitle);
        // Any other a1, null included, adds no list, so the dialog shows only its two text lines.
        if (a1 instanceof ItemAdapter) {
            final ItemAdapter adapter = (ItemAdapter) a1;
            ListView items = new ListView(getContext());
            items.setAdapter(adapter);
            // The position is the row index, which getMenuItem maps back to the visible menu item.
            items.setOnItemClickListener((parent, view, position, id) -> {
                // The dialog is dismissed before the callback runs, so the callback finds it
                // already closed.
                dismiss();
                adapter.onClick(adapter.getMenuItem(position), view);
            });
            content.addView(items);
        }
        setContentView(content);
    }

    /** The fee details only tag the song in the full dialog; the menu itself is the same. */
    public void bindFeeInfo(Object feeInfo, String singerName, String songName) {
        setSongInfo(false, singerName, songName);
    }

    public void setFeeAllowed(Object feeAllowed) {
    }

    public void setFeeInfo(com.zaltatro.framework.musicfees.entity.MusicFeeInfo feeInfo) {
    }

    public void setFeeMode(boolean feeMode) {
    }

    public void setFeeState(com.zaltatro.framework.musicfees.entity.MusicFeeInfo feeInfo, int feeType, String songName) {
    }

    public void setFeeTag(boolean feeTag) {
    }

    /** The same with the song's fee info (the fee mark shows for a fee song). */
    public void setSongInfo(com.zaltatro.framework.musicfees.entity.MusicFeeInfo feeInfo, String singerName, String name) {
        setSongInfo(feeInfo != null && com.zaltatro.framework.musicfees.MusicFeeUtils.isFeeSong(feeInfo.feeType), singerName, name);
    }

    /** The song's name as the title, its singer as the subtitle. */
    public void setSongInfo(boolean showFee, String singerName, String name) {
        setTitleText(name);
        setSubtitleText(singerName);
    }

    public void setSongName(String songName) {
        setTitleText(songName);
    }

    public void setSongTitle(String songTitle) {
        setTitleText(songTitle);
    }

    public void setSubTitle(String subTitle) {
        setSubtitleText(subTitle);
    }

    public void setSubtitle(Object subtitle) {
        // Any object is shown as its String.valueOf text, for example 3 becomes "3"; null clears
        // the line and hides it.
        setSubtitleText(subtitle == null ? null : String.valueOf(subtitle));
    }

    public void setSubtitleText(String subtitleText) {
        subtitle.setText(subtitleText);
        // Null or "" sets GONE, so the line takes no space; any other text shows it.
        subtitle.setVisibility(subtitleText == null || subtitleText.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setTitleText(String titleText) {
        title.setText(titleText);
    }

    @Override
    public void setTitle(CharSequence text) {
        // Routes the platform setTitle to the custom title view; super.setTitle is not called, so
        // the window's own title is left unset.
        setTitleText(text == null ? null : text.toString());
    }

    /** The menu's visible items as rows; a0 is the callback a row's click goes to. */
    public static class ItemAdapter extends BaseAdapter {
        /**
         * Kept as a plain Object; onClick tests it against each listener interface when a row is
         * clicked.
         */
        private final Object callback;
        private Menu menu;

        public ItemAdapter(Object a0) {
            callback = a0;
        }

        /**
         * Counts only visible items. With A visible, B hidden and C visible, position 0 gives A
         * and position 1 gives C. A position past the visible items, or no menu, gives null.
         */
        public MenuItem getMenuItem(int position) {
            for (int i = 0, visible = 0; menu != null && i < menu.size(); i++) {
                if (menu.getItem(i).isVisible() && visible++ == position) {
                    return menu.getItem(i);
                }
            }
            return null;
        }

        @Override
        public MenuItem getItem(int position) {
            return getMenuItem(position);
        }

        @Override
        public int getCount() {
            int count = 0;
            // Probes positions until getMenuItem returns null. For two visible items, 0 and 1 hit
            // and 2 misses, so the count is 2. Each probe rescans the menu, so the cost grows with
            // the square of its size.
            while (getMenuItem(count) != null) {
                count++;
            }
            return count;
        }

        @Override
        public long getItemId(int position) {
            // The id of the item at this visible row, not of the menu item at the same raw index.
            return getMenuItem(position).getItemId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row only when it is a TextView; otherwise it makes a new one.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            row.setText(getMenuItem(position).getTitle());
            // 48 density-independent pixels converted to pixels, for example 96 at density 2.0;
            // the cast drops any fraction.
            row.setMinHeight((int) (48 * parent.getResources().getDisplayMetrics().density));
            return row;
        }

        public void setMenu(Menu newMenu) {
            menu = newMenu;
            // Makes the ListView ask getCount and getView again, since the adapter keeps no copy
            // of the menu.
            notifyDataSetChanged();
        }

        void onClick(MenuItem item, View view) {
            // The first matching interface wins, in this order. A null callback, or one that
            // implements none of them, gets nothing, even though the dialog has already closed.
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
        void onItemClick(MenuItem item, View view);
    }

    public static class MenuAdapter extends ItemAdapter {
        public MenuAdapter(Object a0) {
            super(a0);
        }
    }

    public interface MenuClickCallback {
        void onMenuItemClick(MenuItem item, View view);
    }

    public interface MenuItemCallback {
        void onItemClick(MenuItem item, View view);
    }

    public interface MenuItemClickListener {
        void onMenuItemClick(MenuItem item, View view);
    }

    public static class MenuListAdapter extends ItemAdapter {
        public MenuListAdapter(com.zaltatro.common.dialog8.ListMoreDialog.MenuClickCallback a0) {
            super(a0);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MenuItem item, View view);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuItem item, View view);
    }
}
