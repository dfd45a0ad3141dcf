/*
 * Keeps child-mode state (baby info and name, the mini-app route, a query result) in one lazily
 * created singleton and offers static helpers around it. The getters read the cached baby info and
 * fall back to 0, "" or an environment default when it is null; resetBabyInfo clears it so later
 * reads fall back until it is set again. The report methods send RxJava requests off the main
 * thread and only log what comes back. The remaining helpers fill web-page bundles, build a
 * rounded, tinted background for a view, and save a bitmap on a background task.
 */
package com.zaltatro.android.child.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.miniapp.engine.download.QueryResultEntity;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.utils.MiniAppUtils;
import com.zaltatro.android.app.personalfm.data.dao.FavouriteMusicDao;
import com.zaltatro.android.app.personalfm.data.dao.MusicRecord;
import com.zaltatro.android.app.personalfm.data.dao.PlayedMusicDao;
import com.zaltatro.android.app.video.newHttp.entity.CommUserInfo;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.BabyInfoResponse;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.CommonResponse;
import com.zaltatro.android.child.entity.ReportRecommendEntity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ImageSaver;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.setting.preferences.AppSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 儿童模式管理类
 */
public class ChildManager {
  public Bundle args;
  public AppRouteEntity miniAppEntity;
  /**
   * Cached baby info; every getter below treats null as "no baby" and returns a fallback instead
   * of failing.
   */
  public BabyInfoResponse.BabyInfo babyInfo;
  public Class targetClass;
  public String babyName;
  /**
   * Reached only through the static getQueryResult and setQueryResult, so callers share the one
   * value held by the singleton.
   */
  private QueryResultEntity queryResult;

  /**
   * Holder idiom: the JVM creates INSTANCE once, when getInstance first touches this class, so no
   * explicit locking is needed for the lazy creation.
   */
  private static class InstanceHolder {
    private static final ChildManager INSTANCE = new ChildManager();
  }

  public static ChildManager getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /** Forgets the baby info, so the next fetch fills it afresh. */
  public static void resetBabyInfo() {
    getInstance().babyInfo = null;
    // The name is cleared together with the info so the two never describe different babies.
    getInstance().babyName = null;
  }

  /** The default avatar that came with the last baby info, or null. */
  public String getDefaultAvatarUrl() {
    return babyInfo == null ? null : babyInfo.getDefaultAvatar();
  }

  /** The baby's avatar: the default one while the baby keeps it (avatar type 0), else its own; null with no baby info. */
  public String getAvatarUrl() {
    if (babyInfo == null) {
      return null;
    }
    return babyInfo.getAvatarType() == 0 ? babyInfo.getDefaultAvatar() : babyInfo.getAvatar();
  }

  public static QueryResultEntity getQueryResult() {
    return getInstance().queryResult;
  }

  public static void setQueryResult(QueryResultEntity queryResult) {
    getInstance().queryResult = queryResult;
  }

  /**
   * 获得宝宝年龄
   * 
   * @return 宝宝的年龄
   */
  /**
   * The baby info was fetched from the server, so the web pages need not ask for it again.
   */
  public static void onBabyInfoLoaded() {
    AppSettings.getInstance().setNeedUpdateBabyInfo(false);
  }

  /**
   * The baby's birthday as the server gave it, or "" when none is known.
   */
  public String getBabyBirthday() {
    // A missing record and a missing birthday both give "", so callers can append the result
    // without null checks.
    return babyInfo == null || babyInfo.getBirthday() == null ? "" : babyInfo.getBirthday();
  }

  /**
   * Returns 0 when there is no baby info, so 0 means either "unknown" or a real age of 0.
   */
  public int getBabyAge() {
    int age = 0;
    if (babyInfo == null) {
      return age;
    } else {
      age = babyInfo.getAge();
      return age;
    }
  }

  /**
   * 获得宝宝等级
   * 
   * @return 宝宝等级
   */
  public int getBabyLevel() {
    // As with age, 0 is returned both for no baby info and for a real level 0.
    int level = 0;
    if (babyInfo == null) {
      return level;
    } else {
      level = babyInfo.getLevel();
      return level;
    }
  }

