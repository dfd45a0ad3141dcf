/*
 * Adapts a list of upload entries to rows built in code: onMakeViewHolder lays out three text
 * views, and onBoundViewHolder fills them by child index, so both must keep the same child order.
 * Clicks on the delete button go to the page as its listener, and the button's tag holds the row's
 * bound position.
 */
package com.zaltatro.android.musiccloud.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.musiccloud.bean.MusicCloudUploadFile;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import java.util.ArrayList;

/** The upload page's rows: a song's name and upload state, and its delete button (tagged with the row). */
public class KtvCallback extends KGRecyclerView.Adapter {
    private final MusicCloudUploadingFragment page;
    private final Context context;
    /**
     * setData keeps the given list itself rather than a copy and only assigns it; it does not
     * itself tell the list view that anything changed.
     */
    private ArrayList<MusicCloudUploadFile> data = new ArrayList<>();

    public KtvCallback(MusicCloudUploadingFragment page, Context context) {
        this.page = page;
        this.context = context;
    }

    public void setData(ArrayList<MusicCloudUploadFile> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int type) {
        LinearLayout row = new LinearLayout(context);
        row.setPadding(24, 16, 24, 16);
        TextView name = new TextView(context);
        // Zero width with weight 1 lets the name take all the room left over after the state and
        // delete views.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView state = new TextView(context);
        row.addView(state);
        TextView delete = new TextView(context);
        // The fixed id marks the delete button for the page, which serves as its click listener.
        delete.setId(R.id.hi6);
        delete.setText("删除");
        delete.setPadding(24, 0, 0, 0);
        delete.setOnClickListener(page);
        row.addView(delete);
        return new KGRecyclerView.ViewHolder(row);
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        MusicCloudUploadFile file = data.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(file.getMusic().getDisplayName());
        ((TextView) row.getChildAt(1)).setText(stateText(file));
        // The position is stored when the row is bound, so after entries are added or removed it
        // is only current again once the row is bound anew.
        row.getChildAt(2).setTag(position);
    }

    private static String stateText(MusicCloudUploadFile file) {
        // States 0, 1, 2 and 4 each get their own label, and state 1 adds the progress, e.g. 42
        // becomes the label followed by 42%; state 3 and any unknown value fall to the default,
        // finished-upload label.
        switch (file.getUploadState()) {
            case 0:
                return "等待上传";
            case 1:
                return "上传中 " + file.getProgress() + "%";
            case 2:
                return "上传失败";
            case 4:
                return "已暂停";
            default:
                return "上传成功";
        }
    }
}
