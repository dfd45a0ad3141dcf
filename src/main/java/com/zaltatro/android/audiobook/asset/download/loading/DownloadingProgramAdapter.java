/*
 * Draws each row in code and rebinds every row on each change of data. A row's label comes from
 * its task's error code and state. Its name comes from the file map set with setData. The shared
 * click listener finds a row's task through the tag on the row's button, not through the row's
 * position. The scroll listener moves the bound bottom bar by each scroll distance, limited to the
 * range from its resting place to its own height. Scrolling down slides the bar off and scrolling
 * up brings it back. release drops the bound views.
 */
package com.zaltatro.android.audiobook.asset.download.loading;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The downloading programs' rows: a program's name (its file's, else its task's) and its state, with its
 * start/pause button (a67, the task under the tag a67). While the list scrolls, the bottom bar slides with it.
 */
public class DownloadingProgramAdapter extends AbstractKGRecyclerAdapter<DownloadTask> {
    private final DelegateFragment fragment;
    private final View.OnClickListener clickListener;
    /**
     * Never null: it starts empty, and setData swaps a null map for an empty one, so refresh looks
     * files up without a check.
     */
    private Map<Long, KGFile> fileMap = new HashMap<>();
    private View bottomBar;
    private View groupHeader;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // With no bar bound, before bindHeaderViews or after release, or with the bar hidden,
            // scrolling moves nothing.
            if (bottomBar != null && bottomBar.getVisibility() == View.VISIBLE) {
                // Example: a bar 120 high at offset 100, scrolled by dy=40, gives 140, which is
                // clamped to 120 and hides the bar fully. A scroll of dy=-150 gives -50, which is
                // clamped to 0 and shows the bar fully.
                float moved = bottomBar.getTranslationY() + dy;
                bottomBar.setTranslationY(Math.max(0, Math.min(bottomBar.getHeight(), moved)));
            }
        }
    };

    public DownloadingProgramAdapter(DelegateFragment fragment, View.OnClickListener clickListener) {
        this.fragment = fragment;
        this.clickListener = clickListener;
    }

    public void bindHeaderViews(View bottomBar, View groupHeader) {
        this.bottomBar = bottomBar;
        this.groupHeader = groupHeader;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setData(List<DownloadTask> tasks, Map<Long, KGFile> files) {
        fileMap = files == null ? new HashMap<Long, KGFile>() : files;
        setData(tasks);
    }

    @Override
    public void setData(List<DownloadTask> datas) {
        // The base class keeps the list, and notifyDataSetChanged then rebinds every row, since
        // old and new lists are not compared.
        super.setData(datas);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        notifyDataSetChanged();
    }

    /** The rows' states are read again from their tasks. */
    public void refreshState() {
        notifyDataSetChanged();
    }

    /**
     * After this call the adapter holds no views, and the scroll listener stops at its null check.
     */
    public void release() {
        bottomBar = null;
        groupHeader = null;
    }

    /**
     * A nonzero error code wins over any state and gives the failure label. State 2 shows a
     * percentage when the total is known, and the multiply and divide run before the string join.
     * Example: 3,000,000 of 12,000,000 gives 300,000,000 / 12,000,000 = 25. A total of 0 skips the
     * division. State 5 gives the paused label, and every other state gives the waiting label.
     */
    static String stateText(DownloadTask task) {
        if (task.getErrorCode() != 0) {
            return "下载失败";
        }
        switch (task.getState()) {
            case 2:
                return task.getTotalSize() > 0 ? "下载中 " + task.getDownloadedSize() * 100 / task.getTotalSize() + "%" : "下载中";
            case 5:
                return "已暂停";
            default:
                return "等待下载";
        }
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int type) {
        return new ProgramHolder(parent);
    }

    class ProgramHolder extends KGRecyclerView.ViewHolder<DownloadTask> {
        final TextView name;
        final TextView state;
        final TextView toggle;

        ProgramHolder(ViewGroup parent) {
            // The name and state are stacked in a column of weight 1 and width 0, so they take
            // whatever room the toggle at the right leaves. The paddings are raw pixels.
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(30, 24, 30, 24);
            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(parent.getContext());
            state = new TextView(parent.getContext());
            texts.addView(name);
            texts.addView(state);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            toggle = new TextView(parent.getContext());
            // The id a67 lets the shared listener tell this button apart, and refresh uses the
            // same id as the key when it tags the task.
            toggle.setId(R.id.a67);
            toggle.setPadding(20, 10, 20, 10);
            row.addView(toggle);
            toggle.setOnClickListener(clickListener);
        }

        @Override
        public void refresh(DownloadTask task, int position) {
            // A null task gives a blank row. Otherwise the file's name wins, and a missing file or
            // a file without a name falls back to the task's display name.
            KGFile file = task == null ? null : fileMap.get(task.getFileId());
            name.setText(file != null && file.getMusicName() != null ? file.getMusicName()
                    : task == null ? "" : task.getDisplayName());
            state.setText(task == null ? "" : stateText(task));
            // The button follows the state alone, not the error code, so a failed task still in
            // state 2 offers pause.
            toggle.setText(task != null && task.getState() == 2 ? "暂停" : "开始");
            // Each rebind replaces the tag, so a recycled row always carries the task it now
            // shows.
            toggle.setTag(R.id.a67, task);
        }
    }
}
