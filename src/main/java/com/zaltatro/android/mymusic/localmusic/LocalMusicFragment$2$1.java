/*
 * Enters the live room of a bubble after the diversion prompt lets the entry go on. The listener,
 * room info and source are fixed when the callback is made. onContinue first clears the diversion
 * helper's intercept state, then builds the entry from the room info and source, and opens it with
 * the listener's fragment.
 */
package com.zaltatro.android.mymusic.localmusic;

import com.zaltatro.android.app.player.domain.live.FxLiveRoomInfo;
import com.zaltatro.android.netmusic.NetMusicUtils;
import com.zaltatro.fanxing.diversion.FxDiversionFilterHelper;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.liveenter.LiveEnterBuilder;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** Goes on into the live bubble's room once the diversion prompt that took the entry over is closed. */
class LocalMusicFragment$2$1 implements FxDiversionFilterHelper.Callback {
    final LocalMusicFragment$2 listener;
    final FxLiveRoomInfo roomInfo;
    final Source source;

    LocalMusicFragment$2$1(LocalMusicFragment$2 listener, FxLiveRoomInfo roomInfo, Source source) {
        this.listener = listener;
        this.roomInfo = roomInfo;
        this.source = source;
    }

    @Override
    public void onContinue() {
        FxDiversionFilterHelper.clearInterceptState();
        // A liveMode of 1 picks a PC room; any other value, 0 included, picks a mobile room.
        LiveEnterBuilder builder = LiveEnterBuilder.create().setRoomId(roomInfo.roomId).setKugouId(roomInfo.kugouId)
                .setRoomType(roomInfo.liveMode == 1 ? LiveRoomType.PC : LiveRoomType.MOBILE).setSource(source)
                .setOfficialChannel(roomInfo.isOfficialChannel());
        // Diversion details are added only when NetMusicUtils accepts the room's diversionFlag:
        // the room's user id and extra, plus the name and hash of the song playing now. Otherwise
        // the room is entered without them.
        if (NetMusicUtils.isDiversionEnabled(roomInfo.diversionFlag)) {
            builder.setDiversion(roomInfo.userId, PlaybackServiceUtil.getDisplayName(), roomInfo.diversionExtra,
                    PlaybackServiceUtil.getCurrentHashvalue());
        }
        // The context is read when the user continues, not when the callback was made.
        builder.enter(listener.fragment.getContext());
    }
}
