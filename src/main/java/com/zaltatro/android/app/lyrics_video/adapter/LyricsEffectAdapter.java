package com.zaltatro.android.app.lyrics_video.adapter;

import com.zaltatro.common.useraccount.protocol.LyricsVideoProtocol;

import java.util.ArrayList;
import java.util.List;

/** The lyric video's lyric styles, with the server's moving pictures of them (in the order the presenter arranged). */
public class LyricsEffectAdapter extends BaseEffectAdapter {

    public void setResult(LyricsVideoProtocol.SpecialEffectResult result) {
        List<String> pictures = new ArrayList<>();
        if (result != null && result.data != null) {
            for (LyricsVideoProtocol.SpecialEffectGifInfo info : result.data) {
                pictures.add(info == null ? null : info.pic);
            }
        }
        setPictures(pictures);
    }
}
