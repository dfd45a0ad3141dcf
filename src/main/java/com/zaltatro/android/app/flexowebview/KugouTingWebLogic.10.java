package com.zaltatro.android.app.flexowebview;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.miniapp.utils.MiniAppUrlUtils;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.utils.FileNameParser;
import com.zaltatro.android.musiczone.location.LocationListener;
import com.zaltatro.android.musiczone.location.LocationRequest;
import com.zaltatro.android.netmusic.bills.newsongselect.NewSongSelectHistoryListFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.location.LocationFactory;
import com.zaltatro.common.location.LocationUtil;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.youngmode2.WebSegueListener;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.SettingsHelper;
import com.zaltatro.common.web.AbstractWebLogic;
import com.zaltatro.common.web.WebLogicListener;
import com.zaltatro.framework.common.entity.FileNameParts;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistSongDao;
import com.zaltatro.framework.database.SongUriContract;
import com.zaltatro.framework.musicfees.utils.MusicFeeInflater;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.netmusic.helper.NetMusicHelper;
import com.zaltatro.framework.statistics.builder.StatisticsBuilder;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles calls from the web page: the title-bar menu flags, location requests, opening URLs, and
 * recording songs into the history playlist.
 */
public class KugouTingWebLogic extends AbstractWebLogic implements CustomMultiPartEntity.ProgressListener, WebSegueListener, WebLogicListener, NetMusicHelper.NetMusicListener {
    private static final String TAG = KugouTingWebLogic.class.getSimpleName();
    private boolean fullScreen;
    private DelegateFragment mDelegateFragment;
    private BroadcastReceiver receiver;
    private boolean flagEnabled;
    public boolean autoOpenFlag = false;
    private Context mContext;
    private PlaybackCallback player;
    private boolean fromSearchBanner = false;
    private boolean isLocationRequested = false;

