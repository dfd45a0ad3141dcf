/*
 * Binds the songs of an add-to-playlist page to rows showing title, singers, a play/action icon
 * and an add or delete button. Each bind compares the row's song with the current playback track;
 * playingPosition and stopAnimation then choose between the playing, paused or idle look. The
 * row's button works in one of two modes fixed at construction. In delete mode it removes the song
 * through FavoriteSongManager and pauses playback if that song is playing. Otherwise
 * toggleSongInPlaylist adds or removes the song, refusing songs that are published. Play and item
 * clicks go to the SongItemListener set by the page.
 */
package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.audioidentify.view.AlphaClickImageView;
import com.zaltatro.android.child.R;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.common.widget.songItem.DisplaySingerView;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.fanxing.core.common.utils.FxToastHelper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;

public class OnlineSongAdapter extends AbstractKGRecyclerAdapter<KGSong> {
    /**
     * Read only when binding the row at playingPosition whose song is paused: true shows the still
     * icon, false the paused-state icon.
     */
    private boolean stopAnimation = false;

    private boolean  deleteMode            = false;// 是否显示为删除模式
    private String   sourceName;
    private boolean  showAddButton         = true;
    private Context  context;
    private LayoutInflater inflater;
    private int      headlineColor;
    private int      primaryTextColor;
    private int      secondaryTextColor;

    /**
     * Adapter position of the row treated as the current song; defaults to 0 and is set only
     * through setPlayingPosition.
     */
    private int playingPosition ;

