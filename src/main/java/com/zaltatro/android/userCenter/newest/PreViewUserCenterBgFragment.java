/*
 * Previews a chosen profile background behind a mock profile header and lets the user apply it.
 * initViews reads the launch arguments and loads the background through applyBg and loadBg, which
 * choose between a default drawable, a cached GIF and a bitmap fetched by Glide. It then fills the
 * header either from images saved on disk, when opened from the user center, or from placeholder
 * menu rows and the guest user's info, and it fetches a badge in the background. The apply button
 * calls submitBg, which hands the picture name and path to BgPresenter. The overridden callbacks
 * show or dismiss a loading dialog, toast errors and finish the activity. A local broadcast
 * receiver and an EventBus registration, added in onAttach and removed in onDestroy, resubmit
 * after a login or VIP change while the dialog is up, and swap in a GIF once a download completes.
 */
package com.zaltatro.android.userCenter.newest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.utils.CommentStarUtils;
import com.zaltatro.android.app.common.comment.utils.CommentTopic;
import com.zaltatro.android.app.uiloader.core.gif.GifUrlChecker;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.dialog.LoadingDialog;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.entity.DataResponse;
import com.zaltatro.android.common.widget.UCenterHeadImageView;
import com.zaltatro.android.denpant.DenpantHelper;
import com.zaltatro.android.denpant.PendantManager;
import com.zaltatro.android.denpant.helper.PendantHelper;
import com.zaltatro.android.denpant.widget.AvatorPendantLayout;
import com.zaltatro.android.userCenter.newest.control.BgFileCache;
import com.zaltatro.android.userCenter.newest.control.BgPresenter;
import com.zaltatro.android.userCenter.newest.entity.BgInfo;
import com.zaltatro.android.userCenter.newest.entity.UserCenterEntity;
import com.zaltatro.android.userCenter.newest.event.BgChangedEvent;
import com.zaltatro.android.userCenter.newest.protocol.BgInfoRequest;
import com.zaltatro.android.userCenter.newest.view.PreviewBgZoomScrollView;
import com.zaltatro.android.userCenter.photo.protocol.PhotoProtocol;
import com.zaltatro.android.userCenter.util.NumberFormatter;
import com.zaltatro.android.useraccount.AreaFormatter;
import com.zaltatro.android.useraccount.UserInfoFormatter;
import com.zaltatro.android.useraccount.util.ErrorMessageUtils;
import com.zaltatro.common.base.VIPMusicImageView;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.KGSexImageView;
import com.zaltatro.common.widget.UserCenterCornerImageView;
import com.zaltatro.framework.musicfees.vip.MusicFeeHelper;
import com.zaltatro.framework.musicfees.vip.MusicFeeResult;
import com.zaltatro.glide.CircleCropTransform;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人中心背景预览页
 */
@PageId(a = 266836963)
public class PreViewUserCenterBgFragment extends DelegateFragment implements View.OnClickListener, CommentHost {
    /**
     * Bundle keys that initViews reads. A caller building this fragment's arguments must use these
     * exact keys, because a key that is missing falls back to the Bundle default (null, 0 or
     * false).
     */
    public static String FILE_NAME_KEY = "key_file_name";
    public static String STATIC_PIC_NAME_KEY = "key_static_pic_name";
    public static String USED_PIC_URL_KEY = "key_cur_uesed_pic_url";
    public static String BG_NAME_KEY = "key_bg_name";
    public static String BG_ID_KEY = "key_bg_id";
    public static String BG_VIP_FEE_KEY = "key_bg_is_vip_fee";
    /**
     * When true, the header is built from locally saved images, and the negated value is passed to
     * the presenter in submitBg.
     */
    public static String FROM_USER_CENTER_KEY = "key_from_uncenter";
    public static String GUEST_USER_INFO_KEY = "key_guestuser_info_entity";

    /**
     * Created in onAttach and unregistered in onDestroy, so it lives from attach to destroy and
     * not only while the view exists.
     */
    private BroadcastReceiver bgReceiver;

    /**
     * Path or URL of the previewed background. It is compared with usedPicUrl, decides between the
     * GIF and bitmap paths in loadBg and onEventMainThread, and submitBg takes its last path
     * segment as the picture name.
     */
    private String fileName;
    /**
     * The background currently in use. When it equals fileName ignoring case, the apply button is
     * disabled.
     */
    private String usedPicUrl;
    /**
     * Loaded by Glide in place of a GIF whose file is not yet in bgFileCache.
     */
    private String staticPicName;
    /**
     * Sent to the presenter on submit. It is 0 when the argument is absent.
     */
    private int bgId;