    public void addSongToHistory(String songData) {
        try {
            JSONObject jsonObject = new JSONObject(songData);
            KGSong kgSong;
            String postion = mDelegateFragment != null?mDelegateFragment.getPreviousSourcePath():"";

            String statParam = StatisticsBuilder.getInstance()
                .append(postion).build();
            kgSong = new KGSong(statParam);
            FileNameParts fileNameParts = FileNameParser
                .parse(NumberFormatUtils.filterSongName(jsonObject.optString("name")));
            kgSong.setSource(1);
            kgSong.setSid(jsonObject.optLong("sid"));
            kgSong.setDisplayName(fileNameParts.getDisplayName());
            String hash = jsonObject.optString("hash");
            if (hash != null) {
                kgSong.setHashValue(hash.toLowerCase());
                kgSong.setHashType(300);
            }
            kgSong.setSize(jsonObject.optInt("size"));
            kgSong.setExtName(jsonObject.optString("ext"));
            kgSong.setDuration(jsonObject.optInt("time"));
            kgSong.setBitrate(jsonObject.optInt("bitrate"));
            kgSong.setSourceTag("10");
            kgSong.setTrack(jsonObject.optInt("trac"));
            // optString returns an empty string for a missing key, so these toLowerCase calls
            // never see null. An absent hash becomes "".
            kgSong.setM4aHash(jsonObject.optString("m4ahash").toLowerCase());
            kgSong.setM4aSize(jsonObject.optInt("m4asize"));
            kgSong.setHash320(jsonObject.optString("320hash").toLowerCase());
            kgSong.setSize320(jsonObject.optInt("320size"));
            kgSong.setSqHash(jsonObject.optString("hash_ape").toLowerCase());
            kgSong.setSqSize(jsonObject.optInt("filesize_ape"));
            kgSong.setMvHash(jsonObject.optString("mvhash").toLowerCase());
            kgSong.setVip(jsonObject.optInt("vip"));

            kgSong.setFailProcess(jsonObject.optInt("fail_process"));
            kgSong.setPayType(jsonObject.optInt("pay_type"));
            kgSong.setType(jsonObject.optString("type"));
            kgSong.setAlbumAudioId(jsonObject.optLong("album_audio_id", 0));
            kgSong.setPrivilege(jsonObject.optInt("privilege"));

            // A missing old_cpy becomes -1, which keeps it apart from an explicit 0.
            kgSong.setOldCpy(jsonObject.optInt("old_cpy", -1));

            kgSong.setDisplayLevel(DisplayUtils.getDisplayLevel());
            MusicFeeInflater.inflate(jsonObject, kgSong);
            // getInt throws if any of the three keys is missing or not a number. So setPrivileges
            // runs only when all three are present, and otherwise the values set above stay.
            try {
                kgSong.setPrivileges(jsonObject.getInt("privilege"), jsonObject.getInt("320privilege"), jsonObject.getInt("sqprivilege"));
                KGLog.logWithTag("kwalker", "privilege:" + jsonObject.getInt("privilege") + "320privilege:" + jsonObject.getInt("320privilege") + "sqprivilege:" + jsonObject.getInt("sqprivilege"));
            } catch (Exception e) {
            }
            kgSong.setCoverUrl(jsonObject.optString("pic"));

            //查找高潮挑歌历史歌单，没有则新建
            Playlist playlist = null;
            // The history playlist is found by type -1 plus this exact name. The name must stay
            // equal to the one set when the list is created below, or a new list is made on every
            // call.
            List<Playlist> playlists = KGPlayListDao.getPlaylistsByType(-1);
            if (playlists != null && playlists.size() > 0) {
                for (Playlist i : playlists) {
                    if (i.getName().equals("高潮挑歌历史log")) {
                        playlist = i;
                        break;
                    }
                }
            }
            if (playlist == null) {
                playlist = new Playlist();
                playlist.setName("高潮挑歌历史log");
                playlist.setMark("NewSongSelectHistoryFake");
                playlist.setType(-1);
                KGPlayListDao.addPlaylist(playlist, false);
            }
            // A song already in the list is not added again; only its addtime is refreshed.
            boolean inServer = PlaylistSongDao.countSongs(playlist.getId(), kgSong.getHashValue(), kgSong.getAudioId()) > 0;
            if (!inServer) {
                List localList = new ArrayList<>();
                localList.add(kgSong.toMusic());
                CloudMusicUtil.getInstance().addSongsToPlaylist(createInitiator(null), false, localList,
                        playlist, false, false, null, NewSongSelectHistoryListFragment.class
                                .getName(), false, mDelegateFragment.getContext().getMusicFeesDelegate(), "其他");
            } else {
                ContentValues values = new ContentValues();
                values.put("addtime", System.currentTimeMillis());
                KGMusic music = KGMusicDao.findMusic(kgSong.getHashValue(), kgSong.getAudioId());
                long song_id = 0;
                if (music != null) {
                    song_id = music.getSongId();
                } else {
                    // If no song row matches the hash and audio id, the id is taken from the
                    // playlist entry instead.
                    song_id = PlaylistSongDao.findSong(playlist.getId(), kgSong.getHashValue(), kgSong.getAudioId()).getMusic().getSongId();
                }
                int size = KGCommonApplication.getContext().getContentResolver().update(SongUriContract.CONTENT_URI, values, "songid = ?", new String[] { String.valueOf(song_id) });
                if (KGLog.isDebug) {
                    KGLog.log("rtm log 挑歌历史更新歌曲数据addtime:" + size);
                }
            }
        } catch (JSONException e) {
            KGLog.logException(e);
        }
        SettingsHelper.putInt(mContext, "high_listen_fav", 1);
    }

    public void showHideFun(String args) {
        try {
            JSONObject jsonObject = new JSONObject(args);
            int history = jsonObject.optInt("history", 0);
            int refresh = jsonObject.optInt("refresh", 1);
            int browser = jsonObject.optInt("browser", 1);
            int copy = jsonObject.optInt("link", 1);
            // Packs the four flags into one binary number, history first: history=0, link=1,
            // browser=1, refresh=1 gives "0111" = 7. This digit order must match the masks in
            // showTitleMenu (refresh 1, browser 2, link 4, history 8). A digit above 1 makes
            // parseInt throw, and then nothing is stored.
            int show = Integer.parseInt("" + history + copy + browser + refresh, 2);
            // With all four flags off the whole title bar is hidden, but the menu is still rebuilt
            // below.
            if (show == 0) {
                mDelegateFragment.getTitleDelegate().setTitleVisible(false);
            }
            String key = "kg_immersion_web_fragment_show_hide_fun";
            // Only the presence of a history key decides which settings key is written.
            // showTitleMenu reads back that same key.
            if (jsonObject.has("history")) {
                SettingsHelper.putInt(mDelegateFragment.getActivity(), "kg_immersion_web_fragment_show_hide_fun", show);
            } else {
                SettingsHelper.putInt(mDelegateFragment.getActivity(), "kg_felxo_web_fragment_show_hide_fun", show);
                key = "kg_felxo_web_fragment_show_hide_fun";
            }
            showTitleMenu(key);
        } catch (Exception e) {
            KGLog.logException(e);
        }
    }

