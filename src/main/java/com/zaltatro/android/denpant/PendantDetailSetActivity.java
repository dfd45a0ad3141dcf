/*
 * Shows one user's avatar full-screen together with their animated avatar pendant and a like
 * counter, and lets the owner change the avatar or pendant. The avatar comes from one of three
 * sources, chosen in readIntent: a drawable resource, a remote URL, or a local file that serves as
 * a fallback. onCreate reads the intent, builds the views and then calls refresh. refresh draws
 * the pendant and like row and sends message 0 to WorkHandler. WorkHandler calls loadImage, which
 * decodes or fetches a bitmap and posts message 1 (show) or 2 (error) to UiHandler. EventBus
 * events refresh the pendant or avatar while the page is open, and an avatar upload can start a
 * face check.
 */
package com.zaltatro.android.denpant;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.denpant.event.AvatorPendantEvent;
import com.zaltatro.android.denpant.helper.PendantHelper;
import com.zaltatro.android.denpant.model.AvatorPendantModel;
import com.zaltatro.android.denpant.widget.AvatorPendantLayout;
import com.zaltatro.android.netmusic.bills.utils.CountFormatter;
import com.zaltatro.android.rx.ResultSubscriber;
import com.zaltatro.android.userCenter.FaceAuthActivity;
import com.zaltatro.android.userCenter.avatar.AvatarDialog;
import com.zaltatro.android.userCenter.avatar.AvatarUploadEvent;
import com.zaltatro.android.userCenter.newest.FaceAuthFailDialog;
import com.zaltatro.android.userCenter.newest.LikeDrawables;
import com.zaltatro.android.userCenter.newest.anim.LikeAnimator;
import com.zaltatro.android.userCenter.newest.event.LikeChangedEvent;
import com.zaltatro.android.userCenter.newest.like.LikeManager;
import com.zaltatro.android.userCenter.newest.protocol.FaceAuthProtocol;
import com.zaltatro.android.useraccount.event.AccountEvent;
import com.zaltatro.android.useraccount.event.PendantChangedEvent;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.progress.KGProgressDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.task.trace.StatisticsEvent;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.PreferenceHelper;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.musicfees.feeconfig.FeeConfigKey;
import com.zaltatro.framework.musicfees.feeconfig.FeeConfigManager;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@PageId(id = 512600356)
public class PendantDetailSetActivity extends DelegateActivity implements View.OnClickListener {
    private ImageView avatarImage;
    /**
     * Drawable resource to show; readIntent treats any value above 0 as selecting source 2, and -1
     * is the default when the extra is absent.
     */
    private int resId;
    private String path;
    private String url;
    /**
     * URL that loadImage actually fetches; it starts as highResUrl and drops back to url after one
     * failed load.
     */
    private String currentUrl;
    private String highResUrl;
    /**
     * Image source read by loadImage: 2 decodes resId, 1 decodes the file at path, 0 fetches
     * currentUrl through Glide; any other value goes straight to the error state.
     */
    private int sourceType;
    private View loadingView;
    private TextView statusText;
    private AvatarDialog avatarDialog;
    private boolean isSelf = false;
    private View pendantContainer;
    private View likeContainer;
    private View changeAvatarButton;
    private AvatorPendantLayout pendantLayout;
    private ImageView previewImage;
    private TextView titleText;
    private String nickName;
    private AvatorPendantModel.DenpantData denpantData;
    private WorkHandler workHandler;
    private UiHandler uiHandler;
    private PendantHelper pendantTracker = new PendantHelper();
    private KGProgressDialog progressDialog;

    private long toUserId;
    private boolean isLiked;
    private int likeCount;
    private String likeId;
    private LikeDrawables likeDrawables;
    private ImageView likeAnimTarget;
    private ImageView likeIcon;
    private TextView likeCountText;
    private LikeAnimator likeAnimator;
    /**
     * Set once an avatar upload succeeds on this page; onStop uses it to decide whether to post
     * PendantChangedEvent.
     */
    private boolean avatarChanged;
    /**
     * Face-check mode for an uploaded avatar: 1 opens the face activity, 2 runs the background
     * check, and 0 (the default) only posts the reset account event.
     */
    private int faceAuthType = 0;