  /**
   * 获得宝宝昵称
   * 
   * @return 宝宝的昵称
   */
  public String getNickname() {
    String nickname;
    // With no baby info the nickname lookup still runs, with "" as the name, together with the
    // current user id.
    if (babyInfo == null) {
      nickname = CommUserInfo.getNickname("", EnvironmentHelper.getUserId());
    } else {
      nickname = CommUserInfo.getNickname(babyInfo.getNickname(), EnvironmentHelper.getUserId());
    }
    return nickname;
  }

  /**
   * Picks the default name when name type is 0, else the baby's own name; an empty or null pick
   * falls back to the environment default, e.g. name type 1 with name "" gives
   * EnvironmentHelper.getDefaultName().
   */
  public String getDisplayName() {
    String value;
    if (babyInfo == null) {
      value = "";
    } else {
      if (babyInfo.getNameType() == 0) {
        value = babyInfo.getDefaultName();
      } else {
        value = babyInfo.getName();
      }
    }
    return TextUtils.isEmpty(value) ? EnvironmentHelper.getDefaultName() : value;
  }

  /** The mini-app route that child mode holds, made with its defaults when none is held yet. */
  public static AppRouteEntity getRouteEntity() {
    return getOrCreateAppRoute();
  }

  /**
   * Builds the route on the first call and caches it in the singleton, so every later call returns
   * the same object, and resetBabyInfo leaves it in place.
   */
  public static AppRouteEntity getOrCreateAppRoute() {
    if (null == getInstance().miniAppEntity) {
      AppRouteEntity entity = new AppRouteEntity();

      entity.setAppType(3);
      entity.setAppPath(MiniAppUtils.getAppPath(false, ""));
      entity.setCompany("");
      entity.setDesc("");
      entity.setIcon("");
      entity.setPid("90");
      entity.setGame(false);
      entity.setFull(true);
      entity.setName("");

      // Version, package URL and redirect page are fixed here, so a cached route always points at
      // this one package until miniAppEntity is replaced.
      entity.setVersion("0.0.868");
      entity.setUrl("https://pigeon.service.example/packages/newBabyArea/0.0.868_encrypt.bin");
      entity.setRedirectUrl("https://h5.example/apps/newBabyArea/dist/index.html");

      getInstance().miniAppEntity = entity;
    }
    return getInstance().miniAppEntity;
  }

