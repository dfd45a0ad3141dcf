/*
 * Shows a user's first published opus in a profile header card, along with a work count and a more
 * button. loadOpusList first shows any cached JSON for the logged-in user through loadLocalData,
 * then requests the network list. Both results go through showOpus, which rewrites the cache when
 * the viewer owns the profile, toggles the tab and renders the first item with showItem. Clicks go
 * to an OpusListener, and playItem checks the song's rights off the main thread before opening the
 * play page under a loading dialog. The constructor registers with EventBus, and onDestroy
 * unregisters, cancels the lookup and dismisses the dialog.
 */
package com.zaltatro.android.userCenter.guesthead;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaltatro.android.app.fanxing.RoundRelativeLayout;
import com.zaltatro.android.app.fanxing.classify.widget.ShapeDrawableBuilder;
import com.zaltatro.android.app.player.helper.KtvListener;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.widget.SkinDrawableTextView;
import com.zaltatro.common.userCenter.wid.SkinGuestHeadTextView;
import com.zaltatro.common.utils.CollectionUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.fanxing.ConfigManager;
import com.zaltatro.fanxing.core.common.utils.NumberFormatUtil;
import com.zaltatro.fanxing.pro.net.FxObjectCallback;
import com.zaltatro.fanxing.pro.net.FxRequestError;
import com.zaltatro.fanxing.pro.net.JsonHelper;
import com.zaltatro.fanxing.shortvideo.event.SvLvOpusEditEvent;
import com.zaltatro.fanxing.ums.UmsEvent;
import com.zaltatro.fanxing.util.FxLog;
import com.zaltatro.fanxing.util.LoginUtil;
import com.zaltatro.framework.musicfees.MusicFeesHelper;
import com.zaltatro.shortvideo.rx.SimpleErrorAction;
import com.zaltatro.shortvideo.util.SvDialogUtil;
import com.zaltatro.shortvideoplay.shortvideo.usercenter.entity.SvpLvOpus;
import com.zaltatro.shortvideoplay.shortvideo.usercenter.protocol.OpusListProtocol;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GuestOpusCard extends GuestHeadBase {

    private static final String TAG = GuestOpusCard.class.getSimpleName();
    /**
     * 作品数量
     */
    private SkinGuestHeadTextView countView;

    private View moreButton;

    private View tabView;

    /**
     * Receives clicks and load results; it may be null, and every call site checks it first.
     */
    private OpusListener listener;

    /**
     * Created lazily by showLoading on first use and dismissed again in onDestroy.
     */
    private Dialog loadingDialog;

    /**
     * onOpusLoaded is called from the more button with the opus last stored by showOpus, which is
     * null if none has been stored yet.
     */
    public interface OpusListener {
        void onItemClick(SvpLvOpus.SvpLvItem item);

        /**
         * 发布作品列表
         */
        void onOpusLoaded(SvpLvOpus opus);

        /**
         * showOpus passes false once content is shown, and true when an empty result leaves the
         * tab hidden.
         */
        void onLoadingChanged(boolean show);
    }

    /**
     * Set only by loadOpusList after its checks pass, and compared with the logged-in id when an
     * edit event arrives.
     */
    private long userId;

    /**
     * Holds the single pending rights lookup so that playItem can cancel the previous one before
     * starting another.
     */
    private Subscription playSubscription;

    private List<SvpLvOpus.SvpLvItem> items;

    /**
     * 卡片1
     */
    public RoundRelativeLayout opusContainer;
    public LinearLayout coverLayout;
    public ImageView cover1, cover2, cover3, cover4, cover5;
    public TextView songNameView;
    private SkinDrawableTextView viewCountView;
    /**
     * 阴影view
     */
    public View shadowView;

    /**
     * An 11dp size converted once to pixels, used by showItem as the absolute size of the singer
     * suffix.
     */
    private int textSizePx = DisplayUtil.dip2px(KGCommonApplication.getContext(), 11f);

    private SvpLvOpus opus;


    /**
     * Binds the inflated views, then registers for EventBus so onEventMainThread receives edit
     * events; onDestroy must run to unregister.
     */
    public GuestOpusCard(Context context, long userId) {
        super(context, R.layout.b10, userId);
        bindViews(rootView);
        EventBus.getDefault().register(this);
    }

    /**
     * Caches child views and wires the more button; the tab is taken as the first child of the
     * root view.
     */
    public void bindViews(View rootView) {
        if (rootView == null)
            return;
        tabView = this.rootView.getChildAt(0);
        countView = this.rootView.findViewById(R.id.iis);
        moreButton = this.rootView.findViewById(R.id.iit);

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tracking is wrapped in a try so that a tracking failure still lets the click
                    // reach the listener.
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                    // 埋点失败不影响点击
                }
                if (listener != null) {
                    listener.onOpusLoaded(opus);
                    UmsEvent.onEvent(context, "fx_cc_ucenter_opus_tab_more_btn_click");
                }
            }
        });

        opusContainer = rootView.findViewById(R.id.kn5);
        coverLayout = rootView.findViewById(R.id.kn7);
        cover1 = rootView.findViewById(R.id.kn8);
        cover2 = rootView.findViewById(R.id.kn9);
        cover3 = rootView.findViewById(R.id.kn_);
        cover4 = rootView.findViewById(R.id.kna);
        cover5 = rootView.findViewById(R.id.knb);
        songNameView = rootView.findViewById(R.id.e1n);
        viewCountView = rootView.findViewById(R.id.knq);
        viewCountView.setVisibility(View.VISIBLE);
        shadowView = rootView.findViewById(R.id.kn6);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the constructor; a destroyed card left registered would keep
        // receiving edit events.
        EventBus.getDefault().unregister(this);
        if (playSubscription != null) {
            playSubscription.unsubscribe();
        }
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * EventBus calls this on the main thread because of the method name; it reloads only while
     * attached and only when the card shows the logged-in user's own works.
     */
    public void onEventMainThread(SvLvOpusEditEvent event) {
        if (!isDetached() && (this.userId == EnvironmentHelper.getUserId())) {
            //刷新作品列表
            loadOpusList(this.userId);
        }
    }

    public void setListener(OpusListener listener) {
        this.listener = listener;
    }

    /**
     * 显示作品列表
     */
    public void loadOpusList(long userId) {

        // Only a config value of exactly 1 enables the list; the default 0 means nothing is
        // loaded.
        boolean enable = ConfigManager.getInt("sv_enable_new_opus_list", 0) == 1 ? true : false;
        // A zero id also returns early, leaving the previous userId field untouched.
        if (userId == 0 || !enable) return;
        this.userId = userId;

        // The cache is shown first so the card fills before the network replies; a later network
        // result replaces it through showOpus.
        loadLocalData(userId);

        OpusListProtocol dataProvider = new OpusListProtocol(context);
        // Requests page 1; fail is empty, so whatever the cache already showed stays on screen.
        dataProvider.request(userId, 1, new FxObjectCallback<SvpLvOpus>(SvpLvOpus.class) {
            @Override
            public void success(SvpLvOpus svpLvOpus, long l) {

                // A reply that arrives after detaching is dropped rather than touching views.
                if (isDetached()) return;

                GuestOpusCard.this.showOpus(svpLvOpus);
            }

            @Override
            public void fail(int i, String s, FxRequestError error) {

            }
        });

    }

    /**
     * 显示本地缓存
     */
    public void loadLocalData(long userId) {

        //显示本地缓存数据
        Subscription subscription0 = Observable.just(Long.valueOf(userId)).observeOn(Schedulers.io())
                .map(new Func1<Long, SvpLvOpus>() {
                    @Override
                    public SvpLvOpus call(Long id) {

                        // Runs on the io scheduler because of the preceding observeOn; for any id
                        // other than the logged-in user, data stays null and showOpus takes its
                        // empty branch.
                        SvpLvOpus data = null;
                        // id=当前登录用户ID
                        if (EnvironmentHelper.getUserId() == id) {
                            //本地数据读取
                            String as = readCache("UserCenterCCVideo", "" + id);
                            if (!TextUtils.isEmpty(as)) {
                                // Parses the JSON that showOpus wrote under the same cache name
                                // and user-id key.
                                data = new Gson().fromJson(as, SvpLvOpus.class);
                            }
                        }

                        FxLog.debug("loadLocalData" + " " + " SvpLvOpus = " + data);

                        return data;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SvpLvOpus>() {
                    @Override
                    public void call(SvpLvOpus opus) {

                        // Back on the main thread, so showOpus can touch views.
                        showOpus(opus);
                    }
                });

        // Added to the subscriptions collection inherited from GuestHeadBase together with the
        // other card work.
        subscriptions.add(subscription0);
    }

    /**
     * Handles both cached and network data; null or an empty list takes the early branch, and
     * anything else is cached, stored and drawn.
     */
    public void showOpus(SvpLvOpus opus) {

        if (opus == null || CollectionUtils.isEmpty(opus.list)) {

            // 更新缓存
            if (EnvironmentHelper.getUserId() == this.ownerId) {
                try {
                    // Writing an empty string makes the next loadLocalData find nothing and pass
                    // null instead of a stale list.
                    writeCache("UserCenterCCVideo", "" + EnvironmentHelper.getUserId(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //如果已经有内容了, 即使拉取的数据为空,也不隐藏
            if (hasContent) {
                // Once content has been shown, an empty later result keeps it visible rather than
                // hiding the tab.
                return;
            }

            tabView.setVisibility(View.GONE);

            if (listener != null) {
                // Reports true here while the tab stays hidden.
                listener.onLoadingChanged(true);
            }

            return;
        }

        // 更新缓存
        if (EnvironmentHelper.getUserId() == this.ownerId) {
            try {
                // Serialization or write failures are only printed, so rendering still continues.
                String jsonString = JsonHelper.toJson(opus);
                FxLog.debug("put json " + jsonString);
                writeCache("UserCenterCCVideo", "" + EnvironmentHelper.getUserId(), jsonString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.opus = opus;
        this.items = opus.list;

        if (listener != null) {
            listener.onLoadingChanged(false);
        }

        tabView.setVisibility(View.VISIBLE);

        hasContent = true;

        // The count is cast to int before display.
        countView.setNum((int) opus.count);

        // The more button appears only above one work; for example, a count of 1 hides it and a
        // count of 3 shows it.
        if (opus.count > 1) {
            //显示更多按钮
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }

        //显示第一个作品数据
        showItem(items.get(0));

        // Exposure is reported only after content has been drawn, never from the empty branch.
        UmsEvent.onEvent(this.context, "fx_cc_ucenter_opus_tab_expose");

    }


    /**
     * 展示单个作品
     */
    protected void showItem(final SvpLvOpus.SvpLvItem item) {

        // A null item returns at once, leaving the container as it was.
        if (item == null) return;

        opusContainer.setVisibility(View.VISIBLE);

        //显示封面
        if (!CollectionUtils.isEmpty(item.covers)) {
            // Covers fill cover1 to cover4 in order, and any beyond four are ignored; with two
            // covers, cover3 and cover4 keep their earlier images.
            int coverSize = item.covers.size();
            if (coverSize > 0) {
                loadCover(cover1, item.covers.get(0), com.zaltatro.common.R.drawable.fx_listen_short_video_default_img);
            }
            if (coverSize > 1) {
                loadCover(cover2, item.covers.get(1), com.zaltatro.common.R.drawable.fx_listen_short_video_default_img);
            }
            if (coverSize > 2) {
                loadCover(cover3, item.covers.get(2), com.zaltatro.common.R.drawable.fx_listen_short_video_default_img);
            }
            if (coverSize > 3) {
                loadCover(cover4, item.covers.get(3), com.zaltatro.common.R.drawable.fx_listen_short_video_default_img);
            }
        }

        //阴影背景
        Drawable bg = new ShapeDrawableBuilder()
                .setColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT))
                .setCornerRadius(DisplayUtil.dip2px(KGCommonApplication.getContext(), 6f))
                .build();
        // The shadow is the secondary text colour with 6dp corners, drawn at 4% alpha.
        shadowView.setAlpha(0.04f);
        shadowView.setBackground(bg);

        //显示播放数
        String viewCount = NumberFormatUtil.formatCount(item.views);
        // The raw view count is shortened by NumberFormatUtil before display.
        viewCountView.setText(viewCount);

        //点击事件
        opusContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                    // 埋点失败不影响点击
                }

                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        // The label is set only when both songName and hash are non-empty; for example, song "A"
        // and singer "B" give "A - B", with " - B" styled.
        if (!TextUtils.isEmpty(item.songName) && !TextUtils.isEmpty(item.hash)) {
            String highlight = " - " + item.singer;
            String text = item.songName + highlight;
            int color = SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT);
            CharSequence st = highlightText(text, highlight, color, textSizePx);
            if (st != null) {
                songNameView.setText(st);
            }
        }
    }

    /**
     * A null cover becomes an empty string, so Glide still receives a model and shows defaultImage
     * when it cannot load.
     */
    private void loadCover(ImageView imageView, String cover, int defaultImage) {

        if (null == cover) cover = "";

        Glide.with(getRootView().getContext())
                .load(cover)
                .error(defaultImage)
                .into(imageView);
    }

    /**
     * Returns text unchanged when either argument is empty or highlight is absent; otherwise it
     * styles the first occurrence. For "A - B" and " - B", start is 1 and both spans cover 1 to 5,
     * with textSize in pixels.
     */
    public static CharSequence highlightText(String text, String highlight, int highlightColor, int textSize) {
        if (!(TextUtils.isEmpty(text) || TextUtils.isEmpty(highlight))) {
            int start = text.indexOf(highlight);

            // 不存在高亮文本
            if (start < 0) {
                return text;
            }

            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(highlightColor);
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);

            // 设置高亮颜色
            ssb.setSpan(foregroundSpan, start, highlight.length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 设置高亮字号
            ssb.setSpan(new AbsoluteSizeSpan(textSize), start, highlight.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ssb;
        }
        return text;
    }

    /**
     * Runs its checks in order: it cancels any earlier lookup, then checks the network, then
     * login, then system support, and only then queries the song.
     */
    public void playItem(final SvpLvOpus.SvpLvItem item) {

        if (item == null) return;

        if (playSubscription != null) {
            playSubscription.unsubscribe();
        }

        if (!DisplayUtil.isNetworkAvailable(context)) {
            // Without a network, a toast is shown and nothing else happens.
            ToastUtils.show(context, "\u672a\u627e\u5230\u53ef\u7528\u7684\u7f51\u7edc\u8fde\u63a5");
            return;
        }

        //enter player...
        if (EnvironmentHelper.isLogin()) {

            // When playback is unsupported, it toasts and returns before the loading dialog is
            // shown.
            if (!KtvListener.isSupported()) {
                ToastUtils.show(context, "\u5f53\u524d\u7cfb\u7edf\u6682\u4e0d\u652f\u6301\u64ad\u653e\uff0c\u8bf7\u5347\u7ea7\u5230\u9ad8\u7248\u672c\u7cfb\u7edf");
                return;
            }

            UmsEvent.onEvent(context, "fx_cc_ucenter_opus_tab_enter_player");

            //show loading
            showLoading(true);

            // just(1) only triggers the chain; querySong runs on io because of subscribeOn, and
            // the result is handled on the main thread.
            playSubscription = Observable.just(1)
                    .map(new Func1<Integer, MusicFeesHelper.SongResult>() {
                        @Override
                        public MusicFeesHelper.SongResult call(Integer integer) {
                            MusicFeesHelper.SongResult info = MusicFeesHelper.querySong(item.singer, item.songName, item.hash, item.mixid);
                            return info;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<MusicFeesHelper.SongResult>() {
                        @Override
                        public void call(MusicFeesHelper.SongResult info) {

                            // There are three outcomes: with rights it opens the play page,
                            // without rights it shows a rights toast, and a failed lookup shows a
                            // failure toast; each one hides the loading dialog.
                            if (info.isSuccess()) {
                                if (info.hasCopyright()) {
                                    startPlayPage(createBundle(item.getLvId(), info.getSong()));
                                } else {
                                    ToastUtils.show(KGCommonApplication.getContext(), "\u56e0\u6b4c\u66f2\u7248\u6743\u6240\u9650\uff0c\u6682\u65e0\u6cd5\u64ad\u653e\u89c6\u9891");
                                }
                            } else {
                                ToastUtils.show(KGCommonApplication.getContext(), "\u64ad\u653e\u4e32\u4e32\u5931\u8d25");
                            }

                            //hide loading
                            showLoading(false);
                        }
                    }, new SimpleErrorAction() {
                        @Override
                        public void call(Throwable throwable) {
                            // Delegates to SimpleErrorAction before the local toast and before the
                            // dialog is hidden.
                            super.call(throwable);

                            ToastUtils.show(KGCommonApplication.getContext(), "\u64ad\u653e\u4e32\u4e32\u5931\u8d25");

                            //hide loading
                            showLoading(false);
                        }
                    });

        } else {
            // Login is started only from an Activity that is not finishing.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                LoginUtil.startLogin(context);
            }
        }
    }


    /**
     * Packs the opus id under "vstr_id" and the resolved song under "song" as extras for the play
     * page.
     */
    private Bundle createBundle(String vstrId, KGSong song) {
        Bundle args = new Bundle();
        args.putString("vstr_id", vstrId);
        args.putParcelable("song", song);
        return args;
    }

    /**
     * Looks the activity class up by name; if the lookup or start throws, the catch prints the
     * error and shows the failure toast.
     */
    private void startPlayPage(Bundle args) {

        Context context = getRootView().getContext();

        try {
            Class<?> clazz = Class.forName("com.zaltatro.android.app.MediaActivity");
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("com.zaltatro.android.show_playpage");
            intent.setClass(context, clazz);
            if (args != null) {
                intent.putExtras(args);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            ToastUtils.show(KGCommonApplication.getContext(), "\u64ad\u653e\u4e32\u4e32\u5931\u8d25");
        }

    }

    /**
     * Creates the dialog lazily, calls show only when it is not already showing, and dismisses it
     * otherwise.
     */
    public void showLoading(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = SvDialogUtil.createLoadingDialog(context);
        }

        if (show) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            loadingDialog.dismiss();
        }

    }
}
