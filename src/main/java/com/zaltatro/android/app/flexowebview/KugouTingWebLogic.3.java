package com.zaltatro.android.app.flexowebview;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.flexowebview.entitiy.PositionEntity;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.flexowebview.uploadvideo.UploadVideoHelper;
import com.zaltatro.android.app.video.VideoJsonHelper;
import com.zaltatro.android.app.video.player.DynamicDeletedEvent;
import com.zaltatro.android.app.video.player.FollowEvent;
import com.zaltatro.android.child.content.entity.SongInfoBean;
import com.zaltatro.android.child.game.GameRepository;
import com.zaltatro.android.child.game.yangyang.YangYangGame;
import com.zaltatro.android.child.game.yangyang.YangYangGameManager;
import com.zaltatro.android.child.ktv.KtvSongPlayer;
import com.zaltatro.android.child.ktv.entity.KtvOpusLikeEvent;
import com.zaltatro.android.child.ktv.entity.WebEvent;
import com.zaltatro.android.child.pk.PkSongSelectFragment;
import com.zaltatro.android.child.pk.bean.PkInfoBean;
import com.zaltatro.android.child.pk.bean.UserRankBean;
import com.zaltatro.android.child.sing.SingAssignmentPageFragment;
import com.zaltatro.android.child.state.ChildBabyEvent;
import com.zaltatro.android.child.state.EventMessage;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.common.entity.MusicListType;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.source.MusicSource;
import com.zaltatro.android.common.utils.ActivityStatusUtil;
import com.zaltatro.android.mv.favorite.FavoriteMvDao;
import com.zaltatro.android.mymusic.playlist.mv.data.RecentMvHelper;
import com.zaltatro.android.ugc.wusing.WusingHelper;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.constant.KGIntent;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.env.EnvUtil;
import com.zaltatro.common.webbridge.BaseWebLogic;
import com.zaltatro.common.webbridge.WebLogicCallback;
import com.zaltatro.common.youngmode2.WebSegueListener;
import com.zaltatro.fanxing.pro.base.GsonProvider;
import com.zaltatro.fanxing.util.NumberUtil;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.RecentPlayDao;
import com.zaltatro.framework.netmusic.loader.NetMusicLoader;
import com.zaltatro.framework.service.record.KGRecordListener;
import com.zaltatro.ktv.android.common.jump.KtvJumpHelper;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Web bridge logic: JavaScript-facing handlers that parse JSON from the page, call into app, game,
// KTV and PK features, and push results back to the page.
public class KugouTingWebLogic extends BaseWebLogic implements CustomMultiPartEntity.ProgressListener, WebSegueListener, WebLogicCallback, NetMusicLoader.Listener {
  private static final String TAG = KugouTingWebLogic.class.getSimpleName();
  private String mCurrentUrl;
  private boolean fullScreen;
  private KGRecordListener serviceHelper;
  private PlaybackCallback player;
  private boolean statusFlag;
  private boolean flagEnabled;
  public boolean autoOpenFlag = false;
  private boolean fromSearchBanner = false;
  private WusingHelper mWusingHelper = null;
  private Activity mActivity;
  private DelegateFragment mDelegateFragment;
  private FragmentCallback mFragmentCallback;
  private UploadVideoHelper mUploadVideoHelper;
  private WebLogicHelper mLogicHelper;

  private void handleCancellationAccount(String arg) {
    if (!TextUtils.isEmpty(arg)) {

      try {
        JSONObject json = new JSONObject(arg);
        long kugouid = json.optLong("kugouid", 0);
        int status = json.optInt("status", 0);
        String fr = json.optString("fr");
        Intent intent = new KGIntent("com.zaltatro.android.cancellation_account");
        intent.putExtra("kugouid", kugouid);
        intent.putExtra("status", status);
        intent.putExtra("fr", fr);
        BroadcastHelper.sendBroadcast(intent);
      } catch (Exception e) {

      }
    }
  }