    protected void showTitleMenu(String key) {
        List<MenuBuilder.MenuItem> menuItems = new ArrayList<>();
        // The default 7 turns on refresh, outside browser and copy link, with history off, for
        // pages that never sent flags.
        int menuFun = SettingsHelper.getInt(mDelegateFragment.getActivity(), key, 7);
        boolean refresh = ((menuFun & 1) == 1);
        boolean outBrowser = ((menuFun & 2) == 2);
        boolean copyLink = ((menuFun & 4) == 4);
        boolean history = ((menuFun & 8) == 8);
        // Share does not depend on the flag bits. It appears only when a non-empty string was
        // stored under this separate key.
        boolean customShare =
            !NumberFormatUtils.isEmpty(SettingsHelper.getString(mDelegateFragment.getActivity(), "kg_felxo_web_fragment_show_hide_share", ""));
        if (refresh) {
            menuItems
                .add(new MenuBuilder.MenuItem(0,
                                              com.zaltatro.common.R.string.web_menu_refresh,
                                              com.zaltatro.common.R.drawable.svg_kg_common_menu_ic_refresh_playlist));
        }
        if (outBrowser) {
            menuItems.add(new MenuBuilder.MenuItem(1,
                                                   com.zaltatro.common.R.string.web_menu_out_open_url,
                                                   com.zaltatro.common.R.drawable.svg_kg_common_ic_menu_bowser));
        }

        if (copyLink) {
            menuItems.add(new MenuBuilder.MenuItem(2,
                                                   com.zaltatro.common.R.string.web_menu_copy_url,
                                                   com.zaltatro.common.R.drawable.svg_kg_common_ic_copy_link));
        }
        if (history) {
            menuItems.add(new MenuBuilder.MenuItem(3,
                                                   com.zaltatro.common.R.string.web_menu_history,
                                                   com.zaltatro.android.child.R.drawable.de2));
        }
        if (customShare) {
            menuItems.add(new MenuBuilder.MenuItem(4,
                                                   com.zaltatro.common.R.string.web_menu_share,
                                                   com.zaltatro.common.R.drawable.svg_kg_common_ic_share));
        }
        // The URL-input item appears only in test builds on this one channel.
        if (EnvironmentHelper.isTestBuild() && "salestester".equalsIgnoreCase(EnvironmentHelper.getChannel())) {
            menuItems.add(new MenuBuilder.MenuItem(5,
                                                   com.zaltatro.common.R.string.web_menu_input_url,
                                                   com.zaltatro.common.R.drawable.svg_kg_common_ic_menu_bowser));
        }
        mDelegateFragment.getTitleDelegate().setMenu(new MenuBuilder().build(mDelegateFragment, mWebCallback, menuItems));
    }

    private void requestLocation() {
        //判断权限
        checkLocationPermission("");
    }

    private void checkLocationPermission(final String args) {
        if (LocationUtil.hasLocationPermission(mDelegateFragment.getApplicationContext())) {
            getLocationInfo(args);
            return;
        } else {
            // requestLocation passes "", which fails to parse. is_req then stays 0, so the page
            // gets a failure result without a permission prompt.
            int is_req = 0;
            try {
                JSONObject jsonObject = new JSONObject(args);
                is_req = jsonObject.optInt("is_request_permissions", 0) == 1 ? 1 : 0;
            } catch (Exception e) {
                KGLog.logException(e);
            }

            // Only is_request_permissions == 1 brings up the prompt. Any other value reports
            // status 0 straight away.
            if (is_req == 0) {
                //开关关闭
                sendLocationToJs();
                return;
            }

            LocationUtil.requestLocationPermission(mDelegateFragment.getContext(), new Action<List<String>>() {
              public void onAction(List<String> data) {
                  getLocationInfo(args);
              }
            }, new Action<List<String>>() {
                public void onAction(List<String> data) {
                    sendLocationToJs();
                }
            }, "KugouTingWebLogic");
        }
    }

