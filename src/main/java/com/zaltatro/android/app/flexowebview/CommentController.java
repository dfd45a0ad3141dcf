/*
 * Builds a menu callback that adds one item for each given state and, when an item is picked, acts
 * on the web page by item id. Those actions are reloading its web view, opening its current URL
 * outside the app, copying it, sharing it, or editing it in a dialog and loading the result. The
 * text to share comes from a JSON string kept in shared preferences, and falls back to the page's
 * URL.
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
import android.view.MenuItem;
import android.widget.EditText;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.common.utils.SharedPrefUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * The web page's title menu: the items its page lets show (refresh 0, open in the browser 1,
 * copy the link 2, share 4, type a URL 5), each acting on the page.
 */
public class CommentController {

    /** One item of the menu: its id, title and icon. */
    public static class CommentControllerState {
        public final int id;
        public final int titleRes;
        public final int iconRes;

        public CommentControllerState(int id, int titleRes, int iconRes) {
            this.id = id;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
        }
    }

    /**
     * The returned callback holds the fragment, the page and the state list. Items are added in
     * list order, and picking an id that none of the cases handle does nothing.
     */
    public FragmentMenuDelegate.MenuCallback create(final DelegateFragment fragment, final AbsBaseFlexoWebFragment page,
                                                    final List<CommentControllerState> states) {
        return new FragmentMenuDelegate.MenuCallback() {
            @Override
            public void onCreateMenu(Menu menu) {
                for (CommentControllerState state : states) {
                    menu.add(0, state.id, 0, state.titleRes).setIcon(state.iconRes);
                }
            }

            @Override
            public void onMenuItemSelected(MenuItem item) {
                // If no activity is attached, nothing runs, the reload included. The URL is read
                // when the item is tapped, so each action uses the page's URL at that moment.
                Context context = fragment.getActivity();
                String url = page.getCurrentUrl();
                if (context == null) {
                    return;
                }
                switch (item.getItemId()) {
                    case 0:
                        if (page.getWebView() != null) {
                            page.getWebView().reload();
                        }
                        break;
                    case 1:
                        // A null or empty URL starts no activity.
                        if (!TextUtils.isEmpty(url)) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                        break;
                    case 2:
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clip's label is "url", and the URL is copied as it stands, with no
                        // emptiness check here, unlike the open-in-browser item.
                        clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
                        break;
                    case 4:
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, shareText(context, url));
                        // The chooser takes the picked item's own title as its heading.
                        context.startActivity(Intent.createChooser(share, item.getTitle()));
                        break;
                    case 5:
                        final EditText input = new EditText(context);
                        // The field starts with the current URL, and Cancel just dismisses the
                        // dialog without loading anything.
                        input.setText(url);
                        new AlertDialog.Builder(context)
                                .setTitle(item.getTitle())
                                .setView(input)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The text is read when OK is pressed, and the surrounding
                                        // whitespace is trimmed first, so " abc " is passed to
                                        // loadUrl as "abc".
                                        page.loadUrl(input.getText().toString().trim());
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, null)
                                .show();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /** The title and link the page set for sharing ("kg_felxo_web_fragment_show_hide_share"), else the page's link. */
    static String shareText(Context context, String url) {
        try {
            // The preference holds a JSON object. "url" defaults to the page URL, and a non-empty
            // "title" goes in front with a space, so {"title":"T"} with page URL u gives "T u".
            // Any exception, such as text that is not a JSON object, returns the page's URL
            // unchanged.
            JSONObject share = new JSONObject(SharedPrefUtil.getString(context, "kg_felxo_web_fragment_show_hide_share", ""));
            String link = share.optString("url", url);
            return TextUtils.isEmpty(share.optString("title")) ? link : share.optString("title") + " " + link;
        } catch (Exception e) {
            return url;
        }
    }
}
