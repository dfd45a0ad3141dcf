/*
 * Adapts a list of SingerProgram entries to a horizontal RecyclerView of cover-and-title cards,
 * keeping at most twelve entries. Each bound card carries its program as a view tag on both the
 * card layout and the cover, so the single shared click listener can tell which program was
 * tapped. Programs and the listener are read at bind time, so both must be set before the adapter
 * is attached.
 */
package com.zaltatro.android.audiobook.detail.bottom;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.netmusic.bills.entity.SingerProgram;

import java.util.ArrayList;
import java.util.List;

public class AlbumRecAdapter extends RecyclerView.Adapter {

    private DelegateFragment fragment;
    /**
     * The adapter owns this list and copies incoming programs into it instead of keeping the
     * caller's list.
     */
    private List<SingerProgram> programs;
    private View.OnClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProgram((AlbumRecViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same layout, and the viewType argument is passed along but not
        // used for inflation.
        return createProgramHolder(parent, viewType);

    }

    public AlbumRecAdapter(DelegateFragment fg) {
        this.fragment = fg;
        programs = new ArrayList<>(20);
    }

    public AlbumRecViewHolder createProgramHolder(ViewGroup g, int pos) {
        LayoutInflater layoutInflater = LayoutInflater.from(fragment.getContext());
        // Inflates with attachToRoot set to false, because RecyclerView attaches item views
        // itself.
        View view = layoutInflater.inflate(R.layout.a1m, g, false);
        return new AlbumRecViewHolder(view);
    }

    public void bindProgram(AlbumRecViewHolder holder, int position) {
        SingerProgram program = programs.get(position);
        if (program != null) {
            // Resolves the cover URL through DisplayUtils. An empty result falls back to the
            // placeholder drawable directly instead of starting a Glide load.
            String cover = DisplayUtils.getImageUrl(fragment.getContext(), program.getImgUrl(), 1, true);
            if (!TextUtils.isEmpty(cover)) {
                // Glide.with(fragment) ties the image request to the fragment's lifecycle.
                Glide.with(fragment)
                        .load(cover).placeholder(R.drawable.ec_)
                        .into(holder.coverImage);
            } else {
                holder.coverImage.setImageResource(R.drawable.ec_);
            }
            // The tags are set before the listeners so a click handler can read the program back
            // from the clicked view.
            holder.itemLayout.setTag(program);
            holder.coverImage.setTag(program);
            holder.itemLayout.setOnClickListener(clickListener);
            holder.coverImage.setOnClickListener(clickListener);
            // The play icon is always hidden for these cards.
            holder.playIcon.setVisibility(View.GONE);
            holder.titleText.setText(program.getName());
        }
    }

    // keeps at most the first 12 programs
    public void setPrograms(List<SingerProgram> programs) {
        // An empty input keeps the previous programs instead of clearing them.
        if (programs.isEmpty()) {
            return;
        }
        this.programs.clear();
        // For example, 20 programs keep the first 12, exactly 12 keep all 12, and 7 keep 7.
        // subList is only a view, but addAll copies the elements into the adapter's own list.
        if (programs.size() >= 12) {
            programs = programs.subList(0, 12);
            this.programs.addAll(programs);
        } else {
            this.programs.addAll(programs);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    /**
     * Looks up the four child views once per inflated card, so binding only updates their content.
     */
    protected static class AlbumRecViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout itemLayout;
        private ImageView coverImage;
        private ImageView playIcon;
        private TextView titleText;

        public AlbumRecViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.d9w);
            coverImage = (ImageView) itemView.findViewById(R.id.bu);
            playIcon = (ImageView) itemView.findViewById(R.id.co);
            titleText = (TextView) itemView.findViewById(R.id.cd);
        }

    }

}