    public void getLocationInfo(String args) {
        try {
            JSONObject jsonObject = new JSONObject(args);
            String address = jsonObject.optString("address");
            // A non-empty address ends the call here: no lookup runs and nothing is sent back to
            // the page.
            if (!TextUtils.isEmpty(address)) {
                return;
            }
            startLocationLookup();
        } catch (Exception e) {
            KGLog.logException(e);
            // Args that cannot be parsed still start a lookup.
            startLocationLookup();
        }
    }

    private void startLocationLookup() {
        // Permission is checked again because getLocationInfo is public and is also reached from
        // the permission callback.
        if (!LocationUtil.hasLocationPermission(mDelegateFragment.getApplicationContext())) {
            //没有权限，直接返回并返回失败
            sendLocationToJs();
            return;
        }

        LocationRequest locationRequest = new LocationRequest();
        LocationListener.Stub locationListener = new LocationListener.Stub() {


        };
        locationRequest.setCallback(locationListener);
        locationRequest.start(LocationFactory.create("KugouTingWebLogic"));
    }

    private void sendLocationToJs() {
        // null is passed, so this always sends the failure result.
        String url = "javascript:KgWebMobileCall.location(" + getLocationJsonStr(null) + ")";
        mWebCallback.loadUrl(url);
    }

    private String getLocationJsonStr(LocationListener.LocationResult result) {
        // If building the JSON fails this stays "", and the page function is then called with no
        // argument.
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // With no result, status is 0 and every other field is the number 0, the text fields
            // included.
            jsonObject.put("status", result == null?0:1);
            jsonObject.put("latitude", result == null?0:result.latitude);
            jsonObject.put("longitude",result == null?0:result.longitude);
            jsonObject.put("address",result == null?0:result.address);
            jsonObject.put("city",result == null?0:result.city);
            jsonObject.put("province",result == null?0:result.province);
            jsonObject.put("district",result == null?0:result.district);
            jsonObject.put("cityCode",result == null?0:result.cityCode);
            jsonObject.put("country",result == null?0:result.country);

            json = jsonObject.toString();
        } catch (Exception e) {
            KGLog.logException(e);
        }
        return json;
    }

    private void openUrl(String args){
        try{
            JSONObject jsonObject = new JSONObject(args);
            int browser = jsonObject.optInt("browser", 0);
            String secUrl = jsonObject.optString("url");
            int rep = jsonObject.optInt("replace");
            // A URL handled by a mini app stops here. replace == 1 is passed on as a flag.
            if (MiniAppUrlUtils.shouldHandleByMiniApp(mDelegateFragment, secUrl, rep == 1)){
                return;
            }
            // browser picks how the URL is opened. A missing value (0), 6, and any unknown value
            // all open it inside the app.
            if(browser == 1){
                mWebCallback.openUrlByOuter(args);
            }
            else if(browser == 2){
                mWebCallback.openWebPage(args);
            }
            else if (browser == 3) {
                mWebCallback.openMusicPage(args);
            } else if (browser == 4) {
                mWebCallback.openNativePage(args);
            } else if (browser == 5) {
                mWebCallback.openMiniApp(args);
            } else if(browser == 6){
                openInnerUrl(args);
            } else{
                openInnerUrl(args);
            }
        }catch(Exception e){
            KGLog.logException(e);
        }
    }

    /**
     * 来自搜索 banner 时附带 fromsearchbanner 参数，再在应用内打开
     */
    private void openInnerUrl(String args) {
        // The fromsearchbanner flag is added only when true. If args fail to parse, they are
        // passed on unchanged.
        if (fromSearchBanner) {
            try {
                JSONObject jsonObject = new JSONObject(args);
                jsonObject.put("fromsearchbanner", fromSearchBanner);
                args = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mWebCallback.openUrlByInner(args);
    }

}
