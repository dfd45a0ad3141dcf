package com.zaltatro.framework.musicfees;

import android.app.Activity;
import android.widget.Toast;

import com.zaltatro.android.app.NavigationUtils;

/** Opens the fee pages: the VIP page to buy VIP; a carrier order is not available here. */
public class MusicFeesHelper {

    /** tab and source name the VIP page's tab and opener; from and refer are the trace's. */
    public static void openBuyVip(Activity activity, int tab, int source, int from, String refer, int pageId) {
        NavigationUtils.openVipPage(activity, tab, source);
    }

    /** {@link #openBuyVip} under the name the cloud list pages use. */
    public static void openVip(Activity activity, int tab, int source, int from, String refer, int pageId) {
        openBuyVip(activity, tab, source, from, refer, pageId);
    }

    /** The fee dialog of a source (e.g. VIP without audio ads): the VIP page opens for that source. */
    public static void openFeeDialog(android.content.Context context, Object music, int source, Object kpi,
            Object callback, String refer) {
        NavigationUtils.openVipPage(context, 3, source);
    }

    /** The carrier's monthly order: the carrier service is a stand-in, so it is not offered. */
    public static void openCmccOrder(Activity activity, int type, int source) {
        if (activity != null) {
            Toast.makeText(activity, "暂不支持运营商包月", Toast.LENGTH_SHORT).show();
        }
    }

    /** A VIP asks to download a fee album: the VIP page opens on the tab, its source the opener's. */
    public static void startFeesDialog(android.content.Context context, int tab, int source, int from, String albumId, int quality) {
        NavigationUtils.openVipPage(context, tab, source);
    }

    /** The fee page of a fee type (a music package or VIP offer) opens on the tab. */
    public static void startFeesPage(android.content.Context context, int tab, String albumId, int quality, int feesType,
            String pid, String packageName) {
        NavigationUtils.openVipPage(context, tab, feesType);
    }

    /** The fee page of a fee song that a search found: its offer's own address, else the VIP page on the tab. */
    public static void startFeePage(android.content.Context context, int tab, String albumId, int quality,
            boolean feeRequired, String url, String title) {
        openPayPageWithUrl(context, tab, albumId, quality, feeRequired, url, title, "搜索");
    }

    /** The pay page for making up the difference of a restricted download: the VIP page on the tab. */
    public static void startPay(android.content.Context context, int tab, int source, int from, int pageId, int pageSource, String refer) {
        NavigationUtils.openVipPage(context, tab, source);
    }

    /** The pay page at an offer's own address (the VIP page when it has none); {@code identifier} names the entry. */
    public static void openPayPageWithUrl(android.content.Context context, int tab, String albumId, int quality,
            boolean feeRequired, String url, String title, String identifier) {
        startPay(context, tab, 0, 0, feeRequired, title, url, null, identifier);
    }

    /** The VIP page on the tab; {@code identifier} names the entry it came from. */
    public static void openPayPage(android.content.Context context, int tab, int source, int from, String identifier) {
        NavigationUtils.openVipPage(context, tab, source);
    }

    /** The VIP page on the tab for a kind of offer ({@code type}, e.g. "music"). */
    public static void openPayPageWithType(android.content.Context context, int tab, int source, int from, int pageId,
            int pageSource, String type) {
        NavigationUtils.openVipPage(context, tab, source);
    }

    /** The pay page of an offer's own address, when the offer gives one; else the VIP page. */
    public static void startPay(android.content.Context context, String url, String title, int pageId, int source, String refer) {
        if (android.text.TextUtils.isEmpty(url)) {
            NavigationUtils.openVipPage(context, 3, source);
            return;
        }
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("web_url", url);
        bundle.putString("web_title", title);
        com.zaltatro.framework.router.PageRouter.getInstance().startActivity(context, "kugou@common@KGFlexoWebActivity", bundle);
    }

    /**
     * The purchase of a fee download: an offer's own page when it has one, else the VIP page (feeRequired:
     * the song is a paid one; kuBiInfo: a purchase with coins, which the VIP page offers too).
     */
    public static void startPay(android.content.Context context, int tab, int pageId, int source, boolean feeRequired,
            String title, String url, com.zaltatro.framework.musicfees.entity.KuBiBuyInfo kuBiInfo, String refer) {
        if (!android.text.TextUtils.isEmpty(url)) {
            startPay(context, url, title, pageId, source, refer);
        } else {
            NavigationUtils.openVipPage(context, tab, source);
        }
    }

    /**
     * A song named by a work (its singer, name, hash and mix id): found when it has a hash, playable (its copyright
     * held) when the song url service gives it an address. Runs the request on the caller's thread.
     */
    public static SongResult querySong(String singer, String songName, String hash, long mixId) {
        if (android.text.TextUtils.isEmpty(hash)) {
            return new SongResult(false, false, null);
        }
        com.zaltatro.android.common.entity.KGSong song = new com.zaltatro.android.common.entity.KGSong("guest_opus");
        song.setHashValue(hash);
        song.setSongName(songName);
        song.setSingerName(singer);
        song.setMixId(mixId);
        com.zaltatro.android.common.entity.KGMusic music = new com.zaltatro.android.common.entity.KGMusic();
        music.setHashValue(hash);
        music.setMixId(mixId);
        com.zaltatro.common.filemanager.protocol.CommNetSongUrlInfo info = new com.zaltatro.common.filemanager.protocol.SongUrlProtocol(
                new com.zaltatro.framework.service.entity.KGMusicWrapper(music, "guest_opus"), false, false).request();
        return new SongResult(true, info != null && !info.hasError() && !android.text.TextUtils.isEmpty(info.getUrl()), song);
    }

    /** What querySong found: whether it found the song, whether it may be played, and the song. */
    public static class SongResult {
        private final boolean success;
        private final boolean copyright;
        private final com.zaltatro.android.common.entity.KGSong song;

        public SongResult(boolean success, boolean copyright, com.zaltatro.android.common.entity.KGSong song) {
            this.success = success;
            this.copyright = copyright;
            this.song = song;
        }

        public boolean isSuccess() {
            return success;
        }

        public boolean hasCopyright() {
            return copyright;
        }

        public com.zaltatro.android.common.entity.KGSong getSong() {
            return song;
        }
    }
}
