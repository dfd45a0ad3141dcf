package com.zaltatro.android.mymusic;

import android.content.Context;
import android.graphics.Bitmap;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.mv.MvPlayHelper;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareSong;

import com.zaltatro.common.utils.SortOption;

import java.util.ArrayList;
import java.util.List;

import com.zaltatro.android.netmusic.bills.special.superior.ui.head.SpecialHeadView;
import com.zaltatro.framework.mymusic.cloudtool.CloudLoadState;
import com.zaltatro.android.netmusic.bills.special.superior.util.SpecialBitmapUtil;

/** The my-music pages' shared helpers: the header pictures of the recommended lists. */
public class MusicShareHelper {

    /**
     * The header of a recommended list: its blur (kept from an earlier build, else made from the default picture;
     * with rebuild made again) is the background, bgHeight pixels high, and the title strip is cut from it at the
     * header's offset.
     */
    public static SpecialHeadView.HeadBitmaps createHeadBitmaps(Context context, int screenWidth, int screenHeight,
            int headerOffset, int bgHeight, int titleBarHeight, Bitmap defaultBitmap, Bitmap blurBitmap,
            boolean rebuild) {
        SpecialHeadView.HeadBitmaps result = new SpecialHeadView.HeadBitmaps();
        Bitmap blur = rebuild || !HeaderBitmapHelper.usable(blurBitmap)
                ? SpecialBitmapUtil.createBlurCover(defaultBitmap) : blurBitmap;
        result.blurBitmap = blur;
        if (!HeaderBitmapHelper.usable(blur) || bgHeight <= 0) {
            return result;
        }
        result.backgroundBitmap = blur;
        result.titleBitmap = HeaderBitmapHelper.strip(blur, Math.max(0, headerOffset), titleBarHeight, bgHeight);
        return result;
    }

    /** As createHeadBitmaps; the blur comes back as the next build's source. */
    public static SpecialHeadView.HeadBitmaps buildHeadBitmaps(Context context, int screenWidth, int screenHeight,
            int headerOffset, int bgHeight, int titleBarHeight, Bitmap defaultBitmap, Bitmap blurSource,
            boolean rebuild) {
        SpecialHeadView.HeadBitmaps result = createHeadBitmaps(context, screenWidth, screenHeight, headerOffset,
                bgHeight, titleBarHeight, defaultBitmap, blurSource, rebuild);
        result.blurSource = result.blurBitmap;
        return result;
    }

    /** The my-music lists are ready to show: no read of the cloud lists runs. */
    public static boolean isReady() {
        return !CloudLoadState.isRealLoading();
    }

    /** Plays the MVs of the list's songs, from the song tapped. */
    public static void playMv(DelegateFragment fragment, LocalMusic song, List<LocalMusic> songs, String sourcePath) {
        List<KGSong> list = new ArrayList<>();
        for (LocalMusic music : songs) {
            list.add(music.toKGSong());
        }
        new MvPlayHelper(fragment).playMv(list, sourcePath, songs.indexOf(song), -1);
    }

    /** Shares the song from the page. */
    public static void shareSong(DelegateFragment fragment, LocalMusic song) {
        ShareUtils.shareSong(fragment.getContext(), Initiator.create(fragment.getPageKey()), ShareSong.fromLocalMusic(song));
    }

    /** The local songs' sort choices: by the time added, by singer, by song name. */
    public static SortOption[] getSortOptions(Context context) {
        return new SortOption[]{
                new SortOption(0, "按添加时间", com.zaltatro.android.child.R.drawable.ej8),
                new SortOption(1, "按歌手名", com.zaltatro.android.child.R.drawable.dzd),
                new SortOption(3, "按歌曲名", com.zaltatro.android.child.R.drawable.enm)};
    }
}
