/*
 * Routes clicks on a local song's action views to the owning fragment and shared helpers. The
 * action is chosen by the clicked view's id, and the song comes from the view's tag. onClick
 * reports the click to DataCollector first and then calls handleClick. Most branches log an
 * EasyTraceTask2 event through BackgroundServiceUtil before acting. The btn_fx branch must pass
 * network, online and cached-query checks. It then either lets the diversion filter enter the live
 * room through a callback, or opens KanLiveFragmentOut and enters the room itself.
 */
package com.zaltatro.android.mymusic.localmusic;

import android.os.Bundle;
import android.view.View;

import com.zaltatro.android.app.fanxing.live.KanLiveFragmentOut;
import com.zaltatro.android.app.player.domain.live.FxLiveRoomInfo;
import com.zaltatro.android.app.player.toppop.FanxingQueryV3Result;
import com.zaltatro.android.app.player.toppop.TopPopHelper;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.common.widget.ScaleAnimatorImageView;
import com.zaltatro.android.mymusic.localmusic.fanxing.query.FanxingQueryHolder;
import com.zaltatro.android.mymusic.MusicShareHelper;
import com.zaltatro.android.netmusic.NetMusicUtils;
import com.zaltatro.common.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.fanxing.diversion.FxDiversionFilterHelper;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.liveenter.LiveEnterBuilder;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

class LocalMusicFragment$2 implements View.OnClickListener {
    /**
     * Held so every branch can reach the fragment's adapter, flags, toasts and navigation.
     */
    final LocalMusicFragment fragment;

