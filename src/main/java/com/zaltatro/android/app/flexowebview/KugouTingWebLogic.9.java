package com.zaltatro.android.app.flexowebview;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.event.ShareForSvVisibleEvent;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.flexowebview.uploadvideo.VideoUploadHelper;
import com.zaltatro.android.audiobook.navigation.AudiobookNavigator;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.TitleDelegate;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mv.MvPlayHelper;
import com.zaltatro.android.netmusic.bills.TagDetailFragment;
import com.zaltatro.android.netmusic.bills.rankinglist.RankingSongListFragment;
import com.zaltatro.android.netmusic.bills.util.CountFormatter;
import com.zaltatro.android.netmusic.discovery.UgcUserInfo;
import com.zaltatro.android.netmusic.discovery.special.master.entity.MasterInfo;
import com.zaltatro.android.netmusic.discovery.video.MyVideoMainFragment;
import com.zaltatro.android.netmusic.discovery.video.UgcVideoListFragment;
import com.zaltatro.android.netmusic.mv.MVDetailFragment;
import com.zaltatro.android.userCenter.newest.UserCenterAbilityFragment;
import com.zaltatro.android.userCenter.newest.protocol.TalentInfoProtocol;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.SecureSignShareUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.PreferenceUtil;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.weblogic.BaseWebLogic;
import com.zaltatro.common.weblogic.WebCallback;
import com.zaltatro.common.weblogic.WebLogicHandler;
import com.zaltatro.common.youngmode2.WebSegueListener;
import com.zaltatro.framework.netmusic.channel.ChannelPlayHelper;
import com.zaltatro.framework.service.record.KGRecordListener;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.builder.StatisticsBuilder;
import com.zaltatro.framework.statistics.easytrace.task.WebStatisticsTask;

import app.concurrent.ab;

import de.greenrobot.event.EventBus;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Receives calls from the web page. Each public method takes one JSON string and then navigates,
 * plays, writes a preference, or returns a JSON string. Parse errors are swallowed or only logged,
 * and most of them leave state unchanged.
 */