    private View titleBarView;
    private View defaultMenuContainer;
    private View infoContainer;
    private View bottomView;
    private TextView statViewOne;
    private TextView statViewTwo;
    private TextView statViewThree;
    private TextView statViewFour;
    private ImageView staticBgView;
    private ImageView bgImageView;
    private ImageView headImageView;
    private ImageView tagImageView;
    private ImageView pendantImageView;
    private LoadingDialog loadingDialog;
    private AvatorPendantLayout pendantLayout;

    private BgFileCache bgFileCache;
    private BgPresenter bgPresenter;
    private PreviewBgZoomScrollView zoomScrollView;

    private PendantHelper pendantHelper = new PendantHelper();
    private String defaultPendantPath;
    /**
     * Holds the last GIF decoded by loadBg or onEventMainThread, and is recycled in onDestroyView.
     */
    private GifDrawable gifDrawable = null;
    private GuestUserInfoEntity guestUserInfo;

    private boolean bgVipFee;
    private boolean fromUserCenter = false;
    /**
     * The badge request started by loadBgById. onDestroyView unsubscribes it so the main-thread
     * callback stops touching views after they are destroyed.
     */
    private Subscription bgSubscription = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.aox, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All setup waits until here because initViews looks up views through both the passed view
        // and the fragment's findViewById.
        initViews(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters: view fields must be assigned before applyBg, bindStats and
     * loadLocalImages read them, and the arguments must be read before the title, background and
     * header are bound.
     */
    private void initViews(View view) {

        enableTitleDelegate();
        initDelegates();

        getTitleDelegate().setSearchVisible(false);
        getTitleDelegate().setShareVisible(false);
        getTitleDelegate().setMenuVisible(false);
        getTitleDelegate().init();
        // Alpha 0 leaves the title bar background fully transparent over the preview image.
        getTitleDelegate().setBackgroundAlpha(0);
        getTitleDelegate().setOnBackClickListener(new FragmentMenuDelegate.OnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                // Back finishes the host activity instead of popping the fragment.
                getActivity().finish();
            }
        });

        bgFileCache = new BgFileCache(2);

        staticBgView = (ImageView) view.findViewById(R.id.hu4);
        defaultMenuContainer = view.findViewById(R.id.hu5);
        bgImageView = (ImageView) view.findViewById(R.id.htz);
        zoomScrollView = (PreviewBgZoomScrollView) view.findViewById(R.id.htx);
        // bgImageView is handed to the scroll view as the view it zooms. The header and title bar
        // views are handed over next.
        zoomScrollView.setZoomView(bgImageView);
        titleBarView = view.findViewById(R.id.hu1);

        bottomView = view.findViewById(R.id.hty);
        zoomScrollView.setHeadAndTitleBar(view.findViewById(R.id.hu2), titleBarView);

        headImageView = (UCenterHeadImageView) view.findViewById(R.id.e5x);
        tagImageView = (ImageView) view.findViewById(R.id.im6);
        pendantImageView = view.findViewById(R.id.inv);
        infoContainer = view.findViewById(R.id.inw);

        pendantLayout = (AvatorPendantLayout) view.findViewById(R.id.im4);
        // The bundled default avatar is shown at once, circle-cropped. The second load, of the
        // saved user picture, replaces it only when that load succeeds, so the default stays if it
        // fails.
        Glide.with(getContext())
                .load(R.drawable.dzw)
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .transform(new BitmapTransformation[]{new CircleCropTransform(getContext())})
                .into(headImageView);

