/*
 * Shows a user's profile as a full-width dialog that slides up from the bottom edge, with the
 * avatar over a blurred copy of itself as the background. The constructor runs initDialog, which
 * inflates the layout and calls setupWindow; that in turn calls bindViews, which fills every text
 * field and tag list from the UserDetail, starts the Glide avatar load and the opening slide. When
 * the avatar arrives or fails to load, AvatarTarget feeds the bitmap back into
 * applyBlurBackground. That method swaps the background and queues scheduleFadeAnimation to size
 * the scroll fade once layout has run. The close button runs the same slide in reverse and
 * dismisses the dialog at its end.
 */
package com.zaltatro.android.userCenter.newest.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.dialog.BaseDialog;
import com.zaltatro.android.common.widget.LoadingView;
import com.zaltatro.android.netmusic.bills.singer.view.FadeOverLinearLayout;
import com.zaltatro.android.userCenter.newest.entity.UserDetail;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.BitmapCropUtils;

import java.lang.ref.WeakReference;

/**
 * 用户信息详情页
 */
public class UserDetailDialog extends BaseDialog {

    private Context context;
    /**
     * Read by bindViews for every field, so it must be set before setupWindow runs.
     */
    private UserDetail userInfo;
    /**
     * Window size captured in setupWindow; screenHeight is also the off-screen start and end point
     * of the slide animation.
     */
    private int screenWidth;
    private int screenHeight;
    private ScrollView scrollView;
    private DelegateFragment fragment;
    private RelativeLayout contentLayout;
    private FadeOverLinearLayout fadeLayout;
    private ImageView avatarView = null;
    private LinearLayout backgroundLayout;
    private UserDetailBgLayout bgLayout;
    private TextView nicknameView;
    private TextView genderView;
    private TextView levelView;
    private TextView areaView;
    private TextView dogIdView;
    private TextView ageView;
    private TextView constellationView;
    private TextView signatureView;
    private LinearLayout primaryLabelLayout;
    private LinearLayout primaryTagsLayout;
    private View secondaryLabelView;
    private LinearLayout secondaryTagsLayout;
    private ImageView closeButton;
    protected LoadingView loadingView;
    private View topSpacer;
    /**
     * Glide load URL and avatar view tag; stays null when the user has no avatar URL.
     */
    private String avatarUrl;
    public static int sDisplayCount = 3;
    /**
     * Set when the user has no avatar URL; bindViews then decodes the default avatar to build the
     * first blurred background.
     */
    private boolean avatarMissing;

    public UserDetailDialog(DelegateFragment fragment, UserDetail userInfo) {
        super(fragment.getContext(), com.zaltatro.common.R.style.DetailInfoDialog);
        // Runs before the fragment field is assigned, so nothing reached from initDialog can rely
        // on this.fragment.
        initDialog(fragment, userInfo);
        this.fragment = fragment;
    }

    /**
     * Builds the whole dialog: inflates the layout, works out the avatar URL, then binds the views
     * and sizes the window.
     */
    private void initDialog(DelegateFragment fragment, UserDetail userInfo) {
        this.context = fragment.getContext();
        this.userInfo = userInfo;
        if (userInfo == null) {
            // A dialog without user data is dismissed at once and nothing is inflated or bound.
            dismiss();
            return;
        }

        // Must come before setupWindow, because bindViews looks up every view in this layout.
        setContentView(R.layout.b12);

        if (TextUtils.isEmpty(userInfo.avatarUrl)) {
            avatarMissing = true;
        } else {
            // Removes only the first "/165/" segment of the URL, so for example "a/165/b.jpg"
            // becomes "a/b.jpg".
            this.avatarUrl = userInfo.avatarUrl.replaceFirst("/165/", "/");
        }

        setupWindow();

        avatarView.setClickable(true);
    }