public class KugouTingWebLogic extends BaseWebLogic implements CustomMultiPartEntity.ProgressListener,
        WebSegueListener, WebLogicHandler, ChannelPlayHelper.Callback {
    private DelegateFragment mDelegateFragment;
    private Context mContext;
    private KGRecordListener serviceHelper;
    /**
     * Holds the back listener that was active before a type 3 setup replaced it. It is null for
     * all other types.
     */
    private TitleDelegate.OnBackClickListener callbackDelegate;
    private BackClickHandler backHandler;
    private boolean flagEnabled;

    public boolean autoOpenFlag = false;

    private static final String TAG = KugouTingWebLogic.class.getSimpleName();
    private VideoUploadHelper uploadVideoHelper;


    /**
     * Handles the page's back-navigation setup. isSave defaults to 1, so a missing flag still
     * records linkUrl on the go-back stack, but only when linkUrl is non-empty. type selects the
     * back mode: 2 also sets a message, and 3 also sets a callback name. backHandler always
     * becomes the back listener, including on malformed JSON, where mode 1 is used.
     */
    public void savePreReturnPage(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            int isSave = jsonObject.optInt("isSave", 1); //0:不记录 1:记录 默认记录
            String linkUrl = jsonObject.optString("linkUrl"); //要记录的url
            String title = jsonObject.optString("title");
            int type = jsonObject.optInt("type", 0);
            if (isSave == 1 && !NumberFormatUtils.isEmpty(linkUrl)) {
                getGoBackStack().push(linkUrl);
                if (KGLog.isDebug) {
                    KGLog.info("dev log 分类加入网址：" + linkUrl);
                }
            }
            if (!TextUtils.isEmpty(title)) {
                mDelegateFragment.getTitleDelegate().setTitle(title);
            }
            if (type == 2) {
                backHandler.setMessage(jsonObject.optString("msg"));
            }

            if (type == 3) {
                backHandler.setCallbackName(jsonObject.optString("cb"));
                callbackDelegate = mDelegateFragment.getTitleDelegate().getBackClickListener();
            } else {
                callbackDelegate = null;
            }
            backHandler.setMode(type);
            mDelegateFragment.getTitleDelegate().setBackClickListener(backHandler);
        } catch (JSONException e) {
            backHandler.setMode(1);
            mDelegateFragment.getTitleDelegate().setBackClickListener(backHandler);
        }
    }

    /**
     * Returns immediately: a cached entry is returned as is. On a cache miss the fetch starts and
     * "" comes back at once, so the page gets the data later through
     * KgWebMobileCall.getSkillDataStatus, not as this return value. A missing userid is read as 0.
     * Any exception also yields "".
     */
    public String getCachedTalentInfo(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            long userid = jsonObject.optLong("userid");
            if (UserCenterAbilityFragment.talentInfoCache != null && UserCenterAbilityFragment.talentInfoCache.containsKey(userid)) {
                return UserCenterAbilityFragment.talentInfoCache.get(userid);
            }
            fetchTalentInfo(userid);
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Does nothing without network or a logged-in user, so in those cases the page never receives
     * the getSkillDataStatus callback.
     */
    private void fetchTalentInfo(final long userId) {
        if (!DisplayUtils.isNetworkAvailable(mDelegateFragment.getApplicationContext()))
            return;

        if (!EnvironmentHelper.isLoggedIn())
            return;

        mDelegateFragment.enableRxLifeDelegate();
        // The request runs on the io scheduler. The result is handed to the main thread, because
        // loadUrl on the web view has to run there.
        Observable.just(userId)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Long, String>() {
                    @Override
                    public String call(Long uid) {
                        try {
                            c.s<ab> talentInfoResult = TalentInfoProtocol.createCall(uid)
                                    .a();
                            String resStr = new String(talentInfoResult.d().h());
                            JSONObject talentJson = new JSONObject(resStr);
                            // Only status 1 produces a payload. Any other status, or any
                            // exception, maps to "", and the subscriber then sends nothing to the
                            // page.
                            if (talentJson.getInt("status") == 1) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("status", 1);
                                // The whole response text is embedded as a string value, so the
                                // page receives it as nested JSON text rather than as an object.
                                jsonObject.put("json", resStr);
                                jsonObject.put("canJumpSoundEffect", true);
                                KGLog.debug("qa-talent-info", "getUserTalentInfo onSuccess talentInfoJson = " + jsonObject.toString());
                                return jsonObject.toString();
                            }
                        } catch (Exception e) {

                        }
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String jsonObject) {
                        if (!TextUtils.isEmpty(jsonObject)) {
                            mWebCallback.loadUrl("javascript:KgWebMobileCall.getSkillDataStatus(" + jsonObject + ")");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // errors are ignored, the page keeps its current state
                    }
                });
    }

    public void openAudiobookAlbum(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            int audiobookId = jsonObject.optInt("id");
            String audiobookName = jsonObject.optString("name", "");
            AudiobookNavigator.openAlbum(this.mDelegateFragment, audiobookName,audiobookId);
        } catch (Exception e) {
        }
    }

    public void openAudiobookPage(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            int audiobookId = jsonObject.optInt("id");
            String audiobookName = jsonObject.optString("name", "");
            AudiobookNavigator.openPage(this.mDelegateFragment,audiobookName,audiobookId);
        } catch (Exception e) {

        }
    }

    public void openMasterSpecial(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            long masterId = jsonObject.optLong("userid");
            int collectTotal = jsonObject.optInt("collect_total");
            String masterName = jsonObject.optString("username", "");
            String iconUrl = jsonObject.optString("photo", "");
            String authTitle = jsonObject.optString("auth_info", "");
            MasterInfo masterEntity = new MasterInfo();
            masterEntity.setPhotoUrl(iconUrl);
            masterEntity.setUserId(masterId);
            masterEntity.setUserName(masterName);
            masterEntity.setAuthInfo(authTitle);
            // Produces the collected count text, formatted by CountFormatter and followed by "收藏".
            masterEntity.setCollectInfo(CountFormatter.format(collectTotal) + "收藏");
            NavigationUtils.startMasterSpecialFragment(this.mDelegateFragment, masterEntity);
        } catch (Exception ex) {

        }
    }

    public void openVideoUserPage(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            UgcUserInfo userEntity = new UgcUserInfo();
            userEntity.userId = jsonObject.optInt("uid");
            userEntity.fansCount = jsonObject.optInt("fans_total");
            userEntity.playCount = jsonObject.optInt("play_total");
            userEntity.photoUrl = jsonObject.optString("photo");
            userEntity.userName = jsonObject.optString("username");
            userEntity.authInfo = jsonObject.optString("auth_info");
            Bundle bundle = new Bundle();
            // Opening one's own uid goes to the personal video page with the logged-in id. Any
            // other uid opens the public list with the parsed user as bean. A missing uid is read
            // as 0.
            if (userEntity.userId == EnvironmentHelper.getUserId()) {
                bundle.putLong("userid", EnvironmentHelper.getUserId());
                bundle.putInt("dynamic_entry_dynamic_type", 0);
                this.mDelegateFragment.startFragment(MyVideoMainFragment.class, bundle);
            } else {
                bundle.putLong("userid", userEntity.userId);
                bundle.putSerializable("bean", userEntity);
                this.mDelegateFragment.startFragment(UgcVideoListFragment.class, bundle);
            }

        } catch (Exception exception) {

        }
    }

    public void openArticleUserPage(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            UgcUserInfo userEntity = new UgcUserInfo();
            userEntity.userId = jsonObject.optInt("userid");
            userEntity.fansCount = jsonObject.optInt("fans_total");
            // Article pages report read_total, which is stored in the playCount field. isArticle
            // switches the same list page to articles.
            userEntity.playCount = jsonObject.optInt("read_total");
            userEntity.photoUrl = jsonObject.optString("photo");
            userEntity.userName = jsonObject.optString("username");
            userEntity.authInfo = jsonObject.optString("auth_info");
            Bundle bundle = new Bundle();
            bundle.putLong("userid", userEntity.userId);
            bundle.putBoolean("isArticle", true);
            bundle.putSerializable("bean", userEntity);
            this.mDelegateFragment.startFragment(UgcVideoListFragment.class, bundle);
        } catch (Exception exception) {

        }
    }

    /**
     * If reading a color throws, whatever was added so far is returned, down to "{}".
     */
    public String getSkinColors() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("st", this.skinColorToRgba(SkinColorType.SECONDARY_TEXT));
            jsonObject.put("ht", this.skinColorToRgba(SkinColorType.HEADLINE_TEXT));
        } catch (Exception ex) {

        }

        return jsonObject.toString();
    }

    private String skinColorToRgba(SkinColorType type) {
        int color = SkinManager2.getInstance().getColor(type);
        final int alpha = Color.alpha(color);
        // Alpha is written as the raw 0–255 channel value. For example, opaque white gives
        // "rgba(255,255,255,255)".
        final String rgba = "rgba(" + Color.red(color) + "," + Color.green(color) + "," + Color.blue(color) + "," + alpha + ")";
        return rgba;
    }

    /**
     * Fragments already cleared from their weak reference are skipped, and title is present only
     * when a title delegate exists. Any failure returns "" rather than "[]".
     */
    public String getFragmentStack() {
        String stack = "";
        try {
            JSONArray stackArray = new JSONArray();
            for (WeakReference<AbsBaseFlexoWebFragment> fragment : FlexoWebFragmentStack.getInstance().getFragments()) {
                AbsBaseFlexoWebFragment delegateFragment = fragment.get();
                if (delegateFragment != null) {
                    JSONObject item = new JSONObject();
                    item.put("fragmentHash", delegateFragment.getContainerId());
                    item.put("url", delegateFragment.getCurrentUrl());
                    if (delegateFragment.getTitleDelegate() != null)
                        item.put("title", delegateFragment.getTitleDelegate().getTitle());

                    stackArray.put(item);
                }
            }

            stack = stackArray.toString();
        } catch (Exception ex) {
            KGLog.printException(ex);
            stack = "";
        }
        return stack;
    }

    /**
     * Always reports status 1 with the given url to the page's returnStatus handler.
     */
    public static void sendReturnStatus(WebCallback callback, String url) {
        try {
            JSONObject object = new JSONObject();
            object.put("status", 1);
            object.put("url", url);

            callback.loadUrl("javascript:KgWebMobileCall.returnStatus(" + object.toString() + ")");
            if (KGLog.isDebug)
                KGLog.debug(TAG,"javascript:KgWebMobileCall.returnStatus(" + object.toString() + ")");


        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }


    public void showHideRightTopShareBar(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            int isShow = jsonObject.optInt("isShow", 0); //0:隐藏 1:显示
            // shareInfo is required: if it is missing, getJSONObject throws and nothing is
            // written, even when isShow is 0.
            JSONObject shareInfo = jsonObject.getJSONObject("shareInfo");
            String linkUrl = shareInfo.optString("linkUrl"); //分享对象的url
            String picUrl = shareInfo.optString("picUrl"); //分享对象图片url
            String content = shareInfo.optString("content"); //分享对象内容
            String title = shareInfo.optString("title"); //分享对象标题
            StringBuilder params = new StringBuilder();
            // The fields are joined as title,content,picUrl,linkUrl. For example, "T","C","P","L"
            // becomes "T,C,P,L". Commas inside a field are written unchanged.
            params.append(title).append(",").append(content).append(",").append(picUrl).append(",").append(linkUrl);
            if (isShow == 1) {
                PreferenceUtil.putString(mDelegateFragment.getActivity(), "kg_felxo_web_fragment_show_hide_share", params.toString());
            } else {
                PreferenceUtil.putString(mDelegateFragment.getActivity(), "kg_felxo_web_fragment_show_hide_share", "");
            }
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    public void setShareForSvVisible(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            boolean isShow = jsonObject.optBoolean("isShow");
            // shareData is required even for hiding. Without it no preference is written and no
            // event is posted.
            JSONObject shareData = jsonObject.getJSONObject("shareData");
            if (isShow) {
                PreferenceUtil.putString(mDelegateFragment.getActivity(), "kg_felxo_web_fragment_show_hide_share_for_sv", shareData.toString());
            } else {
                PreferenceUtil.putString(mDelegateFragment.getActivity(), "kg_felxo_web_fragment_show_hide_share_for_sv", "");
            }
            // Posted after the preference is written, so a subscriber that reads the preference
            // sees the new value.
            EventBus.getDefault().post(new ShareForSvVisibleEvent(isShow));
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    public void categoryPlayFM(String str) {
        if (TextUtils.isEmpty(str))
            return;
        // The statistics path falls back to "" when no fragment is attached.
        String fs = "";
        DelegateFragment delegate = this.mDelegateFragment;
        if (delegate != null) {
            fs = delegate.getSourcePath();
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            int fmId = jsonObject.optInt("fmId"); //电台id
            int fmType = jsonObject.optInt("fmType");
            String str1 = StatisticsBuilder.newBuilder().append(fs).append("电台").build();
            // Toggles the same channel: playing is paused, paused is resumed. Any other channel,
            // or nothing playing, starts fmId from scratch. A missing fmId is read as 0.
            if (PlaybackServiceUtil.isPlayChannelMusic() && PlaybackServiceUtil.isPlaying() && PlaybackServiceUtil.getChannelId() == fmId) {
                PlaybackServiceUtil.pause(31);
            } else if (PlaybackServiceUtil.isPlayChannelMusic() && PlaybackServiceUtil.isPaused() && PlaybackServiceUtil.getChannelId() == fmId) {
                PlaybackServiceUtil.play();
            } else {
                ChannelPlayHelper fmStartHelper = new ChannelPlayHelper(mDelegateFragment, this, str1);
                fmStartHelper.playChannel(null, fmId, fmType, 5);
            }
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    public void categoryPlayMV(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String hash = jsonObject.optString("mvHash");
            String title = jsonObject.optString("mvFilename");
            String singer = jsonObject.optString("mvSinger");
            String imgUrl = jsonObject.optString("mvImgUrl");
            String mvSpecialId = jsonObject.optString("mv_special_id"); //mv 专辑id
            String source = jsonObject.optString("source");
            String mvDuration = jsonObject.optString("mvDuration");
            String defPath = "/首页/动画/" + source;
            // The top-level MV is added first, so it sits at index 0, which is the position
            // playback starts from. Entries in "list" follow in array order.
            ArrayList<MV> list = new ArrayList<MV>();
            MV mv = new MV("");
            mv.setHash(hash);
            mv.setName(title);
            mv.setImgUrl(imgUrl);
            mv.setSinger(singer);
            mv.setSpecialId(mvSpecialId);
            mv.setDuration(mvDuration);
            list.add(mv);
            JSONArray array = jsonObject.optJSONArray("list");
            if (array != null) {
                int count = array.length();
                if (count > 0) {
                    for (int i = 0; i < count; ++i) {
                        MV item = new MV("");
                        JSONObject jsonItem = array.optJSONObject(i);

                        String hash_item = jsonItem.optString("mvHash");
                        String title_item = jsonItem.optString("mvFilename");
                        String singer_item = jsonItem.optString("mvSinger");
                        String akid_item = jsonItem.optString("mv_special_id"); //mv 专辑id
                        String img_item = jsonItem.optString("mvImgUrl");
                        String dur_item = jsonItem.optString("mvDuration");
                        item.setHash(hash_item);
                        item.setName(title_item);
                        item.setSinger(singer_item);
                        item.setSpecialId(akid_item);
                        item.setImgUrl(img_item);
                        item.setDuration(dur_item);
                        list.add(item);
                    }
                }
            }
            new MvPlayHelper(mDelegateFragment).playMvList(list, defPath, 0, defPath, 0);
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    public void categoryPlayMvList(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            int index = jsonObject.optInt("index");
            JSONArray array = jsonObject.optJSONArray("mvList");
            // A missing or empty mvList does nothing. index defaults to 0 and picks the starting
            // entry of the built queue.
            if (array != null && array.length() > 0) {
                ArrayList<MV> list = new ArrayList<MV>();
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.optJSONObject(i);
                    MV mv = new MV(mDelegateFragment.getSourcePath());
                    mv.setName(item.optString("name"));
                    mv.setSinger(item.optString("singer"));
                    mv.setHash(item.optString("mv_hash"));
                    mv.setImgUrl(item.optString("pic"));
                    mv.setHistoryHeat(item.optInt("history_heat"));
                    mv.setId(item.optInt("id"));
                    mv.setDescription(item.optString("description"));
                    mv.setPublishDate(item.optString("publish"));
                    list.add(mv);
                }
                String source = mDelegateFragment.getIdentifier();
                // The identifier "未知来源" is passed on as an empty source.
                if (!TextUtils.isEmpty(source) && source.equals("未知来源")) {
                    source = "";
                }
                new MvPlayHelper().playMvQueue(MvPlayHelper.buildQueue(list, index), mDelegateFragment.getSourcePath(), 0, source, 2);
            }
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    public void categoryJumpRanklistPage(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            int rankId = jsonObject.optInt("rankId"); //排行榜id
            int rankType = jsonObject.optInt("rankType"); //排行榜type
            String rankName = jsonObject.optString("rankName"); //排行榜名称
            String rankBannerImg = jsonObject.optString("rankBannerImg");
            String rankImage = jsonObject.optString("rankImage");
            String rankDesc = jsonObject.optString("rankDesc"); //排行榜简介

            Bundle bundle = new Bundle();
            bundle.putString("rank_name", rankName);
            bundle.putInt("rank_id", rankId);
            bundle.putInt("rank_type", rankType);
            bundle.putString("rank_description_intro", rankDesc);
            bundle.putString("list_image_url", rankBannerImg);
            bundle.putString("detail_image_url", rankImage);
            // The identifier goes into the hosting fragment's own arguments, not into the bundle
            // of the page being opened.
            mDelegateFragment.getArguments().putString("key_custom_identifier", "排行榜");
            mDelegateFragment.startFragment(RankingSongListFragment.class, bundle);
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    public void categoryJumpMVlistPage(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            int mvListId = jsonObject.optInt("mvListId"); //MV歌单id
            String mvListTitle = jsonObject.optString("mvListTitle"); //MV歌单标题

            Bundle bundle = new Bundle();
            bundle.putInt("vid", mvListId);
            bundle.putString("title", mvListTitle);
            bundle.putInt("mv_page_entry_key", 1);
            // As in the ranking jump, the identifier is set on the hosting fragment before the new
            // page starts.
            mDelegateFragment.getArguments().putString("key_custom_identifier", "MV歌单");
            mDelegateFragment.startFragment(MVDetailFragment.class, bundle);
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    public void categoryJumpCategoryPage(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            // Missing tag ids are read as 0 and passed on as such.
            int tagId = jsonObject.optInt("tagId");
            int songTagId = jsonObject.optInt("songTagId");
            int specialTagId = jsonObject.optInt("specialTagId");
            int albumTagId = jsonObject.optInt("albumTagId");
            String bannerUrl = jsonObject.optString("bannerUrl");
            String tagName = jsonObject.optString("tagName"); //tag名称
            String source = jsonObject.optString("source");
            Bundle bundle = new Bundle();
            bundle.putString("title_key", tagName);
            bundle.putInt("current_tag_id", tagId);
            bundle.putString("current_banner_url", bannerUrl);
            bundle.putInt("current_song_tag", songTagId);
            bundle.putInt("current_special_tag", specialTagId);
            bundle.putInt("current_album_tag", albumTagId);
            bundle.putString("module_source", source);
            mDelegateFragment.startFragment(TagDetailFragment.class, bundle);
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    // Signs the group request parameters and returns them together with the signature
    private String enlargeKuqunGroupSign(String json) {
        String returnJson = "";

        try {
            if (KGLog.isDebug)
                KGLog.debug("kq", "return json:" + json);

            JSONObject jsonObj = new JSONObject(json);
            String groupId = jsonObj.optString("groupid");
            String callBack = jsonObj.optString("callback");
            String format = jsonObj.optString("format");
            String memberId = jsonObj.optString("memberid");
            Hashtable<String, Object> hashtable = new Hashtable<>();

            // groupid and memberid are added only when non-empty, both here and in the returned
            // object, so the page receives exactly the keys that were signed.
            if (!TextUtils.isEmpty(groupId)) {
                hashtable.put("groupid", groupId);
            }

            hashtable.put("callback", callBack);
            hashtable.put("format", format);

            if (!TextUtils.isEmpty(memberId)) {
                hashtable.put("memberid", memberId);
            }

            long millis = System.currentTimeMillis();
            // The timestamp is in whole seconds. For example, 12345678 ms becomes "12345". The
            // same string is signed and returned, so both must stay identical.
            String timeStamp = Long.valueOf(millis / 1000).toString();

            hashtable.put("_t", timeStamp);
            // optString gives "" for absent keys and never null, which matters because Hashtable
            // throws on null values. callback and format are therefore always signed, even when
            // empty.
            String sign = SecureSignShareUtils.getSign("SIGN_KEY_PLACEHOLDER", hashtable, null);
            JSONObject returnObj = new JSONObject();
            returnObj.put("sign", sign);
            returnObj.put("_t", timeStamp);

            if (!TextUtils.isEmpty(groupId)) {
                returnObj.put("groupid", groupId);
            }

            returnObj.put("callback", callBack);
            returnObj.put("format", format);

            if (!TextUtils.isEmpty(memberId)) {
                returnObj.put("memberid", memberId);
            }

            returnObj.put("version", 2);
            // An empty signature gives status 0 and error "sign is null". Otherwise status is 1
            // and error is "". On a JSON failure the method returns "".
            int status = TextUtils.isEmpty(sign) ? 0 : 1;
            returnObj.put("status", status);
            String error = TextUtils.isEmpty(sign) ? "sign is null" : "";

            returnObj.put("error", error);
            returnJson = returnObj.toString();

            if (KGLog.isDebug)
                KGLog.debug("kq", "return str:" + returnJson);

        } catch (JSONException e) {
            KGLog.printException(e);
        }

        return returnJson;
    }

    public String isFirstEnter(String str) {
        String res = "";
        try {
            JSONObject jsonObject = new JSONObject(str);
            String url = jsonObject.optString("url");
            // The preference key is the page url itself. The first call for a url returns 1 and
            // then stores 0, so every later call for that url returns 0.
            int isFirstEnterH5 = PreferenceUtil.getInt(mContext, url, 1);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("isFirst", isFirstEnterH5);
            jsonObject1.put("statusBarHeight", DisplayUtils.getStatusBarHeight(mContext));
            // Both heights are in pixels, so the page can lay out under the native bars.
            jsonObject1.put("titleBarHeight", (int) mContext.getResources().getDimension(R.dimen.title_bar_height));
            PreferenceUtil.putInt(mContext, url, 0);
            res = jsonObject1.toString();
            if (KGLog.isDebug) {
                KGLog.info("dev log: " + res);
            }
        } catch (JSONException e) {
            KGLog.printException(e);
        }
        return res;
    }

    public void statistics(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            WebStatisticsTask task;
            int id = jsonObject.optInt("id", 0);
            String name = jsonObject.optString("name");
            String category = jsonObject.optString("category");
            String source = jsonObject.optString("source", "");
            String dest = jsonObject.optString("dest", "");
            // Id 450 also counts up a stored counter, once per call, before the event is traced.
            if (id == 450) {
                int select_new_song = PreferenceUtil.getInt(mDelegateFragment.getContext(), "kugou_high_listen_select_new_song", 0);
                select_new_song++;
                PreferenceUtil.putInt(mDelegateFragment.getContext(), "kugou_high_listen_select_new_song", select_new_song);
            }
            // A non-empty source selects the constructor that records it. dest defaults to "".
            if (NumberFormatUtils.isEmpty(source))
                task = new WebStatisticsTask(this.mContext, id, name, category);
            else
                task = new WebStatisticsTask(this.mContext, id, name, category, source);
            task.setDest(dest);
            BackgroundServiceUtil.trace(task);
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

}
