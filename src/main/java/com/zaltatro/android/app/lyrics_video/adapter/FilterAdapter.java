/*
 * Turns the server's filter list into one preview picture per filter for the shared effect list; a
 * null result or null list gives an empty list.
 */
package com.zaltatro.android.app.lyrics_video.adapter;

import com.zaltatro.common.useraccount.protocol.LyricsVideoProtocol;

import java.util.ArrayList;
import java.util.List;

/** The lyric video's filters, with the server's pictures of them. */
public class FilterAdapter extends BaseEffectAdapter {

    public void setResult(LyricsVideoProtocol.FilterResult result) {
        List<String> pictures = new ArrayList<>();
        if (result != null && result.data != null) {
            for (LyricsVideoProtocol.FilterInfo info : result.data) {
                // A null entry still takes its slot as a null picture, so each picture keeps the
                // same index as its filter in the server's list.
                pictures.add(info == null ? null : info.pic);
            }
        }
        setPictures(pictures);
    }
}
