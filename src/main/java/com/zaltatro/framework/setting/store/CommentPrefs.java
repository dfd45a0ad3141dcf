/*
 * Persists comment-related strings in the "CommentSettingPrefs" preferences store through one
 * lazily created singleton. The paste comment id and paste content are cached in fields after
 * their first read, and their setters write the store before refreshing the cache. The temp, song
 * temp and intercept tips values have no cache: each get reads the store and each set writes it.
 */
package com.zaltatro.framework.setting.store;

/**
 * 评论配置
 */
public class CommentPrefs extends com.zaltatro.common.preferences.BasePreferences {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly built object.
     */
    private static volatile CommentPrefs instance;

    private static final String STORE_NAME = "CommentSettingPrefs";

    /**
     * Default text that getInterceptTips returns while no intercept tips value has been stored.
     */
    private static final String NOMARL_TIPS = "原创不易，我们更在乎你的故事";

    private static final String PASTE_COMMENT_ID = "paste_comment_id";
    private static final String PASTE_CONTENT = "paste_content";
    private static final String INTERCEPT_TIPS = "intercept_tips";
    private static final String PASTE_TEMP = "paste_temp";
    private static final String PASTE_SONG_TEMP = "paste_song_temp";

    /**
     * Null means the store has not been read yet; once read or set it holds a string, because the
     * setter turns null into "", so the getter's null check keeps meaning "not loaded".
     */
    private String pasteCommentId;
    private String pasteContent;

    public static CommentPrefs getInstance() {
        if (instance == null) {
            synchronized (CommentPrefs.class) {
                if (instance == null) {
                    instance = new CommentPrefs(STORE_NAME);
                }
            }
        }
        return instance;
    }

    private CommentPrefs(String storeName) {
        super(storeName);
    }

    public String getPasteCommentId() {
        if (pasteCommentId == null) {
            // Goes through the static instance rather than this; they are the same object because
            // the constructor is private and only getInstance creates one.
            pasteCommentId = instance.getString(PASTE_COMMENT_ID, "");
        }
        return pasteCommentId;
    }

    public void setPasteCommentId(String pasteCommentId) {
        // Null is stored as "" so that the store and the cached field agree and the field never
        // returns to null after a set.
        if (pasteCommentId == null) {
            pasteCommentId = "";
        }
        instance.putString(PASTE_COMMENT_ID, pasteCommentId);
        this.pasteCommentId = pasteCommentId;
    }

    public String getPasteContent() {
        if (pasteContent == null) {
            pasteContent = instance.getString(PASTE_CONTENT, "");
        }
        return pasteContent;
    }

    public void setPasteContent(String pasteContent) {
        if (pasteContent == null) {
            pasteContent = "";
        }
        instance.putString(PASTE_CONTENT, pasteContent);
        this.pasteContent = pasteContent;
    }

    public String getPasteTemp() {
        // Nothing is cached here, so a value written by setPasteTemp is seen by the next read
        // straight from the store.
        return instance.getString(PASTE_TEMP, "");
    }

    public void setPasteTemp(String pasteContent) {
        instance.putString(PASTE_TEMP, pasteContent);
    }

    public String getPasteSongTemp() {
        return instance.getString(PASTE_SONG_TEMP, "");
    }

    public void setPasteSongTemp(String pastePlaySongInfo) {
        instance.putString(PASTE_SONG_TEMP, pastePlaySongInfo);
    }

    public String getInterceptTips() {
        // Falls back to NOMARL_TIPS when the key has never been written.
        return instance.getString(INTERCEPT_TIPS, NOMARL_TIPS);
    }

    public void setInterceptTips(String mInterceptTips) {
        instance.putString(INTERCEPT_TIPS, mInterceptTips);
    }
}
