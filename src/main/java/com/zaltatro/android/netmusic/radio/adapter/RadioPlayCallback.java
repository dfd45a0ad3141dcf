/*
 * Acts only when the load brought no songs (null or empty): it sets the channel's play state, if a
 * channel is given, to "0" and shows a failure toast on the app context; otherwise nothing
 * happens.
 */
package com.zaltatro.android.netmusic.radio.adapter;

import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.netmusic.loader.RadioSongLoader;

/** Told how a tapped radio channel's songs loaded: a channel that brought none says so. */
public class RadioPlayCallback implements RadioSongLoader.OnRadioSongDataListener {

    @Override
    public void onGetRadioSongDataComplete(KGSong[] songs, int typeId, int categoryId, Channel channel) {
        if (songs == null || songs.length == 0) {
            if (channel != null) {
                channel.setPlayState("0");
            }
            ToastUtils.show(KGCommonApplication.getContext(), "电台加载失败，请稍后重试");
        }
    }
}
