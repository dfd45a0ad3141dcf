package com.zaltatro.android.app.player.comment;

import android.os.Bundle;

import com.zaltatro.android.app.common.comment.CommentsFragment;
import com.zaltatro.android.app.common.comment.KtvCallback;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.base.AbsFrameworkFragment;

/**
 * The comment page of a resource (a song, an album, a playlist): its comments from the comment
 * service, where the user comments and replies. hash keys the list that the comment events name;
 * a module's comments name their module code ("cmt_code_generator").
 */
public class CommentsListFragment extends CommentsFragment {
    static final String SONG_CODE_GENERATOR = "fc4be23b4e972707f36b8a828a93ba8a";

    /**
     * Opens the comments of the resource childId, named name, from the page from; extra (cover,
     * source) goes to the page as it is.
     */
    public static void open(String hash, AbsFrameworkFragment from, String childId, String name, Bundle extra) {
        Bundle args = extra == null ? new Bundle() : new Bundle(extra);
        args.putString("request_hash", hash);
        args.putString("request_children_id", childId);
        args.putString("request_children_name", name);
        from.startFragment(CommentsListFragment.class, args);
    }

    /** Opens the comments of a module's resource; the module code keys the list as a hash does. */
    /** As open, from the page in front (an AbsFrameworkFragment; nothing opens from anything else). */
    public static void show(String hash, Object from, String childId, String name, Bundle extra) {
        if (from instanceof AbsFrameworkFragment) {
            open(hash, (AbsFrameworkFragment) from, childId, name, extra);
        }
    }

    public static void openModuleComments(String moduleCode, AbsFrameworkFragment from, String childId, String name,
            Bundle extra) {
        Bundle args = extra == null ? new Bundle() : new Bundle(extra);
        args.putString("cmt_code_generator", moduleCode);
        open(moduleCode, from, childId, name, args);
    }

    /**
     * Opens the comments of a song (hash, name; music: the song with its mix id); fromType: where
     * it is opened from; cover: the song's cover; source: the page that opens it.
     */
    public static void openMusicComments(AbsFrameworkFragment from, String hash, String name, int fromType,
            String cover, String source, KGMusic music) {
        Bundle args = new Bundle();
        args.putString("cmt_code_generator", SONG_CODE_GENERATOR);
        args.putInt("from_type", fromType);
        args.putString("special_cover", cover);
        args.putString("page_cli_source_key", source);
        long mixId = music == null ? 0 : music.getMixId();
        args.putLong("key_album_audio_id", mixId);
        open(hash, from, mixId > 0 ? String.valueOf(mixId) : null, name, args);
    }

    /** Inner mode: the page sits inside another page, which then shows its previews. */
    public boolean isInnerMode() {
        return getParentFragment() != null;
    }

    @Override
    protected KtvCallback createPresenter(CommentsFragment fragment, String requestHash, String childrenId,
            String childrenName) {
        return new KtvCallback(fragment, requestHash, childrenId, childrenName);
    }
}
