/*
 * Holds the topic page's comments and draws each one as a built-in two-line row with the writer's
 * name and the text. Rows are appended a service page at a time through setCommentList. They are
 * removed by id through removeComment, which updateComment and refreshComment also use, and
 * replaceComment swaps a row in place. Nothing here calls notifyDataSetChanged, so callers must do
 * so after changing rows. A tap opens the input unless the callback has just closed it. A long
 * press builds an options popup with a report entry, plus a follow entry when a follow listener is
 * set.
 */
package com.zaltatro.android.app.topic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.controller.CommentStarUtils;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentListResult;
import com.zaltatro.android.app.common.comment.widget.CommentOptionsPopup;
import com.zaltatro.android.app.topic.entity.CommentEntityWithMusicInfo;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.widget.KGPullListView;
import com.zaltatro.android.denpant.helper.PendantHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The topic page's comments: each row its writer and text; a tap opens the input, a long press the row's options. */
public class TopicCommentAdapter<T extends CommentEntityWithMusicInfo> extends BaseAdapter {

    /** What the rows need from the topic page. */
    public interface Callback {
        /** Closes the input if it shows, and says whether it did (the tap then only closed it). */
        boolean isInputShowing();

        KGPullListView getListView();

        void onPopupShow(CommentOptionsPopup commentPopup);

        void openInput();

        <T extends CommentEntityWithMusicInfo> void reportMusicComment(T info);

        <T extends CommentEntityWithMusicInfo> void reportComment(T info);

        String getChildrenId();

        String getKeyWord();
    }

    private final DelegateFragment fragment;
    private final Callback callback;
    /**
     * Holds only CommentEntityWithMusicInfo rows. getDatas hands out this same list, so the
     * presenter can clear it in place before a first page.
     */
    private final List<CommentEntityWithMusicInfo> datas = new ArrayList<>();
    private PendantHelper pendantHelper;
    private CommentStarUtils.OnFollowClickListener followClickListener;

    public TopicCommentAdapter(DelegateFragment fragment, Callback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    public List<CommentEntityWithMusicInfo> getDatas() {
        return datas;
    }

    public void setPendantHelper(PendantHelper pendantHelper) {
        this.pendantHelper = pendantHelper;
    }

    public void setOnFollowClickListener(CommentStarUtils.OnFollowClickListener listener) {
        this.followClickListener = listener;
    }

    /** Appends the page of comments the service answered (the presenter clears the rows before a first page). */
    public void setCommentList(CommentListResult result) {
        // A null result or a null list leaves the rows unchanged.
        if (result == null || result.list == null) {
            return;
        }
        for (CommentEntity entity : result.list) {
            // Entries of any other CommentEntity type are dropped here.
            if (entity instanceof CommentEntityWithMusicInfo) {
                datas.add((CommentEntityWithMusicInfo) entity);
            }
        }
    }

    /** Removes the comment (by id); true when a row held it. */
    public boolean removeComment(CommentEntity comment) {
        boolean removed = false;
        for (Iterator<CommentEntityWithMusicInfo> it = datas.iterator(); it.hasNext(); ) {
            CommentEntity entity = it.next();
            // A null comment removes nothing, and rows with a null id never match. The loop keeps
            // going after a match, so every row with that id is removed.
            if (comment != null && entity.id != null && entity.id.equals(comment.id)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** A comment changed elsewhere: action 1 (added) leaves the rows to the page, any other removes it. */
    public void updateComment(CommentEntity comment, int action) {
        // For example, action 2 removes the comment's row, while action 1 changes nothing here.
        if (action != 1) {
            removeComment(comment);
        }
    }

    public void replaceComment(CommentEntity comment) {
        // Other comment types are ignored so that every row keeps the adapter's row type. Every
        // row with a matching id is replaced.
        if (!(comment instanceof CommentEntityWithMusicInfo)) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).id != null && datas.get(i).id.equals(comment.id)) {
                datas.set(i, (CommentEntityWithMusicInfo) comment);
            }
        }
    }

    /** A comment's state changed (state 0: it was taken down): its row goes. */
    public void refreshComment(String commentId, int state) {
        if (state == 0) {
            // The id is wrapped in an empty entity so that removeComment's id match can be reused.
            CommentEntity gone = new CommentEntity();
            gone.id = commentId;
            removeComment(gone);
        }
    }

    /** The list came to rest: the shown rows' avatar pendants may load again. */
    public void onScrollIdle() {
        if (pendantHelper != null) {
            // With no helper set, this does nothing.
            pendantHelper.resume();
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public CommentEntityWithMusicInfo getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, which assumes it came from this same layout.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        // The entity is final so the listeners below capture this row's comment. They are set
        // again on every bind, so a recycled row never acts on its old comment.
        final CommentEntityWithMusicInfo entity = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(entity.userName);
        ((TextView) row.findViewById(android.R.id.text2)).setText(entity.getContentStr());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isInputShowing also closes the input, so a tap while the input is open only
                // closes it.
                if (!callback.isInputShowing()) {
                    callback.openInput();
                }
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommentOptionsPopup popup = new CommentOptionsPopup(v.getContext());
                popup.addOption("举报", new Runnable() {
                    @Override
                    public void run() {
                        callback.reportComment(entity);
                    }
                });
                if (followClickListener != null) {
                    // The long-pressed row is passed to the follow listener as its view.
                    final View anchor = v;
                    popup.addOption("关注", new Runnable() {
                        @Override
                        public void run() {
                            followClickListener.onFollowClick(anchor, entity);
                        }
                    });
                }
                popup.showAsDropDown(v);
                // The callback hears of the popup after it shows, so the page can hold on to it.
                callback.onPopupShow(popup);
                // Returning true consumes the long press, so the row's click does not also fire.
                return true;
            }
        });
        return row;
    }
}