    /**
     * Order matters: readIntent must set isSelf before initViews picks click listeners, and both
     * handlers must exist before refresh sends its first load message.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent(getIntent());
        setContentView(R.layout.adf);
        initViews();
        workHandler = new WorkHandler(getWorkLooper(), this);
        uiHandler = new UiHandler(getMainLooper(), this);
        findViewById(R.id.c62).setVisibility(View.VISIBLE);
        EventBus.getDefault().register(this);
        refresh();
    }

    /**
     * Overwrites every intent-driven field, so it also runs from onNewIntent to reuse this
     * activity for another user.
     */
    private void readIntent(Intent intent) {
        path = intent.getStringExtra("path");
        nickName = intent.getStringExtra("nick_name");
        url = intent.getStringExtra("url");
        denpantData = intent.getParcelableExtra("user_avator_denpant_model");
        resId = intent.getIntExtra("res_id", -1);
        isSelf = intent.getBooleanExtra("is_self", false);
        toUserId = intent.getIntExtra("to_user_id", 0);
        isLiked = intent.getBooleanExtra("is_like", false);
        likeCount = intent.getIntExtra("like_count", 0);
        likeId = intent.getStringExtra("like_id");
        faceAuthType = intent.getIntExtra("face_auth_type", 0);

        // Source priority is resource, then URL, then local file; a positive resId wins even if a
        // url is also present.
        if (resId > 0) {
            sourceType = 2;
        } else if (!TextUtils.isEmpty(url)) {
            sourceType = 0;
            // Only the first occurrence of the substring 165 is replaced, so a url containing it
            // twice changes only the first. If the url does not contain 165, highResUrl equals
            // url, and the fallback in onLoadFailed has no lower URL to retry.
            highResUrl = url.replaceFirst("165", "400");
            currentUrl = highResUrl;
        } else {
            sourceType = 1;
        }
        // An intent needs a positive res_id or a non-empty url. Without either, the activity
        // finishes, even though sourceType was set to 1 above.
        if (resId <= 0 && TextUtils.isEmpty(url)) {
            finish();
        }
    }

    /**
     * Redraws the pendant and the like row without animation, then queues an image load through
     * WorkHandler.
     */
    protected void refresh() {
        showPendant(denpantData);
        updateLikeState(false);
        workHandler.sendEmptyMessage(0);
    }

    /**
     * readIntent replaces the fields but initViews does not run again, so the pendant click
     * listener chosen at creation stays in place.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntent(intent);
        refresh();
    }

    /**
     * Caches the view references used everywhere else and wires the back, change-avatar and like
     * clicks to this activity's onClick.
     */
    private void initViews() {
        loadingView = findViewById(R.id.c69);
        statusText = (TextView) findViewById(R.id.czz);
        avatarImage = (ImageView) findViewById(R.id.ajr);
        changeAvatarButton = findViewById(R.id.kh);

        findViewById(R.id.e8t).setOnClickListener(this);
        findViewById(R.id.kh).setOnClickListener(this);

        previewImage = (ImageView) findViewById(R.id.h5x);
        pendantContainer = findViewById(R.id.h5v); // 挂件卡片区域
        pendantLayout = (AvatorPendantLayout) findViewById(R.id.h5w);

        // 文字与右侧图标设为半透明白色
        TextView activeText = (TextView) findViewById(R.id.h60);
        // Alpha 0x7F is 127 of 255, which gives white at about half opacity.
        activeText.setTextColor(0x7FFFFFFF);
        // mutate gives this TextView its own drawable state, so the color filter does not tint
        // other users of the same resource.
        Drawable icon = activeText.getResources()
                .getDrawable(com.zaltatro.android.child.R.drawable.d7f)
                .mutate();
        icon.setColorFilter(0x7FFFFFFF, PorterDuff.Mode.SRC_IN);
        activeText.setCompoundDrawablesWithIntrinsicBounds(
                null, null, icon, null
        );
        titleText = (TextView) findViewById(R.id.h5y);
        likeContainer = findViewById(R.id.h5r);
        likeAnimTarget = (ImageView) findViewById(R.id.h5q);
        likeIcon = (ImageView) findViewById(R.id.h5t);
        likeCountText = (TextView) findViewById(R.id.h5u);
        findViewById(R.id.h5s).setOnClickListener(this);

        pendantTracker.attach(pendantLayout);

        // The animator is created once and only reset afterwards, so a second initViews call would
        // reuse it.
        if (likeAnimator == null) {
            likeAnimator = new LikeAnimator(likeAnimTarget, likeIcon);
        }
        likeAnimator.reset();

        // The owner opens pendant settings; anyone else opens the pendant page, after a login
        // check.
        if (isSelf) {
            pendantContainer.setOnClickListener(selfClickListener);
        } else {
            pendantContainer.setOnClickListener(otherClickListener);
        }
    }


