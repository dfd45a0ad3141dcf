/*
 * onCreateView builds the views and listeners and then calls play, which the completion callback
 * also calls again for each next MV. play sets the shared state, the current mv and its position
 * in the argument lists, which the favourite click, the comment sender, the report dialog and the
 * comment reload all read later. Each play call cancels the previous url fetch and comment load,
 * so only the newest MV's answers reach the page. A posted comment's answer returns through
 * postedAnswers and reloads the list. onDestroyView cancels the loads, drops the completion
 * listener and releases the player and the helpers.
 */
package com.zaltatro.android.mv;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.KtvCallback;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentResult;
import com.zaltatro.android.app.player.comment.input.CommentInputDelegateImpl;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mv.comment.MvCommentAdapter;
import com.zaltatro.android.mv.comment.MvCommentContract;
import com.zaltatro.android.mv.comment.MvCommentSendPresenter;
import com.zaltatro.android.mv.comment.entity.MVComment;
import com.zaltatro.android.mv.comment.protocol.MvCommentListRequest;
import com.zaltatro.android.mv.favorite.AdapterListener;
import com.zaltatro.android.mv.favorite.MvFavoriteOps;
import com.zaltatro.android.mv.player.MvPlayer;
import com.zaltatro.common.filemanager.protocol.MvUrlFetcher;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.mvplayer.MVPlaybackUtil;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The MV playback page; the main screen checks for it before showing dialogs over it. It shows the
 * title of the MV at "mv_position" of the list it is opened on (MvPageOpener's arguments), asks the
 * server for that MV's url and plays it on the page's surface; then the list's next MVs, in turn.
 * Under it stand the MV's favourite (AdapterListener) and its comments from the comment service
 * (MvCommentAdapter), written and replied to in its comment input; a comment's "more" reports it with the user's
 * reason (MvCommentSendPresenter).
 */
public class MVPlaybackFragment extends DelegateFragment implements MvCommentContract.CommentView {

    private SurfaceView surfaceView;
    private TextView title;
    /**
     * The running url fetch for the current MV; it is cancelled when another MV is played or the
     * view is destroyed.
     */
    private Subscription fetch;
    /**
     * The running comment load; each new load cancels it and takes its place.
     */
    private Subscription comments;
    private TextView favoriteView;
    private MvCommentAdapter commentAdapter;
    private CommentInputDelegateImpl commentInput;
    /**
     * Rebuilt by every play call, so posted comments and replies go to the MV that is showing
     * then.
     */
    private KtvCallback commentSender;
    private AdapterListener favorite;
    /**
     * The MV now showing; play sets it, and the favourite click, the report dialog and the reload
     * after a post read it.
     */
    private MV mv;
    /**
     * The fragment's arguments, or an empty Bundle when there are none, so the list lookups never
     * meet a null bundle.
     */
    private Bundle args;
    /**
     * Index of the current MV in the hash list; on completion, play is called with position + 1.
     */
    private int position;

    /** When an MV ends, the list the page was opened on goes on with its next MV. */
    private final PlaybackCallback completion = new PlaybackCallback() {
        @Override
        public void onCompletion() {
            ArrayList<String> hashes = args.getStringArrayList("mv_hash_list");
            // Goes on only while a next hash exists and the view is alive. With three hashes,
            // position 1 plays 2 and position 2 stops. Once onDestroyView has nulled surfaceView,
            // nothing more plays.
            if (hashes != null && position + 1 < hashes.size() && surfaceView != null) {
                // Posted to the surface so that play, which touches views, runs on the UI thread.
                surfaceView.post(() -> play(position + 1));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(inflater.getContext());
        surfaceView = new SurfaceView(inflater.getContext());
        root.addView(title);
        // Weight 1 with zero height makes the surface and the comment list split equally the
        // height the other rows leave.
        root.addView(surfaceView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        favoriteView = new TextView(inflater.getContext());
        // favorite and mv are read at click time, so the click works even though favorite is
        // created further down and mv changes with each play.
        favoriteView.setOnClickListener(v -> favorite.toggleFavorite(mv, "MV播放页"));
        root.addView(favoriteView);
        ListView commentList = new ListView(inflater.getContext());
        commentAdapter = new MvCommentAdapter(inflater.getContext(), commentList);
        commentAdapter.setActionListener(new MvCommentAdapter.CommentActionListener() {
            @Override
            public void onReplyClick(MVComment comment) {
                // Only the id and the user name are copied into the entity the input needs to
                // address its reply.
                CommentEntity replied = new CommentEntity();
                replied.id = comment.id;
                replied.userName = comment.userName;
                commentInput.replyTo(replied);
            }

            @Override
            public void onMoreClick(MVComment comment, View view) {
                report(comment);
            }

            @Override
            public void onCommentClick(MVComment comment) {
            }

            @Override
            public void onNameClick(MVComment comment) {
            }
        });
        commentList.setAdapter(commentAdapter);
        root.addView(commentList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // the MV's comments are written and replied to as a comments page's are: its input bar, sent by the comment presenter
        commentInput = new CommentInputDelegateImpl(this, false);
        // Created after the list is added, so the input bar sits below it.
        commentInput.createInputView(root);
        commentInput.setOnSendListener((replied, content, row) -> {
            // No replied comment means a new comment; otherwise the reply goes to that comment and
            // its row.
            if (replied == null) {
                commentSender.postComment(content);
            } else {
                commentSender.replyComment(replied, content, row);
            }
            return false;
        });
        // resultCode 1 shows the added label and any other state code shows the add label; a
        // collect code other than 1 shows the sign-in message instead.
        favorite = new AdapterListener(new MvFavoriteOps.FavoriteListener() {
            @Override
            public void onFavoriteStateUpdated(int resultCode) {
                favoriteView.setText(resultCode == 1 ? R.string.mv_favorite_added : R.string.mv_favorite_add);
            }

            @Override
            public void onCollectResult(boolean isVideo, int resultCode, MV collected) {
                if (resultCode == 1) {
                    favoriteView.setText(R.string.mv_favorite_added);
                } else {
                    KGApplication.showMsg("收藏失败，请先登录");
                }
            }

            @Override
            public void onCancelCollectResult(int resultCode, MV cancelled) {
                // Only code 2 resets the label; any other cancel code leaves it unchanged.
                if (resultCode == 2) {
                    favoriteView.setText(R.string.mv_favorite_add);
                }
            }
        });

        // favorite, commentAdapter and commentInput have to exist before play runs, because play
        // queries the favourite state, loads the comments and builds the sender.
        args = getArguments() == null ? new Bundle() : getArguments();
        // The completion listener is added before the first play, so the end of that first MV
        // already moves on to the next one.
        MVPlaybackUtil.addPlayStateListener(completion);
        // A missing "mv_position" gives 0, the first MV of the list.
        play(args.getInt("mv_position"));
        return root;
    }

    /** Shows the title of the list's MV at position, asks the server for its url and plays it. */
    private void play(int position) {
        // Stored first so that the completion callback counts from this MV.
        this.position = position;
        ArrayList<String> hashes = args.getStringArrayList("mv_hash_list");
        ArrayList<String> names = args.getStringArrayList("mv_name_list");
        final MV mv = new MV(args.getString("relative_mv_source"));
        this.mv = mv;
        // With no hash list, or a position past its end, the single "out_mv_hash" is played and
        // the name is null; for example, position 4 of a three-item list falls back this way.
        mv.setMvHash(hashes != null && position < hashes.size() ? hashes.get(position) : args.getString("out_mv_hash"));
        mv.setMvName(names != null && position < names.size() ? names.get(position) : null);
        title.setText(mv.getMvName());
        favorite.queryFavoriteState(mv);
        // postedAnswers is a field initialised when the fragment is constructed, so it is already
        // set when the sender is built here.
        commentSender = new KtvCallback(postedAnswers, mv.getMvHash(), null, mv.getMvName()) {
            @Override
            protected String getModuleCode() {
                return MvCommentListRequest.MV_CODE;
            }
        };
        loadComments(mv.getMvHash());
        // Cancelling the previous fetch keeps a slow answer for an earlier MV from playing over
        // the current one.
        if (fetch != null) {
            fetch.unsubscribe();
        }
        // The fetch runs on an io thread and its answer comes back on the main thread, where the
        // surface is used; a thrown error is only logged.
        fetch = Observable.fromCallable(() -> new MvUrlFetcher().fetchMvUrl(mv.getMvHash(), false))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // An invalid answer is logged with its error code and nothing plays.
                    if (!result.isValid()) {
                        KGLog.w("MVPlaybackFragment", "no url for " + mv.getMvHash() + ": " + result.getErrorCode());
                        return;
                    }
                    // The fetched url is set as the MV's cache path before the MV and the
                    // surface's holder go to the player.
                    mv.setCachePath(result.getUrl());
                    MvPlayer.getInstance().play(mv, surfaceView.getHolder());
                }, KGLog::e);
    }

    /** The MV's hot and latest comments, from the comment service. */
    private void loadComments(final String mvHash) {
        // Same cancellation rule as the url fetch, so a reload after a post replaces any load
        // still running.
        if (comments != null) {
            comments.unsubscribe();
        }
        comments = Observable.fromCallable(() -> new MvCommentListRequest().fetch(mvHash))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The total is given to the adapter as its count of new comments, and the hot
                    // and latest lists are set together.
                    commentAdapter.setNewCount(result.total);
                    commentAdapter.setComments(result.hotComments, result.latestComments);
                }, KGLog::e);
    }

    /** The comment service's answer to what the page sent: a posted comment or reply shows in the list, reloaded. */
    private final KtvCallback.CommentPage postedAnswers = new KtvCallback.CommentPage() {
        @Override
        public android.content.Context getContext() {
            return MVPlaybackFragment.this.getContext();
        }

        @Override
        public void onCommentPosted(CommentEntity entity, boolean showTip, int tipType, boolean success, String tipMessage,
                                    int position, String extra) {
            // The input is told the outcome first, and then the tip is shown in either case. On
            // success, the whole list of the MV showing now is fetched again.
            commentInput.onPostResult(success);
            showMessage(tipMessage);
            if (success && mv != null) {
                loadComments(mv.getMvHash());
            }
        }

        // The list callbacks stay empty; this page fills its list only through loadComments.
        @Override
        public void onCommentsLoaded(CommentResult result, int page) {
        }

        @Override
        public void onHotCommentsLoaded(CommentResult result) {
        }

        @Override
        public void onCommentsEmpty(CommentResult result) {
        }

        @Override
        public void onLoadFailed() {
        }

        @Override
        public void onRefreshComplete() {
        }

        @Override
        public void clearComments() {
        }

        @Override
        public void onDeleteSuccess(CommentEntity entity, String message) {
        }

        @Override
        public void onDeleteFailed(String message) {
        }

        @Override
        public void onCopySuccess() {
        }

        @Override
        public void onFollowResult(boolean success, String message) {
        }
    };

    /** Asks the reason of a comment's report and sends it. */
    private void report(final MVComment comment) {
        // The typed reason is read when the button is pressed. The report goes with the MV showing
        // then and the signed-in user's id as text. The page is passed in as the presenter's view,
        // so the presenter can call back through showMessage and onSubmitted.
        final EditText reason = new EditText(getContext());
        new AlertDialog.Builder(getContext()).setTitle(R.string.mv_comment_more).setView(reason)
                .setPositiveButton(R.string.mv_comment_more, (dialog, which) ->
                        new MvCommentSendPresenter(getContext(), this, mv.getMvHash(),
                                String.valueOf(EnvironmentHelper.getUserId())).submit(comment, reason.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    public void showMessage(String message) {
        KGApplication.showMsg(message);
    }

    @Override
    public void onSubmitted() {
    }

    @Override
    public void onDestroyView() {
        // Both loads are cancelled first, so late answers do not touch views that are going away.
        fetch.unsubscribe();
        if (comments != null) {
            comments.unsubscribe();
        }
        favorite.release();
        commentInput.onDestroy();
        // Removing the completion listener and nulling surfaceView both stop the list from moving
        // on after the view is gone.
        MVPlaybackUtil.removePlayStateListener(completion);
        surfaceView = null;
        // The shared player is released last, after the completion listener that could start the
        // next MV has been removed.
        MvPlayer.getInstance().release();
        super.onDestroyView();
    }
}
