/*
 * Builds and binds a row of three equally sized square covers (new songs, new albums and an album
 * store entry), each of which opens its own page when tapped. The constructor inflates the layout
 * once, sizes every card from the screen width and applies one of two looks chosen by isNewStyle:
 * margins, header visibility and corner radius. bindData then shows or hides each card based on
 * the first item of its list, attaches click listeners that log the tap and navigate through the
 * FragmentHost, and starts the cover loads through the given Glide RequestManager. bindData relies
 * on the views the constructor finds, so it may only be called on a constructed holder.
 */
package com.zaltatro.android.netmusic.discovery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaltatro.android.app.tabting.card.TabtingStatReporter;
import com.zaltatro.android.child.R;
import com.zaltatro.android.netmusic.ablumstore.AlbumStoreLauncher;
import com.zaltatro.android.netmusic.bills.newalbumpublish.NewAlbumPublishFragment;
import com.zaltatro.android.netmusic.bills.newsongpublish.NewSongPublishMainFragment;
import com.zaltatro.android.netmusic.discovery.adapter.base.BaseCardHolder;
import com.zaltatro.android.netmusic.discovery.entity.NewAlbumItem;
import com.zaltatro.android.netmusic.discovery.entity.NewSongItem;
import com.zaltatro.android.netmusic.discovery.ui.DiscoverySubFragmentBase;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.UserCenterCornerImageView;
import com.zaltatro.framework.common.utils.ListUtil;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.List;

/**
 * 3个正方形的可以点击跳转的封面
 */
public class NewSongAlbumHolder<Bean> extends BaseCardHolder {
    /**
     * Inflated once in the constructor with no parent, so the caller must attach it through
     * getRootView before it is shown.
     */
    private View rootView;
    private View songCard;
    private View albumCard;
    private View feeCard;
    private View contentView;
    private View headerView;
    private Context context;
    private View songClickArea;
    private View albumClickArea;
    private View feeClickArea;

    public UserCenterCornerImageView songCover;
    public UserCenterCornerImageView albumCover;
    public UserCenterCornerImageView feeCover;
    /**
     * When overrideWidth is zero or below, loadCover lets Glide size the image to the view; any
     * positive value makes it decode at overrideWidth by overrideHeight instead.
     */
    private int overrideWidth;
    private int overrideHeight;
    /**
     * Fixed at construction; it picks the margins, header visibility and corner radius here, and
     * in every click handler it adds a TabtingStatReporter call and picks which identifier string
     * is written into the host fragment's arguments.
     */
    private boolean isNewStyle;
    /**
     * May be null; every click handler then still logs the tap but skips navigation.
     */
    private DiscoverySubFragmentBase.FragmentHost fragmentHost;