  /**
   * 上报用户信息
   */
  public static void requestReport() {
    // Fire-and-forget: the response is only logged in debug builds, and the error callback keeps
    // an RxJava failure from being rethrown as an unhandled error.
    ChildApi.reportKidUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<CommonResponse>() {
          @Override
          public void call(CommonResponse response) {
            if (DebugLog.isDebug)
              DebugLog.log("yyt_report", "receive response");
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            if (DebugLog.isDebug)
              DebugLog.log("yyt_report", throwable.getMessage());
          }
        });
  }

  /**
   * 上报班级活跃度
   */
  public static void reportActivity() {
    // Sends only when the user is logged in, baby info is cached and a class code is bound;
    // otherwise nothing is sent and a debug line is logged.
    if (EnvironmentHelper.isLogin() && getInstance().babyInfo != null && //
        !TextUtils.isEmpty(getInstance().babyInfo.getClassCode())) {// 已绑定班级码
      ChildApi.reportClass().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<CommonResponse>() {
            @Override
            public void call(CommonResponse response) {
              if (DebugLog.isDebug)
                DebugLog.log("yyt_report", "receive response");
            }
          }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
              if (DebugLog.isDebug)
                DebugLog.log("yyt_report", throwable.getMessage());
            }
          });

    } else {
      if (DebugLog.isDebug)
        DebugLog.log("", "未登录或者没有绑定班级码，上报班级活跃度失败");
    }
  }

  /**
   * 上报播放和收藏推荐歌
   */
  public static void reportRecommendations() {
    // A single null item starts the chain so the database queries in flatMap run on the IO
    // scheduler rather than the caller's thread.
    rx.Observable
        .just((Object) null)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .flatMap(new Func1<Object, rx.Observable<CommonResponse>>() {
          @Override
          public rx.Observable<CommonResponse> call(Object o) {
            PlayedMusicDao playedMusicDao = new PlayedMusicDao(0L);
            FavouriteMusicDao favouriteMusicDao = new FavouriteMusicDao(0L);
            Collection<MusicRecord> playedMusic = playedMusicDao.query();
            Collection<MusicRecord> favouriteMusic = favouriteMusicDao.query();
            // Played records come first, then favourites, all in one upload; e.g. 1 played and 2
            // favourite records give 3 entries, and empty tables still upload an empty list.
            List<ReportRecommendEntity> infos = new ArrayList<>();
            for (MusicRecord musicInfo : playedMusic) {
              ReportRecommendEntity info = new ReportRecommendEntity();
              info.setAction("play");
              // Timestamp is the current time in Unix seconds cast to int, taken per entry, so
              // entries in one batch carry the same or adjacent seconds.
              info.setTs((int) (System.currentTimeMillis() / 1000));
              info.setKey(String.valueOf(musicInfo.key));
              info.setCount(musicInfo.count);
              infos.add(info);
            }

            for (MusicRecord musicInfo : favouriteMusic) {
              ReportRecommendEntity info = new ReportRecommendEntity();
              info.setAction("collect");
              info.setTs((int) (System.currentTimeMillis() / 1000));
              info.setKey(String.valueOf(musicInfo.key));
              info.setCount(musicInfo.count);
              infos.add(info);
            }

            return ChildApi.uploadRecommendActions(infos);
          }
        })
        .subscribe(new Action1<CommonResponse>() {
          @Override
          public void call(CommonResponse response) {
            if (null != response && DebugLog.isDebug) {
              DebugLog.log("", "CommonResponse:" + response);
            }

          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            if (DebugLog.isDebug) {
              DebugLog.log("", "error:" + throwable.getCause());
            }
          }
        });

  }

  /**
   * 给view加上模糊背景
   */
  @SuppressWarnings("deprecation")
  public static Drawable blurBackground(Context context, View view, Bitmap bitmap) {

    // Returns null when there is no bitmap or the view has not been laid out yet (zero width or
    // height).
    if (view == null || bitmap == null || view.getWidth() == 0 || view.getHeight() == 0) {
      return null;
    }
    int width = view.getWidth();
    int height = view.getHeight();

    // A tag stored under the view's own id overrides the width (it must be an Integer or the cast
    // throws); the height always comes from the view.
    if (view.getTag(view.getId()) != null) {
      width = (Integer) view.getTag(view.getId());
      if (view instanceof TextView && DebugLog.isDebug) {
        String desc = ((TextView) view).getText().toString();
        DebugLog.log("blurBg width:", desc + " width:" + width);
      }
    }

    int radius = 8;
    // The bitmap is scaled to the target size with radius 8, tinted with a colour resource, then
    // given corners of 8dp converted to pixels.
    Bitmap scaledBitmap = BitmapUtils.scaleBitmap(context, bitmap, width, height, radius);
    int color = context.getResources().getColor(R.color.as);
    scaledBitmap = BitmapCropUtils.overlayColor(scaledBitmap, color);

    float cornerRadius = DisplayUtils.dpToPx(8.0F);
    Bitmap roundCornerBitmap = BitmapUtils.toRoundCorner(scaledBitmap, cornerRadius);
    return new BitmapDrawable(context.getResources(), roundCornerBitmap);
  }

  /**
   * A null bitmap shows a toast and returns without starting the task.
   */
  public static void saveImage(Bitmap bitmap) {
    if (bitmap == null) {
      ToastUtils.show(KGCommonApplication.getContext(), "");
      return;
    }
    AsyncTask<Bitmap, Void, SaveResult> task =
        new AsyncTask<Bitmap, Void, ChildManager.SaveResult>() {
          // Called from doInBackground, so the JPEG write runs on a worker thread; only success is
          // filled in.
          protected SaveResult saveBitmap(Bitmap... params) {
            SaveResult result = new SaveResult();
            result.success = ImageSaver.saveJpeg(KGCommonApplication.getContext(), params[0]);
            return result;
          }

          // Called from onPostExecute, so the toast is shown on the main thread, with a different
          // message for success and failure.
          protected void showResult(SaveResult result) {
            ToastUtils.show(KGCommonApplication.getContext(), result.success
                ? "\u4fdd\u5b58\u56fe\u7247\u6210\u529f "
                : "");
          }


          @Override
          protected SaveResult doInBackground(Bitmap... params) {
            return saveBitmap(params);
          }

          @Override
          protected void onPostExecute(SaveResult result) {
            showResult(result);
          }
        };

    task.execute(bitmap);

  }

  /**
   * 打开一个网页（flexo的web fragment）
   * 
   * @param url 网页url
   * @param source_path 来源路径
   * @param hasPlayingBar 是否有播放条
   */
  public static void openWebPage(String url, String source_path, boolean hideTitleBar,
      boolean hasPlayingBar,Bundle bundle) {
    // The flags are put after buildWebArgs, so the caller's title-bar choice replaces the true
    // that buildWebArgs writes.
    Bundle args = buildWebArgs(url,bundle);
    args.putBoolean("felxo_fragment_has_playing_bar", hasPlayingBar);
    args.putString("source_path", source_path);
    args.putBoolean("is_hide_titlebar", hideTitleBar);

    ActivityLauncher.startActivity(KGFelxoWebFragment.class, args);
  }

  /**
   * 打开一个网页（flexo的web fragment）
   * 
   * @param url 网页url
   * @param source_path 来源路径
   * @param hasPlayingBar 是否有播放条
   */
  public static void openWebPageInFragment(DelegateFragment parent, String url, String source_path,
      boolean hideTitleBar, boolean hasPlayingBar,Bundle bundle) {
    Bundle args = buildWebArgs(url,bundle);
    args.putBoolean("felxo_fragment_has_playing_bar", hasPlayingBar);
    args.putString("source_path", source_path);
    args.putBoolean("is_hide_titlebar", hideTitleBar);

    // Same arguments as openWebPage, but the page replaces a fragment inside the parent instead of
    // starting a new activity.
    parent.replaceFragment(KGFelxoWebFragment.class, args);
  }

  /**
   * 打开一个网页（flexo的web fragment）
   * 
   * @param url 网页url
   * @param source_path 来源路径
   * @param hasPlayingBar 是否有播放条
   */
  public static void openWebPage(String url, String source_path, boolean hasPlayingBar) {
    // Shortcut with the title bar shown and a fresh argument bundle.
    openWebPage(url, source_path, false, hasPlayingBar, null);
  }

  public static Bundle buildWebArgs(String url) {
    return buildWebArgs(url, null);
  }

  /**
   * Writes into the given bundle and returns that same object, so the caller's other keys survive
   * while these six are always overwritten.
   */
  public static Bundle buildWebArgs(String url,Bundle bundle) {
    if(bundle==null)
      bundle = new Bundle();
    bundle.putBoolean("felxo_fragment_has_menu", false);
    bundle.putBoolean("felxo_fragment_has_title_menu", false);
    bundle.putBoolean("is_hide_titlebar", true);
    bundle.putBoolean("extra_full_page", true);
    bundle.putBoolean("kg_felxo_web_fragment_hide_progressbar", true);
    bundle.putString("web_url", url);
    return bundle;
  }

  /**
   * 保证百分比在0-100
   */
  public static int clampPercent(int percent) {
    // Examples: -5 gives 0, 150 gives 100, and 42 is returned unchanged.
    if (percent < 0) {
      return 0;
    }
    if (percent > 100) {
      return 100;
    }
    return percent;
  }

  /**
   * Carries the save outcome from the background step to the main-thread step of the task in
   * saveImage.
   */
  private static class SaveResult {
    public boolean success = false;
    public String message = "";
    public String detail = "";
  }

}
