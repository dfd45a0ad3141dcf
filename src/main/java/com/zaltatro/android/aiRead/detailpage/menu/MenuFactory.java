/*
 * Builds popup menus for AI radio pages on top of the menu that VolumeUtils.createMenu returns. It
 * later updates the icon, title and intent extra of the item with id cxy to match favourite or
 * subscribe state.
 */
package com.zaltatro.android.aiRead.detailpage.menu;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.utils.VolumeUtils;

public class MenuFactory {

    public static Menu createFavMenu(Context context) {
        Menu menuItem = VolumeUtils.createMenu(context);
        menuItem.add(0, R.id.cy2, 2, R.string.gf).setIcon(
                R.drawable.enq);

        menuItem.add(0, R.id.cyk, 3, R.string.gg).setIcon(com.zaltatro.common.R.drawable.svg_kg_common_ic_menu_report);

        return menuItem;

    }

    public static Menu createRadioMenu(Context context) {
        Menu menuItem = VolumeUtils.createMenu(context);
        // The order is one past the current item count; for example, a base menu with two items
        // puts this one at order 3.
        menuItem.add(0, R.id.cy3, menuItem.size() + 1, R.string.c4j).setIcon(
                R.drawable.cy);
        return menuItem;
    }

    public static Menu createOpusMenu(Context context) {
        Menu menuItem = VolumeUtils.createMenu(context);
        menuItem.add(0, R.id.cxy, 2, R.string.gh).setIcon(
                R.drawable.emm);
        menuItem.add(0, R.id.cyk, 3, R.string.gg).setIcon(com.zaltatro.common.R.drawable.svg_kg_common_ic_menu_report);
        return menuItem;
    }


    /**
     * Does nothing unless the menu has the cxy item, which createOpusMenu adds. Only the icon
     * differs between the two branches; the title and the MenuItemIsMyFav extra follow isMyFav in
     * both.
     */
    public static void updateFavState(boolean isMyFav, Menu menu) {
        if (menu.findItem(R.id.cxy) != null) {
            if (isMyFav) {
                menu.findItem(R.id.cxy).setIcon(R.drawable.em4)
                        .setTitle(isMyFav ? com.zaltatro.common.R.string.pop_rightmenu_alreadyaddfav : R.string.c4c)
                        .setIntent(new Intent().putExtra("MenuItemIsMyFav", isMyFav));
            } else {
                menu.findItem(R.id.cxy).setIcon(R.drawable.emm)
                        .setTitle(isMyFav ? com.zaltatro.common.R.string.pop_rightmenu_alreadyaddfav : R.string.c4c)
                        .setIntent(new Intent().putExtra("MenuItemIsMyFav", isMyFav));
            }
        }
    }

    /**
     * The icon stays the same in both states; only the title and the MenuItem_ai_radio_subscribe
     * extra change.
     */
    public static void updateSubscribeState(boolean isSubscribed, Menu menu) {
        if (menu.findItem(R.id.cxy) != null) {

            menu.findItem(R.id.cxy).setIcon(R.drawable.cv7)
                    .setTitle(isSubscribed ? R.string.gi : R.string.gh)
                    .setIntent(new Intent().putExtra("MenuItem_ai_radio_subscribe", isSubscribed));
        }
    }


}
