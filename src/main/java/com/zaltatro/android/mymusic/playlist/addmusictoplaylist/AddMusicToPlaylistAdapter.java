/*
 * Binds songs to list rows for adding music to a playlist. Each row shows a title and singers, a
 * play-state icon and a selection mark. The play icon follows the playback service, and
 * setActivePosition picks which current-but-not-playing row shows buffering. Tapping the icon
 * reports the row position to the SongItemListener set through setClickListener. toggleSong flips
 * the song's selection in FavoriteSongManager for the fragment's playlist and then redraws, so the
 * mark bound in getView follows that shared state.
 */
package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGFileForUI;
import com.zaltatro.android.common.widget.songItem.DisplaySingerView;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.entity.SkinColorKey;
import com.zaltatro.common.skinpro.manager.SkinManager;
import com.zaltatro.common.widget.AbstractKGAdapter;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 为歌单添加音乐项目中 content fragment 的内容展示adapter
 *
 *
 */
public class AddMusicToPlaylistAdapter extends AbstractKGAdapter<KGFileForUI> {

    /**
     * Supplies the inflater, context, resources and playlist info used when binding rows and
     * toggling selection.
     */
    private final AddMusicToPlaylistBaseFragment fragment;
    private SongItemListener clickListener;

    /**
     * Row that shows buffering when it holds the current song while nothing is playing; -1 until
     * setActivePosition is called, so no row matches before then.
     */
    private int activePosition = -1;
    private int primaryTextColor;
    private int secondaryTextColor;
    private int headlineTextColor;

    /**
     * Index of the first row matching the current song, found in the constructor; stays 0 when
     * nothing matches, the list is empty or playback is from the network.
     */
    private int playingIndex;
    private String sourceTag;
    /**
     * Ids compared against each row's unique id to pick a gray singer color; while empty, the loop
     * in getView does nothing and the play-state color stays.
     */
    private List<Long> grayedSongIds = new ArrayList<Long>();
    /**
     * Reallocated by setData to one flag per item, which resets every flag to false.
     */
    private boolean[] selectedFlags;
    public LayoutInflater layoutInflater;
    private int highlightPosition;

