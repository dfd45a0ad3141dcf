/*
 * Binds a list of SingerProgram items to recycled list rows, each showing the name, a formatted
 * play count, a rank string, an optional subtitle and a cover image loaded with Glide. Items enter
 * through addData and addProgram, which hand them to the base DataListAdapter, and getView reads
 * them back from mDatas. One click listener, built in the constructor, is shared by every row. It
 * reads the program that getView stored in the row root's tag and opens it through
 * AudiobookNavigator when the network is available; otherwise it shows a toast.
 */
package com.zaltatro.android.netmusic.bills.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.audiobook.utils.AudioBookUtils;
import com.zaltatro.android.audiobook.navigation.AudiobookNavigator;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.adapter.DataListAdapter;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.netmusic.bills.entity.SingerProgram;

import java.util.List;

public class SingerProgramAdapter extends DataListAdapter {

    /**
     * The host fragment supplies the context, the Glide lifecycle, strings, toasts and the
     * navigation target.
     */
    private DelegateFragment fragment;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    /**
     * Starts true and is not reassigned in this class; getView uses it to choose the title's
     * visibility.
     */
    private boolean showRank = true;

    @Override
    public void addData(Object t) {
        // Casts without checking, so any object that is not a SingerProgram throws
        // ClassCastException.
        addProgram((SingerProgram) t);
    }

    public SingerProgramAdapter(DelegateFragment fragment) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(this.fragment.getContext());

        // A single listener serves all rows, so it cannot capture a program and instead reads the
        // one getView put in the clicked root view's tag.
        this.clickListener = new View.OnClickListener() {
            private void openProgram(View view) {
                if (!DisplayUtils.isNetworkAvailable(SingerProgramAdapter.this.fragment.getActivity())) {
                    SingerProgramAdapter.this.fragment.showToast(R.string.bx5);
                    return;
                }
                // The tag is null for a row whose position fell outside mDatas when it was bound,
                // because getView then skips setTag; such a click does nothing.
                SingerProgram program = (SingerProgram) view.getTag();
                if (program != null) {
                    AudiobookNavigator.openProgram(SingerProgramAdapter.this.fragment, program, true);
                }
            }

            @Override
            public void onClick(View view) {
                // Tracking errors of any kind are swallowed so that a failure there never stops
                // the program from opening.
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable t) {
                }
                openProgram(view);
            }
        };
        // Field initializers run before the constructor body, so the rightPadding = 0 below is
        // overwritten here by 48dp converted to pixels for this device.
        rightPadding = DisplayUtil.dip2px(this.fragment.getContext(), 48.0F);
    }

    int rightPadding = 0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;

        // Views are recycled and the holder lives in the view's tag. The default cover image is
        // set when a row is first inflated and again when a program has no image URL.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = inflater.inflate(R.layout.axn, parent, false);
            holder.root = (RelativeLayout) convertView.findViewById(R.id.iae);
            holder.root.setOnClickListener(clickListener);
            holder.title = (TextView) convertView.findViewById(R.id.ggp);
            holder.subtitle = (TextView) convertView.findViewById(R.id.iag);
            holder.cover = (ImageView) convertView.findViewById(com.zaltatro.uilib.R.id.icon);
            holder.cover.setImageResource(R.drawable.c5u);
            holder.playCount = (TextView) convertView.findViewById(R.id.iai);
            holder.rank = (TextView) convertView.findViewById(R.id.iaj);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // A position outside the data, or null data, returns the row without binding, so a
        // recycled row keeps its old contents.
        if (mDatas != null && position < mDatas.size()) {
            final SingerProgram program = (SingerProgram) getItem(position);
            holder.title.setText(program.getName());
            holder.playCount.setText(String.valueOf(AudioBookUtils.formatCount(program.getPlayCount())));
            // Fills the localized rank format string with this program's rank.
            String rankStr = String.format(fragment.getString(com.zaltatro.common.R.string.kg_singer_program_rank_format), program.getRank());
            holder.rank.setText(rankStr);

            String imgUrl = "";
            // A null URL becomes empty, so no URL load runs. The cover is reset to the default
            // image, replacing any earlier request on a recycled row.
            if (program.getImgUrl() == null) {
                imgUrl = "";
            } else {
                imgUrl = DisplayUtils.getSizedImageUrl(fragment.getContext(), program.getImgUrl(), 2, false);
            }

            // The cover's tag records the URL used for this binding, or an empty string when there
            // is none.
            holder.cover.setTag(imgUrl);

            if (!TextUtils.isEmpty(imgUrl)) {
                Glide.with(fragment).load(imgUrl).placeholder(R.drawable.ec_).centerCrop().dontAnimate().into(holder.cover);
            } else {
                Glide.with(fragment).load(R.drawable.c5u).into(holder.cover);
                if (KGLog.DEBUG) {
                    KGLog.debug("SingerAlbumAdapter", "imge null:" + program.getName());
                }
            }
            holder.title.setVisibility(showRank ? View.VISIBLE: View.GONE );
            holder.root.setTag(program);

            if (!TextUtils.isEmpty(program.getSubtitle())) {
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.subtitle.setText(program.getSubtitle());
                // With a subtitle shown, the title gets rightPadding on its right edge. The else
                // branch resets it to zero so a recycled row does not keep padding from an earlier
                // binding.
                holder.title.setPadding(0, 0, rightPadding, 0);
            } else {
                holder.subtitle.setVisibility(View.GONE);
                holder.title.setPadding(0, 0, 0, 0);
            }

            int ddp1 = DisplayUtil.dip2px(fragment.getContext(), 1.0F);
            // Only the first row gets a 1dp top inset, for example 3px at a density of 3.0. Other
            // rows are reset to zero because a recycled view may have been the first row before.
            if (position == 0) {
                convertView.setPadding(0, ddp1, 0, 0);
            } else {
                convertView.setPadding(0, 0, 0, 0);
            }
        }
        return convertView;
    }

    class ViewHolder2 {
        RelativeLayout root;
        ImageView cover;
        TextView title;
        TextView subtitle;
        TextView playCount;
        TextView rank;
    }

    /**
     * Appends one program through the base class's single-item addData.
     */
    public void addProgram(SingerProgram t) {
        super.addData(t);
    }

    @Override
    public void addData(List list) {
        super.addData(list);
    }

    @Override
    public int getCount() {
        // Reports 0 for null or empty data, otherwise the list size. For example, 4 programs give
        // 4 rows.
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }
}
