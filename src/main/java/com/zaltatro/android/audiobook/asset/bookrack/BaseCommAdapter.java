/*
 * Keeps a list of BaseTab items and forwards RecyclerView's create, bind and view-type callbacks
 * to abstract hooks that subclasses implement. The item count always follows the list's size, and
 * no method here notifies the view of changes.
 */
package com.zaltatro.android.audiobook.asset.bookrack;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list's adapter over its modules' tabs, each shown by the holder its type makes. */
public abstract class BaseCommAdapter extends RecyclerView.Adapter<KGCommRecyclerView.ViewHolder> {
    protected final Context context;
    protected final List<BaseTab> items = new ArrayList<>();

    public BaseCommAdapter(Context context) {
        this.context = context;
    }

    /**
     * The cast means any object that is not a BaseTab throws ClassCastException; the item is
     * appended at the end.
     */
    public void addData(Object data) {
        items.add((BaseTab) data);
    }

    public Object getItem(int position) {
        // Out-of-range positions, including negative ones, give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void removeData(Object data) {
        // Removes the first equal item, and does nothing when none matches.
        items.remove(data);
    }

    public abstract KGCommRecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType);

    public abstract void bindHolder(KGCommRecyclerView.ViewHolder holder, int position);

    public abstract int getHolderType(int position);

    @Override
    public KGCommRecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(KGCommRecyclerView.ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getHolderType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
