package com.zaltatro.android.kuqun;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.zaltatro.framework.router.PageRouter;

/**
 * The kuqun (group chat) entries of other pages: they open the kuqun module's pages, and shorten
 * room names for small labels.
 */
public class KuqunUtils {

    public static String getEntryTitle() {
        return "酷群";
    }

    /** The kuqun the user is in, else the entry's title. */
    public static String getKuqunName() {
        String name = KuqunManager.getInstance().getKuqunName();
        return TextUtils.isEmpty(name) ? getEntryTitle() : name;
    }

    public static boolean enterKuqun(String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        return PageRouter.getInstance().open(KuqunEntry.ROUTE, bundle);
    }

    /** Opens the kuqun module's page on the given tab. */
    public static boolean openKuqunPage(Fragment from, int tab, String source) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tab);
        bundle.putString("source", source);
        return PageRouter.getInstance().open(KuqunEntry.ROUTE, bundle);
    }

    public static boolean joinKuqun(Fragment from, int groupId, String sourcePath, int joinSource) {
        return KuqunEntry.startChat(from, groupId, sourcePath + "/" + joinSource);
    }

    /** A label's length: characters beyond Latin-1, such as Chinese ones, count two. */
    public static int getTextLength(String text) {
        int length = 0;
        for (int i = 0; text != null && i < text.length(); i++) {
            length += text.charAt(i) > 0xFF ? 2 : 1;
        }
        return length;
    }

    /** The start of the text that fits the given length, counted as getTextLength counts. */
    public static String subText(String text, int maxLength) {
        int length = 0;
        for (int i = 0; text != null && i < text.length(); i++) {
            length += text.charAt(i) > 0xFF ? 2 : 1;
            if (length > maxLength) {
                return text.substring(0, i);
            }
        }
        return text;
    }
}
