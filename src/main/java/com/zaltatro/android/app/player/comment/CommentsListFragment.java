package com.zaltatro.android.app.player.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.comment.entity.CommentCountInfo;
import com.zaltatro.android.netmusic.bills.comment.protocol.CommentCountProtocol;
import com.zaltatro.common.base.AbsFrameworkFragment;

import java.util.List;

/**
 * The comment page of a resource (an album, a playlist): its name, and how many comments the
 * comment server holds for its id, or a line saying there are none.
 */
public class CommentsListFragment extends DelegateFragment {
    static final String KEY_HASH = "comment_list_hash";
    static final String KEY_CHILD_ID = "request_children_id";
    static final String KEY_CHILD_NAME = "request_children_name";

    private TextView countText;

    /**
     * Opens the comments of the resource childId, named name, from the page from; hash keys the
     * list that the comment events name, and extra (cover, source) goes to the page as it is.
     */
    public static void open(String hash, AbsFrameworkFragment from, String childId, String name, Bundle extra) {
        Bundle args = extra == null ? new Bundle() : new Bundle(extra);
        args.putString(KEY_HASH, hash);
        args.putString(KEY_CHILD_ID, childId);
        args.putString(KEY_CHILD_NAME, name);
        from.startFragment(CommentsListFragment.class, args);
    }

    /** Opens the comments of a module's resource; the module code keys the list as a hash does. */
    public static void openModuleComments(String moduleCode, AbsFrameworkFragment from, String childId, String name,
            Bundle extra) {
        open(moduleCode, from, childId, name, extra);
    }

    /** Inner mode: the page sits inside another page, which then shows its previews. */
    public boolean isInnerMode() {
        return getParentFragment() != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(24, 24, 24, 24);
        TextView title = new TextView(inflater.getContext());
        Bundle args = getArguments();
        title.setText(args == null ? "" : args.getString(KEY_CHILD_NAME, ""));
        page.addView(title);
        countText = new TextView(inflater.getContext());
        countText.setText("加载中...");
        page.addView(countText);
        return page;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        final String childId = args == null ? null : args.getString(KEY_CHILD_ID);
        if (childId == null || childId.isEmpty()) {
            countText.setText("暂无评论");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text;
                try {
                    List<CommentCountInfo> counts = new CommentCountProtocol().request(childId);
                    long count = counts.isEmpty() ? 0 : counts.get(0).count;
                    text = count > 0 ? count + "条评论" : "暂无评论";
                } catch (java.io.IOException e) {
                    text = "评论加载失败";
                }
                final String shown = text;
                countText.post(new Runnable() {
                    @Override
                    public void run() {
                        countText.setText(shown);
                    }
                });
            }
        }).start();
    }
}
