/*
 * Renders the header of a moments-feed page for three kinds of flow item: picture-text posts that
 * may carry one song, playlist specials and plain articles. Clicks on both the card and its play
 * button go to one listener. onActivityCreated looks up the views and then reloads data.
 * bindFlowData fills the shared views according to flowBean's type and tags the card and button
 * with the bean. The listener then toggles or starts the post's song, plays a special through a
 * lazily created SpecialPlayHelper, or opens a detail or web page. onPlayStateChanged keeps the
 * play button in step with the playback service.
 */
package com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.common.comment.util.CommentColorUtils;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.PlayCheckHelper;
import com.zaltatro.android.musiccircle.MusicZoneUtils;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.android.netmusic.bills.util.CountFormatUtils;
import com.zaltatro.android.netmusic.discovery.flow.stat.FlowStatKeys;
import com.zaltatro.android.netmusic.discovery.flow.ui.FlowSpecialWebFragment;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.ArticleBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.PicTextBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.SpecialBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.base.FlowMomentsBaseFragment;
import com.zaltatro.android.netmusic.discovery.flow.zone.stat.FlowTraceTask;
import com.zaltatro.android.netmusic.discovery.flow.zone.widget.MusicPlayButton;
import com.zaltatro.android.netmusic.discovery.flow.zone.widget.PictureLayout;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.android.userCenter.newest.event.FlowUpdateEvent;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.exception.PlayException;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.netmusic.special.SpecialPlayHelper;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.framework.common.utils.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 图文动态rootpage
 */
@PageId(513532389)
public class PicTextMomentFragment extends FlowMomentsBaseFragment implements SpecialPlayHelper.Callback {

    private TextView titleText;
    private PictureLayout pictureLayout;

    private View containerView;
    private TextView extraText;
    private ImageView coverImage2;
    private TextView subtitleText;
    private TextView countText2;
    private MusicPlayButton playButton;

    /**
     * Created on the first play click on a special and reused afterwards; its source is reset on
     * every click because the item name can differ.
     */
    private SpecialPlayHelper favoriteHelper;
    /**
     * Snapshot of the playback service's current hash, refreshed by onPlayStateChanged.
     */
    private String currentHash;