    /**
     * Records the screen size, binds the views, then makes the dialog window span the full screen
     * width and match parent height.
     */
    private void setupWindow() {
        WindowManager mWindowManger = (WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE);
        this.screenWidth = mWindowManger.getDefaultDisplay().getWidth();
        this.screenHeight = mWindowManger.getDefaultDisplay().getHeight();

        bindViews();

        setupNothing();

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = this.screenWidth;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Looks up every view and fills it from userInfo, then starts the avatar load, the blurred
     * background and the opening slide; the steps run in this order on every call.
     */
    private void bindViews() {
        this.fadeLayout = findViewById(R.id.ij2);
        this.scrollView = findViewById(R.id.ij8);
        this.avatarView = findViewById(R.id.ij5);
        this.backgroundLayout = findViewById(R.id.ij1);
        this.contentLayout = findViewById(R.id.ij3);
        this.bgLayout = findViewById(R.id.ij6);
        this.nicknameView = findViewById(R.id.ij7);
        this.genderView = findViewById(R.id.ijd);
        this.levelView = findViewById(R.id.ije);
        this.areaView = findViewById(R.id.ijf);
        this.dogIdView = findViewById(R.id.ijg);
        this.ageView = findViewById(R.id.ijh);
        this.constellationView = findViewById(R.id.iji);
        this.signatureView = findViewById(R.id.ijj);
        this.primaryLabelLayout = findViewById(R.id.ij9);
        this.primaryTagsLayout = findViewById(R.id.ij_);
        this.secondaryLabelView = findViewById(R.id.ija);
        this.secondaryTagsLayout = findViewById(R.id.ijb);
        this.signatureView.setLineSpacing(0, 1.2f);
        this.topSpacer = findViewById(R.id.ij4);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.topSpacer.getLayoutParams();
        // This and the next two margin changes pull the spacer, the avatar and the background
        // layout up by the status bar height.
        layoutParams.topMargin = layoutParams.topMargin - DisplayUtils.getStatusBarHeight(this.context);
        this.topSpacer.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) this.avatarView.getLayoutParams();
        layoutParams1.topMargin = layoutParams1.topMargin - DisplayUtils.getStatusBarHeight(this.context);
        this.avatarView.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.bgLayout.getLayoutParams();
        layoutParams2.topMargin = layoutParams2.topMargin - DisplayUtils.getStatusBarHeight(this.context);
        this.bgLayout.setLayoutParams(layoutParams2);

        //昵称
        if (!TextUtils.isEmpty(this.userInfo.nickname) && !TextUtils.isEmpty(this.userInfo.remark)) {
            String test = this.userInfo.remark + "(" + this.userInfo.nickname + ")";
            if (test.length() > 15) {
                this.nicknameView.setText(this.userInfo.remark + "\n" + "(" + this.userInfo.nickname + ")");
            } else {
                this.nicknameView.setText(this.userInfo.remark + "(" + this.userInfo.nickname + ")");
            }
        } else if (!TextUtils.isEmpty(this.userInfo.nickname)) {
            this.nicknameView.setText(this.userInfo.nickname);
        }

        //性别
        this.genderView.setText("性别：" + (TextUtils.isEmpty(this.userInfo.gender) ? "暂无" : this.userInfo.gender));

        //等级
        this.levelView.setText("LV." + (this.userInfo.level < 0 ? 0 : this.userInfo.level));

        //地区
        this.areaView.setText("地区：" + (TextUtils.isEmpty(this.userInfo.area) ? "暂无" : this.userInfo.area));

        //用户ID
        this.dogIdView.setText("乐听ID：" + this.userInfo.userId);

        //年龄
        this.ageView.setText("年龄：" + (TextUtils.isEmpty(this.userInfo.age) ? "暂无" : this.userInfo.age));

        //星座
        this.constellationView.setText("星座：" + (TextUtils.isEmpty(this.userInfo.constellation) ? "暂无" : this.userInfo.constellation));

        //个性签名
        this.signatureView.setText(this.userInfo.signature);

        // Each tag becomes a TextView that goes into the primary or the secondary list according
        // to tag.primary. A section is shown only if at least one tag landed in it.
        if (this.userInfo.tags != null && this.userInfo.tags.size() > 0) {
            boolean needUpdatePrimary = false;
            boolean needUpdateSecondary = false;
            for (int i = 0; i < this.userInfo.tags.size(); i++) {
                final UserDetail.UserTag tag = this.userInfo.tags.get(i);

                TextView textView = new TextView(context);
                textView.setText(tag.text);
                textView.setTextColor(Color.parseColor("#80ffffff"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                tagParams.topMargin = DisplayUtils.dipToPx(context, 4);
                tagParams.leftMargin = DisplayUtils.dipToPx(context, 18);
                textView.setLayoutParams(tagParams);

                // An icon is drawn only for a positive resource id, at 18dp square with 10dp of
                // space before the text.
                if (tag.iconRes > 0) {
                    Drawable drawable = context.getResources().getDrawable(tag.iconRes);
                    drawable.setBounds(0, 0, DisplayUtils.dipToPx(context, 18), DisplayUtils.dipToPx(context, 18)); //设置边界
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setCompoundDrawablePadding(DisplayUtils.dipToPx(context, 10));
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Errors from click tracking are swallowed, so the tag's own action still
                        // runs.
                        try {
                            DataCollector.getInstance().trackClick(v);
                        } catch (Throwable e) {
                        }
                        // The dialog is dismissed before the tag's listener runs; a tag with no
                        // listener does nothing beyond tracking.
                        if (tag.clickListener != null) {
                            dismiss();
                            tag.clickListener.onClick();
                        }
                    }
                });
                if (tag.primary) {
                    //primary
                    needUpdatePrimary = true;
                    primaryTagsLayout.addView(textView);
                } else {
                    //secondary
                    needUpdateSecondary = true;
                    secondaryTagsLayout.addView(textView);
                }
            }
            if (needUpdatePrimary) {
                this.primaryLabelLayout.setVisibility(View.VISIBLE);
                this.primaryTagsLayout.setVisibility(View.VISIBLE);
            } else {
                this.primaryLabelLayout.setVisibility(View.GONE);
                this.primaryTagsLayout.setVisibility(View.GONE);
            }

            if (needUpdateSecondary) {
                this.secondaryLabelView.setVisibility(View.VISIBLE);
                this.secondaryTagsLayout.setVisibility(View.VISIBLE);
            } else {
                this.secondaryLabelView.setVisibility(View.GONE);
                this.secondaryTagsLayout.setVisibility(View.GONE);
            }
        } else {
            this.primaryLabelLayout.setVisibility(View.GONE);
            this.primaryTagsLayout.setVisibility(View.GONE);
            this.secondaryLabelView.setVisibility(View.GONE);
            this.secondaryTagsLayout.setVisibility(View.GONE);
        }

        //绑定了微信服务号，显示一条绑定标签，名称可由配置覆盖
        if (this.userInfo.wechatServiceBound) {
            TextView textView = new TextView(context);
            textView.setText("已绑定：【乐听童谣会员】微信服务号");
            textView.setTextColor(Color.parseColor("#80ffffff"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tagParams.topMargin = DisplayUtils.dipToPx(context, 4);
            tagParams.leftMargin = DisplayUtils.dipToPx(context, 18);
            textView.setLayoutParams(tagParams);

            Drawable drawable = context.getResources().getDrawable(R.drawable.e3a);
            drawable.setBounds(0, 0, DisplayUtils.dipToPx(context, 18), DisplayUtils.dipToPx(context, 18)); //设置边界
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(DisplayUtils.dipToPx(context, 10));

            String publicNumber = ConfigManager.getInstance().getConfig(ConfigKey.WECHAT_SERVICE_NAME);
            // A configured service name replaces the built-in one; a null or empty config keeps
            // the default text.
            if (publicNumber != null && !TextUtils.isEmpty(publicNumber)) {
                textView.setText("已绑定：【" + publicNumber + "】微信服务号");
            }

            this.primaryTagsLayout.addView(textView);
            this.primaryLabelLayout.setVisibility(View.VISIBLE);
            this.primaryTagsLayout.setVisibility(View.VISIBLE);
        }

        // On KitKat and later the content is pushed down by the status bar height through extra
        // top padding.
        if (DisplayUtils.getSdkInt() >= Build.VERSION_CODES.KITKAT) {
            this.contentLayout.setPadding(this.contentLayout.getPaddingLeft(),
                    this.contentLayout.getPaddingTop() +
                            DisplayUtils.getStatusBarHeight(KGApplication.getContext()),
                    this.contentLayout.getPaddingRight(), this.contentLayout.getPaddingBottom());
        }

        resetAvatarImage();

        this.closeButton = findViewById(R.id.ijk);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                if (loadingView != null) {
                    loadingView.hide();
                }
                // Slides the content from 0 down to screenHeight; the reverse slide dismisses the
                // dialog when it ends.
                animateTranslation(0, screenHeight);
            }
        });