        Glide.with(getContext()).load(SettingsManager.getInstance().getUserPicPath())
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .transform(new BitmapTransformation[]{new CircleCropTransform(getContext())})
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap loadedImage, GlideAnimation<? super Bitmap> glideAnimation) {
                        headImageView.setImageBitmap(loadedImage);
                    }
                });

        // The URL of the current pendant. It is loaded into pendantLayout after the arguments are
        // read.
        defaultPendantPath = DenpantHelper.getPendantUrl(PendantManager.getInstance().getCurrentPendant());

        String title = "";
        // Without arguments, the fields keep their defaults: null strings, bgId 0, both flags
        // false, and an empty title.
        if (getArguments() != null) {
            // The class loader is set so that getParcelable can create GuestUserInfoEntity from a
            // Bundle restored across a process boundary.
            getArguments().setClassLoader(this.getClass().getClassLoader());
            fileName = getArguments().getString(FILE_NAME_KEY);
            usedPicUrl = getArguments().getString(USED_PIC_URL_KEY);
            staticPicName = getArguments().getString(STATIC_PIC_NAME_KEY);
            bgId = getArguments().getInt(BG_ID_KEY);
            bgVipFee = getArguments().getBoolean(BG_VIP_FEE_KEY);
            fromUserCenter = getArguments().getBoolean(FROM_USER_CENTER_KEY, false);
            guestUserInfo = getArguments().getParcelable(GUEST_USER_INFO_KEY);
            title = getArguments().getString(BG_NAME_KEY);
        }
        getTitleDelegate().setTitle((CharSequence) title);
        // A null or empty fileName makes loadBg show the default background drawable.
        applyBg(fileName);
        pendantLayout.loadPendant(defaultPendantPath, com.bumptech.glide.Glide.with(getActivity()));
        // Created after the arguments are read. submitBg is the only place that calls into it.
        bgPresenter = new BgPresenter(this, PreViewUserCenterBgFragment.this);

        Button button = (Button) findViewById(R.id.gji);
        button.setOnClickListener(this);

        TextView introView = (TextView) findViewById(R.id.imf);//签名
        // This adds 2dp of extra line spacing. On API levels below 21, a bottom margin of minus
        // the same 2dp is also applied.
        introView.setLineSpacing(DisplayUtils.dip2px(2.0f), introView.getLineSpacingMultiplier());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ((LinearLayout.LayoutParams) introView.getLayoutParams()).bottomMargin = -DisplayUtils.dip2px(2.0f);
        }

        // The signature appears only when guest info exists and the signature is non-empty. When
        // any of N(), M() or aa() is true it is shown as is, otherwise it is formatted with a
        // label prefix using the default locale.
        if (guestUserInfo != null && !TextUtils.isEmpty(guestUserInfo.getSignature())) {
            introView.setVisibility(View.VISIBLE);
            introView.setText(guestUserInfo.N() || guestUserInfo.M() || guestUserInfo.aa() ? guestUserInfo.getSignature() : String.format(Locale.getDefault(), "个性签名：%s", guestUserInfo.getSignature()));
        } else {
            introView.setVisibility(View.GONE);
        }

        view.findViewById(R.id.e6x);
        statViewOne = (TextView) view.findViewById(R.id.e64);
        statViewTwo = (TextView) view.findViewById(R.id.e62);
        statViewThree = (TextView) view.findViewById(R.id.e6w);
        statViewFour = (TextView) view.findViewById(R.id.e69);
        // Fills the four counters from the guest info, or with "---" when there is none.
        bindStats();
        // The button is relabeled and disabled, so the background already in use cannot be
        // resubmitted. For example, usedPicUrl "a/B.jpg" and fileName "a/b.jpg" match ignoring
        // case, so the button is disabled.
        if (!TextUtils.isEmpty(usedPicUrl) && usedPicUrl.equalsIgnoreCase(fileName)) {
            button.setText("使用中");
            button.setEnabled(false);
        }

        // The helper is attached once here, paused and resumed in the lifecycle callbacks, and
        // released in onDestroyView.
        pendantHelper.attach(pendantLayout);

        // Pages opened from the user center show the saved images. Other pages show placeholder
        // menus and the guest info.
        if (fromUserCenter) {
            loadLocalImages();
        } else {
            showDefaultMenu();
        }
    }

    /**
     * Counters use NumberFormatter when guest info exists. Otherwise each of the four shows the
     * same placeholder.
     */
    private void bindStats() {
        if (guestUserInfo != null) {
            statViewOne.setText(NumberFormatter.format(guestUserInfo.getFollowingCount()));
            statViewTwo.setText(NumberFormatter.format(guestUserInfo.getFansCount()));
            statViewThree.setText(NumberFormatter.format(guestUserInfo.getVisitCount()));
            statViewFour.setText(NumberFormatter.format(guestUserInfo.getFriendCount()));
        } else {
            statViewOne.setText(placeholderText());
            statViewTwo.setText(placeholderText());
            statViewThree.setText(placeholderText());
            statViewFour.setText(placeholderText());
        }
    }

    /**
     * The background file and the avatar file are checked separately, and each missing one falls
     * back on its own. For example, with a saved background but no avatar, the saved background is
     * shown and bindGuestInfo fills the info block.
     */
    private void loadLocalImages() {
        if (new File(UserCenterInfoPresenter.PATH_BACKGROUND).exists()) {
            defaultMenuContainer.setVisibility(View.GONE);
            staticBgView.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapUtils.a(UserCenterInfoPresenter.PATH_BACKGROUND);
            staticBgView.setImageBitmap(bitmap);
        } else {
            bindDefaultMenu();
        }

        if (new File(UserCenterInfoPresenter.PATH_AVATAR).exists()) {
            Bitmap bitmap = BitmapUtils.a(UserCenterInfoPresenter.PATH_AVATAR);
            pendantImageView.setImageBitmap(bitmap);
            pendantImageView.setVisibility(View.VISIBLE);
            // The saved avatar image takes the place of the info block, so the block is hidden.
            infoContainer.setVisibility(View.GONE);
        } else {
            bindGuestInfo();
        }
    }

    /**
     * Used when not opened from the user center: it shows both placeholder sections with no file
     * checks.
     */
    private void showDefaultMenu() {
        bindDefaultMenu();
        bindGuestInfo();
    }

    /**
     * Shows four fixed menu rows whose counts are "--" placeholders instead of real data, and
     * hides the static background image.
     */
    private void bindDefaultMenu() {
        defaultMenuContainer.setVisibility(View.VISIBLE);
        staticBgView.setVisibility(View.GONE);

        View menuOne = findViewById(R.id.i2k);
        View menuTwo = findViewById(R.id.i2l);
        View menuThree = findViewById(R.id.i2m);
        View menuFour = findViewById(R.id.i2n);

        // A brand resource of -1 keeps the layout's own brand image. Every row passes a null
        // label, so bindMenuItem hides all the labels.
        bindMenuItem(menuOne, R.drawable.cc3, com.zaltatro.common.R.drawable.svg_kg_common_ic_ucenter_listen_rank,
                null, "我的听歌排行", "累计听歌--首");
        bindMenuItem(menuTwo, R.drawable.e_b, -1,
                null, "我喜欢", "--首");
        bindMenuItem(menuThree, R.drawable.cby, com.zaltatro.common.R.drawable.svg_kg_ic_ucenter_payed_music,
                null, "我的已购音乐", "单曲--首 | 专辑--张");
        bindMenuItem(menuFour, com.zaltatro.common.R.drawable.kg_ucenter_music_comment_icon, -1,
                null, "我的音乐评论", "累积全部评论--条");

        // Only the second and fourth rows have their divider hidden. The first and third keep
        // theirs from the layout.
        View dividerOne = menuTwo.findViewById(R.id.i2h);
        dividerOne.setVisibility(View.GONE);
        View dividerTwo = menuFour.findViewById(R.id.i2h);
        dividerTwo.setVisibility(View.GONE);
    }

    /**
     * Inflates two ViewStubs, so it must run at most once per created view. After inflate() the
     * stub is removed from the hierarchy, and a second lookup of its id would return null.
     */
    private void bindGuestInfo() {
        pendantImageView.setVisibility(View.GONE);
        infoContainer.setVisibility(View.VISIBLE);
        TextView nameTx = infoContainer.findViewById(R.id.e7a);
        View levelBgImage = infoContainer.findViewById(R.id.i2o);
        KGSexImageView sexImage = infoContainer.findViewById(R.id.i2p);
        ImageView typeImage = infoContainer.findViewById(R.id.im_);
        View tagContainer = ((ViewStub) infoContainer.findViewById(R.id.i2r)).inflate();
        View otherContainer = ((ViewStub) infoContainer.findViewById(R.id.i2s)).inflate();
        View lineOne = otherContainer.findViewById(R.id.htk);
        VIPMusicImageView vipImage = otherContainer.findViewById(R.id.htl);
        ImageView magicImage = otherContainer.findViewById(R.id.fka);
        TextView levelText = otherContainer.findViewById(R.id.hto);
        TextView introTex = otherContainer.findViewById(R.id.htp);
        TextView locationTx = otherContainer.findViewById(R.id.htq);
        TextView emoTex = otherContainer.findViewById(R.id.htr);

        // The name is set before the null check, so it shows even when there is no guest info.
        // Everything below needs guestUserInfo.
        nameTx.setText(EnvironmentHelper.A());
        if (guestUserInfo == null) return;

        statViewOne.setText(NumberFormatter.format(guestUserInfo.getFollowingCount()));
        statViewTwo.setText(NumberFormatter.format(guestUserInfo.getFansCount()));
        statViewThree.setText(NumberFormatter.format(guestUserInfo.getVisitCount()));
        statViewFour.setText(NumberFormatter.format(guestUserInfo.getFriendCount()));
        // Gender values 1 and 0 select different background drawables. Any other value hides the
        // view.
        if (guestUserInfo.getGender() == 1) {
            levelBgImage.setVisibility(View.VISIBLE);
            levelBgImage.setBackgroundResource(R.drawable.a90);
        } else if (guestUserInfo.getGender() == 0) {
            levelBgImage.setVisibility(View.VISIBLE);
            levelBgImage.setBackgroundResource(R.drawable.a91);
        } else {
            levelBgImage.setVisibility(View.GONE);
        }

        // Both gender colors are white, so the icon looks the same on the preview background
        // whatever the gender.
        sexImage.setGenderManColor("#ffffff");
        sexImage.setGenderWomanColor("#ffffff");
        sexImage.setSex(guestUserInfo.getGender());

        bindTags(tagContainer, guestUserInfo);

        GuestUserInfoEntity userInfo = guestUserInfo;
        // The VIP icon shows only when aa(), M() and N() are all false and the computed result is
        // a VIP. lineOne is only ever set to visible in this method, so it keeps its layout state
        // unless at least one item in that row appears.
        MusicFeeResult vip = MusicFeeHelper.getVipIcon(userInfo.p(), userInfo.o(), 0, userInfo.C());
        if (!userInfo.aa() && !userInfo.M() && !userInfo.N() && vip.isVip()) {
            vipImage.setVisibility(View.VISIBLE);
            lineOne.setVisibility(View.VISIBLE);
            new CommentTopic()
                    .showVipIcon(userInfo.o(), userInfo.p(), vipImage, null, userInfo.C(), true);
        } else {
            vipImage.setVisibility(View.GONE);
        }

        // Starts the asynchronous badge request with the user's id. The result later shows or
        // hides magicImage.
        loadBgById(userInfo.getUserId(), magicImage, lineOne);

        // Levels of 0 or below hide the label. A level of 5 shows as "Lv.5".
        if (userInfo.getLevel() <= 0) {
            levelText.setVisibility(View.GONE);
        } else {
            levelText.setVisibility(View.VISIBLE);
            lineOne.setVisibility(View.VISIBLE);
            levelText.setText(String.format(Locale.getDefault(), "Lv.%d", userInfo.getLevel()));
        }

        String intro = userInfo.getBio();
        if (TextUtils.isEmpty(intro)) {
            introTex.setVisibility(View.GONE);
        } else {
            lineOne.setVisibility(View.VISIBLE);
            introTex.setText(intro);
            introTex.setVisibility(View.VISIBLE);
        }

        // The empty-string fallback makes a missing area, and below a missing relationship state,
        // hide its view.
        String loc = AreaFormatter.format(userInfo.getArea(), "");
        if (TextUtils.isEmpty(loc)) {
            locationTx.setVisibility(View.GONE);
        } else {
            lineOne.setVisibility(View.VISIBLE);
            locationTx.setVisibility(View.VISIBLE);
            locationTx.setText(loc);
        }
        String emo = UserInfoFormatter.formatRelationship(userInfo.getRelationState(), "");
        if (TextUtils.isEmpty(emo)) {
            emoTex.setVisibility(View.GONE);
        } else {
            emoTex.setVisibility(View.VISIBLE);
            lineOne.setVisibility(View.VISIBLE);
            emoTex.setText(emo);
        }
    }

    /**
     * Builds the role tag text and badge icon. The role flags come from item, while tac and the
     * badge URL come from guestUserInfo. For the four title roles, the singer title wins. If it is
     * empty, a fixed default label is chosen in this priority: the singer type, the kids singer
     * flag, the resident flag, then talent, whose label depends on DisplayUtils.aB().
     */
    private void bindTags(View container, GuestUserInfoEntity item) {
        if (guestUserInfo == null) return;
        boolean tencentMusic = item.getSingerType() == 1;
        boolean dogSinger = item.getKidsSingerFlag() == 1;
        boolean nightUser = item.getResidentSingerFlag() == 1;
        boolean tac = guestUserInfo.getTalentType() == 3;
        boolean proxy = item.getAccountType() == 2;

        boolean special = item.isTalent();
        String tag = "";
        String text = tag;

        if (dogSinger || tencentMusic || special || nightUser) {
            tag = item.getSingerTitle();
            text = tag;
            if (tencentMusic) {
                if (TextUtils.isEmpty(text)) {
                    tag = "腾讯音乐人";
                    text = tag;
                }
            } else if (dogSinger) {
                if (TextUtils.isEmpty(text)) {
                    tag = "酷狗儿歌人";
                    text = tag;
                }
            } else if (nightUser) {
                if (TextUtils.isEmpty(text)) {
                    tag = "入驻艺人";
                    text = tag;
                }
            } else {
                if (TextUtils.isEmpty(text)) {
                    if (DisplayUtils.aB()) {
                        tag = "酷狗超人";
                        text = tag;
                    } else {
                        tag = "酷狗达人";
                        text = tag;
                    }
                }
            }
        }

        // An image URL for the badge takes priority. Otherwise the first matching flag picks a
        // drawable, with tac and special sharing the crown icon. With no URL and no flag,
        // tagImageView is left untouched.
        String icon = guestUserInfo.getBadgeUrl();
        if (CommentStarUtils.isUrl(icon)) {
            Glide.with(KGApplication.getContext())
                    .load(icon)
                    .placeholder((Drawable) null)
                    .into(tagImageView);
            tagImageView.setVisibility(View.VISIBLE);
        } else if (dogSinger || tencentMusic || tac || proxy || special || nightUser) {
            if (tencentMusic) {
                tagImageView.setImageDrawable(getResources().getDrawable(R.drawable.b5m));
            } else if (dogSinger) {
                tagImageView.setImageDrawable(getResources().getDrawable(R.drawable.cyx));
            } else if (nightUser) {
                tagImageView.setImageDrawable(getResources().getDrawable(R.drawable.cyy));
            } else if (tac) {
                tagImageView.setImageDrawable(getResources().getDrawable(com.zaltatro.common.R.drawable.auth_crown_icon_tarento));
            } else if (special) {
                tagImageView.setImageDrawable(getResources().getDrawable(com.zaltatro.common.R.drawable.auth_crown_icon_tarento));
            } else {
                tagImageView.setImageDrawable(getResources().getDrawable(R.drawable.b5n));
            }
            tagImageView.setVisibility(View.VISIBLE);
        }

        // For proxy accounts with no other role and a talent type other than 1 or 3, a non-empty
        // tarento title replaces the text. Otherwise it is appended: a special user titled
        // "Singer" with tarento title "Host" gets "Singer | Host".
        if (proxy) {
            if (!nightUser && !special && !dogSinger && !tencentMusic && item.getTalentType() != 1 && item.getTalentType() != 3) {
                if (!TextUtils.isEmpty(item.getTarentoTitle())) {
                    tag = item.getTarentoTitle();
                    text = tag;
                }
            } else if (!TextUtils.isEmpty(item.getTarentoTitle())) {
                tag = text + " | " + item.getTarentoTitle();
                text = tag;
            }
        }
        TextView tagView = container.findViewById(R.id.e79);
        View vLine = container.findViewById(R.id.hti);
        SpannableString span = null;
        if (!TextUtils.isEmpty(text)) {
            // tag and text are always assigned together, so the index found in tag is valid in
            // text. For "Singer | Host" the bar is at index 7, and only that character gets
            // 50%-alpha white.
            int vIndex = tag.indexOf("|");
            if (vIndex > -1) {
                span = new SpannableString(text);
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#80ffffff")),
                        vIndex, vIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // For users where aa(), M() or N() holds and the anchor level is positive, the divider
        // vLine is shown even when the tag text is empty. In all other cases vLine keeps its
        // layout state.
        if ((item.aa() || item.M() || item.N()) && item.getAnchorLevel() > 0) {
            if (TextUtils.isEmpty(text)) {
                container.setVisibility(View.GONE);
            } else {
                container.setVisibility(View.VISIBLE);
                tagView.setText(span != null ? span : text);
            }
            vLine.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(text)) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            tagView.setText(span != null ? span : text);
        }

        // On its first layout, this one-shot listener caps the tag text's width at the container
        // width minus the divider width. For example, a 300px container with a 2px line gives a
        // maximum of 298px.
        vLine.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                tagView.setMaxWidth(container.getWidth() - vLine.getMeasuredWidth());
                vLine.removeOnLayoutChangeListener(this);
            }
        });
        // This listener stays registered and, on every layout, moves the divider's left margin to
        // the tag text's current width, so the line sits just after the text.
        tagView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) vLine.getLayoutParams();
                p.leftMargin = tagView.getWidth();
                vLine.setLayoutParams(p);
            }
        });
    }

    /**
     * The request runs on the io scheduler, then waitForFragmentFirstStart is called on that same
     * thread before the response is emitted. After a further 100 ms delay, the result is handled
     * on the main thread. Errors are only printed, which leaves the badge view in its layout
     * state.
     */
    private void loadBgById(long bgId, final ImageView imageContainer, View lineView) {
        bgSubscription = rx.Observable.just(bgId)
                .subscribeOn(Schedulers.io())
                .map(new rx.functions.Func1<Long, DataResponse<BgInfo>>() {
                    @Override
                    public DataResponse<BgInfo> call(Long s) {
                        DataResponse<BgInfo> dataResponse = new BgInfoRequest().request(s);
                        waitForFragmentFirstStart();
                        return dataResponse;
                    }
                })
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<DataResponse<BgInfo>>() {
                    @Override
                    public void call(DataResponse<BgInfo> dataResponse) {
                        // Null data or an empty badge URL hides the image. lineView is shown only
                        // on success and is never hidden here.
                        BgInfo bgInfo = dataResponse.getData();
                        if (bgInfo != null && !TextUtils.isEmpty(bgInfo.badgeUrl)) {
                            imageContainer.setVisibility(View.VISIBLE);
                            lineView.setVisibility(View.VISIBLE);
                            Glide.with(getContext()).load(bgInfo.badgeUrl).into(imageContainer);
                        } else {
                            imageContainer.setVisibility(View.GONE);
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * An icon or brand resource of -1 means "keep the layout's image". A null or empty label hides
     * the label view, while the title and description are always set.
     */
    private void bindMenuItem(View menuView, int iconRes, int brandRes, String label, String title, String desc) {
        UserCenterCornerImageView iconView = (UserCenterCornerImageView) menuView.findViewById(R.id.cub);
        if (iconRes != -1) {
            iconView.setImageResource(iconRes);
        }
        if (brandRes != -1) {
            ImageView brandView = (ImageView) menuView.findViewById(R.id.i2i);
            brandView.setImageResource(brandRes);
        }

        TextView labelText = (TextView) menuView.findViewById(R.id.cum);
        TextView titleText = (TextView) menuView.findViewById(R.id.cu5);
        TextView descText = (TextView) menuView.findViewById(R.id.cua);
        if (TextUtils.isEmpty(label)) {
            labelText.setVisibility(View.GONE);
        } else {
            labelText.setVisibility(View.VISIBLE);
            labelText.setText(label);
        }
        titleText.setText(title);
        descText.setText(desc);
    }

    /**
     * Both the fragment-level and platform resume and pause callbacks drive the pendant helper and
     * the GIF visibility. A visibility call may therefore run twice for a single transition.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        pendantHelper.onFragmentResume();
        setGifVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        pendantHelper.resume(true);
        setGifVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        pendantHelper.pause();
        setGifVisible(false);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        pendantHelper.onFragmentPause();
        setGifVisible(false);
    }

    /**
     * The null check covers calls made before initViews has run. Only a GifDrawable is affected,
     * and passing restart as false toggles visibility without rewinding to the first frame.
     */
    public void setGifVisible(boolean visible) {
        if (this.bgImageView == null) {
            return;
        }

        Drawable drawable = this.bgImageView.getDrawable();
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).setVisible(visible, false);
        }
    }

    /**
     * Nothing happens when NetworkUtils.runIfNetworkAvailable reports false or fileName is empty.
     */
    private void submitBg() {
        // The picture name is the text after the last "/": "/sdcard/bg/abc.gif" gives "abc.gif". A
        // path with no slash gives lastIndexOf -1, so the whole string is used.
        if (!NetworkUtils.runIfNetworkAvailable(getActivity(), null)) {
            return;
        }
        if (!TextUtils.isEmpty(fileName)) {
            String picPath = fileName;
            String picName = picPath.substring(picPath.lastIndexOf("/") + 1, picPath.length());
            bgPresenter.a(picName, picPath, !fromUserCenter, bgId, bgVipFee);
        }
    }

    /**
     * Both registrations are balanced in onDestroy. The receiver listens for the two actions that
     * LoginVipReceiver handles.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        bgReceiver = new LoginVipReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.user_login_success");
        filter.addAction("com.zaltatro.android.action.vip_state_change");
        BroadcastHelper.registerLocalReceiver(bgReceiver, filter);
        EventBus.getDefault().register(this);
    }

    /**
     * Releases the resources tied to the view: the pendant helper, the last decoded GIF unless it
     * is already recycled, and the pending badge request.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pendantHelper.release();
        if (gifDrawable != null && !gifDrawable.isRecycled()) {
            gifDrawable.recycle();
        }
        if (bgSubscription != null) {
            bgSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastHelper.unregisterLocalReceiver(bgReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * loadBg needs bgImageView to have a size, because the bitmap target is built from its width
     * and height. Before the first layout, as in initViews, the load is posted to the view's queue
     * and retried once. If the size is still zero then, nothing is loaded. getView() must be
     * non-null when this is called.
     */
    public void applyBg(final String path) {
        if (isBgSized()) {
            loadBg(path);
        } else {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    if (isBgSized()) {
                        loadBg(path);
                    }
                }
            });
        }
    }

    private boolean isBgSized() {
        return bgImageView.getWidth() > 0 && bgImageView.getHeight() > 0;
    }

    /**
     * There are three cases. An empty path shows the bundled default. A GIF shows its cached file,
     * or staticPicName until onEventMainThread decodes the file once its download is done. Any
     * other path is loaded by Glide at the view's current size.
     */
    private void loadBg(String path) {
        if (TextUtils.isEmpty(path)) {
            Bitmap bitmap = BitmapCropUtils.decodeResource(getActivity().getResources(), com.zaltatro.common.R.drawable.kg_newest_user_info_top_bg_drawable);
            bgImageView.setImageBitmap(bitmap);
        } else {
            if (GifUrlChecker.isGifUrl(path)) {
                File gifFile = bgFileCache.getFile(path);
                if (gifFile != null) {
                    try {
                        gifDrawable = new GifDrawable(gifFile);
                        bgImageView.setImageDrawable(gifDrawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Glide.with(getActivity()).load(staticPicName).asBitmap().format(DecodeFormat.PREFER_ARGB_8888).into(bgImageView);
                }

            } else {
                Glide.with(getActivity())
                        .load(path)
                        .asBitmap()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .into(new SimpleTarget<Bitmap>(bgImageView.getWidth(), bgImageView.getHeight()) {
                            @Override
                            public void onResourceReady(Bitmap loadedImage, GlideAnimation<? super Bitmap> glideAnimation) {
                                bgImageView.setImageBitmap(loadedImage);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                              // A failed load is only logged, so the view keeps whatever drawable
                              // it already had.
                              KGLog.d("wuhq", "e:"+e.getMessage());
                            }
                        });
            }

        }
    }

    /**
     * Shows a loading dialog unless one is already showing. A fresh dialog is created each time
     * the previous one was dismissed. LoginVipReceiver treats a showing dialog as the sign that a
     * submit is pending.
     */
    @Override
    public void f() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
    }

    @Override
    public void g() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void c() {
        getActivity().finish();
    }

    /**
     * The toast text comes from the result's error code. When the result is null or yields no
     * message, a string resource is used instead.
     */
    @Override
    public void a(PhotoProtocol.Result result) {
        String msg = null;
        if (result != null) {
            msg = ErrorMessageUtils.getMessage(result.getErrorCode());
        }

        if (TextUtils.isEmpty(msg)) {
            msg = getApplicationContext().getResources().getString(R.string.bw_);
        }
        ToastUtils.a(getContext(), msg);
    }

    @Override
    public void d() {
        // Passes a fixed success message to the inherited a_.
        a_("更换背景成功");
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    /**
     * Any exception from click tracking is swallowed so that tracking cannot stop the click from
     * being handled.
     */
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {
        }
        onViewClick(v);
    }

    /**
     * Only the apply button is handled. Clicks on any other view do nothing.
     */
    public void onViewClick(View v) {
        if (v.getId() == R.id.gji) {
            submitBg();
        }
    }

    private String placeholderText() {
        return "---";
    }

    /**
     * These overrides are left empty, so calls to them have no effect on this page.
     */
    @Override
    public void a(UserCenterEntity item) {

    }

    @Override
    public void a(GuestUserInfoEntity item) {

    }

    @Override
    public void e() {

    }

    /**
     * Both actions are handled the same way: the background is resubmitted only while the loading
     * dialog is showing. Otherwise the broadcast is ignored.
     */
    private class LoginVipReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zaltatro.android.user_login_success".equals(action)) {
                if (PreViewUserCenterBgFragment.this.isDialogShowing()) {
                    submitBg();
                }
            } else if ("com.zaltatro.android.action.vip_state_change".equals(action)) {
                if (PreViewUserCenterBgFragment.this.isDialogShowing()) {
                    submitBg();
                }
            }
        }
    }

    private boolean isDialogShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * This handler only reacts when the event's item reports STATE_DONE and fileName is a GIF. It then
     * loads the cached file the same way loadBg does.
     */
    public void onEventMainThread(BgChangedEvent event) {
        // The check uses this page's fileName and not the item's own URL. Any completed download
        // therefore reloads the page's GIF, as long as its file is now in the cache.
        BgFileCache.DownloadItem key = event.getItem();
        if (key != null && key.getState() == BgFileCache.STATE_DONE && GifUrlChecker.isGifUrl(fileName)) {
            File gifFile = bgFileCache.getFile(fileName);
            if (gifFile != null) {
                try {
                    gifDrawable = new GifDrawable(gifFile);
                    bgImageView.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
