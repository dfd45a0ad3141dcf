/*
 * Turns a list of items into a title bar menu callback and carries out a tapped item's action on
 * the page through ShareListener. The actions reload, view, copy or share the page's current
 * address, go back in its history, or load a typed address. onItemSelected is also reached from
 * TitleMenuBuilder with the same ids.
 */
package com.zaltatro.android.app.flexowebview;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.widget.EditText;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.web.ShareListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The web page's title menu: the items the page turned on (0 refresh, 1 open in the browser,
 * 2 copy the address, 3 back in the page's history, 4 share, 5 type an address) and what a tap
 * on each does to the page.
 */
public class MenuBuilder {

    /**
     * These ids double as the menu item ids passed back on a tap, and TitleMenuBuilder treats any
     * type up to 5 as one of them.
     */
    public static final int MENU_REFRESH = 0;
    public static final int MENU_OPEN_URL = 1;
    public static final int MENU_COPY_URL = 2;
    public static final int MENU_HISTORY = 3;
    public static final int MENU_SHARE = 4;
    public static final int MENU_INPUT_URL = 5;

    public static class MenuItem {
        public final int id;
        public final int titleRes;
        public final int iconRes;

        public MenuItem(int id, int titleRes, int iconRes) {
            this.id = id;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
        }
    }

    public FragmentMenuDelegate.MenuCallback build(final DelegateFragment fragment, final ShareListener page,
                                                   final List<MenuItem> items) {
        return new FragmentMenuDelegate.MenuCallback() {
            @Override
            public void onCreateMenu(Menu menu) {
                for (int i = 0; i < items.size(); i++) {
                    MenuItem item = items.get(i);
                    // The list position becomes the item's order in the menu, so the menu shows
                    // the items in list order.
                    menu.add(0, item.id, i, item.titleRes).setIcon(item.iconRes);
                }
            }

            @Override
            public void onMenuItemSelected(android.view.MenuItem item) {
                onItemSelected(fragment, page, item.getItemId());
            }
        };
    }

    static void onItemSelected(DelegateFragment fragment, final ShareListener page, int id) {
        // Read at tap time, so every action works on the address the page shows now rather than
        // the one it had when the menu was built.
        String url = page.getCurrentUrl();
        Context context = fragment.getContext();
        switch (id) {
            case MENU_REFRESH:
                if (!TextUtils.isEmpty(url)) {
                    page.loadUrl(url);
                }
                break;
            case MENU_OPEN_URL:
                if (!TextUtils.isEmpty(url)) {
                    try {
                        // With no app to view the address, the ActivityNotFoundException (a
                        // RuntimeException) is caught and the user gets a toast instead.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (RuntimeException e) {
                        ToastUtils.show(context, "没有可用的浏览器");
                    }
                }
                break;
            case MENU_COPY_URL:
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // A null address or a missing clipboard service leaves the clipboard as it was and
                // shows no toast.
                if (clipboard != null && url != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
                    ToastUtils.show(context, "链接已复制");
                }
                break;
            case MENU_HISTORY:
                // Steps back in the page's own JavaScript history rather than in the web view's.
                page.loadUrl("javascript:history.back()");
                break;
            case MENU_SHARE:
                JSONObject json = new JSONObject();
                try {
                    json.put("url", url);
                    // With no title delegate, the title is sent as an empty string.
                    json.put("title", fragment.getTitleDelegate() == null ? "" : fragment.getTitleDelegate().getTitle());
                } catch (JSONException e) {
                    // A failed put ends the tap without opening the share panel.
                    return;
                }
                page.showCustomSharePanel(fragment, json.toString());
                break;
            case MENU_INPUT_URL:
                final EditText input = new EditText(context);
                // Prefilled with the current address so the user can edit it.
                input.setText(url);
                new AlertDialog.Builder(context)
                        .setView(input)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String typed = input.getText().toString().trim();
                                // Input that is empty after trimming loads nothing.
                                if (!typed.isEmpty()) {
                                    page.loadUrl(typed);
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
            // An id outside 0 to 5 does nothing.
            default:
                break;
        }
    }
}
