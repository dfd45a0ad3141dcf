package com.zaltatro.android.mymusic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * The cells of the favourite videos page: an MV's name and singer, and a "more" button that shows the
 * cell's share and delete buttons. The list is the page's own,
 * shared, so the page changes it and calls notifyDataSetChanged. In edit mode a press picks or lets
 * go of a cell and the page is told the picked count; out of it a press goes to the list's item
 * click listener.
 */
public class MvListAdapter extends KGRecyclerView.Adapter {
    /** The page of the list: told the picked count, and asked to share or delete a cell's MV. */
    public interface Host {
        void updateSelectedCount(int size);

        void shareMv(int position);

        void deleteItem(int position);
    }

    private final Host fragment;
    private final ArrayList<MV> mvs;
    private final TreeSet<Integer> selected = new TreeSet<>();
    private boolean editMode;
    private int highlightPosition = -1;

    /** inVideoTab: the list shows in the video tab rather than in my music; the cells are the same. */
    public MvListAdapter(Host fragment, ArrayList<MV> mvs, boolean inVideoTab) {
        this.fragment = fragment;
        this.mvs = mvs;
    }

    public ArrayList<MV> getList() {
        return mvs;
    }

    @Override
    public int getCount() {
        return mvs.size();
    }

    /** The MV at position, or null outside the list. */
    public MV getItem(int position) {
        return position >= 0 && position < mvs.size() ? mvs.get(position) : null;
    }

    public void removeItem(int position) {
        if (position >= 0 && position < mvs.size()) {
            mvs.remove(position);
            selected.clear();
            highlightPosition = -1;
            notifyDataSetChanged();
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Enters edit mode with the cell at position picked (none for -1). */
    public void enterEditMode(int position) {
        editMode = true;
        highlightPosition = -1;
        selected.clear();
        if (position >= 0 && position < mvs.size()) {
            selected.add(position);
        }
        notifyDataSetChanged();
    }

    public void exitEditMode() {
        editMode = false;
        selected.clear();
        notifyDataSetChanged();
    }

    /** The picked MVs, from the top. */
    public ArrayList<MV> getSelectedList() {
        ArrayList<MV> list = new ArrayList<>();
        for (int position : selected) {
            if (position < mvs.size()) {
                list.add(mvs.get(position));
            }
        }
        return list;
    }

    public void clearSelection() {
        selected.clear();
        selectionChanged();
    }

    public void selectAll() {
        for (int i = 0; i < mvs.size(); i++) {
            selected.add(i);
        }
        selectionChanged();
    }

    /** The cell whose actions show; -1 for none. */
    public void setHighlightPosition(int position) {
        highlightPosition = position;
    }

    /** The same under the video page's names. */
    public ArrayList<MV> getMvs() {
        return getList();
    }

    public MV getMv(int position) {
        return getItem(position);
    }

    public void remove(int position) {
        removeItem(position);
    }

    public ArrayList<MV> getSelectedMvs() {
        return getSelectedList();
    }

    public void select(int position) {
        if (position >= 0 && position < mvs.size()) {
            selected.add(position);
            selectionChanged();
        }
    }

    public void unselect(int position) {
        selected.remove(position);
        selectionChanged();
    }

    public void unselectAll() {
        clearSelection();
    }

    public void setExpandedPosition(int position) {
        setHighlightPosition(position);
    }

    public int getExpandedPosition() {
        return highlightPosition;
    }

    private void selectionChanged() {
        notifyDataSetChanged();
        fragment.updateSelectedCount(selected.size());
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int type) {
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setPadding(24, 24, 24, 24);
        cell.addView(new TextView(parent.getContext()));
        TextView more = new TextView(parent.getContext());
        more.setText("⋯");
        cell.addView(more);
        TextView share = new TextView(parent.getContext());
        share.setText("分享");
        cell.addView(share);
        TextView delete = new TextView(parent.getContext());
        delete.setText("删除");
        cell.addView(delete);
        return new KGRecyclerView.ViewHolder(cell);
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, final int position) {
        MV mv = mvs.get(position);
        LinearLayout cell = (LinearLayout) holder.itemView;
        String singer = mv.getSingerName();
        ((TextView) cell.getChildAt(0)).setText((editMode && selected.contains(position) ? "✓ " : "")
                + mv.getMvName() + (singer == null || singer.isEmpty() ? "" : " - " + singer));
        boolean actions = !editMode && position == highlightPosition;
        cell.getChildAt(1).setVisibility(editMode ? View.GONE : View.VISIBLE);
        cell.getChildAt(2).setVisibility(actions ? View.VISIBLE : View.GONE);
        cell.getChildAt(3).setVisibility(actions ? View.VISIBLE : View.GONE);
        cell.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightPosition = highlightPosition == position ? -1 : position;
                notifyDataSetChanged();
            }
        });
        cell.getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.shareMv(position);
            }
        });
        cell.getChildAt(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.deleteItem(position);
            }
        });
        if (editMode) {
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selected.remove(position)) {
                        selected.add(position);
                    }
                    selectionChanged();
                }
            });
        }
    }
}