    /**
     * Accepts a pendant update only on the owner's page and only when the event's user id matches
     * the logged-in account, so updates for other users are ignored.
     */
    public void onEventMainThread(AvatorPendantEvent event) {
        AvatorPendantModel model = event.getModel();
        if (model != null && isSelf && model.getUser_id() == EnvironmentHelper.getUserId()) {
            denpantData = model.getData();
            showPendant(denpantData);
        }
    }

    /**
     * Ignored on other users' pages and for empty URLs. Otherwise it switches to URL mode and
     * reloads the new avatar in high resolution first, just as readIntent does.
     */
    public void onEventMainThread(AvatarUploadEvent event) {
        if (!isSelf || TextUtils.isEmpty(event.getAvatarUrl())) {
            return;
        }
        sourceType = 0;
        url = event.getAvatarUrl();
        highResUrl = url.replaceFirst("165", "400");
        currentUrl = highResUrl;
        workHandler.sendEmptyMessage(0);
        avatarChanged = true;

        // 上传成功后，查询人脸
        handleFaceAuth(event.getAvatarUrl());
    }

    /**
     * Does nothing below API 21. Every other call first posts AccountEvent(5) with status 0 before
     * branching on faceAuthType.
     */
    private void handleFaceAuth(String avatar) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        // 包含人脸认证
        EventBus.getDefault().post(new AccountEvent(5).setStatus(0));
        // Mode 1 hands the new avatar to FaceAuthActivity and closes this page, so nothing after
        // this branch runs.
        if (faceAuthType == 1) {
            FaceAuthActivity.start(getActivity(), avatar);
            finish();
        } else if (faceAuthType == 2) {
            // Reads from a shared-preferences file that this class only reads; the timestamp is
            // written elsewhere, and 0 (never failed) lets the check run.
            SharedPreferences sp = KGCommonApplication.getContext().getSharedPreferences("sp_face_auth", Context.MODE_PRIVATE);
            long lastAvatarChangeNotPassedTime = sp.getLong("last_avatar_change_not_passed_time", 0);
            long currentTime = System.currentTimeMillis();
            // 30 days in milliseconds is 30×24×60×60×1000 = 2,592,000,000, and the long literal
            // keeps the product from overflowing int. A failure recorded 10 days ago returns here
            // and no request is sent.
            if (currentTime - lastAvatarChangeNotPassedTime < 30L * 24 * 60 * 60 * 1000) {
                return;
            }
            // The request runs on the io scheduler and the result is delivered on the main thread,
            // so the dialog can be shown directly.
            FaceAuthProtocol.request(avatar).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultSubscriber<Object>() {
                        @Override
                        public void onNext(Object t) {
                            onFaceAuthResult((FaceAuthProtocol.Result) t);
                        }

                        // Error code 0 posts status 2. If the activity is finishing, this branch
                        // is also taken whatever the error code, which avoids showing a dialog on
                        // a closing page. Any other failure posts status 0 and shows the failure
                        // dialog.
                        public void onFaceAuthResult(FaceAuthProtocol.Result result) {
                            if (result.error_code == 0 || isFinishing()) {
                                EventBus.getDefault().post(new AccountEvent(5).setStatus(2));
                            } else {
                                EventBus.getDefault().post(new AccountEvent(5).setStatus(0));
                                if (!isFinishing()) {
                                    FaceAuthFailDialog faceAuthFailDialog = new FaceAuthFailDialog(PendantDetailSetActivity.this);
                                    faceAuthFailDialog.showDialog();
                                }
                            }
                        }

                        // A transport error is only logged; no account status is posted after the
                        // initial status 0.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            android.util.Log.d("PendantDetailSetActivit", "onError() called with: throwable = [" + e + "]");
                        }
                    });
        }
    }

    /**
     * With a real pendant it opens the settings page in mode 1 with the current data. With no data
     * or an empty pendant URL, it uses mode 2 with the configured default pendant.
     */
    private View.OnClickListener selfClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable t) {
            }
            // hasPendant checks the URL rather than the object, so non-null data without a URL
            // still counts as having no pendant.
            boolean hasPendant = !TextUtils.isEmpty(DenpantHelper.getPendantUrl(denpantData));
            int type = hasPendant ? 1 : 0;
            AvatorPendantModel.DenpantData data = denpantData;
            if (data == null || !hasPendant) {
                type = 2;
                data = getDefaultDenpant();
            }
            DenpantHelper.openPendantPage(
                    PendantDetailSetActivity.this, data, type, true, 0
            );
        }
    };

    /**
     * Viewing someone else's pendant needs an account; a guest is sent to login and the page stays
     * open.
     */
    private View.OnClickListener otherClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable t) {
            }
            if (!EnvironmentHelper.isLogin()) {
                NavigationUtils.startLoginFragment(
                        getActivity(), "其他"
                );
                return;
            }
            DenpantHelper.openPendantPage(
                    PendantDetailSetActivity.this,
                    denpantData,
                    2,
                    false,
                    0
            );
        }
    };

    /**
     * The fee config is expected as fields joined by #: url, dynamic url, numeric id, name; for
     * example a#b#38#n gives id 38. Fewer than four fields or a non-numeric id throws, the empty
     * catch swallows it, and the built-in default below is used.
     */
    private AvatorPendantModel.DenpantData getDefaultDenpant() {
        AvatorPendantModel.DenpantData data = null;
        try {
            String config = FeeConfigManager.getInstance().getConfig(FeeConfigKey.AVATAR_PENDANT_DEFAULT);
            if (!TextUtils.isEmpty(config)) {
                String[] arr = config.split("#");
                AvatorPendantModel.DenpantData configData = new AvatorPendantModel.DenpantData();
                configData.setUrl(arr[0]);
                configData.setDynamic(arr[1]);
                configData.setPendant_id(Integer.valueOf(arr[2]));
                configData.setPendant_name(arr[3]);
                data = configData;
            }
        } catch (Exception e) {
        }
        // Reached when the config is empty or failed to parse, so the method never returns null.
        if (data == null) {
            data = new AvatorPendantModel.DenpantData();
            data.setUrl("http://images.example/2f56ebfa7091bfa42558f56bee9695ae.png");
            data.setDynamic("http://images.example/7edd870dd0a3c0cf164849cede96daee.gif");
            data.setPendant_id(38);
            data.setPendant_name("起风了");
        }
        return data;
    }

    /**
     * The owner always sees a pendant, with the default filled in when theirs is empty. For other
     * users, the whole pendant card is hidden when they have none.
     */
    public void showPendant(AvatorPendantModel.DenpantData data) {
        String url = DenpantHelper.getPendantUrl(data);
        if (isSelf) {
            titleText.setText("设置动态头像挂件");
            PlayerViewUtils.showViews(findViewById(R.id.h61));
            PlayerViewUtils.hideViews(findViewById(R.id.h60));

            if (TextUtils.isEmpty(url)) {
                AvatorPendantModel.DenpantData defaultData = getDefaultDenpant();
                if (defaultData != null) {
                    url = DenpantHelper.getPendantUrl(defaultData);
                }
            }
            pendantLayout.loadPendant(url, Glide.with(this));
        } else {
            // For other users, the title includes the nickname when one was passed in the intent.
            if (TextUtils.isEmpty(url)) {
                PlayerViewUtils.hideViews(pendantContainer);
            } else {
                PlayerViewUtils.hideViews(
                        findViewById(R.id.h5z)
                );
                if (!TextUtils.isEmpty(nickName)) {
                    titleText.setText(String.format(Locale.CHINA, "%s的动态头像挂件", nickName));
                } else {
                    titleText.setText("动态头像挂件");
                }

                pendantLayout.loadPendant(url, Glide.with(this));
                PlayerViewUtils.hideViews(findViewById(R.id.h61));
                PlayerViewUtils.showViews(findViewById(R.id.h60));
            }
        }
    }

    /**
     * 更新点赞状态UI
     */
    private void updateLikeState(boolean withAnim) {
        // Owner: the change-avatar button and like row are shown, and the like button is hidden.
        // Visitor: the like button is shown and the like row only when a likeId exists. Every path
        // ends by recomputing the pendant card margin.
        if (isSelf) {
            PlayerViewUtils.showViews(changeAvatarButton, likeContainer);
            PlayerViewUtils.hideViews(findViewById(R.id.h5s));
        } else {
            PlayerViewUtils.hideViews(changeAvatarButton);
            PlayerViewUtils.showViews(findViewById(R.id.h5s));
            if (!TextUtils.isEmpty(likeId)) {
                likeContainer.setVisibility(View.VISIBLE);
                if (likeDrawables == null) {
                    int px = DisplayUtils.dipToPx(KGApplication.getContext(), 10f);
                    likeDrawables = new LikeDrawables(KGApplication.getContext(), px);
                }
                // The filled icon needs both a logged-in session and isLiked, so guests always see
                // the empty icon.
                likeIcon.setImageDrawable(EnvironmentHelper.isLogin() && isLiked
                        ? likeDrawables.likedDrawable : likeDrawables.unlikedDrawable);
                likeCountText.setText(CountFormatter.format(likeCount));
                likeCountText.setContentDescription("赞" + CountFormatter.format(likeCount));
                // Animation plays only when a click turns the like on; unliking and the first draw
                // from refresh do not animate.
                if (withAnim && isLiked && likeAnimator != null) {
                    likeAnimator.playLikeAnim();
                }
            } else {
                likeContainer.setVisibility(View.GONE);
            }
        }
        updateLayoutMargin();
    }

    /**
     * 根据是否显示点赞动态调整布局间距
     */
    private void updateLayoutMargin() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pendantContainer.getLayoutParams();

        // The card's top margin = screen width + 110dp, plus 50dp when the like row is visible,
        // plus half of whatever of 70% of the screen height the avatar (and like row) leave free.
        // For 1080×1920 at density 3 with likes shown: 1080+330+150 = 1560, offset
        // (1344−1080−150)/2 = 57, top margin 1617. Without likes: 1410 + 132 = 1542.
        int imageWidth = getResources().getDisplayMetrics().widthPixels;
        int margin = imageWidth + DisplayUtils.dpToPx(110f);
        int offset;

        if (PlayerViewUtils.isVisible(likeContainer)) {
            margin += DisplayUtils.dpToPx(50f);
            offset = (int) ((getResources().getDisplayMetrics().heightPixels * 0.7f
                    - imageWidth - DisplayUtils.dpToPx(50f)) / 2.0f);
        } else {
            offset = (int) ((getResources().getDisplayMetrics().heightPixels * 0.7f
                    - imageWidth) / 2.0f);
        }

        params.topMargin = margin + offset;
        pendantContainer.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pendant animation is paused and resumed with the page and released in onDestroy.
        pendantTracker.resume(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pendantTracker.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // PendantChangedEvent goes out only when the page is really closing, a face-check mode was
        // set and an avatar was uploaded here.
        if (isFinishing() && faceAuthType != 0 && avatarChanged) {
            EventBus.getDefault().post(new PendantChangedEvent());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        avatarDialog = null;
        pendantTracker.release();
        // Clears queued load and display messages so none of them reach the activity after
        // destruction; the handlers also hold it only weakly.
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Results from the picker or camera that AvatarDialog started come back to the activity, so
     * they are forwarded to the dialog when it exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (avatarDialog != null) {
            avatarDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Dispatches the three buttons wired in initViews; other views have their own listeners.
     */
    public void onClickImplOnPendantDetailSetActivity(View v) {
        switch (v.getId()) {
            case R.id.e8t:
                finish();
                break;
            case R.id.kh:
                showAvatarDialog();
                break;
            case R.id.h5s:
                onLikeClicked();
                break;
        }
    }

    /**
     * 点赞点击处理
     */
    private void onLikeClicked() {
        // A guest is sent to login and this page closes, unlike otherClickListener, which keeps
        // the page open.
        if (!EnvironmentHelper.isLogin()) {
            KGSystemUtil.startLoginFragment(delegateContext, false, "赞");
            finish();
            return;
        }
        if (!DisplayUtils.isNetworkAvailable(this)) {
            showToast(R.string.b1k);
            return;
        }
        if (!EnvironmentHelper.isOnlineMode()) {
            DisplayUtils.showOfflineModeTip(this);
            return;
        }
        // The like is sent first, and the local count and state are then flipped right away
        // without waiting for the request to finish. For example, liked with 5 becomes unliked
        // with 4.
        LikeManager.toggleLike(likeId, url, toUserId);
        likeCount = isLiked ? likeCount - 1 : likeCount + 1;
        isLiked = !isLiked;
        updateLikeState(true);
        saveLikeToCache();
        EventBus.getDefault().post(new LikeChangedEvent(likeId, isLiked, likeCount));

        // 统计
        String userState = toUserId == EnvironmentHelper.getUserId() ? "主态" : "客态";
        StatisticsReporter.onEvent(new StatisticsEvent(getApplicationContext(),
                EasyTraceIds.PENDANT_LIKE)
                .setSvar1(isLiked ? "点赞" : "取消点赞")
                .setSvar2(userState)
                .setAbsSvar3("" + toUserId));
    }

    /**
     * 更新本地缓存中的点赞状态
     */
    private void saveLikeToCache() {
        // Only the owner's cached profile is updated. Nothing is written when no cached JSON
        // exists for the current user id.
        if (!isSelf) {
            return;
        }
        GuestUserInfoEntity localEntity = null;
        String str = PreferenceHelper.get(getApplicationContext(), "NewestUserCenterMainFragment")
                .getAsString("" + EnvironmentHelper.getUserId());
        if (!TextUtils.isEmpty(str)) {
            localEntity = new Gson().fromJson(str, GuestUserInfoEntity.class);
        }
        if (localEntity != null) {
            localEntity.setLikeCount(likeCount);
            localEntity.setIsLike(isLiked ? 1 : 0);
            str = new Gson().toJson(localEntity);
            PreferenceHelper.get(getApplicationContext(), "NewestUserCenterMainFragment")
                    .put("" + EnvironmentHelper.getUserId(), str);
        }
    }

    /**
     * The dialog is built once and reused; onDestroy drops it.
     */
    public void showAvatarDialog() {
        if (avatarDialog == null) {
            avatarDialog = new AvatarDialog(
                    this, 0, new GuestUserInfoEntity()
            );
        }
        avatarDialog.show();
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep a destroyed
     * activity alive; message 0 is the only one it handles.
     */
    private static class WorkHandler extends MainThreadHandler {
        private WeakReference<PendantDetailSetActivity> activityRef;

        public WorkHandler(Looper looper, PendantDetailSetActivity handler) {
            super(looper);
            activityRef = new WeakReference<>(handler);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (activityRef == null || activityRef.get() == null) {
                    return;
                }
                activityRef.get().loadImage();
            }
        }
    }

    /**
     * Decodes for sources 2 and 1 at screen size on WorkHandler's looper, then hands the bitmap to
     * UiHandler as message 1, or sends message 2 when decoding yields nothing.
     */
    private void loadImage() {
        if (sourceType == 2) {
            int w = getResources().getDisplayMetrics().widthPixels;
            int h = getResources().getDisplayMetrics().heightPixels;
            Bitmap resBitmap = BitmapCropUtils.decodeResource(getResources(), resId, w, h);
            if (resBitmap != null && !resBitmap.isRecycled()) {
                uiHandler.obtainMessage(1, resBitmap).sendToTarget();
            } else {
                uiHandler.sendEmptyMessage(2);
            }
        } else if (sourceType == 1) {
            int w = getResources().getDisplayMetrics().widthPixels;
            int h = getResources().getDisplayMetrics().heightPixels;
            Bitmap localBitmap = BitmapCropUtils.decodeFile(path, w, h);
            if (localBitmap != null && !localBitmap.isRecycled()) {
                uiHandler.obtainMessage(1, localBitmap).sendToTarget();
            } else {
                uiHandler.sendEmptyMessage(2);
            }
        } else if (sourceType == 0) {
            // The Glide request is posted to UiHandler, which runs on the main looper, because
            // Glide starts loads into targets on the main thread.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Glide.with(
                            getActivity()
                    ).load(
                            currentUrl
                    ).asBitmap().format(DecodeFormat.PREFER_ARGB_8888).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                            if (resource != null && !resource.isRecycled()) {
                                uiHandler.obtainMessage(1, resource).sendToTarget();
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // First failure of the high-resolution URL retries once with the
                            // original url. Because currentUrl then equals url, a second failure
                            // skips this branch. It then falls back to the local file if one
                            // exists, and otherwise ends in the error state.
                            if (currentUrl.equals(highResUrl) && !highResUrl.equals(url)) {
                                currentUrl = url;
                                ToastUtils.show(getActivity(), "获取失败");
                                workHandler.sendEmptyMessage(0);
                            } else if (!TextUtils.isEmpty(path) && FileHelper.isFileExist(path)) {
                                sourceType = 1;
                                workHandler.sendEmptyMessage(0);
                            } else {
                                ToastUtils.show(getActivity(), "获取失败");
                                uiHandler.sendEmptyMessage(2);
                            }
                        }
                    });
                }
            });
        } else {
            uiHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Runs on the main looper: message 1 carries a Bitmap to display, and message 2 shows the
     * retry state.
     */
    private static class UiHandler extends MainThreadHandler {
        private WeakReference<PendantDetailSetActivity> activityRef;

        public UiHandler(Looper looper, PendantDetailSetActivity handler) {
            super(looper);
            activityRef = new WeakReference<>(handler);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (activityRef == null || activityRef.get() == null) {
                        return;
                    }
                    activityRef.get().showBitmap((Bitmap) msg.obj);
                    break;
                case 2:
                    if (activityRef == null || activityRef.get() == null) {
                        return;
                    }
                    activityRef.get().showLoadError();
                    break;
            }
        }
    }

    /**
     * Displays one bitmap in both the full-screen view and the pendant preview, then hides the
     * loading overlay.
     */
    private void showBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Copies the bitmap into a mutable ARGB_8888 bitmap, which may allocate a full second
        // copy; an OutOfMemoryError from it would not be caught, because it happens outside the
        // try.
        Bitmap drawableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        try {
            // 高清图加载失败、退回原图时居中显示
            if (!TextUtils.isEmpty(currentUrl) && !TextUtils.isEmpty(url)) {
                if (currentUrl.equals(url)) {
                    avatarImage.setScaleType(ImageView.ScaleType.CENTER);
                }
            }
            avatarImage.setImageBitmap(drawableBitmap);
            previewImage.setImageBitmap(drawableBitmap);
            loadingView.setVisibility(View.GONE);
        } catch (OutOfMemoryError e) {
            finish();
        }
    }

    /**
     * Turns the loading overlay into a retry button. A tap restores the loading text, removes its
     * own listener so repeated taps do not queue extra loads, and sends load message 0 again.
     */
    private void showLoadError() {
        findViewById(R.id.c62).setVisibility(View.GONE);
        statusText.setText("加载失败，点击进行重试");
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable t) {
                }
                findViewById(R.id.c62).setVisibility(View.VISIBLE);
                statusText.setText(R.string.aqy);
                loadingView.setOnClickListener(null);
                workHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * The tracking call is wrapped so any Throwable from analytics cannot stop the click from
     * being handled.
     */
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable t) {
        }
        onClickImplOnPendantDetailSetActivity(v);
    }
}