    LocalMusicFragment$2(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each handled id returns at once, and unknown ids reach default and do nothing. The tag is
     * cast before the switch, so any view routed here needs a LocalMusic tag or null. A tag of
     * another type throws ClassCastException even for ids that never use the song.
     */
    public void handleClick(View view) {
        LocalMusic localMusic = (LocalMusic) view.getTag();
        switch (view.getId()) {
            case com.zaltatro.android.child.R.id.c6f:
                LocalMusicFragment.access$10200(fragment, localMusic);
                return;
            // Two ids share the MV branch, and the adapter's current data list is passed along
            // with the chosen song.
            case com.zaltatro.android.child.R.id.bt9:
            case R.id.btn_mv:
                BackgroundServiceUtil.trace(new EasyTraceTask2(fragment.getContext(), EasyTraceIds.CLICK_MV).setSource("\u672c\u5730\u97f3\u4e50/\u5355\u66f2/\u5c55\u5f00\u6b4c\u66f2").setSvar1("\u64ad\u653e\u5c55\u5f00\u83dc\u5355"));
                MusicShareHelper.playMv(fragment, localMusic, fragment.adapter.getDatas(), "/\u672c\u5730\u97f3\u4e50/\u5355\u66f2");
                return;
            case com.zaltatro.android.child.R.id.kp:
                BackgroundServiceUtil.trace(new EasyTraceTask2(fragment.getContext(), EasyTraceIds.CLICK_SONG_MENU).setSource("\u672c\u5730\u97f3\u4e50/\u5355\u66f2/\u5c55\u5f00\u6b4c\u66f2"));
                LocalMusicFragment.access$9100(fragment, localMusic);
                return;
            // The comment button and the comment count open the same action.
            case R.id.btn_comment:
            case R.id.localmusic_song_comment_count:
                LocalMusicFragment.access$9600(fragment, localMusic);
                return;
            case R.id.btn_share:
                BackgroundServiceUtil.trace(new EasyTraceTask2(fragment.getContext(), EasyTraceIds.CLICK_SHARE).setSource("\u672c\u5730\u97f3\u4e50/\u5355\u66f2/\u5c55\u5f00\u6b4c\u66f2"));
                MusicShareHelper.shareSong(fragment, localMusic);
                return;
            case R.id.btn_fav: {
                BackgroundServiceUtil.trace(new EasyTraceTask2(fragment.getContext(), EasyTraceIds.CLICK_FAV).setSource("\u672c\u5730\u97f3\u4e50/\u5355\u66f2/\u5c55\u5f00\u6b4c\u66f2"));
                // This flag is also passed on, so onFavoriteClick can tell an animated button from
                // a plain view, which always reports false as its checked state.
                boolean isScaleView = view instanceof ScaleAnimatorImageView;
                // Only an animated favourite button carries a checked state
                boolean bool = isScaleView && ((ScaleAnimatorImageView) view).checked;
                fragment.onFavoriteClick(localMusic, bool, isScaleView);
                return;
            }
            case R.id.btn_fx: {
                // The network check runs before the online-mode check, so with no network the user
                // sees the toast, not the offline tip.
                if (!DisplayUtils.hasNetwork(fragment.getApplicationContext())) {
                    fragment.showToast(com.zaltatro.android.child.R.string.bx5);
                    return;
                }
                if (!EnvManager.isOnline()) {
                    DisplayUtils.showOfflineTip(fragment.getContext());
                    return;
                }
                // With no cached query result there is no bubble to act on, so the method returns
                // before setting fxBubbleClicked or tracing.
                if (FanxingQueryHolder.getResult() == null) {
                    return;
                }
                fragment.fxBubbleClicked = true;
                BackgroundServiceUtil.trace(new EasyTraceTask2(fragment.getContext(), EasyTraceIds.CLICK_FX_LIVE).setSource("\u672c\u5730\u97f3\u4e50/\u5355\u66f2/\u5c55\u5f00\u6b4c\u66f2"));
                FanxingQueryV3Result result = FanxingQueryHolder.getResult();
                FxLiveRoomInfo roomInfo;
                if (result == null) {
                    roomInfo = null;
                } else {
                    // This can still yield null. In that case the method stops after
                    // fxBubbleClicked and the trace are already recorded.
                    roomInfo = result.getValidOneResult();
                }
                if (roomInfo == null) {
                    return;
                }
                Source source = Source.TING_LOCAL_MUSIC;
                // Diversion info is saved before interceptEnter is asked, whether or not the
                // filter then takes over.
                if (NetMusicUtils.isDiversionEnabled(roomInfo.diversionFlag)) {
                    FxDiversionFilterHelper.saveDiversionInfo(roomInfo.userId, PlaybackServiceUtil.getDisplayName(), roomInfo.diversionExtra, PlaybackServiceUtil.getCurrentHashvalue(), roomInfo.roomType);
                }
                // p1 joins track and artist with a hyphen, e.g. "Song" and "Artist" give
                // "Song-Artist". p2 is the current hash value.
                source.setP1(PlaybackServiceUtil.getTrackName() + "-" + PlaybackServiceUtil.getCurrentArtistName());
                source.setP2(PlaybackServiceUtil.getCurrentHashvalue());
                // The diversion filter may take over entering the room
                if (FxDiversionFilterHelper.interceptEnter(fragment.getContext(), roomInfo.roomId, source, new LocalMusicFragment$2$1(this, roomInfo, source))) {
                    return;
                }
                // Reached only when the filter declined to intercept.
                FxDiversionFilterHelper.clearInterceptState();
                Bundle bundle = new Bundle();
                bundle.putBoolean("flag_new_instance", true);
                bundle.putString("source", "fx_click_ting_local_music_live_bubble");
                // The live fragment is started before the room is entered. The bundle marks a new
                // instance and names the bubble as the source.
                fragment.startFragmentFromRecent(KanLiveFragmentOut.class, bundle);
                source.setP1(PlaybackServiceUtil.getTrackName() + "-" + PlaybackServiceUtil.getCurrentArtistName());
                source.setP2(PlaybackServiceUtil.getCurrentHashvalue());
                String displayName = PlaybackServiceUtil.getDisplayName();
                String currentHashvalue = PlaybackServiceUtil.getCurrentHashvalue();
                // liveMode 1 maps to a PC room, and any other value, e.g. 0 or 2, maps to MOBILE.
                LiveEnterBuilder builder = LiveEnterBuilder.create().setRoomId(roomInfo.roomId).setKugouId(roomInfo.kugouId).setRoomType(roomInfo.liveMode == 1 ? LiveRoomType.PC : LiveRoomType.MOBILE).setSource(source).setOfficialChannel(roomInfo.isOfficialChannel());
                // Diversion is enabled by the same flag as above, and the builder uses the display
                // name and hash read just before.
                if (NetMusicUtils.isDiversionEnabled(roomInfo.diversionFlag)) {
                    builder.setDiversion(roomInfo.userId, displayName, roomInfo.diversionExtra, currentHashvalue);
                }
                builder.enter(fragment.getContext());
                // TopPopHelper receives the whole query result only after the enter call.
                TopPopHelper.onBubbleEntered(result);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onClick(View view) {
        // Any Throwable from tracking is swallowed, so handleClick always runs.
        try {
            DataCollector.getInstance().trackClick(view);
        } catch (Throwable ignored) {
        }
        handleClick(view);
    }
}
