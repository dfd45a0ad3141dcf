/*
 * Shows a portrait lyric share card. The card has wrapped lyric rows, a blurred background cover
 * that can be swapped, a singer avatar, and a translucent overlay whose opacity vertical swipes
 * change. onViewCreated sets things up in a fixed order: views, presenter, config flag, arguments
 * and lyrics, cover list, EventBus, song title, presenter start. Each later step reads fields the
 * earlier ones fill. avatarPaths is shared by the cover list, its click handler, player avatar
 * events and the crop flow. Index 0 always holds the singer picture from the arguments. The touch
 * layout and lyric area are registered as views the activity's swipe-back ignores, and they are
 * removed or restored while a swipe-back drag is in progress.
 */
package com.zaltatro.android.sharelyric;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.player.domain.menu.font.share.LyricShareShareFontView;
import com.zaltatro.android.app.player.helper.PlayerAvatarEnums;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.imagecrop.CropImage;
import com.zaltatro.android.sharelyric.widget.BrightnessSeekBar;
import com.zaltatro.android.sharelyric.widget.ShareLyricTouchRelativeLayout;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.BlurUtil;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.swipeback.SwipeBackLayout;
import com.zaltatro.common.utils.BitmapUtil;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.DrawableUtil;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.PermissionGroup;
import com.zaltatro.common.utils.SongInfoUtil;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.imageview.CoverColorImageView;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.common.widget.roundedimageview.RoundedImageView;
import com.zaltatro.framework.avatar.PlayerAvatarEvent;
import com.zaltatro.framework.avatar.entity.AuthorBaseInfo;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements the portrait view contract, so the presenter built in onViewCreated can call back
 * into showAvatarBitmap and onShareInfoLoaded and read the host activity through getViewContext
 * and getContext.
 */
public class ShareLyricPortraitFragment extends DelegateFragment implements ShareLyricPortraitContract.PortraitView {


    /**
     * Card area handed to the presenter for sharing; it also detects the vertical drags that
     * change the overlay opacity.
     */
    private ShareLyricTouchRelativeLayout touchLayout;
    private CoverColorImageView coverImage;
    private ImageView backgroundView;
    private LinearLayout lyricLinesLayout;
    private LinearLayout lyricArea;
    private LinearLayout controlLayout;
    /**
     * Only used for its paint: buildLyricViews sets its text size and typeface and then measures
     * lyric widths with it.
     */
    private TextView lyricMeasureView;

    /**
     * Raw lyric lines from the arguments; one entry may wrap into several rows, and blank entries
     * produce no row.
     */
    private String[] lyrics;
    private String songName;
    private BrightnessSeekBar brightnessSeekBar;
    private TextView titleText;
    private RoundedImageView singerAvatar;
    private TextView singerLabel;
    /**
     * Output folder passed to the crop screen; it is emptied once a crop result has been saved
     * elsewhere.
     */
    private static final String cropAvatarDir = KugouPaths.otherImageDir + "/.cropAvatar/";
    /**
     * Folder where cropped photos are saved as JPEG files; it is emptied in onDestroyView.
     */
    private static final String photoAvatarDir = KugouPaths.otherImageDir + "/.photoAvatar/";

    private ImageView avatarMask;
    private String singerName;
    private ShareLyricPortraitContract.Presenter presenter;
    private KGRecyclerView styleRecycler;
    private SingerPhotoAdapter listAdapter;
    /**
     * Backing list of the cover strip, indexed the same way as adapter positions. initData puts
     * the singer picture at index 0 before initCoverList appends the rest.
     */
    private ArrayList<String> avatarPaths = new ArrayList<>();
    private ArrayList<AuthorBaseInfo> authorInfos = new ArrayList<>();
    private String singerPicture;
    /**
     * True while the swipe-back layout is dragging; the touch handlers then give the gesture up
     * instead of changing opacity.
     */
    private boolean swiping = false;
    //判断是否开启滑动的阈值
    final double swipeThreshold = 0.1;
    private LinearLayout lyricPanel;
    private TextView lyricTabView;
    private TextView fontTabView;
    private LyricShareShareFontView fontView;
    /**
     * True when the remote config value equals 1; it adds the custom-photo header to the cover
     * strip and is passed to SingerPhotoManager.
     */
    private boolean headerEnabled = false;
    /**
     * Holds only the position-0 cover load, so onDestroyView can cancel it.
     */
    private Subscription subscription;
    private String albumAudioId;
    private long duration;
    private String filename;
    private String hashValue;
    private TextPaint textPaint;
    /**
     * Total rendered rows after wrapping. It starts at lyrics.length, blank entries included, and
     * each wrapped line adds its extra rows.
     */
    private int lyricLineCount;
    /**
     * Widest a row may be, in pixels: display width minus twice the side margin. It must be set
     * before buildLyricViews runs.
     */
    private int maxLineWidth;
    private SwipeStateListener swipeListener = new SwipeStateListener();
    /**
     * 是否已经设置过自定义头像
     */
    private boolean customAvatarSet= false;
    /**
     * Set while rebuilding the list after a crop, when the new photo lands at position 1; it
     * triggers the cover load for that position.
     */
    private boolean listChanged;

    /**
     * Only onScrollStateChange has a body. It tracks whether a swipe-back drag is active and
     * restores the ignored views once the page has settled back at its start.
     */
    private class SwipeStateListener implements SwipeBackLayout.SwipeListener {
        @Override
        public void onScrollOverThreshold() {

        }

        @Override
        public void onScrollPercent(float scrollPercent) {

        }