  private void handleKsFaceVerify(String arg) {
    if (!EnvUtil.isRestricted() && Build.VERSION.SDK_INT >= 18) {
      try {
        JSONObject json = new JSONObject(arg);
        String biz_token = json.optString("biz_token");
        String biz_no = json.optString("biz_no");
        String request_id = json.optString("request_id");
        if (KGLog.DEBUG) {
          KGLog.info(TAG, "parseKSJson:biz_no=" + biz_no + ",request_id=" + request_id);
        }
        com.b.a.a_2.a(biz_token, 101, "", "", this.mDelegateFragment.getActivity());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  private String buildFaceResult(int status, int message, String errorMessage, String errorResult, String token) {
    JSONObject json = new JSONObject();

    try {
      json.put("status", status);
      json.put("err_code", String.valueOf(message));
      json.put("err_msg", errorMessage);
      json.put("meglive_data", errorResult);
      json.put("biz_token", token);
    } catch (JSONException e) {
      KGLog.e(e);
    }

    return json.toString();
  }

  private void handleOpenPkMatch(String jsonArrayStr) {
    try {
      JSONObject obj = new JSONObject(jsonArrayStr);
      int rankId = obj.optInt("rank_id", 0);
      int maxWaitTimeS = obj.optInt("match_waint_time", 90);
      String userInfoJson = obj.optJSONObject("userInfo").toString();
      String jsonSong = obj.optJSONObject("songInfo").toString();
      SongInfoBean songBean = GsonProvider.get().fromJson(jsonSong, SongInfoBean.class);
      String audioHash = songBean.getAlbum_info().getAudio_info().getHash();
      String songName = songBean.getSong_name();
      String singerName = songBean.getAlbum_info().getBase().getAuthor_name();
      String picUrl = songBean.getCover(240);
      long id = songBean.getSong_id();
      UserRankBean userInfo = GsonProvider.get().fromJson(userInfoJson, UserRankBean.class);
      PkInfoBean kgSongInfo = new PkInfoBean();
      kgSongInfo.hash = audioHash;
      kgSongInfo.songName = songName;
      kgSongInfo.singerName = singerName;
      kgSongInfo.coverUrl = picUrl;
      kgSongInfo.songId = id;
      kgSongInfo.climaxStartTime = Long.parseLong(songBean.getAlbum_info().getClimax_info().start_time);
      kgSongInfo.climaxEndTime = Long.parseLong(songBean.getAlbum_info().getClimax_info().end_time);
      KtvJumpHelper.startPkMatch(this.mActivity, new Bundle(), rankId, maxWaitTimeS, userInfo, kgSongInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void handleOpenPkSongSelect(String params) {
    try {
      JSONObject obj = new JSONObject(params);
      String sourceString = obj.optString("page");
      Bundle bundle = new Bundle();
      bundle.putString("source", sourceString);
      ActivityLauncher.startFragmentReplace(PkSongSelectFragment.class, bundle, true);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private String handleDarkMode(String params) {
    JSONObject obj = new JSONObject();
    try {
      obj.put("isDark", ActivityStatusUtil.isLightMode() ? 0 : 1);
      JSONObject object = new JSONObject(params);
      int type = object.optInt("type", -1);
      if (type == 1) {
        ActivityStatusUtil.setLightMode(this.mDelegateFragment.getContext(), false);
      } else if (type == 0) {
        ActivityStatusUtil.setLightMode(this.mDelegateFragment.getContext(), true);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return obj.toString();
  }

  private void handleWebEvent(String params) {
    WebEvent webEvent = VideoJsonHelper.fromJson(params, WebEvent.class);
    String type = webEvent.type;
    int action;
    switch (type) {
      case "updateVip":
        action = 3;
        break;
      case "updateAvatar":
        action = 4;
        break;
      case "delete":
        action = 2;
        break;
      case "follow":
        action = 1;
        break;
      case "like":
        action = 0;
        break;
      default:
        action = -1;
        break;
    }

    switch (action) {
      case 0:
        EventBus.getDefault().post(new KtvOpusLikeEvent(webEvent.params.status, webEvent.params.id));
        break;
      case 1:
        EventBus.getDefault().post(new FollowEvent(Long.parseLong(webEvent.params.id), webEvent.params.status == 1));
        break;
      case 2:
        if (webEvent.params.status == 1) {
          int id = NumberUtil.parseInt(webEvent.params.id);
          int opusId = webEvent.params.opusId;
          EventBus.getDefault().post(new DynamicDeletedEvent(opusId, id));
        }
        break;
      case 3:
        this.refreshVipInfo();
        break;
      case 4:
        EnvironmentSettings.getInstance().put(179, webEvent.getPandent());
        ChildBabyEvent babyEvent = new ChildBabyEvent();
        babyEvent.refreshAvatar = true;
        EventBus.getDefault().post(babyEvent);
        break;
    }

  }

  private void handleJumpToMainTab(String jsonStr) {
    try {
      JSONObject json = new JSONObject(jsonStr);
      String tab = json.optString("tab");
      String sTab = json.optString("sTab");
      String tTab = json.optString("tTab");
      EventBus.getDefault().post(KGChildUtil.getJumpToMainTabEvent(tab, sTab, tTab));

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void handleOpusAction(String params) {
    try {
      JSONObject json = new JSONObject(params);
      int type = json.optInt("type", 1);
      int opusId = json.optInt("opusId");
      int songId = json.optInt("songid");
      long userId = json.optLong("userid");
      if (songId != 0 && userId != 0L) {
        if (type == 1) {
          AppNavigator.openKtvOpus(opusId, songId, userId);
        } else if (type == 2) {
          AppNavigator.openReadOpus(opusId, songId, userId);
        }

      } else {
        this.mDelegateFragment.showToast("参数错误");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private String mapToJson(HashMap<String, Object> webMap) {
    JSONObject obj = new JSONObject();
    if (webMap != null && webMap.size() > 0) {

      try {
        Iterator iterator = webMap.entrySet().iterator();

        while (iterator.hasNext()) {
          Map.Entry entry = (Map.Entry) iterator.next();
          obj.put((String) entry.getKey(), entry.getValue());
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    return obj.toString();
  }

  private void handleRecentOrCollectData(String params) {
    try {
      JSONObject object = new JSONObject(params);
      final int type = object.optInt("type", 0);
      final JSONObject finalJson = new JSONObject();
      // Data is read from the databases off the UI thread, then handed to the page on the UI thread.
      BackgroundExecutor.getInstance().execute(new Runnable() {
        public void run() {
          if (type == 1) {
            try {
              List lastPlayLists = RecentPlayDao.query(new int[]{MusicListType.TYPE_PLAYLIST}, EnvironmentHelper.getUserId(), 10);
              JSONArray json1 = new JSONArray();
              Iterator list = lastPlayLists.iterator();

              JSONObject map;
              while (list.hasNext()) {
                MusicListType model = (MusicListType) list.next();
                map = new JSONObject();
                map.put("activity_index_key", 19);
                map.put("title_key", model.getName());
                map.put("resource_name", model.getName());
                map.put("source_type", model.getSourceType());
                map.put("list_type", model.getListType());
                map.put("resource_icon", model.getIcon());
                map.put("list_user_id", model.getListUserId());
                map.put("specialid", model.getSpecialId());
                map.put("resource_id", model.getResourceId());
                map.put("key_music_source", MusicSource.RECENT_PLAY);
                map.put("from_discovery", true);
                map.put("global_collection_id", model.getGlobalCollectionId());
                map.put("key_custom_identifier", "最近播放/歌单");
                json1.put(map);
              }

              List recentAlbums = RecentPlayDao.query(new int[]{MusicListType.TYPE_ALBUM}, EnvironmentHelper.getUserId(), 10);
              JSONArray albumArray = new JSONArray();

              JSONObject albumJson;
              for (Iterator albumIterator = recentAlbums.iterator(); albumIterator.hasNext(); albumArray.put(albumJson)) {
                MusicListType model = (MusicListType) albumIterator.next();
                albumJson = new JSONObject();
                albumJson.put("resource_id", model.getSpecialId());
                albumJson.put("singer", model.getSinger());
                albumJson.put("resource_icon", model.getIcon());
                albumJson.put("resource_name", model.getName());
                albumJson.put("mTitleClass", model.getName());
                albumJson.put(MusicSource.KEY_NAME, MusicSource.RECENT_PLAY);
              }

              List recentMvs = RecentMvHelper.load(10);
              if (recentMvs == null) {
                recentMvs = new ArrayList(0);
              }

              JSONArray mvArray = new JSONArray();

              JSONObject mvJson;
              for (Iterator mvIterator = ((List<?>) recentMvs).iterator(); mvIterator.hasNext(); mvArray.put(mvJson)) {
                MV mv = (MV) mvIterator.next();
                mvJson = new JSONObject();
                mvJson.put("mvHash", mv.getMvHash());
                mvJson.put("resource_name", mv.getMvName());
                mvJson.put("resource_icon", mv.getMvPic());
                map = new JSONObject();
                map.put("duration", mv.getDuration());
                map.put("duration_friendly", mv.getDurationFriendly());
                mvJson.put("extend", map);
              }

              finalJson.put("recentLists", json1.toString());
              finalJson.put("recentAlbums", albumArray.toString());
              finalJson.put("recentMVs", mvArray.toString());
              finalJson.put("status", 1);
            } catch (JSONException e) {
              e.printStackTrace();
            }
          } else if (type == 2 && EnvironmentHelper.isLogin()) {
            ArrayList list = FavoriteMvDao.load(EnvironmentHelper.getUserId(),
                    KugouTingWebLogic.this.mDelegateFragment.getSourcePath(), 10);
            ArrayList list2 = KGPlayListDao.getPlaylists(2, false, false, -1, 10);

            try {
              JSONArray list1 = new JSONArray();
              if (list != null) {

                JSONObject json;
                for (Iterator mvIterator = list.iterator(); mvIterator.hasNext(); list1.put(json)) {
                  MV mv = (MV) mvIterator.next();
                  json = new JSONObject();
                  json.put("mvHash", mv.getMvHash());
                  json.put("resource_name", mv.getMvName());
                  json.put("resource_icon", mv.getMvPic());
                  JSONObject extend = new JSONObject();
                  extend.put("duration", mv.getDuration());
                  extend.put("duration_friendly", mv.getDurationFriendly());
                  json.put("extend", extend);
                }
              }

              JSONArray playlistArray = new JSONArray();

              JSONObject playlistJson;
              for (Iterator playlistIterator = list2.iterator(); playlistIterator.hasNext(); playlistArray.put(playlistJson)) {
                Playlist playlist = (Playlist) playlistIterator.next();
                playlistJson = new JSONObject();
                playlistJson.put("activity_index_key", 19);
                playlistJson.put("specialid", playlist.getSpecialId());
                playlistJson.put("source_type", 3);
                playlistJson.put("playlist_id", playlist.getListId());
                playlistJson.put("list_time", 2);
                playlistJson.put("global_collection_id", playlist.getGlobalCollectionId());
                playlistJson.put("show_new_tag", playlist.getShowNewTag());
                playlistJson.put("resource_name", playlist.getName());
                playlistJson.put("count_from_cloud", playlist.getCountFromCloud());
                String picUrl = playlist.getPicUrl(0);
                if (KGLog.DEBUG) {
                  KGLog.debug("debug_pic", "name: " + playlist.getName() + ", pic:" + picUrl);
                }

                playlistJson.put("resource_icon", TextUtils.isEmpty(picUrl)
                        ? ""
                        : playlist.getPicUrl(0).contains("soft/collection") ? playlist.getPicUrl(-1).replace("{size}", "93") : playlist.getPicUrl(-1)
                        .replace("{size}", "150"));
                playlistJson.put("listOid", playlist.getListOid());
              }

              finalJson.put("collectLists", playlistArray.toString());
              finalJson.put("collectMVs", list1.toString());
              finalJson.put("status", 1);
            } catch (JSONException e) {
              KGLog.e(e);
            }
          }

          KugouTingWebLogic.this.mDelegateFragment.runOnUiThread(new Runnable() {
            public void run() {
              KugouTingWebLogic.this.mWebCallback.loadUrl("javascript:KgWebMobileCall.getRecentOrCollectData(" + finalJson.toString() + ")");
            }
          });
        }
      });
    } catch (JSONException e) {
      KGLog.e(e);
    }

  }

  private void handleOrientation(String params) {
    try {
      JSONObject json = new JSONObject(params);
      int orientation = json.optInt("orientation", 0);
      if (orientation == 0) {
        return;
      }

      // Page codes: 1 -> landscape, 2 -> portrait, 3 -> full sensor; anything else stays portrait.
      byte o = 1;
      switch (orientation) {
        case 1:
          o = 0;
          break;
        case 2:
          o = 1;
          break;
        case 3:
          o = 10;
      }

      if (this.mDelegateFragment instanceof AbsBaseFlexoWebFragment) {
        WebChromeClient webChromeClient = null;
        if (Build.VERSION.SDK_INT >= 26) {
          webChromeClient = ((AbsBaseFlexoWebFragment) this.mDelegateFragment)
                  .getWebView().getWebChromeClient();
        }

        if (webChromeClient instanceof AbsBaseFlexoWebFragment.FlexoWebChromeClient) {
          ((AbsBaseFlexoWebFragment.FlexoWebChromeClient) webChromeClient).orientation = o;
        }
      }

      if (this.mActivity != null) {
        this.mActivity.setRequestedOrientation(o);
      }
    } catch (JSONException e) {
      KGLog.e(e);
    }

  }

  private void handleChildEvent(String params) {
    EventBus.getDefault().post(new EventMessage(params));
  }

  private void handleJumpToKtv(String params) {
    if (checkNetWorkAvalid()) {
      try {
        JSONObject json = new JSONObject(params);
        int type = json.optInt("type", 1);
        String singerName = json.optString("singerName");
        String songName = json.optString("songName");
        String hash = json.optString("hash");
        int song_work_id = json.optInt("workId");
        int opusId = json.optInt("id");
        int activityId = json.optInt("activityId");
        json.optLong("song_id");
        String school = json.optString("school");
        long song_id = json.optLong("mixSongid");
        String coverUrl = json.optString("coverUrl");
        boolean hasNext = json.optBoolean("hasNext");
        boolean vipAllSong = json.optInt("isPart", 2) == 0;
        int thirdActivityId = json.optInt("thirdId");
        int activityType = json.optInt("activityType");
        boolean isReturnPrevPage = json.optBoolean("isReturnPrevPage");
        int privilege = json.optInt("privilege", 0);
        int taskId = json.optInt("taskId");
        if (type != 1 && type != 2 && type != 3 && type != 4) {
          this.mDelegateFragment.showToast("参数错误");
        } else {
          KGChildUtil.SingWorkInfo singWorkInfo = KGChildUtil.getInstance().getSingWorkInfo();
          singWorkInfo.type = type;
          singWorkInfo.workId = song_work_id;
          singWorkInfo.allSong = vipAllSong;
          singWorkInfo.opusId = opusId;
          singWorkInfo.school = school;
          singWorkInfo.mixSongId = song_id;
          singWorkInfo.coverUrl = coverUrl;
          singWorkInfo.hasNext = hasNext;
          singWorkInfo.taskId = taskId;
          singWorkInfo.activityId = activityId;
          singWorkInfo.thirdId = thirdActivityId;
          singWorkInfo.activityType = activityType;
          singWorkInfo.returnPrevPage = isReturnPrevPage;
          if (type == 4) {
            KtvSongPlayer.getInstance().playSong(song_id, hash, singerName, songName, coverUrl, privilege);
          } else {
            KtvSongPlayer.getInstance().openKtv(this.mDelegateFragment.getActivity(), singerName, songName, hash, song_id,
                    "h5_open_ktv", "handleJumpToKtvModule", privilege);
          }
        }
      } catch (Exception e) {
        KGLog.e(e);
      }

    }
  }

  private void handleOpenSingAssignment(String params) {
    if (checkNetWorkAvalid()) {
      try {
        JSONObject json = new JSONObject(params);
        int teacherId = json.optInt("tid");
        int workId = json.optInt("workId");
        Bundle data = new Bundle();
        data.putInt("teacherId", teacherId);
        data.putInt("workId", workId);
        ActivityLauncher.startFragment(SingAssignmentPageFragment.class, data, true);
      } catch (Exception e) {
        KGLog.e(e);
      }

    }
  }

  private void handleOpenGame(String params) {
    if (checkNetWorkAvalid()) {
      try {
        JSONObject json = new JSONObject(params);
        final int gameId = json.optInt("gid");
        final String gameName = json.optString("name");
        final String h5Url = json.optString("h5");
        this.ensureGameReady(new Runnable() {
          public void run() {
            KugouTingWebLogic.this.openGame(h5Url, gameId, gameName);
          }
        }, gameId, !TextUtils.isEmpty(h5Url));
      } catch (Exception e) {
        KGLog.e(e);
      }

    }
  }

  private void openGame(String h5Url, int gameId, String gameName) {
    if (!TextUtils.isEmpty(h5Url)) {
      Bundle bundle = new Bundle();
      bundle.putBoolean("felxo_fragment_has_playing_bar", false);
      bundle.putBoolean("felxo_fragment_has_title_menu", false);
      bundle.putBoolean("extra_response_web_playingbar", false);
      bundle.putBoolean("extra_is_hide_status_bar", true);
      bundle.putBoolean("extra_full_page_transparent", true);
      bundle.putBoolean("extra_full_page_transparent_ignore_navigation", true);
      bundle.putString("web_url", h5Url);
      bundle.putInt("h5_game_id", gameId);
      bundle.putString("h5_game_name", gameName);
      ActivityLauncher.startFragment(KGFelxoWebFragment.class, bundle);
      StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.OPEN_H5_GAME)
              .addParam("ivar1", String.valueOf(gameId))
              .addParam("svar1", gameName));
    } else if ((GameRepository.getInstance().isInstalled(gameId))) {
      YangYangGame yangYangGame = GameRepository.getInstance().getGame(gameId);
      if (yangYangGame != null) {
        YangYangGameManager.getInstance().startGame(this.mDelegateFragment, yangYangGame.gameKey);
      }
    } else if ((GameRepository.getInstance().isAvailable(gameId))) {
      this.launchYangyangGame(gameId);
    }

  }

  private void handleSetPositionList(String params) {
    try {
      JSONObject json = new JSONObject(params);
      JSONArray positionList = json.optJSONArray("position");
      ArrayList list = new ArrayList();

      for (int i = 0; i < positionList.length(); ++i) {
        JSONObject blocks = positionList.getJSONObject(i);
        int top = blocks.optInt("top");
        int height = blocks.optInt("height");
        list.add(new PositionEntity(top, top + height));
      }

      if (this.mDelegateFragment instanceof KGFelxoWebFragment) {
        ((KGFelxoWebFragment) this.mDelegateFragment).setTouchBlocks(list);
      }
    } catch (Exception e) {
      KGLog.e(e);
    }

  }

}
