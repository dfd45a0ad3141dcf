/*
 * Holds one row of an AI opus list: the root view plus an ItemViews that looks up its child views
 * once and then fills them from a KGAIOpusData on each bind. Binding asks OpusPlayManager which
 * item is current and whether it is playing. The current row gets a headline-colored title and a
 * playing tag, while other rows show their index number. The row position must be set with
 * setPosition before bindData, because binding stores it as tags on the more and toggle buttons.
 */
package com.zaltatro.android.aiRead.detailpage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.aiRead.playmgr.KGAIOpusData;
import com.zaltatro.android.aiRead.playmgr.OpusPlayManager;
import com.zaltatro.android.audiobook.detail.widget.LongAudioItemPlayTagIcon;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.widget.SongItemToggleBtn;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager;
import com.zaltatro.common.skinpro.widget.SkinBasicIconBtn;
import com.zaltatro.common.skinpro.widget.SongItemPlayingIconText;
import com.zaltatro.common.utils.DisplayUtils;

public class OpusItemHolder {
    public ItemViews views;

    private View itemView;

    public OpusItemHolder(View view) {
        itemView = view;
        views = new ItemViews(view);
    }

    public View getItemView() {
        return itemView;
    }


    public static class ItemViews {

        /**
         * Starts at 0, so a row bound without setPosition tags its buttons with position 0.
         */
        private int position = 0;
        private Context context;

        /**
         * Records the skin color that applyHighlight last used for the title.
         */
        private SkinColorType textColorType;


        TextView addTimeView;

        SongItemPlayingIconText playCountView;//icon

        private TextView titleView;//名称

        private LongAudioItemPlayTagIcon playTagIcon;
        private View tagView;
        private View moreContainer;
        private SkinBasicIconBtn moreButton;

        private SongItemToggleBtn toggleButton;


        public ItemViews(View view) {
            context = view.getContext();
            findViews(view);

        }

        private void findViews(View v) {

            titleView = (TextView) v.findViewById(R.id.dlx);
            playCountView = (SongItemPlayingIconText) v.findViewById(com.zaltatro.common.R.id.kg_audiobook_playcount_tv);
            addTimeView = (TextView) v.findViewById(R.id.eqj);

            moreButton = (SkinBasicIconBtn) v.findViewById(R.id.eqf);
            // The more button doubles as its own container, so both fields point at the same view.
            moreContainer = moreButton;

            playTagIcon = (LongAudioItemPlayTagIcon) v.findViewById(R.id.eqh);
            tagView = v.findViewById(R.id.eqg);
            toggleButton = (SongItemToggleBtn) v.findViewById(R.id.na);

            // mutate gives this row its own drawable state, so setBounds does not change the same
            // icon elsewhere. setCompoundDrawables draws nothing without bounds, which is why the
            // icon is sized to its minimum width and height first.
            Drawable drawable = KGCommonApplication.getContext().getResources().getDrawable(com.zaltatro.common.R.drawable.kg_longaudio_play_count_icon).mutate();
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            playCountView.setCompoundDrawables(drawable, null, null, null);
            playCountView.updateSkin();


        }

        public TextView getTitleView() {
            return titleView;
        }

        public SongItemPlayingIconText getPlayCountView() {
            return playCountView;
        }

        public LongAudioItemPlayTagIcon getPlayTagIcon() {
            return playTagIcon;
        }

        public SkinBasicIconBtn getMoreButton() {
            return moreButton;
        }

        public SongItemToggleBtn getToggleButton() {
            return toggleButton;
        }

        public TextView getAddTimeView() {
            return addTimeView;
        }

        public void setPosition(int position) {
            this.position = position;
        }


        /**
         * Reads the player's current item and state once per bind, so a row shows the state at the
         * moment it was bound and needs rebinding when playback changes.
         */
        public void bindData(KGAIOpusData data) {
            KGAIOpusData current = OpusPlayManager.getInstance().getCurrentData();
            boolean isCurrentPlaying = OpusPlayManager.getInstance().isPlaying();
            toggleButton.setPadding(DisplayUtils.dip2px(KGCommonApplication.getContext(), 18.0F), 0, DisplayUtils.dip2px(KGCommonApplication.getContext(), 18.0F), 0);

            bindItem(data, current);
            // On the current row, the tag shows playing when isPlaying is true and the paused
            // current state otherwise. Other rows clear that state and show getIndexId as text.
            if (OpusPlayManager.isCurrent(current, data)) {
                getPlayTagIcon().setPlayingState(true, isCurrentPlaying);
            } else {
                getPlayTagIcon().setPlayingState(false, false);
                getPlayTagIcon().setText(String.valueOf(data.getIndexId()));
            }
        }


        private void bindItem(KGAIOpusData data, KGAIOpusData current) {

            // Clears any title icon and, further down, resets padding and alpha, so a recycled row
            // does not keep state from a previous item.
            getTitleView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            getTitleView().setText(data.getTitle());
            getPlayCountView().setText(String.valueOf(data.getView_count()));
            // Position goes under the key R.id.fm on the more button but as the plain tag on the
            // toggle button, so readers must use the matching getTag call.
            getMoreButton().setTag(R.id.fm, Integer.valueOf(position));
            getPlayCountView().setPlaying(false);
            getToggleButton().setTag(Integer.valueOf(position));

            // TextUtils.isEmpty treats null as empty, so a missing add time hides the view instead
            // of leaving blank space.
            if (TextUtils.isEmpty(data.getAdd_time())) {
                getAddTimeView().setVisibility(View.GONE);
            } else {
                getAddTimeView().setVisibility(View.VISIBLE);
                getAddTimeView().setText(data.getAdd_time());
            }
            int primary_color = SkinManager.getInstance().getColor(SkinColorType.PRIMARY_TEXT);
            // applyHighlight already sets these colors, and the setTextColor calls below apply the
            // same values again. Alpha ends at 1 on both paths.
            boolean isCurrent = OpusPlayManager.isCurrent(current, data);
            if (isCurrent) {
                applyHighlight(true);
            } else {
                applyHighlight(false);
                getTitleView().setAlpha(1);
            }

            if (isCurrent) {
                getTitleView().setTextColor(SkinManager.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
            } else {
                getTitleView().setTextColor(primary_color);
            }
            getTitleView().setPadding(0, 0, 0, 0);

        }


        public void applyHighlight(boolean highlight) {
            if (highlight) {
                textColorType = SkinColorType.HEADLINE_TEXT;
                titleView.setTextColor(SkinManager.getInstance().getColor(textColorType));
                titleView.setAlpha(1);
            } else {
                textColorType = SkinColorType.PRIMARY_TEXT;
                titleView.setTextColor(SkinManager.getInstance().getColor(textColorType));
            }
        }
    }
}