        @Override
        public void onEdgeTouch(int state) {


        }

        @Override
        public void onScrollStateChange(int edgeFlag, float scrollPercent) {
            // Marks the drag so the touch listener stops forwarding the up event and resets the
            // swipe state instead.
            if (edgeFlag == ViewDragHelper.STATE_DRAGGING) {
                swiping = true;
            }
            // An idle state at 0 percent means the swipe was abandoned. The scroll callback
            // removed both views from the ignored list when the drag began, so they are added back
            // here and the layout is scrolled to its origin.
            if (edgeFlag == ViewDragHelper.STATE_IDLE && scrollPercent == 0) {
                swiping = false;
                if (!getHostActivity().getSwipeBackLayout().getIgnoredViews().contains(touchLayout)) {
                    getHostActivity().getSwipeBackLayout().addIgnoredView(touchLayout);
                    getHostActivity().getSwipeBackLayout().scrollTo(0, 0);
                }
                if (!getHostActivity().getSwipeBackLayout().getIgnoredViews().contains(lyricArea)) {
                    getHostActivity().getSwipeBackLayout().addIgnoredView(lyricArea);
                    getHostActivity().getSwipeBackLayout().scrollTo(0, 0);
                }
            }
        }
    }

    /**
     * Returns false for every view and guide step.
     */
    public boolean interceptGuide(int viewId, int guideStepNum) {
        return false;
    }

    @Override
    public Context getViewContext() {
        // The host activity is cast to ShareLyricActivity, so this is null once the fragment is
        // detached.
        return getHostActivity();
    }