    private boolean playing;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews3();
        reloadData();
    }

    /**
     * The card and the play button share one listener, which tells them apart by view id.
     */
    private void initViews3() {
        titleText = (TextView) $(R.id.h1z);
        pictureLayout = (PictureLayout) $(R.id.h20);

        containerView = $(R.id.gpv);
        extraText = (TextView) $(R.id.gq2);
        coverImage2 = (ImageView) $(R.id.gpw);
        subtitleText = (TextView) $(R.id.gpx);
        countText2 = (TextView) $(R.id.gpy);
        playButton = (MusicPlayButton) $(R.id.gpz);
        setOnClickListeners(clickListener, containerView, playButton);
    }

    @Override
    protected void bindFlowData() {
        // While isLoadingById is true, the method returns before the base binding runs and before
        // any view is reset.
        if (isLoadingById()) {
            return;
        }

        super.bindFlowData();

        // The card starts hidden. The special and article branches always show it, the
        // picture-text branch shows it only when the song has a hash, and an unmatched type leaves
        // it hidden.
        containerView.setVisibility(View.GONE);
        // Both the type code and the runtime class must match, so a type-7 item that is not a
        // PicTextBean falls through to the next checks.
        if (flowBean.type == 7 && flowBean instanceof PicTextBean) {//图文
            PicTextBean bean = (PicTextBean) flowBean;
            if (TextUtils.isEmpty(bean.title)) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setText(bean.title);
                titleText.setVisibility(View.VISIBLE);
            }

            // Simple ratio mode is used only for exactly one picture: one picture gives true,
            // three give false. With zero pictures it is false and the layout is hidden.
            pictureLayout.setSimpleMatch(bean.pictures.size() == 1);//图片简单比例模式
            if (bean.pictures.size() > 0) {
                pictureLayout.setPictures(bean.pictures, Glide.with(this), false);
                pictureLayout.setVisibility(View.VISIBLE);
            } else {
                pictureLayout.setVisibility(View.GONE);
            }

            // The song card is shown only when the song has a hash. In this mode extraText is
            // hidden and the song name is kept to one line, with the singer name below it.
            if (!TextUtils.isEmpty((bean.song.getHashValue()))) {
                containerView.setVisibility(View.VISIBLE);
                countText2.setVisibility(View.VISIBLE);
                PlayerViewUtils.hideViews(new View[]{extraText});
                subtitleText.setMaxLines(1);
                // The cover URL carries a "{size}" token that is replaced with 150, so
                // ".../{size}/a.jpg" loads ".../150/a.jpg".
                Glide.with(this)
                        .load(bean.song.getImgUrl().replace("{size}", "150"))
                        .placeholder(R.drawable.c5u)
                        .into(coverImage2);
                subtitleText.setText(bean.song.getSongName());

                countText2.setText(bean.song.getSingerName());

                // Tagging both views with the bean is the only place the card and button receive
                // it in the picture-text case.
                containerView.setTag(bean);
                playButton.setTag(bean);
            }

            // Run right after binding, so the button reflects whatever the service is already
            // playing.
            onPlayStateChanged();
        } else if (flowBean.type == 3 && flowBean instanceof SpecialBean) {//专题
            SpecialBean bean = (SpecialBean) flowBean;
            if (TextUtils.isEmpty(bean.title)) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setText(bean.title);
                titleText.setVisibility(View.VISIBLE);
            }

            containerView.setVisibility(View.VISIBLE);
            countText2.setVisibility(View.VISIBLE);
            extraText.setVisibility(View.VISIBLE);

            subtitleText.setMaxLines(1);
            Glide.with(this)
                    .load(bean.coverUrl)
                    .placeholder(R.drawable.c5u)
                    .into(coverImage2);
            subtitleText.setText(bean.name);
            // The raw play count is shown as a plain decimal string; CountFormatUtils is not
            // applied here.
            countText2.setText(bean.playCount + "");

            containerView.setTag(bean);
            playButton.setTag(bean);
        } else if (flowBean.type == 5 && flowBean instanceof ArticleBean) {//普通文章
            ArticleBean bean = (ArticleBean) flowBean;
            if (TextUtils.isEmpty(bean.title)) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setText(bean.title);
                titleText.setVisibility(View.VISIBLE);
            }
            // Articles have no play action, so the count, extra text and play button are hidden
            // and the name may wrap to two lines.
            containerView.setVisibility(View.VISIBLE);
            countText2.setVisibility(View.GONE);
            extraText.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);

            subtitleText.setMaxLines(2);
            Glide.with(this)
                    .load(bean.coverUrl)
                    .placeholder(R.drawable.c5u)
                    .into(coverImage2);
            subtitleText.setText(bean.name);
        }
        // Tints the card with the basic widget color at about 6% alpha. onSkinAllChanged repeats
        // this so a skin switch recolors it.
        containerView.setBackgroundColor(CommentColorUtils.getAlphaColor(SkinColorType.BASIC_WIDGET,
                0.05999999865889549));
    }

    @Override
    protected View createHeaderView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.ac0, parent, false);
    }

    @Override
    protected String getSourceKey() {
        StringBuilder builder = new StringBuilder(String.format("", MusicZoneUtils.formatTime(flowBean.time)));
        builder.append("");
        builder.append(String.format("", CountFormatUtils.format(flowBean.position + 1)));
        return builder.toString();
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        containerView.setBackgroundColor(CommentColorUtils.getAlphaColor(SkinColorType.BASIC_WIDGET,
                0.05999999865889549));
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        public void handleClick(View v) {
            // A play-button click always goes to handlePlayClick. A card click depends on the
            // item: an article opens its web page, a special opens its detail page and anything
            // else plays.
            int id = v.getId();
            if (id == R.id.gpz) {
                handlePlayClick(v);
            } else if (id == R.id.gpv) {
                if (flowBean == null) {
                    return;
                }
                // Each navigation is followed by a click trace keyed by the item's name.
                if (flowBean.type == 5) {
                    openArticleWeb((ArticleBean) flowBean);
                    traceClick("", ((ArticleBean) flowBean).name);
                } else if (flowBean.type == 3) {
                    openSpecialDetail((SpecialBean) flowBean);
                    traceClick("", ((SpecialBean) flowBean).name);
                } else {
                    handlePlayClick(v);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Any Throwable from click tracking is swallowed, so analytics can never block the
            // click action itself.
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable e) {

            }
            handleClick(v);
        }
    };

    /**
     * 跳转到专题歌单详情页
     */
    public void openSpecialDetail(SpecialBean bean) {
        // The special's name is passed under both the title key and the playlist-name key,
        // together with its owner, id and global collection id.
        Bundle bund = new Bundle();
        bund.putString("title_key", bean.name);
        bund.putString("playlist_name", bean.name);
        bund.putInt("source_type", 3);
        bund.putInt("list_type", 2);
        bund.putLong("list_user_id", bean.userId);
        bund.putInt("specialid", bean.getId());
        bund.putString("global_collection_id", bean.globalCollectionId);
        bund.putBoolean("from_discovery", true);
        startFragment(SpecialDetailFragment.class, bund);
    }

    private void openArticleWeb(ArticleBean bean) {
        // Only the article's URL is handed to the web fragment.
        Bundle bundle = new Bundle();
        bundle.putString("web_url", bean.webUrl);
        startFragment(FlowSpecialWebFragment.class, bundle);
    }

    private void traceClick(String page, String key) {
        // The trace source is the page's source path plus "/" plus the key, e.g. a path followed
        // by "/Mix" for an item named Mix; svar2 carries the item id as a decimal string.
        EasyTraceTask2 task = new EasyTraceTask2(FlowStatKeys.FLOW_CARD_CLICK);
        task.setSource(getSourcePath() + "/" + key);
        task.setSvar1(page);
        task.setSvar2(Integer.toString(flowBean.getId()));
        StatisticsReporter.report(task);
    }

    private void handlePlayClick(View v) {
        if (flowBean.type == 7) {//图文
            final PicTextBean bean = (PicTextBean) flowBean;

            // If this song is already the one in the service, the click toggles pause and play
            // instead of restarting it, then posts FlowUpdateEvent so feed views refresh.
            if (PlaybackServiceUtil.comparePlaySongAndInputSong(bean.song)) {
                if (PlaybackServiceUtil.isPlaying()) {
                    PlaybackServiceUtil.pause(7);
                } else {
                    PlaybackServiceUtil.play();
                }
                EventBus.getDefault().post(new FlowUpdateEvent());
            } else {
                // The first check, with false, only tests connectivity. Offline play is allowed
                // when the song is local or cached; otherwise the check is repeated with true and
                // nothing plays.
                if (!MusicZoneUtils.checkNetwork(getContext(), false)
                        && !ScanUtil.isMusicLocalOrCached(bean.song)) {
                    MusicZoneUtils.checkNetwork(getContext(), true);
                    return;
                }

                // Playback is deferred until PlayCheckHelper passes. The initiator carries this
                // page's key and source path, and a RuntimeException from starting playback is
                // logged rather than thrown.
                PlayCheckHelper.checkBeforePlay(getContext(), v, new PlayCheckHelper.OnCheckPassedListener() {
                    @Override
                    public void onCheckPassed() {
                        try {
                            Initiator initiator = Initiator.create(getPageKey())
                                    .setSourcePath(PicTextMomentFragment.this.getSourcePath());

                            PlaybackServiceUtil.playSong(getContext(), bean.song, true, initiator
                                    , getContext().getMusicFeesDelegate());
                            EventBus.getDefault().post(new FlowUpdateEvent());
                        } catch (RuntimeException e) {
                            KGLog.e(e);
                        }
                    }
                });
            }
        } else if (flowBean.type == 3) {//专题
            final SpecialBean bean = (SpecialBean) flowBean;
            // Playing a special requires a logged-in user; the click is dropped when the check
            // fails.
            if (!LoginChecker.check(getContext())) {
                return;
            }
            if (favoriteHelper == null) {
                // This fragment is passed as the helper's callback, so fetched songs come back
                // through playSongs below.
                favoriteHelper = new SpecialPlayHelper(getCurrentFragment(), this, getSourcePath());
            }

            // One source string is shared by the helper and the trace task, so both report the
            // same path.
            String source = getSourcePath() + "/" + bean.name;
            favoriteHelper.setSource(source);
            favoriteHelper.playSpecial(v, bean.userId, bean.getId()
                    , bean.name, bean.sourceType);

            BackgroundServiceUtil.trace(new FlowTraceTask(getContext(),
                    FlowStatKeys.FLOW_SPECIAL_PLAY).setContentId(bean.getId() + "").setSource(source));
        }
    }


    @Override
    public void playSongs(KGSong[] data, long start, int type) {
        // A null or empty song array from the helper is ignored. Otherwise the helper's start and
        // type values are forwarded unchanged.
        if (data == null || data.length <= 0) {
            return;
        }

        Initiator initiator = Initiator.create(getPageKey());
        PlaybackServiceUtil.playSongs(getActivity(), data, -1, -3L,
                initiator, getContext().getMusicFeesDelegate(), start, type);
    }

    @Override
    public void onGetSongDataComplete(KGSong[] data) {
    }

    @Override
    public void onGetRadioSongDataComplete(KGSong[] data, int requestType,
                                           int includeDefault, Channel channel) {

    }

    @Override
    public void onPlayStateChanged() {
        // Only picture-text posts have a song to track, so every other item leaves the button
        // untouched.
        if (flowBean == null || !(flowBean instanceof PicTextBean)) {
            return;
        }

        PicTextBean bean = (PicTextBean) flowBean;

        // The button shows the playing state only when the service is playing and its non-empty
        // current hash equals this song's hash. If another song is playing, the hashes differ and
        // the button stays in the paused state.
        currentHash = PlaybackServiceUtil.getCurrentHashvalue();
        playing = PlaybackServiceUtil.isPlaying();
        playButton.setPlay(playing
                && !StringUtils.isEmpty(currentHash)
                && currentHash.equals(bean.song.getHashValue()));
    }
}
