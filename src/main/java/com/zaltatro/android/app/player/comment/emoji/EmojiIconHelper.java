package com.zaltatro.android.app.player.comment.emoji;

/** Whether the emoji icon beside a comment input shows; one state for all inputs, the icon shows until closed. */
public class EmojiIconHelper {
    private static final EmojiIconHelper INSTANCE = new EmojiIconHelper();
    private boolean showing = true;

    public static EmojiIconHelper getInstance() {
        return INSTANCE;
    }

    /** Whether the icon is to show. */
    public boolean getShowParam() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