    @Override
    public AbsBaseActivity getContext() {
        return getHostActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View contentView = inflater.inflate(R.layout.bss, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initViews must run first because initData writes into the views. The presenter must
        // exist before updateSongInfo calls loadShareUrl. headerEnabled must be read before
        // initCoverList uses it.
        super.onViewCreated(view, savedInstanceState);
        initViews();
        presenter = new ShareLyricPortraitPresenter(this);
        headerEnabled = ConfigManager.getInstance().getInt(AppConfigKeys.SHARE_LYRIC_CUSTOM_PHOTO) == 1;
        initData();
        initCoverList();
        registerEventBus();
        updateSongInfo();
        presenter.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (KGLog.isDebug()) {
            KGLog.d("ShareLyricPortraitFragment", "-->,onSaveInstanceState");
        }
    }

    @Override
    public void onNewBundle(Bundle bundle) {
        super.onNewBundle(bundle);
    }

    /**
     * Paired with the unregister call in onDestroyView; it lets onEventMainThread receive player
     * avatar events.
     */
    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * 更新头部文字信息
     */
    private void updateSongInfo() {

        // Measures the singer name with the title's own paint so the width matches what the title
        // will draw.
        TextPaint paint = titleText.getPaint();
        float width = ShareLyricLayoutUtil.measureText(singerName, paint);
        int screenWidth = DisplayUtils.getScreenWidth(KGCommonApplication.getContext());
        int margin = DisplayUtil.dip2px(KGCommonApplication.getContext(), 90.0F);
        // Available width is the screen width minus 90dp. For example, a 1080px screen at density
        // 3 loses 270px, leaving 810px; a singer name measuring 900px then passes false to
        // buildSongInfo.
        screenWidth = screenWidth - margin;
        CharSequence songInfo = SongInfoUtil.buildSongInfo(KGCommonApplication.getContext(), singerName, songName, width < screenWidth);
        titleText.setText(songInfo);
        // Requests the share link for the "wechat_group" channel using the song identifiers that
        // initData read from the arguments.
        presenter.loadShareUrl(
                filename,
                hashValue,
                albumAudioId,
                duration,
                "wechat_group",
                true
        );
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Looks up every view and wires the tab, swipe and touch handlers; all later methods
        // assume these fields are set.
        avatarMask = (ImageView) findViewById(R.id.fl5);

        lyricPanel = (LinearLayout) findViewById(R.id.k8x);
        controlLayout = (LinearLayout) findViewById(R.id.k90);
        lyricArea = (LinearLayout) findViewById(R.id.k8r);
        lyricTabView = (TextView) findViewById(R.id.k91);

        fontTabView = (TextView) findViewById(R.id.k92);
        fontView = (LyricShareShareFontView) findViewById(R.id.k8z);
        // The same source label is sent with the font-tab click statistic below.
        fontView.setDelegateActivity(getHostActivity());
        fontView.setSource("歌词分享页-写真");
        lyricTabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any Throwable from data collection is swallowed so the tab switch still runs.
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable ignored) {
                }
                //歌词
                showLyricTab();
            }
        });
        fontTabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable ignored) {
                }
                showFontTab();
                StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.CLICK_SHARE_LYRIC_FONT)
                        .setSvar1("歌词分享页-写真"));

            }
        });

        styleRecycler = (KGRecyclerView) findViewById(R.id.k8y);

        coverImage = (CoverColorImageView) findViewById(R.id.k8s);
        backgroundView = (ImageView) findViewById(R.id.k8t);
        lyricMeasureView = (TextView) findViewById(R.id.k8v);
        lyricLinesLayout = (LinearLayout) findViewById(R.id.c9b);
        touchLayout = (ShareLyricTouchRelativeLayout) findViewById(R.id.k8q);
        // Decides whether a drag on the card changes the overlay opacity. Returning false leaves
        // the gesture to other handlers.
        touchLayout.setScollCallBack(new ShareLyricTouchRelativeLayout.ScrollCallBack() {
            @Override
            public boolean onScroll(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY) {

                // With a missing event or an active swipe-back drag, both views leave the ignored
                // list so swipe-back can take the gesture. SwipeStateListener adds them back when
                // the drag settles at zero.
                if (downEvent == null || upEvent == null || swiping) {
                    //事件为空或者正在侧滑
                    getHostActivity().removeIgnoreView(touchLayout);
                    getHostActivity().removeIgnoreView(lyricArea);
                    return false;
                }

                // A drag that starts or ends at or below the top of the lyric area is left alone.
                if (lyricArea != null && (downEvent.getY() >= lyricArea.getY() || upEvent.getY() >= lyricArea.getY())) {
                    //歌词的活动范围
                    return false;
                }

                // Only clearly vertical drags count. With velocityX 100 and velocityY 300, 200 <
                // 300 passes; with velocityX 200, 400 < 300 fails and false is returned.
                if (Math.abs(velocityX) * 2 < Math.abs(velocityY)) {
                    //左右滑动很小，上下滑动距离较大
                    if (velocityY < -swipeThreshold) {
                        //向上滑动
                        adjustBrightness(1);
                    } else if (velocityY > swipeThreshold) {
                        //向下滑动
                        adjustBrightness(-1);
                    }
                    return true;
                }


                return false;
            }
        });
        // Every touch on the card comes through here: it is recorded for statistics, forwarded to
        // touchLayout, and the seek bar is highlighted while a finger is down.
        touchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    DataCollector.getInstance().onTouch(v, event);
                } catch (Throwable ignored) {
                }

                // Action 1 is MotionEvent.ACTION_UP. During a swipe-back drag, the swipe state is
                // reset and the event is not forwarded.
                if (1 == event.getAction()) {
                    //up事件，判断是否有滑动
                    if (swiping) {
                        //正在侧滑
                        getHostActivity().getSwipeBackLayout().resetScrollState();
                        return false;
                    }
                }


                // Forwarding the event lets the layout's own gesture handling run, which in turn
                // calls the scroll callback above.
                boolean result = touchLayout.onTouchEvent(event);
                if (1 == event.getAction()) {
                    brightnessSeekBar.setSelected(false);
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    brightnessSeekBar.setSelected(true);
                }


                if (result) {
                    return true;
                }
                return false;
            }
        });
        brightnessSeekBar = (BrightnessSeekBar) findViewById(R.id.k8w);
        // The seek bar cannot be dragged; it only displays the value that adjustBrightness sets.
        brightnessSeekBar.setClickable(false);
        brightnessSeekBar.setEnabled(false);
        titleText = (TextView) findViewById(R.id.e1n);

        singerAvatar = (RoundedImageView) findViewById(R.id.k97);
        singerLabel = (TextView) findViewById(R.id.k98);


        brightnessSeekBar.setVisibility(View.VISIBLE);
        // Needs touchLayout and lyricArea, which are assigned above.
        addSwipeIgnoreViews();
    }

    /**
     * Hides the lyric panel and shows the font list. The font tab becomes the active style (white
     * text, transparent background, bottom indicator drawable) and the lyric tab is dimmed on a
     * translucent dark background.
     */
    private void showFontTab() {
        lyricPanel.setVisibility(View.GONE);
        fontView.setVisibility(View.VISIBLE);
        fontTabView.setTextColor(Color.parseColor("#FFFFFF"));
        fontTabView.setBackgroundColor(0x00000000);
        fontTabView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.qi);

        lyricTabView.setTextColor(Color.parseColor("#66ffffff"));
        lyricTabView.setBackgroundColor(Color.parseColor("#32000000"));
        lyricTabView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Mirror of showFontTab: the lyric panel becomes visible and the lyric tab takes the active
     * style.
     */
    private void showLyricTab() {
        lyricPanel.setVisibility(View.VISIBLE);
        fontView.setVisibility(View.GONE);
        lyricTabView.setTextColor(Color.parseColor("#FFFFFF"));
        lyricTabView.setBackgroundColor(0x00000000);
        lyricTabView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.qi);

        fontTabView.setTextColor(Color.parseColor("#66ffffff"));
        fontTabView.setBackgroundColor(Color.parseColor("#32000000"));
        fontTabView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }


    /**
     * Hides both the control row and the card, leaving only the font list.
     */
    private void showFontPanelOnly() {
        controlLayout.setVisibility(View.GONE);
        touchLayout.setVisibility(View.GONE);
        fontView.setVisibility(View.VISIBLE);
    }

    /**
     * 添加不可滑动的view
     */
    public void addSwipeIgnoreViews() {
        if (touchLayout == null) {
            return;
        }

        if (getHostActivity().getSwipeBackLayout().getIgnoredViews().contains(touchLayout)) {
            return;
        }
        getHostActivity().addIgnoreView(touchLayout);
        getHostActivity().addIgnoreView(lyricArea);
        getHostActivity().getSwipeBackLayout().setSwipeListener(swipeListener);
    }

    /**
     * 当字体改变时，更新歌词view
     */
    public void refreshFontView(Typeface typeface, boolean isUserCheck) {
        if (fontView == null) {
            return;
        }
        fontView.refreshFontList();
        fontView.refreshSelectedFont();

        buildLyricViews(lyrics.length);
        // 布局
        layoutLyricViews(isUserCheck);
    }

    /**
     * 移除不可滑动的view
     */
    public void removeSwipeIgnoreViews() {

        if (touchLayout == null) {
            return;
        }

        getHostActivity().removeIgnoreView(touchLayout);
        getHostActivity().removeIgnoreView(lyricArea);

        if (swipeListener != null) {
            getHostActivity().getSwipeBackLayout().removeSwipeListener(swipeListener);
        }

    }

    @Override
    public ShareLyricActivity getHostActivity() {
        // The cast fails with ClassCastException if another activity hosts the fragment.
        return (ShareLyricActivity) getActivity();
    }

    /**
     * 初始化其他数据
     */
    private void initData() {
        // 初始化分享数据
        Bundle bundle = getArguments();
        // getArguments must be non-null, and "lyrics" must be present, because lyrics.length is
        // read without a check.
        filename = bundle.getString("Filename");
        hashValue = bundle.getString("HashValue");
        albumAudioId = bundle.getString("albumAudioId");
        // A missing duration defaults to 0.
        duration = bundle.getLong("duration", 0);
        singerName = bundle.getString("SingerName");
        lyrics = bundle.getStringArray("lyrics");

        songName = bundle.getString("SongName");
        authorInfos = bundle.getParcelableArrayList("author_info");


        // Computed before buildLyricViews because splitLyric wraps rows against this width.
        maxLineWidth = DisplayUtil.getDisplayWidth(KGCommonApplication.getContext())
                - (int) getResources().getDimension(com.zaltatro.common.R.dimen.share_lyr_qrcode_margin_left_right) * 2;
        buildLyricViews(lyrics.length);
        // false here means the first layout never shows the too-many-lines toast.
        layoutLyricViews(false);
        singerPicture = bundle.getString("SingerPicture");
        // The singer picture takes index 0 even when it is null or empty; loadCover then falls
        // back to the default background.
        avatarPaths.add(0, singerPicture);

        //缓存背景
        SingerPhotoManager.getInstance().cacheBackground(singerPicture);

        // Opacity 0.5 matches progress 50; adjustBrightness keeps the overlay opacity equal to
        // progress / 100 from then on.
        backgroundView.setAlpha(0.5f);
        brightnessSeekBar.setProgress(50);
        // Position 0 takes the blur path that also tints the page from the picture's palette.
        loadCover(0, singerPicture);


    }

    /**
     * 创建歌词view
     *
     * @param fontSize 当前总行数
     */
    private void buildLyricViews(int fontSize) {
        lyricLinesLayout.removeAllViews();
        lyricMeasureView.setTextSize(ShareLyricLayoutUtil.getTextSize(fontSize));
        textPaint = lyricMeasureView.getPaint();
        // The typeface is applied before splitting so measured widths match the font that will be
        // drawn.
        textPaint.setTypeface(getHostActivity().getTypeface());
        lyricLineCount = lyrics.length;
        for (int line = 0; line < lyrics.length; line++) {
            String lyric = lyrics[line];
            // Null, empty and whitespace-only lines are skipped, but they still count in the
            // initial lyricLineCount.
            if (TextUtils.isEmpty(lyric) || TextUtils.isEmpty(lyric.trim())) {
                continue;
            }

            lyric = lyric.trim();

            String[] rows = ShareLyricLayoutUtil.splitLyric(lyric, maxLineWidth, textPaint);
            // splitLyric may return null or an empty array; such a line adds no row.
            if (rows == null || rows.length <= 0) {
                continue;
            }

            List<String> texts = new ArrayList<>();
            if (rows.length > 1) {
                //加入第一行
                texts.add(rows[0]);
                int otherRowCount = 0;

                // Only non-null rows after the first are kept and counted as extra rows.
                for (int i = 1; i < rows.length; i++) {
                    String item = rows[i];
                    if (item != null) {
                        texts.add(item);
                        otherRowCount = otherRowCount + 1;

                    }
                }

                lyricLineCount = lyricLineCount + otherRowCount;
            } else {
                texts.add(rows[0]);
            }
            for (int i = 0; i < texts.size(); i++) {
                String text = texts.get(i);
                TextView textView = createLyricTextView(text);

                ShareLyricLayoutUtil.addLyricView(lyricLinesLayout, textView);

            }
        }
    }

    /**
     * 布局歌词
     *
     * @param isUserCheck 是否是用户主动点击
     */
    private void layoutLyricViews(boolean isUserCheck) {
        int lineCount = lyricLinesLayout.getChildCount();
        final ShareLyricLayoutUtil.LayoutResult result = ShareLyricLayoutUtil.calculateLayout(lyricLineCount, lyrics, getHostActivity().getTypeface());
        // The toast only appears for a user-chosen font, and only when even the layout result
        // reports overflow.
        if (isUserCheck && result.exceedMaxLine) {
            //选择了最大的字体，仍不能布局下所有歌词
            ToastUtils.show(KGCommonApplication.getContext(), getHostActivity().getString(com.zaltatro.common.R.string.share_lyric_max_line_tip));
        }


        int[] fontSizeAndSpace = result.fontSizeAndSpace;
        int childIndex = lineCount - 1;
        while (childIndex >= 0) {
            TextView lyricItem = (TextView) lyricLinesLayout.getChildAt(childIndex);
            if (childIndex < result.visibleLineCount) {
                //修改可见字体
                lyricItem.setTextSize(fontSizeAndSpace[1]);
                setLyricBottomMargin(lyricItem, fontSizeAndSpace[2]);
            } else {
                //移除多余的歌词
                lyricLinesLayout.removeView(lyricItem);
            }
            childIndex--;
        }


    }

    /**
     * 创建歌词Views
     *
     * @param text 显示的歌词文本
     * @return 返回textView对象
     */
    private TextView createLyricTextView(String text) {
        // The text color is set after the text appearance so it overrides any color the style
        // sets. Zero padding keeps the row height equal to the text itself.
        TextView textView = new TextView(getActivity());
        textView.setTextAppearance(getActivity(), R.style.kc);
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.a25));
        textView.setPadding(0, 0, 0, 0);
        Typeface font = getHostActivity().getTypeface();
        textView.setTypeface(font);
        return textView;
    }


    /**
     * 设置歌词view 下边距
     */
    private void setLyricBottomMargin(TextView textView, int margin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        textView.setGravity(Gravity.CENTER);
        layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin + margin);
        textView.setLayoutParams(layoutParams);
    }


    /**
     * 加载底部歌手风格背景封面列表
     */
    private void initCoverList() {
        List<String> authorAvatarPaths = SingerPhotoManager.getInstance().getAvatarPaths(singerName, authorInfos, headerEnabled);
        for (String authorAvatarPath : authorAvatarPaths) {
            avatarPaths.add(authorAvatarPath);
        }

        listAdapter = new SingerPhotoAdapter(KGCommonApplication.getContext(), avatarPaths);
        if (headerEnabled) {
            View headView = LayoutInflater.from(getHostActivity()).inflate(R.layout.bsw, null);
            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().onClick(v);
                    } catch (Throwable ignored) {
                    }
                    requestStoragePermission();
                }
            });
            styleRecycler.addHeaderView(headView);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(KGCommonApplication.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        styleRecycler.setLayoutManager(layoutManager);
        styleRecycler.setAdapter(listAdapter);
        styleRecycler.setOnItemClickListener(new KGRecyclerView.OnItemClickListener() {

            @Override
            public void onItemClick(KGRecyclerView parent, View view, int position, long id) {
                try {
                    DataCollector.getInstance().onItemClick(parent, view, position, id);
                } catch (Throwable ignored) {
                }
                // Tapping the item that is already selected does nothing, which avoids reloading
                // the same cover.
                if (listAdapter.getSelectedPosition() == position) {
                    return;
                }
                // Reads the current avatarPaths field, which the crop flow may have replaced with
                // a new list.
                String data = avatarPaths.get(position);
                loadCover(position, data);
                listAdapter.setSelectedPosition(position);
            }
        });

    }

    /**
     * Uses the vibrant swatch, or the dark vibrant one if there is none, adjusted with
     * adjustColor. Without either, it uses the bitmap's dominant color. The result is normalized
     * before being returned.
     */
    private int extractVibrantColor(Bitmap bitmap) {
        Palette.Swatch swatch = Palette.generate(bitmap).getVibrantSwatch();
        if (swatch == null) {
            swatch = Palette.generate(bitmap).getDarkVibrantSwatch();
        }

        int rgb = 0;
        if (swatch != null) {
            rgb = swatch.getRgb();
            rgb = BitmapUtils.adjustColor(rgb, 1);
        } else {
            rgb = BitmapUtils.getDominantColor(bitmap, 1);
        }
        return BitmapUtils.normalizeColor(rgb);

    }

    /**
     * 加载指定封面到背景
     *
     * @param position 指定封面位置
     * @param path     封面路径
     */
    private void loadCover(final int position, final String path) {
        if (position == 0) {
            // just("") only emits one item to start the chain; the decode and blur run on the io
            // scheduler.
            subscription = Observable.just("").subscribeOn(Schedulers.io()).map((new Func1<Object, Bitmap>() {
                @Override
                public Bitmap call(Object o) {
                    Bitmap bitmap;
                    if (TextUtils.isEmpty(path)) {
                        bitmap = DefaultShareBackground.create();
                    } else {
                        int[] screenSize = PlayerViewUtils.getScreenSize(KGCommonApplication.getContext());
                        Bitmap loadedImage = PlayerViewUtils.loadBitmap(path, screenSize, false);
                        if (BitmapUtil.isValid(loadedImage)) {
                            // A bitmap with zero width or height would make the scaled copy
                            // invalid, so the default background is used instead.
                            if (loadedImage.getWidth() == 0 || loadedImage.getHeight() == 0) {
                                return DefaultShareBackground.create();
                            }

                            // Shrinks each side by 8 before blurring (1080x1920 becomes 135x240),
                            // so the blur works on 1/64 of the pixels.
                            Bitmap bitmap1 = Bitmap.createScaledBitmap(loadedImage, loadedImage.getWidth() / 8, loadedImage.getHeight() / 8, true);
                            bitmap = BlurUtil.blur(KGCommonApplication.getContext(), bitmap1, 5);
                        } else {
                            bitmap = DefaultShareBackground.create();
                        }
                    }

                    return bitmap;
                }
            })).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Bitmap, Bitmap>() {
                @Override
                public Bitmap call(Bitmap bitmap) {
                    Drawable blurBackground = new BitmapDrawable(bitmap);
                    // Applying the background and cover touches views, so this step is switched to
                    // the main thread.
                    getHostActivity().applyBackground(blurBackground);
                    coverImage.setImageBitmap(bitmap);
                    return bitmap;
                }
            }).observeOn(Schedulers.io()).map(new Func1<Bitmap, Integer>() {
                @Override
                public Integer call(Bitmap bitmap) {
                    return extractVibrantColor(bitmap);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer color) {

                    coverImage.setCoverColor(color);
                    // ORing sets the alpha bits. A color of 0x00336699 becomes opaque 0xFF336699
                    // for the overlay and 0x66336699 for the translucent title bar and lyric area.
                    backgroundView.setBackgroundColor(0xFF000000 | color);
                    getHostActivity().setTitleBackgroundColor(0x66000000 | color);
                    lyricArea.setBackgroundColor(0x66000000 | color);

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // On failure the stack trace is printed and the previous background stays.
                    throwable.printStackTrace();

                }
            });
        } else {
            //网络、本地封面加载
            RequestManager glide = Glide.with(KGCommonApplication.getContext());
            glide.load(path).asBitmap().into(new CoverBitmapTarget(ShareLyricPortraitFragment.this));
        }
    }

    /**
     * 设置封面Bitmap
     */
    public static class CoverBitmapTarget extends SimpleTarget<Bitmap> {
        private WeakReference<ShareLyricPortraitFragment> fragmentRef;

        public CoverBitmapTarget(ShareLyricPortraitFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
            ShareLyricPortraitFragment fragment = fragmentRef.get();
            if (fragment != null && bitmap != null) {

                // The full bitmap is blurred by the presenter for the page background, while the
                // cover view gets an unblurred crop.
                Bitmap newBitmap = fragment.presenter.blurBitmap(bitmap);
                Drawable blurBackground = new BitmapDrawable(newBitmap);
                fragment.getHostActivity().applyBackground(blurBackground);


                // Keeps the top four fifths: a 1000px-high image gives an 800px-high cover
                // starting at the top edge.
                int top = bitmap.getHeight() * 4 / 5;

                Bitmap coverBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), top);
                fragment.coverImage.setImageBitmap(coverBitmap);
                // Cover color 0 and a fixed dark overlay replace the palette tint that the
                // position-0 path applies.
                fragment.coverImage.setCoverColor(0);
                fragment.backgroundView.setBackgroundColor(Color.parseColor("#1E1D24"));
                fragment.backgroundView.setVisibility(View.VISIBLE);
            }
        }
    }

    /** The share button of the page: the card goes to the share. */
    public void share() {
        shareLyricCard();
    }

    /** Whether a point of the page (x, y) lies on the lyric area. */
    public boolean isTouchInLyricArea(int x, int y) {
        // Compares against lyricArea's position inside its parent, with every edge inclusive;
        // returns false before the views exist.
        return lyricArea != null && y >= lyricArea.getY() && y <= lyricArea.getY() + lyricArea.getHeight()
                && x >= lyricArea.getX() && x <= lyricArea.getX() + lyricArea.getWidth();
    }

    /**
     * 分享歌词卡片到App渠道
     */
    public void shareLyricCard() {
        // Shares the whole card view together with the fragment arguments and the output image
        // path.
        presenter.shareCard(touchLayout, getArguments(), KugouPaths.sharedLyricPortraitImage);
    }

    /**
     * EventBus delivers this on the main thread. Full-screen avatar events merge new photo paths
     * without duplicates. If any were added and more than one path exists, the lyric tab is shown,
     * the adapter refreshed and the presenter asked to select cover 0; otherwise only the font
     * panel stays. Album events are only logged.
     */
    public void onEventMainThread(PlayerAvatarEvent event) {
        if (event.mode == PlayerAvatarEnums.AvatarMode.FullScreen) {
            boolean dataChanged = false;
            List<String> playerAvatarPaths = SingerPhotoManager.getInstance().getPlayerAvatarPaths(event.singerName, event.singerInfo, event.avatarPath, headerEnabled);
            for (String playerAvatarPath : playerAvatarPaths) {
                // contains() keeps a path that is already listed from appearing twice in the
                // strip.
                if (!avatarPaths.contains(playerAvatarPath)) {
                    avatarPaths.add(playerAvatarPath);
                    dataChanged = true;
                }
            }
            if (dataChanged) {
                if (avatarPaths.size() > 1) {
                    showLyricTab();
                    lyricPanel.setVisibility(View.VISIBLE);
                    //更新数据
                    listAdapter.setData(avatarPaths);
                    listAdapter.notifyDataSetChanged();
                    presenter.selectCover(0);
                } else {
                    showFontPanelOnly();
                    lyricPanel.setVisibility(View.GONE);
                }
            }

        } else if (event.mode == PlayerAvatarEnums.AvatarMode.Album) {
            if (KGLog.isDebug()) {
                KGLog.d("alice", "ShareLyricPortraitFragment-->onEventMainThread," + event.avatarPath);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCropDirectory(photoAvatarDir);
        if (listAdapter != null) {
            listAdapter.release();
        }
        if (fontView != null) {
            fontView.release();
        }
        if (lyricLinesLayout != null) {
            lyricLinesLayout.removeAllViews();
        }

        EventBus.getDefault().unregister(this);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (avatarPaths != null) {
            avatarPaths.clear();
        }
        removeSwipeIgnoreViews();
        presenter.destroy();
    }

    @Override
    public void showAvatarBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            singerAvatar.setVisibility(View.INVISIBLE);
            singerLabel.setVisibility(View.INVISIBLE);
        } else {

            if (getHostActivity() != null && getHostActivity().backgroundBitmap != null) {
                int padding = DisplayUtils.dp2px(2f);
                singerAvatar.setPadding(padding, padding, padding, padding);
                singerAvatar.setBackground(DrawableUtil.createStrokeDrawable(1, -1, -1, getResources().getColor(com.zaltatro.task.sdk.R.color.white)));
            }
            singerAvatar.setImageBitmap(bitmap);
            singerAvatar.setVisibility(View.VISIBLE);
            singerLabel.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onShareInfoLoaded(boolean needShare, String path, String channelId) {
        if (needShare) {
            // Matches "wechat_group" or "wechat" ignoring case.
            boolean wechatChannel = "wechat_group".equalsIgnoreCase(channelId)
                    || "wechat".equalsIgnoreCase(channelId);
            if (TextUtils.isEmpty(path)) {
                singerAvatar.setVisibility(View.INVISIBLE);
                singerLabel.setVisibility(View.INVISIBLE);
            } else {
                singerAvatar.setVisibility(View.VISIBLE);
                singerLabel.setVisibility(View.VISIBLE);
                // For other channels, or when the activity has no background bitmap, the avatar
                // shows the image loaded from path, without padding or ring.
                if (!wechatChannel || getHostActivity().backgroundBitmap == null) {
                    Bitmap bitmap = presenter.loadBitmap(path, true);
                    singerAvatar.setPadding(0, 0, 0, 0);
                    singerAvatar.setBackground(null);
                    singerAvatar.setImageBitmap(bitmap);
                }
            }


            //隐藏蒙板
            boolean hasAvatar = listAdapter.hasAvatar();
            if (hasAvatar) {
                avatarMask.setVisibility(View.GONE);

            }

            brightnessSeekBar.setVisibility(View.GONE);

            presenter.saveAndShare(
                    getHostActivity(),
                    touchLayout,
                    null,
                    true,
                    KugouPaths.sharedLyricPortraitImage,
                    path,
                    channelId);

            // After sharing on other channels, the avatar returns to the activity's background
            // bitmap with the same ring styling that showAvatarBitmap uses.
            if (!wechatChannel && getHostActivity() != null && getHostActivity().backgroundBitmap != null) {
                int padding = DisplayUtils.dp2px(2f);
                singerAvatar.setPadding(padding, padding, padding, padding);
                singerAvatar.setBackground(DrawableUtil.createStrokeDrawable(1, -1, -1, getResources().getColor(com.zaltatro.task.sdk.R.color.white)));
                singerAvatar.setImageBitmap(getHostActivity().backgroundBitmap);
            }

            brightnessSeekBar.setVisibility(View.VISIBLE);

            if (hasAvatar) {
                avatarMask.setVisibility(View.VISIBLE);

            }
        } else {
            singerAvatar.setVisibility(View.INVISIBLE);
            singerLabel.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public Initiator getInitiator() {
        return Initiator.create(getPageKey());
    }

    /**
     * 调整背景亮暗
     */
    private void adjustBrightness(int step) {
        float adjustValue = step + brightnessSeekBar.getProgress();
        if (adjustValue < 10) {
            adjustValue = 10;
        } else if (adjustValue > 85) {
            adjustValue = 85;
        }
        brightnessSeekBar.setProgress((int) adjustValue);
        backgroundView.setAlpha(adjustValue / 100);
    }

    public void openImagePicker() {
        // Request code 1 ties the picked image to onActivityResult; nothing starts if no app can
        // handle the intent.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        if (DisplayUtils.canResolveIntent(KGApplication.getContext(), intent)) {
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Asks for the storage permission group, showing a rationale for write access. Granting opens
     * the picker; denying does nothing.
     */
    public void requestStoragePermission() {
        KGPermission.with(this).runtime().permission(PermissionGroup.STORAGE)
                .rationale(KGCommonRational.newInstance(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        openImagePicker();
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
            }
        }).start();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the image picker and 2 is the crop screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1 || requestCode == 2) {
                handleImageResult(requestCode, resultCode, data);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 2 && data != null) {
                int clickType = data.getIntExtra("click_type", 0);
                if (clickType == 0) {
                    requestStoragePermission();
                }
            }
        }
    }


    public void handleImageResult(final int requestCode, int resultCode, final Intent data) {
        // -1 is Activity.RESULT_OK; any other result code is ignored.
        if (resultCode != -1) {
            return;
        }
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            // A picked image (code 1) goes straight to the crop screen, whose result comes back as
            // code 2.
            Intent intent = createCropIntent();
            Uri uri = data.getData();
            intent.setData(uri);
            startActivityForResult(intent, 2);
            return;
        }
        if (requestCode != 2) {
            return;
        }
        // Reset for every crop so only this result decides whether position 1 gets reloaded.
        listChanged = false;

        // Decodes and saves the cropped bitmap on the io scheduler, then rebuilds the path list on
        // the main thread. Errors, including the RuntimeException from saveBitmapToFile, end in
        // the error action.
        Observable.just((Object) null)
                .map(new Func1<Object, String>() {
                    @Override
                    public String call(Object temp) {
                        Bitmap bm = null;
                        String action = data.getAction();
                        // With an empty action, bm stays null and saveBitmapToFile returns null,
                        // and that value is what reaches the subscriber.
                        if (!TextUtils.isEmpty(action)) {
                            bm = getBitmapFromIntent(data);
                        }
                        return saveBitmapToFile(bm);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        // Builds a new list with the new photo at position 1 and the singer
                        // picture kept at 0. [cover] becomes [cover, new]. Before any custom
                        // photo, [cover, A, B] becomes [cover, new, A, B]. After one, [cover, C,
                        // A, B] becomes [cover, new, A, B], dropping the old custom photo C.
                        ArrayList<String> paths = new ArrayList<String>();
                        int selectedPosition = listAdapter.getSelectedPosition();
                        if (KGLog.isDebug()) {
                            KGLog.d("ShareLyricPortraitFragment", "-->,selectedPosition=" + selectedPosition);
                        }
                        //插入value
                        for (int i = 0; i < avatarPaths.size(); i++) {
                            String item = avatarPaths.get(i);
                            if (i == 0) {
                                //保持封面不变
                                paths.add(i, item);

                                // With more items, the new path is inserted at i == 1; only a
                                // single-item list inserts it here.
                                if (1 != avatarPaths.size()) {
                                    continue;
                                }
                                paths.add(1, path);

                                listChanged = true;
                                selectedPosition = 1;
                            } else if (i == 1) {
                                if (KGLog.isDebug()) {
                                    KGLog.d("ShareLyricPortraitFragment", "before-->,path=" + path + "\tishadCustomAvatar=" + customAvatarSet);
                                }
                                if (customAvatarSet) {
                                    //替换选中照片
                                    paths.add(1, path);
                                } else {
                                    paths.add(1, path);
                                    paths.add(i + 1, item);
                                }
                                listChanged = true;
                                selectedPosition = 1;
                            } else {
                                if (customAvatarSet) {
                                    //替换自定义头像
                                    paths.add(i, item);
                                } else {
                                    // Without a custom photo every later item shifts one place
                                    // right, and index i + 1 equals the current size of paths.
                                    paths.add(i + 1, item);
                                }
                            }


                        }
                        customAvatarSet = true;
                        // Replaces the field, so the click handler and later events work on the
                        // new list the adapter now holds.
                        avatarPaths = paths;
                        listAdapter.clearData();
                        listAdapter.setData(avatarPaths);
                        listAdapter.notifyDataSetChanged();
                        if (KGLog.isDebug()) {
                            KGLog.d("ShareLyricPortraitFragment", "after-->,selectedPosition=" + selectedPosition);
                        }
                        listAdapter.setSelectedPosition(selectedPosition);
                        // 删除裁剪的图片
                        clearCropDirectory(cropAvatarDir);

                        if (listChanged) {
                            // Position 1 always takes the Glide path in loadCover.
                            loadCover(1, avatarPaths.get(1));
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 将Bitmap保存到文件
     */
    private String saveBitmapToFile(Bitmap bitmap) {
        if (null == bitmap) {
            return null;
        }

        FileOutputStream fOut = null;
        String fileName = "customsingerphoto" + System.currentTimeMillis() + ".jpg";
        File file = new File(photoAvatarDir, fileName);
        try {
            if (file.exists()) {
                FileHelper.deleteFile(file);
            }
            if (!FileHelper.isFileExist(photoAvatarDir)) {
                (new File(photoAvatarDir)).mkdir();
            }
            file.createNewFile();
            fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
        } catch (IOException e) {
            KGLog.e(e);
            throw new RuntimeException(e);
        } finally {
            if (null != fOut) {
                try {
                    fOut.close();
                } catch (Exception e) {
                    KGLog.e(e);
                }
            }
        }
        return file.getAbsolutePath();
    }


    /**
     * Aspect and output size equal the screen width by the screen height minus the status bar and
     * title heights. For example, 1080x1920 with a 72px status bar and a 150px title gives
     * 1080x1698. The output goes to cropAvatarDir.
     */
    private Intent createCropIntent() {
        Intent intent = new Intent(KGCommonApplication.getContext(), CropImage.class);

        int[] screenSize = DisplayUtils.getScreenSize(KGApplication.getContext());
        int width = screenSize[0];
        int statusBarHeight = DisplayUtil.getStatusBarHeight(getActivity());
        float titleHeight = getResources().getDimension(com.zaltatro.common.R.dimen.share_lyr_singer_pic_layout_height);
        int height = (int) (screenSize[1] - statusBarHeight - titleHeight);


        if (KGLog.isDebug()) {
            KGLog.d("ShareLyricPortraitFragment", "createCropIntent-->width," + width + "\theight=" + height);
        }
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputFolder", cropAvatarDir);

        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        //圆形裁剪
        intent.putExtra("circleCrop", true);

        intent.putExtra("scale", true);
        intent.putExtra("setWallpaper", false);
        intent.putExtra("noFaceDetection", true);

        intent.putExtra("fixHighlightView", true);
        intent.putExtra("quality", 100);

        return intent;
    }


    //删除目录下的图片
    private void clearCropDirectory(String path) {
        File f = new File(path);
        File[] files = f.listFiles();
        if (files == null) {
            return;
        }

        for (File item : files) {
            if (!item.getName().endsWith(".jpg")) {
                continue;
            }

            try {
                KGApplication.getContext().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media.DATA + "=?", new String[]{item.getPath()});
            } catch (IllegalArgumentException e) {
                KGLog.e(e);
            }
        }
        FileHelper.deleteDirectory(path);
    }

    /**
     * The "inline-data" action means the "data" extra holds a file path to decode. Any other
     * action string is parsed as an image URI and read through MediaStore. Read failures are only
     * logged in debug builds and leave the result null.
     */
    private Bitmap getBitmapFromIntent(Intent extras) {

        Bitmap bitmap = null;
        String action = extras.getAction();
        if ((!TextUtils.isEmpty(action)) && ("inline-data".equals(action))) {
            String path = extras.getStringExtra("data");
            if (!TextUtils.isEmpty(path)) {
                bitmap = BitmapUtil.decodeFile(path);
            }
        } else {
            Uri uri = Uri.parse(action);
            try {
                bitmap = MediaStore.Images.Media.getBitmap(KGApplication.getContext().getContentResolver(), uri);
            } catch (FileNotFoundException e) {
                if (KGLog.DEBUG) {
                    KGLog.print(e.getMessage());
                }
            } catch (IOException e) {
                if (KGLog.DEBUG) {
                    KGLog.print(e.getMessage());
                }
            }
        }
        return bitmap;
    }

}
