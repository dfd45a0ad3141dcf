/*
 * Detail page for one running radio, picked by the "running_radio_id" argument, that lets the user
 * make it the running radio stored in PlayerConfig or switch it off. onViewCreated reads the id
 * and the source flag and sets a transparent title bar. initViews then fills the texts and images
 * through bindRadioInfo and wires the toggle button. For ids -1004, -1003 and 616, bindRadioInfo
 * loads a remote image through Glide and blurs it for the background, while -1001 uses a bundled
 * drawable. Toggling writes the id, plus the type when switching on, into PlayerConfig, may
 * relaunch the run-mode player, and then closes the page through exitPage.
 */
package com.zaltatro.android.netmusic.radio;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.helper.PlayerAvatarEnums;
import com.zaltatro.android.app.player.runmode.common.RunModePlayerLauncher;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.special.superior.blur.BitmapBlurHelper;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.roundedimageview.RoundedImageView;

/**
 * 跑步电台使用说明
 */
@PageId(id = 381311259)
public class RunningRadioFragment extends DelegateFragment {
    /**
     * Set to this in onActivityCreated; the click handler uses it for the player launcher and
     * exitPage.
     */
    private DelegateFragment parentFragment;
    private int radioId;
    /**
     * Starts true only when PlayerConfig's stored running radio id equals radioId, and each click
     * on the button flips it.
     */
    private boolean isInUse;
    private ImageView backgroundImage;
    private RoundedImageView coverImage;
    private TextView titleView;
    private TextView subtitleView;
    private TextView descView;
    private Button useButton;
    private TextView tipView;
    private int bundleFrom;

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.zaltatro.android.child.R.layout.running_radio_fragment, null);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // A missing key gives 0, which matches no case in bindRadioInfo, so the layout's default
        // texts stay in place.
        radioId = getArguments().getInt("running_radio_id");
        bundleFrom = getArguments().getInt("bundle_from");

        if (KGLog.DEBUG) KGLog.d("RunningRadioFragment", "mRadioId " + radioId);
        initTitleBar();
        initViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parentFragment = this;
    }

    private void initViews() {
        useButton = (Button)findViewById(com.zaltatro.android.child.R.id.running_radio_use_button);
        backgroundImage = (ImageView) findViewById(com.zaltatro.android.child.R.id.running_radio_background);
        coverImage = (RoundedImageView) findViewById(com.zaltatro.android.child.R.id.running_radio_cover);
        titleView = (TextView) findViewById(com.zaltatro.android.child.R.id.running_radio_title);
        subtitleView = (TextView) findViewById(com.zaltatro.android.child.R.id.running_radio_subtitle);
        descView = (TextView) findViewById(com.zaltatro.android.child.R.id.running_radio_desc);
        tipView = (TextView) findViewById(com.zaltatro.android.child.R.id.running_radio_tip);

        // Texts and images are bound before the button is wired, since they do not depend on the
        // in-use state.
        bindRadioInfo();

        // Only the in-use label is set here; otherwise the button keeps the label from the layout.
        if (PlayerConfig.getInstance().getRunningRadioId() == radioId) {
            isInUse = true;
            useButton.setText("正在使用");
        }

        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any tracking failure is swallowed so that it can never stop the toggle
                    // below.
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable t) {
                    // ignore
                }
                toggleUse(view);
            }

            void toggleUse(View v) {
                if (!isInUse) {
                    isInUse = true;
                    PlayerConfig.getInstance().setRunningRadioId(radioId);
                    // The step-rate radio -1001 is stored as type 1; every other id is stored as
                    // type 2.
                    int type = radioId == -1001 ? 1 : 2;
                    PlayerConfig.getInstance().setRunningRadioType(type);
                    useButton.setText("正在使用");
                    // The run-mode player is relaunched only while the avatar mode is Run, so the
                    // newly chosen radio takes effect right away.
                    if (PlayerCachePool.getAvatarMode()== PlayerAvatarEnums.AvatarMode.Run) {
                        new RunModePlayerLauncher(parentFragment).launch();
                    }

                    // The confirmation toast appears only when the page was opened with
                    // bundle_from 1.
                    if (bundleFrom == 1) {
                        ToastUtils.show(getContext(), "设置成功，跑步时自动播放");
                    }
                    exitPage();
                } else {
                    // Switching off clears the flag, the label and the id stored in PlayerConfig
                    // (0 matches no radio).
                    isInUse = false;
                    PlayerConfig.getInstance().setRunningRadioId(0);
                    useButton.setText("使用");

                    exitPage();
                }
            }
        });
    }

    /**
     * An id that matches no case leaves every view as the layout defines it.
     */
    private void bindRadioInfo() {
        // 快 171-180  -1004
        // 中 161-170 -1003
        // 慢 <160  616
        // 按步频  -1001

        switch (radioId) {
            case -1004:
                updateBackground("http://img.radio.example/fmlogov2/{size}/20160108185204314499.jpg");
                titleView.setText("快速跑");
                subtitleView.setText("快速跑");
                descView.setText("我们将为你推荐音乐节奏171-180BMP的音乐");
                tipView.setText("跟随音乐，进入快速跑节奏吧");
                break;

            case -1003:
                updateBackground("http://img.radio.example/fmlogov2/{size}/20160108182451695105.jpg");
                titleView.setText("中速跑");
                subtitleView.setText("中速跑");
                descView.setText("我们将为你推荐音乐节奏161-170BMP的音乐");
                tipView.setText("跟随音乐，进入中速跑节奏吧");
                break;

            case 616:
                updateBackground("http://img.radio.example/fmlogov2/{size}/20160108182326771840.jpg");
                titleView.setText("慢速跑");
                subtitleView.setText("慢速跑");
                descView.setText("我们将为你推荐音乐节奏小于160BPM的音乐");
                tipView.setText("跟随音乐，进入慢速跑节奏吧");
                break;

            case -1001:
                // Each image view gets its own decoded bitmap: the blurred version goes to the
                // background and an unblurred decode goes to the cover.
                Bitmap bitmap = BitmapCropUtils.decodeResource(getResources(), com.zaltatro.android.child.R.drawable.running_radio_default_cover);

                backgroundImage.setImageBitmap(BitmapBlurHelper.blur(bitmap));
                coverImage.setImageBitmap(BitmapCropUtils.decodeResource(getResources(), com.zaltatro.android.child.R.drawable.running_radio_default_cover));
                titleView.setText("按步频智能匹配音乐");
                subtitleView.setText("实时匹配步频推荐歌曲");
                descView.setText("我们将根据你的实时步频");
                tipView.setText("推荐与你最适合的歌曲，让音乐为你加油");
                break;
        }
    }

    private void updateBackground(String url) {
        if (KGLog.DEBUG) KGLog.d("RunningRadioFragment", "updateBackground: " + url);
        // The load is asynchronous. The placeholder shows until the image arrives, and the same
        // bitmap then becomes both the cover and, blurred, the background.
        Glide.with(getActivity())
                .load(buildImageUrl(url))
                .asBitmap()
                .placeholder(com.zaltatro.android.child.R.drawable.running_radio_default_cover)
        .into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (KGLog.DEBUG) KGLog.d("RunningRadioFragment", "onResourceReady: " + resource);
                // A blur failure is only logged, so the cover below is still set.
                try {
                    backgroundImage.setImageBitmap(BitmapBlurHelper.blur(resource));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                coverImage.setImageBitmap(resource);
            }
        });
    }

    private String buildImageUrl(String url) {
        // A null or empty url gives "" instead of a broken replacement.
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // The size placeholder becomes 400; for example, ".../{size}/a.jpg" turns into
        // ".../400/a.jpg".
        return url.replace("{size}", "400");
    }

    private void exitPage() {
        // When a last fragment is recorded, that fragment is finished instead of this one; with
        // none, this page finishes itself.
        AbsFrameworkFragment frag = parentFragment.getLastFragment();
        if (frag != null) {
            if (frag instanceof AbsFrameworkFragment) {
                ((DelegateFragment)frag).finish();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void initTitleBar() {
        this.enableTitleDelegate();
        this.initDelegates();
        // With the transparent style and an empty title, the blurred background image shows
        // through the title bar.
        this.getTitleDelegate().applyTransparentStyle();
        this.getTitleDelegate().setMenuVisible(false);
        this.getTitleDelegate().setSearchVisible(false);
        this.getTitleDelegate().setShareVisible(false);
        this.getTitleDelegate().setTitle("");
        this.getTitleDelegate().setBackIcon(com.zaltatro.android.child.R.drawable.ic_title_back);
        // GONE removes the divider along with its space, unlike the INVISIBLE used in the playlist
        // page.
        this.findViewById(com.zaltatro.android.child.R.id.common_title_bar_line).setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
