package com.zaltatro.android.app.player.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.CommentDataSource;
import com.zaltatro.android.app.common.comment.CommentListAdapter;
import com.zaltatro.android.app.common.comment.CommentsFragment;
import com.zaltatro.android.app.common.comment.KtvCallback;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.adapter.AdapterMenuListener;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.common.base.AbsFrameworkFragment;

/**
 * The comment page of a resource (a song, an album, a playlist): its comments from the comment
 * service, where the user comments and replies. hash keys the list that the comment events name;
 * a module's comments name their module code ("cmt_code_generator").
 */
public class CommentsListFragment extends CommentsFragment {
    static final String SONG_CODE_GENERATOR = "fc4be23b4e972707f36b8a828a93ba8a";

    /** The page's comment source where a page makes its own (createDataSource), else null. */
    protected CommentDataSource commentDataSource;
    /** The rows' menu listener, for a page that makes its own list (createCommentAdapter). */
    protected final AdapterMenuListener adapterListener = menuListener;
    /** The page's states (loading, error with its retry, content, deleted with its text) and its optional bar. */
    protected View loadingLayout;
    protected View errorLayout;
    protected View contentLayout;
    protected View deletedContainer;
    protected TextView deletedText;
    protected View optionalView;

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

    /**
     * As openMusicComments, from a dynamic's comment count: tab names the page's tab to open on (the first, when
     * empty), extra and commentId are none from there.
     */
    public static void start(String tab, AbsFrameworkFragment from, Bundle extra, String hash, String name, int fromType,
            String cover, String source, KGMusic music, String commentId) {
        openMusicComments(from, hash, name, fromType, cover, source, music);
    }

    /** Inner mode: the page sits inside another page, which then shows its previews. */
    public boolean isInnerMode() {
        return getParentFragment() != null;
    }

    @Override
    protected KtvCallback createPresenter(CommentsFragment fragment, String requestHash, String childrenId,
            String childrenName) {
        commentDataSource = createDataSource(fragment, commentId, childrenId, cmtCodeGenerator);
        if (commentDataSource != null && getCommentSource() != null) {
            commentDataSource.setCommentSource(getCommentSource());
        }
        return commentDataSource != null ? commentDataSource
                : new KtvCallback(fragment, requestHash, childrenId, childrenName);
    }

    /** A page's own comment source (of its module code, for the comment list childrenId); null: the plain one. */
    protected CommentDataSource createDataSource(CommentsFragment fragment, String coid, String childrenId, String code) {
        return null;
    }

    /** The page reads its arguments (prepareData) before its views are made. */
    @Override
    protected void initArguments() {
        prepareData();
    }

    protected void prepareData() {
        super.initArguments();
    }

    /** The page's first read of comments (requestComments). */
    @Override
    public void loadData() {
        requestComments();
    }

    protected void requestComments() {
        super.loadData();
    }

    /** A retry after the error state: the next read starts from the first page. */
    protected void prepareRetry() {
        if (commentDataSource != null) {
            commentDataSource.resetPage();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        loadingLayout = findViewById(R.id.cmt_state_loading);
        errorLayout = findViewById(R.id.cmt_state_error);
        contentLayout = findViewById(R.id.gym);
        deletedContainer = findViewById(R.id.cmt_state_deleted);
        deletedText = (TextView) findViewById(R.id.cmt_state_deleted_text);
        optionalView = findViewById(R.id.cmt_optional_bar);
    }

    /** The page's own input bar (initInputBar), made where the plain page makes its input. */
    @Override
    protected void initInputView() {
        initInputBar();
    }

    protected void initInputBar() {
        super.initInputView();
    }

    /** The input's listeners; the page's send listener is set with the list's (initListeners). */
    protected void initInputListeners() {
    }

    /** The page's own comment list (createCommentAdapter). */
    @Override
    protected void createAdapter() {
        adapter = createCommentAdapter();
    }

    protected CommentListAdapter createCommentAdapter() {
        return new CommentListAdapter(this, listView, adapterListener);
    }

    /** Whether a pull down reloads the list once it shows. */
    protected boolean canPullToRefresh() {
        return true;
    }

    @Override
    public void showContentView() {
        super.showContentView();
        if (!canPullToRefresh()) {
            refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /** The list's load-more footer shows while more comments are left to read. */
    protected void updateFooterState() {
        setLoadingMoreVisible(presenter != null && presenter.hasMore());
    }

    /** The read failed: the page shows its retry (showRefreshView) after the plain page's error. */
    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
        showRefreshView();
    }

    public void showRefreshView() {
    }

    /** A page of comments is in the list: the page hears it (onDataLoaded). */
    @Override
    public void onCommentsLoaded(com.zaltatro.android.app.common.comment.entity.CommentResult result, int page) {
        super.onCommentsLoaded(result, page);
        onDataLoaded();
    }

    public void onDataLoaded() {
    }

    /** The account whose comments the page reads (a page's own source); null: the plain one. */
    protected String getCommentSource() {
        return null;
    }
}