    public AddMusicToPlaylistAdapter(AddMusicToPlaylistBaseFragment context,
                                     List<KGFileForUI> list, String sourceTag) {
        super(list);

        fragment = context;
        this.sourceTag = sourceTag;
        // Scans only local playback. For a list whose current song sits at index 3, the loop stops
        // there and playingIndex becomes 3.
        if (list != null && list.size() > 0 && !PlaybackServiceUtil.isNetPlay()) {
            final int size = list.size();
            for (int position = 0; position < size; position++) {
                if (PlaybackServiceUtil.comparePlaySongAndInputSong(list.get(position))) {
                    this.playingIndex = position;
                    break;
                }
            }
        } else {
            this.playingIndex = 0;
        }
        this.layoutInflater = context.getLayoutInflater();
        // Skin colors are read once here, so rows keep these values for the life of this adapter.
        this.headlineTextColor = SkinManager.getInstance().getColor(SkinColorKey.HEADLINE_TEXT);
        this.primaryTextColor = SkinManager.getInstance().getColor(SkinColorKey.PRIMARY_TEXT);
        this.secondaryTextColor = SkinManager.getInstance().getColor(SkinColorKey.SECONDARY_TEXT);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getUniqueId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only for a freshly inflated row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.aai, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(com.zaltatro.uilib.R.id.line1);
            holder.singerView = (DisplaySingerView) convertView.findViewById(com.zaltatro.common.R.id.line2);
            holder.singerView.setTextColor(SkinManager.getInstance().getColor(SkinColorKey.SECONDARY_TEXT));
            holder.audioInfoLayout = (LinearLayout) convertView.findViewById(com.zaltatro.common.R.id.audio_info);
            holder.leftIcon = (ImageView) convertView.findViewById(R.id.gxw);
            holder.extraText = (TextView) convertView.findViewById(R.id.gxx);
            holder.playingIcon = (ImageView) convertView.findViewById(R.id.gxz);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        KGFileForUI file = getItem(position);
        holder.titleView.setText(file.getDisplayName());
        holder.singerView.setSingers(file.getMusic().getSingerName(), file.getMusic().getSingerInfo());
        // Three play states. The current song while playing gets the playing style. The current
        // song at activePosition while not playing gets the buffering icon. Every other row gets
        // the idle style.
        if (PlaybackServiceUtil.isCurrentSong(file.getLocalPath(),
                file.getMixSongId(), file.getFileHash())) {
            if (PlaybackServiceUtil.isPlaying()) {
                PlaySongIconHelper.updatePlayState(this.fragment.getContext(), true, holder.playingIcon,
                        holder.titleView, holder.singerView, headlineTextColor,
                        primaryTextColor, secondaryTextColor);
            } else if (activePosition == position) {
                PlaySongIconHelper.showBuffering(this.fragment.getContext(), holder.playingIcon, clickListener);
            }else{
                PlaySongIconHelper.updatePlayState(this.fragment.getContext(), false, holder.playingIcon,
                        holder.titleView, holder.singerView, headlineTextColor,
                        primaryTextColor, secondaryTextColor);
            }
        } else {
            PlaySongIconHelper.updatePlayState(this.fragment.getContext(), false, holder.playingIcon,
                    holder.titleView, holder.singerView, headlineTextColor,
                    primaryTextColor, secondaryTextColor);
        }
        PlaySongIconHelper.bindSelectState(file.getFileHash(), holder.leftIcon, holder.extraText);

        // A new listener is set on every bind, so a recycled icon reports this row's position
        // rather than the one it was first built for.
        holder.playingIcon.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                if (clickListener != null){
                    clickListener.onPlayClick(position);
                }
            }

            @Override
            public void onClick(View v) {
                // Tracking failures are swallowed so the play click still reaches the listener.
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                    // 忽略统计异常
                }
                handleClick(v);
            }
        });

        // Each grayed id is unboxed and compared with the row's unique id to choose between gray
        // and the skin's secondary color.
        for (Long id : grayedSongIds) {
            if (id == file.getUniqueId()) {
                holder.singerView.setTextColor(fragment.getResources().getColor(com.zaltatro.common.R.color.gray));
            } else {
                holder.singerView.setTextColor(SkinManager.getInstance().getColor(SkinColorKey.SECONDARY_TEXT));
            }
        }

        return convertView;
    }

    /**
     * Selection lives in FavoriteSongManager, keyed by file hash. The song's music, the playlist
     * info and the source tag are passed along. notifyDataSetChanged lets bindSelectState redraw
     * the mark.
     */
    public void toggleSong(int position) {
        KGFileForUI songFileForUi = getItem(position);
        if (FavoriteSongManager.getInstance().isSelected(songFileForUi.getFileHash())) {
            FavoriteSongManager.getInstance().setSelected(songFileForUi.getMusic(), false, fragment.getPlaylistInfo(), sourceTag);
        } else {
            FavoriteSongManager.getInstance().setSelected(songFileForUi.getMusic(), true, fragment.getPlaylistInfo(), sourceTag);
        }
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<KGFileForUI> mData) {
        super.setData(mData);
        selectedFlags = new boolean[getCount()];
    }

    /**
     * Only stored; the new value takes effect on the next getView, so callers must redraw to see
     * it.
     */
    public void setActivePosition(int position) {
        activePosition = position;
    }

    public void setClickListener(SongItemListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Caches row child views so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        TextView titleView;
        DisplaySingerView singerView;
        ImageView leftIcon;
        TextView extraText;
        LinearLayout audioInfoLayout;
        ImageView playingIcon;
    }

    /**
     * Stores the position and redraws all rows.
     */
    public void setHighlightPosition(int highlightPosition) {
        this.highlightPosition = highlightPosition;
        notifyDataSetChanged();
    }

}
