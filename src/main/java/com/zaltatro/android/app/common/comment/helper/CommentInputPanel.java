package com.zaltatro.android.app.common.comment.helper;

import android.view.View;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.ktv.player.KtvPlayer;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A comment page's input panel as its page's life goes: the soft keyboard closes when the page pauses or lets it go,
 * and each page has its karaoke mini player.
 */
public class CommentInputPanel {
    private static final Map<DelegateFragment, KtvPlayer> PLAYERS = new WeakHashMap<>();

    /** The page's karaoke mini player, made when first asked for. */
    public static synchronized KtvPlayer getKtvPlayer(DelegateFragment fragment) {
        KtvPlayer player = PLAYERS.get(fragment);
        if (player == null) {
            player = new KtvPlayer();
            PLAYERS.put(fragment, player);
        }
        return player;
    }

    /** The page is in front again: the input stays closed until tapped. */
    public static void onResume(DelegateFragment fragment) {
    }

    public static void onPause(DelegateFragment fragment) {
        hideInput(fragment);
    }

    /** The page is gone: its keyboard closes and its player goes. */
    public static synchronized void release(DelegateFragment fragment) {
        hideInput(fragment);
        PLAYERS.remove(fragment);
    }

    private static void hideInput(DelegateFragment fragment) {
        View view = fragment.getView();
        if (view != null) {
            DisplayUtils.hideSoftInput(view.getContext(), view);
        }
    }
}