    public NewSongAlbumHolder(Context context, com.bumptech.glide.RequestManager loader, LayoutInflater inflater,
                              DiscoverySubFragmentBase.FragmentHost fragmentHost, boolean isNewStyle) {
        super(loader, null);
        this.context = context;
        this.isNewStyle = isNewStyle;
        this.fragmentHost = fragmentHost;

        rootView = inflater.inflate(R.layout.a8x, null);

        songCard = rootView.findViewById(R.id.gr_);
        albumCard = rootView.findViewById(R.id.grd);
        feeCard = rootView.findViewById(R.id.grh);
        headerView = rootView.findViewById(com.zaltatro.common.R.id.header);
        contentView =  rootView.findViewById(com.zaltatro.uilib.R.id.content);
        // New style hides the header and uses the a3z dimension for the side margins with no top
        // margin; the old style shows the header, uses the outer-margin dimension for the sides
        // and a 14dp top margin.
        headerView.setVisibility(isNewStyle ? View.GONE : View.VISIBLE);
        ((LinearLayout.LayoutParams) contentView.getLayoutParams()).setMargins(isNewStyle ? DisplayUtils.getDimensionPixelSize(context, R.dimen.a3z) : DisplayUtils.getDimensionPixelSize(context,
                com.zaltatro.common.R.dimen.kg_new_ui_out_margin), isNewStyle ? 0 : DisplayUtils.dip2px(14f), isNewStyle ? DisplayUtils.getDimensionPixelSize(context, R.dimen.a3z) : DisplayUtils.getDimensionPixelSize(context,
                com.zaltatro.common.R.dimen.kg_new_ui_out_margin), 0);
        // The margins were changed on the existing params object without calling setLayoutParams,
        // so a layout pass is requested to apply them.
        contentView.requestLayout();

        // Splits the screen width into three cards after two outer margins and two inner gaps,
        // with integer division. For example, a 1080px screen with a 30px outer margin and a 20px
        // inner margin gives (1080 - 60 - 40) / 3 = 326px.
        int cardSize = (DisplayUtils.getScreenWidth(context) - DisplayUtils.getDimensionPixelSize(context, isNewStyle ? R.dimen.a3z : com.zaltatro.common.R.dimen
                .kg_new_ui_out_margin) * 2 - DisplayUtils
                .getDimensionPixelSize(context, isNewStyle ? com.zaltatro.common.R.dimen.kg_new_x_ui_in_margin : com.zaltatro.common.R.dimen.kg_new_ui_in_margin) * 2) / 3;
        // Width is fixed to cardSize and height wraps, so each card is as tall as its square cover
        // plus whatever sits under it in the layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        feeCard.setLayoutParams(params);
        // Uses the same style-dependent inner margin that the width calculation reserved, so the
        // gaps match the space taken out of the screen width.
        params.rightMargin = DisplayUtils.getDimensionPixelSize(context, isNewStyle ? com.zaltatro.common.R.dimen.kg_new_x_ui_in_margin : com.zaltatro.common.R.dimen
                .kg_new_ui_in_margin);
        // The song and album cards share this params instance, so a later change to it would
        // affect both at once.
        songCard.setLayoutParams(params);
        albumCard.setLayoutParams(params);

        songClickArea = rootView.findViewById(R.id.grb);
        albumClickArea = rootView.findViewById(R.id.grf);
        feeClickArea = rootView.findViewById(R.id.grj);
        songCover = (UserCenterCornerImageView) rootView.findViewById(R.id.gra);
        albumCover = (UserCenterCornerImageView) rootView.findViewById(R.id.gre);
        feeCover = (UserCenterCornerImageView) rootView.findViewById(R.id.gri);

        // The casts require each cover's parent in the layout to be a RelativeLayout; any other
        // parent type throws ClassCastException here.
        RelativeLayout.LayoutParams songCoverParams = (RelativeLayout.LayoutParams) songCover.getLayoutParams();
        RelativeLayout.LayoutParams albumCoverParams = (RelativeLayout.LayoutParams) albumCover.getLayoutParams();
        RelativeLayout.LayoutParams feeCoverParams = (RelativeLayout.LayoutParams) feeCover.getLayoutParams();
        // Width and height are both set to cardSize, which keeps every cover square whatever size
        // the layout file gives it.
        songCoverParams.width = cardSize;
        songCoverParams.height = cardSize;
        albumCoverParams.width = cardSize;
        albumCoverParams.height = cardSize;
        feeCoverParams.width = cardSize;
        feeCoverParams.height = cardSize;
        songCover.setLayoutParams(songCoverParams);
        albumCover.setLayoutParams(albumCoverParams);
        feeCover.setLayoutParams(feeCoverParams);

        // Only the new style sets an explicit corner radius; the old style keeps whatever radius
        // the view already has.
        if (isNewStyle) {
            songCover.setXRadius(DisplayUtils.getDimensionPixelSize(context, com.zaltatro.common.R.dimen.kg_new_x_ui_round_corner));
            albumCover.setXRadius(DisplayUtils.getDimensionPixelSize(context, com.zaltatro.common.R.dimen.kg_new_x_ui_round_corner));
            feeCover.setXRadius(DisplayUtils.getDimensionPixelSize(context, com.zaltatro.common.R.dimen.kg_new_x_ui_round_corner));
        }
    }