        // Created here but never attached to a view in this class; the close button only hides it
        // if it exists.
        loadingView = new LoadingView(this.context);

        Bitmap defaultAvatarBitmap = null;
        // With no avatar URL the default avatar is decoded here, so the first blurred background
        // can be built from it straight away.
        if (this.avatarMissing) {
            defaultAvatarBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.dzw);
        }
        this.avatarView.setTag(this.avatarUrl);
        // The default avatar is shown first and stays in place if the load fails. OutOfMemoryError
        // from starting the load is swallowed so the dialog still opens.
        try {
            // 设置默认的图片
            this.avatarView.setImageResource(R.drawable.dzw);
            Glide.with(context)
                    .load(this.avatarUrl)
                    .asBitmap()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(new AvatarTarget(this));
        } catch (OutOfMemoryError e) {

        }

        // When defaultAvatarBitmap is null, the blur is built from whatever bitmap the avatar view
        // already shows.
        this.applyBlurBackground(defaultAvatarBitmap);

        // Opening slide: from screenHeight up to 0.
        animateTranslation(this.screenHeight, 0);
    }

    /**
     * Animates the content's translationY from one value to the other over 300ms and fades the
     * background along with it. A move toward a smaller value counts as opening: screenHeight→0
     * raises the background alpha from 0 to 1, while 0→screenHeight lowers it from 1 to 0 and
     * dismisses the dialog at the end.
     */
    private void animateTranslation(int from, int to) {
        boolean openAnimation = false;
        if (from - to > 0) {
            openAnimation = true;
        }
        final boolean finalOpenAnimation = openAnimation;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                // The fraction runs from 0 to 1 whichever way the slide goes, so it drives the
                // alpha directly.
                Float delta = (Float) animation.getAnimatedFraction();
                fadeLayout.setTranslationY(value);
                backgroundLayout.setAlpha(finalOpenAnimation ? delta : 1.0f - delta);
            }
        });
        if (!openAnimation) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    dismiss();
                }
            });
        }
        animator.start();
    }

    /**
     * Shows the default avatar, and ignores OutOfMemoryError from loading the resource.
     */
    private void resetAvatarImage() {
        try {
            this.avatarView.setImageResource(R.drawable.dzw);
        } catch (OutOfMemoryError e) {
        }
    }

    //创建图片
    public void applyBlurBackground(Bitmap avatarBitmap) {
        if (avatarBitmap == null) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) this.avatarView.getDrawable();
            if (bitmapDrawable != null) {
                avatarBitmap = bitmapDrawable.getBitmap();
            }
            if (avatarBitmap == null) {
                return;
            }
        }

        Bitmap buffer = avatarBitmap;
        buffer = BitmapUtils.scaleDown(buffer, 16);
        buffer = com.zaltatro.common.base.BlurUtils.blur(context, buffer, 7);
        buffer = BitmapCropUtils.overlayColor(buffer, Color.parseColor("#99333333"));
        // The previous background bitmap is recycled before it is replaced, so a layout background
        // must be a BitmapDrawable or null for this cast.
        BitmapDrawable oldDrawable = (BitmapDrawable) this.backgroundLayout.getBackground();
        if (oldDrawable != null) {
            Bitmap oldBitmap = oldDrawable.getBitmap();
            if (oldBitmap != null && !oldBitmap.isRecycled()) {
                oldBitmap.recycle();
            }
        }

        this.scheduleFadeAnimation();

        BitmapDrawable newDrawable = new BitmapDrawable(buffer);
        backgroundLayout.setBackgroundDrawable(newDrawable);
    }

    /**
     * Sizes the scroll fade after layout, because the posted runnable reads measured heights. For
     * example, a 1200px scroll view gets a 120px top fade and a 100px bottom fade; if its content
     * fits without scrolling, the bottom fade is 0.
     */
    private void scheduleFadeAnimation() {
        this.backgroundLayout.post(new Runnable() {
            @Override
            public void run() {
                int scrollViewHeight = scrollView.getHeight();
                int scrollViewContentHeight = scrollView.getChildAt(0).getHeight();
                int heightToFade = scrollViewHeight / 10;
                int affectedDistance = scrollViewHeight / 12;
                // the bottom fade only applies when the content can scroll
                if (scrollViewContentHeight <= scrollView.getHeight()) {
                    affectedDistance = 0;
                }

                fadeLayout.setFadeHeight(heightToFade).setViewHeight(scrollViewHeight).
                        setBottomFadeHeight(affectedDistance).
                        apply();
            }
        });
    }

    private void setupNothing() {
    }

    /**
     * 头像加载监听类
     */
    static class AvatarTarget extends SimpleTarget<Bitmap> {

        public final WeakReference<UserDetailDialog> dialogRef;

        public AvatarTarget(UserDetailDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
            if (dialogRef.get() == null) return;

            if (bitmap != null) {
                dialogRef.get().avatarView.setImageBitmap(bitmap);
            }
            BitmapDrawable bitmapDrawable = (BitmapDrawable) dialogRef.get().avatarView.getDrawable();
            if (bitmapDrawable != null) {
                Bitmap bitmapBuffer = bitmapDrawable.getBitmap();
                if (bitmapBuffer != null && !bitmapBuffer.isRecycled()) {
                    dialogRef.get().applyBlurBackground(bitmapBuffer);
                }
            }
        }

        @Override
        public void onLoadFailed(Exception exception, Drawable drawable) {
            if (dialogRef.get() == null) return;
            BitmapDrawable bitmapDrawable = (BitmapDrawable) dialogRef.get().avatarView.getDrawable();
            if (bitmapDrawable != null) {
                Bitmap bitmapBuffer = bitmapDrawable.getBitmap();
                if (bitmapBuffer != null && !bitmapBuffer.isRecycled()) {
                    dialogRef.get().applyBlurBackground(bitmapBuffer);
                }
            }
        }
    }

}
