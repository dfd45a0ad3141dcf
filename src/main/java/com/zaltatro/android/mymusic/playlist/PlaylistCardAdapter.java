/*
 * Shows a user's own playlists as cards in a RecyclerView, or in their place a single add-playlist
 * row or a single loading row. Two flags pick the mode, and each setter keeps at most one of them
 * true. Setting a new list clears both flags. Each bound card shows the cover, name and song
 * count, plus a submission state taken from the playlist's submit flag and status. Taps on the add
 * row, the submit button and the card body each record the click with DataCollector and then open
 * another fragment through the hosting DelegateFragment.
 */
package com.zaltatro.android.mymusic.playlist;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.userCenter.utils.NumberFormatter;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.KGTransImageView;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.ArrayList;
import java.util.Collection;

public class PlaylistCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Taken from the fragment at construction time and used later for Glide loads.
     */
    Context context;
    private LayoutInflater inflater;

    /**
     * May be null; getItemCount then reports 0 rows.
     */
    private ArrayList<Playlist> playlists;
    private boolean showAddButton = false;
    private boolean showLoading = false;
    DelegateFragment fragment;

    /**
     * Built once in initDrawables and shared by every card's submit button. Its skin color is read
     * when initDrawables runs, so it does not follow later skin changes unless that method is
     * called again.
     */
    private GradientDrawable normalBackground;
    private GradientDrawable strokeBackground;


    PlaylistCardAdapter(DelegateFragment fragment)
    {
        this.fragment = fragment;
        this.context = fragment.getContext();
        inflater = LayoutInflater.from(context);
        // Needs context to be set first, since the dp2px conversions and skin colors rely on it.
        initDrawables();
    }

    public void initDrawables()
    {
        // Filled with the widget skin color and given 11dp corners, for cards that have not been
        // submitted.
        normalBackground = new GradientDrawable();
        normalBackground.setColor(com.zaltatro.common.skinpro.manager.SkinManager2.getInstance().getColor(com.zaltatro.common.skinpro.type.SkinColorType.COMMON_WIDGET));
        normalBackground.setCornerRadius(DisplayUtils.dp2px(11.0F));

        // Uses the same color as a 0.5dp outline with no fill, for cards that have been submitted.
        strokeBackground = new GradientDrawable();
        strokeBackground.setStroke(DisplayUtils.dp2px(0.5F), com.zaltatro.common.skinpro.manager.SkinManager2.getInstance().getColor(com.zaltatro.common.skinpro.type.SkinColorType.COMMON_WIDGET));
        strokeBackground.setCornerRadius(DisplayUtils.dp2px(11.0F));
    }

    /**
     * Clears both row flags, so the adapter goes back to card rows after a loading or add-button
     * state. The view is not refreshed here.
     */
    public void setPlaylists(ArrayList<Playlist> playlists)
    {
        this.playlists = playlists;
        this.showAddButton = false;
        this.showLoading = false;
    }

    public ArrayList<Playlist> getPlaylists()
    {
        return this.playlists;
    }

    /**
     * Clears loading so that the two single-row modes never overlap.
     */
    public void setShowAddButton(boolean isNeedShowAddButton)
    {
        this.showAddButton = isNeedShowAddButton;
        showLoading = false;
    }

    /**
     * Clears the add-button flag, the reverse of setShowAddButton.
     */
    public void setShowLoading(boolean isNeedShowLoading)
    {
        this.showLoading = isNeedShowLoading;
        showAddButton = false;
    }

    // 1: playlist card, 2: add button, 3: loading
    @Override
    public int getItemViewType(int position)
    {
        // Position is ignored. In the add and loading modes getItemCount is 1, so the one row
        // takes the mode's type.
        if (showAddButton)
        {
            return 2;
        }
        if (showLoading)
        {
            return 3;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == 2)
        {
            return new AddViewHolder(inflater.inflate(R.layout.arq, parent, false));
        }
        if (viewType == 3)
        {
            return new LoadingViewHolder(inflater.inflate(com.zaltatro.common.R.layout.kg_ucenter_loading_layout, parent, false));
        }
        return new PlaylistViewHolder(inflater.inflate(R.layout.arr, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Type 3 falls through both branches, because the loading layout has nothing to bind.
        if (getItemViewType(position) == 2)
        {
            ((AddViewHolder) holder).bind();
        } else
        if ((holder != null) && ((holder instanceof PlaylistViewHolder)))
        {
            // Only reached in card mode, where position is below playlists.size().
            Playlist playlist = playlists.get(position);
            ((PlaylistViewHolder) holder).bind(playlist);
        }
    }

    // The add button and the loading state each occupy a single row
    @Override
    public int getItemCount()
    {
        // Checked before the list, so a non-empty list is hidden while either flag is set.
        if ((showAddButton) || (showLoading))
        {
            return 1;
        }
        if (com.zaltatro.ktv.framework.common.utils.CollectionUtils.isEmpty((Collection) playlists))
        {
            return 0;
        }
        return playlists.size();
    }

    class AddViewHolder extends RecyclerView.ViewHolder
    {
        private KGTransImageView addButton;

        public AddViewHolder(View view)
        {
            super(view);
            addButton = ((KGTransImageView) view.findViewById(R.id.i1k));
        }

        public void bind()
        {
            // The pressed alpha is 60% of the normal alpha (0.12 × 0.6 ≈ 0.072).
            addButton.setNormalAlpha(0.12F);
            addButton.setPressedAlpha(0.072000004F);
            addButton.setOnClickListener(new View.OnClickListener()
            {
                public void onAddClick(View v)
                {
                    fragment.startFragment(NewPlayListFragment.class, null);
                }

                @Override
                public void onClick(View v)
                {
                    // Any error from click collection is swallowed, so the tap still opens
                    // NewPlayListFragment.
                    try
                    {
                        DataCollector.getInstance().collectClick(v);
                    } catch (Throwable e)
                    {

                    }

                    onAddClick(v);
                }
            });
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder
    {
        public LoadingViewHolder(View view)
        {
            super(view);
        }
    }

    private class PlaylistViewHolder extends RecyclerView.ViewHolder
    {
        View contentView;
        ImageView cover;
        TextView nameText;
        TextView countText;
        Button submitButton;

        TextView statusText;
        ImageView statusIcon;

        private PlaylistViewHolder(View view) {
            super(view);
            this.contentView = view.findViewById(R.id.cu3);
            this.cover = ((ImageView)view.findViewById(R.id.f2z));
            this.nameText = ((TextView)view.findViewById(R.id.cu6));
            this.countText = ((TextView)view.findViewById(R.id.i1m));

            this.submitButton = ((Button)view.findViewById(R.id.i1l));
            this.statusText = ((TextView)view.findViewById(R.id.i1o));
            this.statusIcon = ((ImageView)view.findViewById(R.id.i1n));
        }

        public void bind(final Playlist playlist) {
            // Requests the cover at size 120 as an ARGB_8888 bitmap. The default icon shows until
            // the image loads.
            Glide.with(context).load(playlist.getCoverUrl(120)).asBitmap().format(DecodeFormat.PREFER_ARGB_8888).placeholder(com.zaltatro.common.R.drawable.kg_playlist_default_item_icon).into(this.cover);
            this.nameText.setText(playlist.getName());

            // The formatted song count is followed by the unit suffix 首.
            this.countText.setText(String.format("%s首", NumberFormatter.format(playlist.getSongCount())));

            int status = playlist.getSubmitStatus();

            boolean statusIsSubmit = false;
            int iconRes = -1;
            String statusText = "";
            // Views are recycled, so the label, the icon and the visibility are reset on every
            // bind rather than left over from an earlier playlist.
            this.submitButton.setText("投稿");
            // A nonzero submit flag marks the playlist as submitted. Status then picks the label
            // and icon: 0, 1 and 2 each set the button to 编辑 and give their own icon and status
            // text.
            if (playlist.getSubmitFlag() != 0)
            {
                statusIsSubmit = true;
            }
            if (statusIsSubmit)
            {
                if (status == 0)
                {
                    this.submitButton.setText("编辑");
                    iconRes = R.drawable.e4y;
                    statusText = "审核中";
                }
                else if (status == 1)
                {
                    this.submitButton.setText("编辑");
                    iconRes = R.drawable.e4z;
                    statusText = "已投稿";
                }
                else if (status == 2)
                {
                    this.submitButton.setText("编辑");
                    iconRes = R.drawable.e4x;
                    statusText = "未通过";
                }
            }

            // Any other status leaves statusText empty and hides both status views. For example, a
            // submit flag of 1 with status 5 keeps the button label 投稿 and hides the status, but
            // still uses the outlined background.
            if (!TextUtils.isEmpty(statusText))
            {
                this.statusText.setText(statusText);
                this.statusText.setVisibility(View.VISIBLE);
                this.statusIcon.setImageResource(iconRes);
                this.statusIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                statusIcon.setVisibility(View.GONE);
                this.statusText.setVisibility(View.GONE);
            }

            // A new listener is set on each bind and captures the final playlist, so a recycled
            // button always acts on the card it currently shows.
            this.submitButton.setOnClickListener(new View.OnClickListener()
            {
                public void onSubmitClicked(View v)
                {
                    // Reports the submit click with the fragment's source path before handing the
                    // playlist to PlaylistHelper.
                    StatisticsReporter.onEvent(
                            EasyTraceTask2.create(fragment.getContext(), EasyTraceIds.PLAYLIST_SUBMIT_CLICK, "自建歌单列表").setFo(fragment.getSourcePath()));
                    PlaylistHelper.submitPlaylist(fragment, playlist);
                }

                @Override
                public void onClick(View v)
                {
                    try
                    {
                        DataCollector.getInstance().collectClick(v);
                    } catch (Throwable e)
                    {

                    }
                    onSubmitClicked(v);
                }
            });

            this.submitButton.setBackground(statusIsSubmit ? strokeBackground : normalBackground);
            // Submitted cards use the headline skin color. The others use -1, which as an ARGB int
            // is 0xFFFFFFFF (opaque white), over the filled background.
            this.submitButton.setTextColor(statusIsSubmit?com.zaltatro.common.skinpro.manager.SkinManager2.getInstance().getColor(com.zaltatro.common.skinpro.type.SkinColorType.HEADLINE_TEXT):-1);

            this.contentView.setOnClickListener(new View.OnClickListener()
            {
                public void onEditClicked(View v)
                {
                    // Arguments are built from the playlist before its new mark is cleared. The
                    // mark is cleared on the shared Playlist object, so later binds of the same
                    // object see it as false.
                    Bundle bundle = PlaylistHelper.buildArguments(playlist);
                    playlist.setNewMark(false);
                    fragment.startFragment(MyCloudMusicListFragment.class, bundle);
                }

                @Override
                public void onClick(View v)
                {
                    try
                    {
                        DataCollector.getInstance().collectClick(v);
                    } catch (Throwable e)
                    {

                    }
                    onEditClicked(v);
                }
            });
        }


    }

}