    /**
     * Uses only the first element of songList, albumList and feeCoverList. A null or empty list,
     * or a first element of the wrong type, hides the song or album card and leaves its cover URL
     * null.
     */
    public void bindData(Context context, com.bumptech.glide.RequestManager loader, List<Bean> songList, List<Bean> albumList, List<String> feeCoverList) {
           Bean song = null;
            if (ListUtil.hasItems(songList)) {
                song = songList.get(0);
            }

            Bean album = null;
            if (ListUtil.hasItems(albumList)) {
                album = albumList.get(0);
            }

            final String songCoverUrl;
            final String albumCoverUrl;
            final String feeCoverUrl;
            // The instanceof check also rejects null, so an item of another Bean type is handled
            // the same way as a missing one.
            if (song != null && song instanceof NewSongItem) {
                songCard.setVisibility(View.VISIBLE);
                songCoverUrl = ((NewSongItem) song).imageUrl;
                // The card and its click area get identical listeners, so a tap on either one
                // reports the same trace and opens the same page.
                songCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any failure in the click collector is swallowed, so analytics can never
                        // stop the navigation below.
                        try {
                            DataCollector.getInstance().onViewClicked(v);
                        } catch (Throwable ignored) {
                        }

                        this.handleClick(v);
                    }

                    private void handleClick(View v) {
                        if (isNewStyle) {
                            TabtingStatReporter.reportFloat(8f);
                        }
                        BackgroundServiceUtil.trace(new EasyTraceTask2(NewSongAlbumHolder.this.context, EasyTraceIds.NEW_SONG_PUBLISH_CLICK));
                        if (fragmentHost != null) {
                            // The identifier is written into the host fragment's own arguments
                            // before the next fragment is started, so it is already in place when
                            // that start happens.
                            fragmentHost.getFragment().getArguments().putString("key_custom_identifier", isNewStyle ? "新歌速递模块" : "推荐");
                            fragmentHost.startFragment(NewSongPublishMainFragment.class, null);
                        }
                    }
                });
                songClickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().onViewClicked(v);
                        } catch (Throwable ignored) {
                        }

                        this.handleClick(v);
                    }

                    private void handleClick(View v) {
                        if (isNewStyle) {
                            TabtingStatReporter.reportFloat(8f);
                        }
                        BackgroundServiceUtil.trace(new EasyTraceTask2(NewSongAlbumHolder.this.context, EasyTraceIds.NEW_SONG_PUBLISH_CLICK));
                        if (fragmentHost != null) {
                            fragmentHost.getFragment().getArguments().putString("key_custom_identifier", isNewStyle ? "新歌速递模块" : "推荐");
                            fragmentHost.startFragment(NewSongPublishMainFragment.class, null);
                        }
                    }
                });
            } else {
                songCard.setVisibility(View.GONE);
                songCoverUrl = null;
            }

            // Same pattern as the song card, but it traces a new-album click and opens
            // NewAlbumPublishFragment.
            if (album != null && album instanceof NewAlbumItem) {
                albumCard.setVisibility(View.VISIBLE);
                albumCoverUrl = ((NewAlbumItem) album).imageUrl;
                albumCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().onViewClicked(v);
                        } catch (Throwable ignored) {
                        }

                        this.handleClick(v);
                    }

                    private void handleClick(View v) {
                        if (isNewStyle) {
                            TabtingStatReporter.reportFloat(8f);
                        }
                        // Album clicks are traced through BackgroundServiceUtil with their own
                        // trace id, separate from the song id.
                        BackgroundServiceUtil.trace(new EasyTraceTask2(NewSongAlbumHolder.this.context, EasyTraceIds.NEW_ALBUM_PUBLISH_CLICK));
                        if (fragmentHost != null) {
                            fragmentHost.getFragment().getArguments().putString("key_custom_identifier", isNewStyle ? "新歌速递模块" : "推荐");
                            fragmentHost.startFragment(NewAlbumPublishFragment.class, null);
                        }
                    }
                });
                albumClickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().onViewClicked(v);
                        } catch (Throwable ignored) {
                        }

                        this.handleClick(v);
                    }

                    private void handleClick(View v) {
                        if (isNewStyle) {
                            TabtingStatReporter.reportFloat(8f);
                        }
                        BackgroundServiceUtil.trace(new EasyTraceTask2(NewSongAlbumHolder.this.context, EasyTraceIds.NEW_ALBUM_PUBLISH_CLICK));
                        if (fragmentHost != null) {
                            fragmentHost.getFragment().getArguments().putString("key_custom_identifier", isNewStyle ? "新歌速递模块" : "推荐");
                            fragmentHost.startFragment(NewAlbumPublishFragment.class, null);
                        }
                    }
                });
            } else {
                albumCard.setVisibility(View.GONE);
                albumCoverUrl = null;
            }

            // The fee cover URL comes straight from the string list with no type check, unlike the
            // song and album items.
            if (ListUtil.hasItems(feeCoverList)) {
                feeCoverUrl = feeCoverList.get(0);
            } else {
                feeCoverUrl = null;
            }
            // Whether the fee card is shown depends only on the album-store switch, not on whether
            // a cover URL exists; the fee cover is still loaded below even when the card is
            // hidden.
            if (MusicFeeUtils.isAlbumStoreEnabled()) {
                feeCard.setVisibility(View.VISIBLE);
                feeCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().onViewClicked(v);
                        } catch (Throwable ignored) {
                        }

                        this.handleClick(v);
                    }

                    private void handleClick(View v) {
                        if (isNewStyle) {
                            TabtingStatReporter.reportFloat(8f);
                        }
                        // Unlike the song and album cards, the store click is sent through
                        // StatisticsReporter with a source label attached.
                        StatisticsReporter.report(EasyTraceTask2.create(NewSongAlbumHolder.this.context, EasyTraceIds.ALBUM_STORE_CLICK, "新歌速递"));
                        if (fragmentHost != null) {
                            fragmentHost.getFragment().getArguments().putString("key_custom_identifier", isNewStyle ? "新歌速递模块" : "推荐");
                            // Opens the store from the host fragment, so this step is skipped when
                            // fragmentHost is null, the same as the other cards.
                            AlbumStoreLauncher.launch(fragmentHost.getFragment(), null);
                        }
                    }
                });
                feeClickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().onViewClicked(v);
                        } catch (Throwable ignored) {
                        }

                        this.handleClick(v);
                    }

                    private void handleClick(View v) {
                        if (isNewStyle) {
                            TabtingStatReporter.reportFloat(8f);
                        }
                        StatisticsReporter.report(EasyTraceTask2.create(NewSongAlbumHolder.this.context, EasyTraceIds.ALBUM_STORE_CLICK, "新歌速递"));
                        if (fragmentHost != null) {
                            fragmentHost.getFragment().getArguments().putString("key_custom_identifier", isNewStyle ? "新歌速递模块" : "推荐");
                            AlbumStoreLauncher.launch(fragmentHost.getFragment(), null);
                        }
                    }
                });
            } else {
                feeCard.setVisibility(View.GONE);
            }

            // An empty or null fee URL shows the buv drawable directly and skips Glide; otherwise
            // loadCover uses the default playlist icon while loading and falls back to buv on
            // error.
            if (TextUtils.isEmpty(feeCoverUrl)) {
                feeCover.setImageResource(R.drawable.buv);
            } else {
                this.loadCover(this.context, loader, com.zaltatro.common.R.drawable.kg_playlist_default_item_icon, R.drawable.buv, feeCover, feeCoverUrl);
            }

            // The request is still made when the URL is null, so a hidden card's view gets a new
            // request in place of any earlier one, and the default playlist icon is passed as its
            // placeholder.
            this.loadCoverSimple(this.context, loader, com.zaltatro.common.R.drawable.kg_playlist_default_item_icon, songCover, songCoverUrl);
            this.loadCoverSimple(this.context, loader, com.zaltatro.common.R.drawable.kg_playlist_default_item_icon, albumCover, albumCoverUrl);

    }

    /**
     * The resized URL is built only when coverUrl has text; a blank or null URL goes to Glide
     * unchanged, so the error drawable can take over.
     */
    private void loadCover(Context context, com.bumptech.glide.RequestManager loader, int loadingResId, int failResId, ImageView imageView, String coverUrl) {
        int size = 1;
        if (ListUtil.hasText(coverUrl)) {
            coverUrl = DisplayUtils.getSizedImageUrl(context, coverUrl, size, false);
        }

        // A non-positive overrideWidth means no fixed decode size; otherwise both override
        // dimensions are applied together.
        if (this.overrideWidth <= 0) {
            loader.load(coverUrl).placeholder(loadingResId).error(failResId).into(imageView);
        } else {
            loader.load(coverUrl).override(this.overrideWidth, this.overrideHeight).placeholder(loadingResId).error(failResId).into(imageView);
        }

    }

    /**
     * The failResId argument is used only as the loading placeholder; no separate error drawable
     * is set, so unlike loadCover there is no distinct image for a failed load.
     */
    private void loadCoverSimple(Context context, com.bumptech.glide.RequestManager loader, int failResId, ImageView imageView, String coverUrl) {
        if (ListUtil.hasText(coverUrl)) {
            coverUrl = DisplayUtils.getSizedImageUrl(context, coverUrl, 1, false);
        }

        loader.load(coverUrl).placeholder(failResId).into(imageView);
    }

    /**
     * Returns the row built in the constructor; the same view is reused across bindData calls.
     */
    public View getRootView() {
        return this.rootView;
    }

    /**
     * Taps are handled by the per-card listeners set in bindData, so this holder-level callback is
     * left empty.
     */
    @Override
    public void onClick(View v) {
    }
}
