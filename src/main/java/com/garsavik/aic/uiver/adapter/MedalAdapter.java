/*
 * Shows medals in the shared item_aic_unit rows: a picture loaded with Glide and, for a locked
 * medal, a lock icon, its unlock time as the title and a bubble at 40% opacity. The grid is built
 * once from the list given to the constructor, and rows take no clicks.
 */
package com.garsavik.aic.uiver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.garsavik.aic.common.bean.MedalBean;
import com.garsavik.aic.uiver.R;

import java.util.List;

/**
 * A category's medals: each shows its picture, dimmed with the time it unlocks while still locked.
 */
public class MedalAdapter extends RecyclerView.Adapter<BaseItemAdapter.Holder> {

    /** The medal page's hook on the grid; the page reacts to nothing yet. */
    public interface MedalItemListener {
    }

    private final List<MedalBean> medals;
    private final Context context;

    public MedalAdapter(String cateId, List<MedalBean> medals, Context context, MedalItemListener listener) {
        this.medals = medals;
        this.context = context;
    }

    @Override
    public BaseItemAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseItemAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_aic_unit, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseItemAdapter.Holder holder, int position) {
        // Every view the row shows is set on each bind, locked or not, so a recycled row carries
        // nothing of the medal it showed before.
        MedalBean medal = medals.get(position);
        holder.title.setText(medal.isLocking() ? medal.getUnLockTime() : "");
        // The count text belongs to the shared layout and stays empty for medals.
        holder.count.setText("");
        holder.lock.setVisibility(medal.isLocking() ? View.VISIBLE : View.GONE);
        holder.bubble.setAlpha(medal.isLocking() ? 0.4f : 1f);
        Glide.with(context).load(medal.getUrl()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return medals.size();
    }
}