    /**
     * Rebinds every row, but bindSong reads the flag only in delete mode, where it shows or hides
     * the delete button.
     */
    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
        notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return playingPosition;
    }

    public void setPlayingPosition(int realPosition) {
        this.playingPosition = realPosition;
        if(KGLog.DEBUG){
            KGLog.d("AddOnlineAdapter","realPos"+realPosition);
        }
    }

    private SongItemListener actionListener;
    private DelegateFragment fragment;

    /**
     * Reads the skin colors once, so rows keep these colors even if the skin changes later.
     */
    public OnlineSongAdapter(DelegateFragment fragment, String sourceName) {
        context = fragment.getActivity();
        this.fragment = fragment;
        inflater = fragment.getLayoutInflater(null);
        headlineColor = SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT);
        primaryTextColor = SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT);
        secondaryTextColor = SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT);
        this.sourceName = sourceName;

        // Delete mode is fixed here from the constructor's source name; setSourceName changes only
        // the name passed to FavoriteSongManager, not the mode.
        deleteMode = "唱歌单".equals(sourceName);
    }

    public void setSourceName(String sourceName) {

        this.sourceName = sourceName;
    }


    public void setActionListener(SongItemListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setSongItemListener(SongItemListener actionListener) {
        setActionListener(actionListener);
    }

    /** With true the rows show the remove button (the list's songs may be taken out); it applies in delete mode. */
    public void setCanRemove(boolean canRemove) {
        // Forwards to setShowAddButton, so it too rebinds all rows.
        setShowAddButton(canRemove);
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    /** A tap on the row: the page's listener plays the song. */
    public void performItemClick(int position) {
        // Does nothing when no listener is set.
        if (actionListener != null) {
            actionListener.onSongItemClick(position);
        }
    }

    /** With stop the paused row shows the still icon, else its animation. */
    public void updatePlayState(boolean stop) {
        // Only stores the flag; rows change at their next bind, so the caller must refresh the
        // list.
        setStopAnimation(stop);
    }

    /** The next page of results, after those shown. */
    public void addData(List<KGSong> songs) {
        // Appends to the list the superclass holds and ignores null, without notifying; the caller
        // has to refresh for the new rows to appear.
        if (songs != null) {
            getDatas().addAll(songs);
        }
    }


    /**
     * Plain counter kept for the caller; nothing in the adapter changes it.
     */
    private int selectedCount;

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int value) {
        selectedCount = value;
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup viewGroup, int type) {
        // Inflated without a parent, which is why SongViewHolder sets its own
        // MATCH_PARENT/WRAP_CONTENT layout params.
        View view = inflater.inflate(R.layout.aal, null);
        return new SongViewHolder(view);
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        // Null holders are skipped.
        if (holder != null) {
            holder.refresh(getItem(position), position);
        }
    }

    public void setStopAnimation(boolean stopAnimation) {
        this.stopAnimation = stopAnimation;
    }

    private boolean dataLoaded;

    /** The list's songs have come (from the server or the database); an empty list is then truly empty. */
    public void setDataLoaded(boolean dataLoaded) {
        // Only stores the flag for isDataLoaded; nothing in the adapter reads it.
        this.dataLoaded = dataLoaded;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    /** Rows get a remove button (the list may lose songs) or not. */
    @Override
    public void setData(List<KGSong> datas) {
        // Only hands the list to the superclass; the button look is decided per row in bindSong.
        super.setData(datas);
    }

    /**
     * Published songs only get a toast. A song already added is removed, and any other song is
     * added. Both calls pass the fragment's source path and sourceName. All rows are then rebound,
     * since each row shows its own added state.
     */
    public void toggleSongInPlaylist(int position) {
        KGSong songlist = getItem(position);
        if (FavoriteSongManager.getInstance().isPublished(songlist.getSongId())) {

            FxToastHelper.showToast(KGCommonApplication.getContext(), "发布的歌单不可删除歌曲");
        } else if(FavoriteSongManager.getInstance().isAdded(songlist.getSongId())) {
            FavoriteSongManager.getInstance().updateSong(songlist.getKGMusic(), false , fragment.getSourcePath() , sourceName);
        } else {
            FavoriteSongManager.getInstance().updateSong(songlist.getKGMusic(), true , fragment.getSourcePath(), sourceName);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null, not an empty array, when there are no songs; otherwise a new array in list
     * order.
     */
    public KGSong[] getSongs() {
        List<KGSong> datas = getDatas();
        if (datas != null && datas.size() > 0) {
            KGSong[] songs = new KGSong[datas.size()];
            datas.toArray(songs);

            return songs;
        }

        return null;
    }

    @Override
    public int[] getSelectionTypes() {
        return new int[0];
    }

    @Override
    public void setSelectionCallback(ListSelectionUtils.SelectionCallback callback) {
    }

    /**
     * Holds one row's views; the delete-mode look is fixed once at creation, while the song and
     * play state are set on every bind.
     */
    public class SongViewHolder extends KGRecyclerView.ViewHolder {

        TextView titleText;
        DisplaySingerView singerView;
        LinearLayout audioInfoLayout;
        AlphaClickImageView deleteButton;
        TextView subtitleText;
        ImageView actionButton;


        public SongViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            titleText = (TextView) itemView.findViewById(com.zaltatro.uilib.R.id.line1);
            singerView = (DisplaySingerView) itemView.findViewById(com.zaltatro.common.R.id.line2);
            audioInfoLayout = (LinearLayout) itemView.findViewById(com.zaltatro.common.R.id.audio_info);


            deleteButton = (AlphaClickImageView) itemView.findViewById(R.id.gyg);
            subtitleText = (TextView) itemView.findViewById(R.id.gyh);
            actionButton = (ImageView) itemView.findViewById(R.id.gyj);

            // Delete mode shows the delete icon with no subtitle and no row background; the other
            // mode uses the list-item selector background, and the add state is drawn in bindSong.
            if (deleteMode) {
                deleteButton.setVisibility(View.VISIBLE);
                subtitleText.setVisibility(View.GONE);
                deleteButton.setImageResource(R.drawable.am);
                itemView.setBackground(null);
                deleteButton.setChanged(false);
            } else {
                itemView.setBackground(context.getResources().getDrawable(com.zaltatro.common.R.drawable.child_list_item_selector));
            }

        }

        @Override
        public void refresh(Object t, int position) {
            KGSong song = (KGSong) t;
            bindSong(song, position);
        }

        /**
         * Sets text and singers, attaches the play click, picks the play-state look, then sets up
         * the add or delete button for the current mode.
         */
        public void bindSong(final KGSong song, final int position) {
            titleText.setText(song.getDisplayName());
            singerView.setSingers(song.getSingerName(), song.getSingerInfo());
            singerView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));

            // The position is captured at bind time, so onPlayClick gets the index this row had
            // when it was last bound.
            actionButton.setOnClickListener(new View.OnClickListener() {
                public void onItemClick(View v) {
                    if (actionListener != null) {
                        actionListener.onPlayClick(position);
                    }
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {}
                    onItemClick(v);
                }
            });


            // 说明当前歌曲正在播放显示动画
            if (KGLog.DEBUG) {
                KGLog.d("AddOnlineAdapter", "playingName" + PlaybackServiceUtil.getTrackName() + " position:" + position + "name:" + song.getDisplayName() + "  realPosL" + playingPosition);

            }
            // Example: the row at 4 holds the current track. If it is playing, it gets the active
            // look. If it is paused and playingPosition is 4, stopAnimation picks the still icon
            // or showPausedIcon. If it is paused and playingPosition is elsewhere, it gets the
            // idle look.
            if (PlaybackServiceUtil.comparePlaySongAndInputSong(song)) {
                if (PlaybackServiceUtil.isPlaying()) {
                    PlaySongIconHelper.updatePlayState(context, true, actionButton, titleText, singerView, headlineColor, primaryTextColor, secondaryTextColor);

                } else {
                    if (playingPosition == position) {
                        if (stopAnimation) {
                            actionButton.clearAnimation();
                            actionButton.setImageResource(R.drawable.al);
                        } else {
                            PlaySongIconHelper.showPausedIcon(context, actionButton ,song.getDuration(),actionListener);

                        }


                    } else {
                        PlaySongIconHelper.updatePlayState(context, false, actionButton, titleText, singerView, headlineColor, primaryTextColor, secondaryTextColor);

                    }
                }
            } else {
                PlaySongIconHelper.updatePlayState(context, false, actionButton, titleText, singerView, headlineColor, primaryTextColor, secondaryTextColor);
            }
            if(KGLog.DEBUG){
                KGLog.d("yyt_addOnlineAdapter",sourceName +" ---> "+song.getDisplayName()+" isExist:"+FavoriteSongManager.getInstance().isAdded(song.getSongId()));
            }

            // Add mode shows the add state from FavoriteSongManager, and a tap toggles the song
            // through toggleSongInPlaylist.
            if (!deleteMode) {
                PlaySongIconHelper.updateAddState(song.getSongId(), deleteButton, subtitleText);
                deleteButton.setOnClickListener(v -> toggleSongInPlaylist(position));

            } else {
                // Delete mode always removes the song (updateSong with false). It pauses playback
                // if this song is the current one, then rebinds all rows.
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    public void onItemClick(View v) {
                        FavoriteSongManager.getInstance().updateSong(song.getKGMusic(), false, fragment.getSourcePath(), sourceName);
                        if (PlaybackServiceUtil.getCurrentSongId() == song.getSongId()) {
                            PlaybackServiceUtil.pause();
                        }

                        notifyDataSetChanged();
                    }

                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().trackClick(v);
                        } catch (Throwable e) {}
                        onItemClick(v);
                    }
                });

                // Visibility is set again on each bind, so a change to showAddButton shows up
                // after notifyDataSetChanged.
                if(!showAddButton) {
                    deleteButton.setVisibility(View.GONE);
                } else {
                    deleteButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
