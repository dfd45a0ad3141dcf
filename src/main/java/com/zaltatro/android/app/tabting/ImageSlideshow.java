/*
 * Shows a horizontally looping banner carousel of image, video-cover and ad entries, with a row of
 * indicator dots. setFlowBannerBeanList stores the list and checks in the background which image
 * URLs are already cached; showBanners then builds the SlideAdapter, the dots and the auto-slide
 * timer, so it must come after the list is set. The adapter multiplies the count to loop and maps
 * pager positions back to list indices with modulo, reusing a few cached item views. Two
 * page-change listeners report exposures, start ad video playback into a texture view, move the
 * dots and wrap the pager position when scrolling settles. Touch dispatch decides whether the
 * parent may intercept, and onResume/onPause re-post or cancel the auto-slide and restore or
 * shrink a rendered video view.
 */
package com.zaltatro.android.app.tabting;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.admonitor.task.AdClickTask;
import com.zaltatro.android.ads.report.AdReporter;
import com.zaltatro.android.ads.request.model.AdResponse.AdBanner;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.widget.KGTextureView;
import com.zaltatro.android.netmusic.discovery.DiscoveryBanner;
import com.zaltatro.android.netmusic.discovery.flow.model.banner.entity.FlowAdBanner;
import com.zaltatro.android.netmusic.discovery.flow.model.banner.entity.FlowBannerBean;
import com.zaltatro.android.netmusic.discovery.flow.model.banner.entity.FlowImageBanner;
import com.zaltatro.android.netmusic.discovery.flow.stat.FlowStatKeys;
import com.zaltatro.android.splash.utils.SplashImageUtils;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmManager;
import com.zaltatro.common.apm.entity.error.ApmError;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.exceptionreport.ExceptionReporter;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.player.kgplayer.KGPlayer;
import com.zaltatro.common.player.kgplayer.VideoPlayer;
import com.zaltatro.common.statistics.model.trace.StatEvent;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.FixScaleFrameLayout;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageSlideshow extends FrameLayout {
    /**
     * Number of item view slots the adapter reuses when the list size isn't 2: instantiateItem
     * keys itemViewCache by position % IMAGE_ROTATION, so pager positions 1, 5 and 9 share one
     * view.
     */
    private static final int IMAGE_ROTATION = 4; // 4的倍数，banner循环图片数量变化需要调整该值
    ViewPager viewPager;
    private FrameLayout videoLayout;//视频图片容器
    /**
     * One player shared by every ad slide; the page listener creates it lazily, and
     * releaseVideosExcept stops and resets it.
     */
    VideoPlayer player;
    private LinearLayout dotContainer;
    /**
     * Size of bannerBeans as captured by showBanners; the page listeners use it for the modulo
     * mapping and the wraparound, so it stays stale after a new list until showBanners runs again.
     */
    int itemCount;
    private ItemClickListener itemClickListener;
    private boolean horizontalSwipe;//是横向滑动
    /**
     * Value passed to the parent for a move that is neither horizontal nor zero; false lets the
     * parent take over vertical drags.
     */
    private boolean defaultDisallowIntercept = false;
    /**
     * While true, onInterceptTouchEvent asks the parent not to intercept on every intercept pass.
     */
    private boolean disallowInterceptEnabled = true;
    /**
     * Compared in dispatchTouchEvent so that slideTouchListener hears only changes.
     */
    private boolean lastSwipeState;//最近一次横向滑动的状态
    private boolean autoPlay;
    /**
     * Null until startAutoSlide runs with at least two items; scheduleNextSlide and
     * cancelAutoSlide do nothing while it is null.
     */
    private Handler autoSlideHandler;
    private Animator animatorToLarge;
    private Animator animatorToSmall;
    private int dotSize = 12;
    private int dotSpace = 12;
    /**
     * Tracks which dot is drawn enlarged, so the grow and shrink animators only start on a change
     * of state.
     */
    private SparseBooleanArray dotSelected;
    /**
     * Milliseconds between automatic advances; 5000 is five seconds.
     */
    private int autoSlideDelay = 5000;
    /**
     * Ad video slide on screen now, or null when the selected page has no cached video; the
     * completion listener and onResume/onPause check it.
     */
    SlideItem currentItem;
    /**
     * Scratch rect reused by getGlobalVisibleRect, so the exposure check allocates nothing.
     */
    Rect visibleRect = new Rect();
    /**
     * List index last handled for exposure; -1 means none yet, so the first selection always
     * passes the change test.
     */
    int lastRealPosition = -1;
    private Context context;
    //图片缓存
    private SparseArray<ViewGroup> itemViewCache = new SparseArray<>();
    /**
     * One SlideItem per ad id, created in instantiateItem only for ads whose video file already
     * exists on disk.
     */
    SparseArray<SlideItem> itemHolders = new SparseArray<>();
    List<FlowBannerBean> bannerBeans = new ArrayList<>();
    /**
     * Lets the first exposure report skip the visibility check.
     */
    boolean firstShow = true;//第一次显示
    boolean bannerVisible = true;//整组图是否可见
    private int bannerType = 1; //banner位于首页或流行
    private SlideTouchListener slideTouchListener;
    /**
     * Written from a background thread and read in Glide callbacks, hence synchronized; maps an
     * image URL to whether BannerImageCache reported it cached when the list was set.
     */
    private Map<String, Boolean> loadedUrls = Collections.synchronizedMap(new HashMap<String, Boolean>());
    /**
     * Kept so setViewPager can remove the previous instance before adding a new one, which keeps
     * dot and wrap handling from running twice.
     */
    private ViewPager.OnPageChangeListener loopPageListener;
    private boolean videoShown = false;

    public ImageSlideshow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates and wires the pager at construction, so the page listener exists before any data
     * arrives; nothing is shown until showBanners.
     */
    public ImageSlideshow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }


    /**
     * Loads the animator once and reuses it; a single instance is shared by every dot and
     * retargeted before each start.
     */
    public Animator getAnimatorToLarge() {
        if (animatorToLarge == null) {
            animatorToLarge = AnimatorInflater.loadAnimator(context, R.animator.c);
        }
        return animatorToLarge;
    }

    /**
     * Loaded once on first use, like the other animator, and retargeted to whichever dot is being
     * deselected.
     */
    public Animator getAnimatorToSmall() {
        if (animatorToSmall == null) {
            animatorToSmall = AnimatorInflater.loadAnimator(context, R.animator.d);
        }
        return animatorToSmall;
    }

    public int getBannerType() {
        return bannerType;
    }

    //设置当前图片组位于哪个界面，如首页,流行
    public void setBannerType(int bannerType) {
        // createStatTrace picks the exposure event key from this value: 2 selects the popular key,
        // and any other value selects the default one.
        this.bannerType = bannerType;
    }

    public void setBannerVisible(boolean bannerVisible) {
        // onPageSelected reports exposure only while this is true and the pager is on screen,
        // except for the very first report.
        this.bannerVisible = bannerVisible;
    }

    /**
     * Inflates the layout into this view, sets up the pager and adds the listener that handles
     * exposure reporting and ad video playback; the dot row is looked up last.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.bxh, this, true);
        viewPager = (ViewPager) findViewById(R.id.i33);
        if (DisplayUtils.getSdkInt() < 17) {
            viewPager.setPadding(20, 0, 20, 0);
            LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
        }
        // startAutoSlide lowers this to 1 when there are three or fewer items.
        viewPager.setOffscreenPageLimit(2);//预先加载两侧的view
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                // Tracking failures are swallowed so they never block page handling.
                try {
                    DataCollector.getInstance().trackPageChange(this);
                } catch (Throwable ignored) {
                }
                if (KGLog.DEBUG) KGLog.d("ImageSlideshow", "onPageSelected index:" + index);
                // Maps the looping pager index to a list index; with 5 items, pager index 7 gives
                // 7 % 5 = 2.
                int realPosition = index % itemCount;
                // Exposure is tied to a change of list index, not of pager index, so moving
                // between two pager positions that map to the same entry doesn't report again.
                if (lastRealPosition != realPosition) {
                    //1.汇报曝光埋点
                    if ((viewPager.getGlobalVisibleRect(visibleRect) && bannerVisible) || firstShow) {
                        reportBannerShown(bannerBeans.get(realPosition));
                        firstShow = false;
                    }
                    lastRealPosition = realPosition;
                }
                //2.item（视频）播放逻辑
                FlowBannerBean flowBannerBean = bannerBeans.get(realPosition);
                // Playback runs only for an ad with a video whose cache path is known, and only
                // for pager indices up to itemCount; every other page goes to the else branch,
                // which stops playback.
                if (index <= itemCount && flowBannerBean.isAd() && getCachedAdFile(flowBannerBean) != null) {
                    final AdBanner adBanner = (AdBanner) flowBannerBean.getData();
                    // Stops any other slide that is playing and hides its container before this
                    // one is set up.
                    releaseVideosExcept(adBanner.getId());
                    // The holder exists only if instantiateItem has already bound this ad's page
                    // while the file was present; otherwise nothing plays.
                    final SlideItem slideItem = itemHolders.get(adBanner.getId());
                    currentItem = slideItem;
                    if (slideItem == null)
                        return;
                    // A new texture view is built on every selection; it starts at 1x1 px while
                    // the container stays hidden.
                    final KGTextureView textureView = new KGTextureView(getContext());
                    slideItem.container.setVisibility(View.GONE);
                    slideItem.container.removeAllViews();
                    if (player == null) player = new VideoPlayer(getContext());
                    // Reset here; the wrapping info listener sets it back to true once the first
                    // frame renders, and onResume and onPause act only on a playing item.
                    slideItem.playing = false;
                    // When the first frame renders, grows the texture view to fill its container
                    // and tags it true; onResume and onPause look for that tag to restore or
                    // shrink the view. Error and data callbacks go through the same check.
                    final KGPlayer.OnInfoListener renderListener = new KGPlayer.OnInfoListener() {
                        @Override
                        public void onPlayerEvent(KGPlayer kgPlayer, int what, int extra) {
                            handlePlayerInfo(kgPlayer, what, extra);
                        }

                        @Override
                        public void onPlayerError(KGPlayer kgPlayer, int what, int extra, String msg) {
                            handlePlayerInfo(kgPlayer, what, extra);
                        }

                        @Override
                        public void onPlayerData(KGPlayer kgPlayer, int what, int extra, byte[] data) {
                            handlePlayerInfo(kgPlayer, what, extra);
                        }

                        private void handlePlayerInfo(KGPlayer kgPlayer, int what, int extra) {
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                if (KGLog.isLogEnabled())
                                    KGLog.info("ImageSlideshow", "OnInfoListener");
                                textureView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                                textureView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                // The true tag marks a view that has rendered video; onPause
                                // shrinks only tagged views back to 1x1.
                                textureView.setTag(true);
                                textureView.requestLayout();
                                // reportAdShown reads this flag to choose the video or image
                                // label.
                                adBanner.setVideoShown(true);
                            }
                        }
                    };
                    // In the prepare branch below this is replaced by a wrapping listener, which
                    // forwards events here.
                    player.setOnInfoListener(renderListener);
                    // Added at 1x1 px so a surface exists without showing an empty view before
                    // frames render.
                    slideItem.container.addView(textureView, 1, 1);
                    // Once the surface is ready, playback restarts from the beginning, but only if
                    // the slide is already marked playing and the player is idle.
                    textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                        @Override
                        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                            if (KGLog.DEBUG) KGLog.d("ImageSlideshow", "onSurfaceTextureAvailable!!");
                            if (slideItem.playing) {
                                if (!player.isPlaying()) {
                                    slideItem.container.setVisibility(View.VISIBLE);
                                    player.seekTo(0);
                                    player.start();
                                }
                            }
                        }

                        @Override
                        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                        }

                        @Override
                        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                            // Returning false means TextureView does not release the
                            // SurfaceTexture itself when the view is destroyed.
                            return false;
                        }

                        @Override
                        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                        }
                    });
                    if (slideItem.playing) {
                        if (!player.isPlaying()) {
                            slideItem.container.setVisibility(View.VISIBLE);
                            player.seekTo(0);
                            player.start();
                        }
                    } else {
                        //2.1初始化播放器
                        player.setOnCompletionListener(new KGPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (KGLog.DEBUG) KGLog.d("ImageSlideshow", "onCompletion.");
                                // Rewinds only when this item is still the current item.
                                if (slideItem == currentItem) {
                                    player.seekTo(0);//切回flowBannerBean页再次播放
                                }
                            }
                        });
                        // Wraps renderListener so the layout change still happens, and also marks
                        // currentItem as playing on the first rendered frame; errors and data are
                        // ignored from here on.
                        player.setOnInfoListener(new KGPlayer.OnInfoListener() {
                            @Override
                            public void onPlayerEvent(KGPlayer kgPlayer, int what, int extra) {
                                if (KGLog.DEBUG)
                                    KGLog.d("ImageSlideshow", "onPlayerEvent:what:" + what + " extra:" + extra);
                                renderListener.onPlayerEvent(kgPlayer, what, extra);
                                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && currentItem != null) {
                                    currentItem.playing = true;
                                }
                            }

                            @Override
                            public void onPlayerError(KGPlayer kgPlayer, int what, int extra, String msg) {
                            }

                            @Override
                            public void onPlayerData(KGPlayer kgPlayer, int what, int extra, byte[] data) {
                            }
                        });
                        //2.2设置播放源并开始播放
                        final File videoFile = getAdImageFile(adBanner);
                        // getCachedAdFile only produced a path at selection; this exists check is
                        // what skips playback when the file isn't on disk.
                        if (videoFile != null && videoFile.exists()) {
                            try {
                                player.setDataSource(videoFile.getAbsolutePath());
                                player.prepareAsync();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                player.release();
                                player = null;
                                player = new VideoPlayer(getContext());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                } else {
                    // Non-video pages clear currentItem and stop playback; -1 fails the position >
                    // 0 test, so no slide is spared.
                    currentItem = null;
                    releaseVideosExcept(-1);
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        dotContainer = (LinearLayout) findViewById(R.id.i34);
    }

    /**
     * Walks every SlideItem: for any item marked playing it stops and resets the shared player and
     * detaches its listeners, then it hides that item's container. The argument is an ad id used
     * as a key into itemHolders; values of 0 or below spare nothing.
     */
    private void releaseVideosExcept(int position) {
        int index;
        for (index = 0; index < itemHolders.size(); index++) {
            SlideItem slideItem = itemHolders.valueAt(index);
            if (position > 0 && index == itemHolders.indexOfKey(position))
                continue;
            if (slideItem.playing && player != null) {
                player.stop();
                player.reset();
                // Detaching the listeners keeps callbacks from the stopped clip from acting on a
                // slide that is no longer selected.
                player.setOnCompletionListener((KGPlayer.OnCompletionListener) null);
                player.setOnInfoListener((KGPlayer.OnInfoListener) null);
            }
            if (slideItem.container != null)
                slideItem.container.setVisibility(View.GONE);
        }
    }


    /**
     * 圆点大小
     */
    public void setDotSize(int dotSize) {
        // In pixels and read only by initDots, so it must be set before showBanners.
        this.dotSize = dotSize;
    }

    /**
     * 圆点间距,上下左右间距
     */
    public void setDotSpace(int dotSpace) {
        // Each margin gets half of this value, so 12 gives 6 px on every side and 12 px between
        // neighbouring dots.
        this.dotSpace = dotSpace;
    }

    /**
     * banner轮盘滚动时间
     */
    public void setDelay(int autoSlideDelay) {
        // Milliseconds; applies from the next post, not to one already queued.
        this.autoSlideDelay = autoSlideDelay;
    }

    /**
     * 设置图片路径列表
     *
     * @param imageUris 图片链接列表
     */
    public void setFlowBannerBeanList(List<FlowBannerBean> imageUris) {
        // Replaces the list and drops the cached item views but does not rebuild the pager, so
        // showBanners must follow. The list is held by reference, not copied.
        this.bannerBeans = imageUris;
        this.itemViewCache.clear();
        //预取inited值
        final List<String> urls = new ArrayList<>();
        // Cleared before the background check refills it, so load callbacks for the old list find
        // no entry and skip the fetch report.
        loadedUrls.clear();
        // Entries without an image URL are skipped; the URL list is built on this thread, so the
        // background task never touches bannerBeans.
        for (FlowBannerBean flowBannerBean : bannerBeans) {//图片和视频封面图
            String d = flowBannerBean.getImageUrl();
            if (TextUtils.isEmpty(d)) continue;
            urls.add(d);
        }
        final Context appContext = getContext().getApplicationContext();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    // Until this runs, loadedUrls.get returns null and the Glide callbacks skip
                    // the fetch report; false means not cached, which triggers that report.
                    loadedUrls.put(url, BannerImageCache.isCached(appContext, url));
                }
            }
        });
    }

    /**
     * 开始显示
     */
    public void showBanners() {
        // Copies the list size into itemCount first, because the adapter setup, dots and
        // auto-slide all read it. A null list only logs; an empty list proceeds with no dots and
        // no auto-slide.
        if (bannerBeans != null) {
            itemCount = bannerBeans.size();
            setViewPager(bannerBeans);
            initDots();
            startAutoSlide();
        } else {
            if (KGLog.DEBUG)
                KGLog.d("ImageSlideshow", "数据为空");
        }
    }

    /**
     * Rebuilds one dot per item, all unselected, then marks the first as selected and animates it;
     * with dotSize 12 and dotSpace 12 each dot is 12x12 px with 6 px margins.
     */
    private void initDots() {
        dotSelected = new SparseBooleanArray();
        dotContainer.removeAllViews();
        for (int i = 0; i < itemCount; i++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.bys);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            lp.leftMargin = dotSpace / 2;
            lp.rightMargin = dotSpace / 2;
            lp.topMargin = dotSpace / 2;
            lp.bottomMargin = dotSpace / 2;
            dotContainer.addView(view, lp);
            dotSelected.put(i, false);
        }
        // With no items there is no first dot to select.
        if (itemCount == 0) return;
        dotContainer.getChildAt(0).setBackgroundResource(R.drawable.byt);
        getAnimatorToLarge().setTarget(dotContainer.getChildAt(0));
        getAnimatorToLarge().start();
        dotSelected.put(0, true);
    }

    /**
     * Auto-slide needs at least two items; the first advance is posted after autoSlideDelay, and
     * later ones are posted by scheduleNextSlide when scrolling settles or on resume.
     */
    private void startAutoSlide() {
        if (itemCount < 2) {
            autoPlay = false;
        } else {
            autoPlay = true;
            autoSlideHandler = new MainThreadHandler();
            autoSlideHandler.postDelayed(autoSlideRunnable, autoSlideDelay);
        }
        // With three or fewer items, only one page on each side is kept.
        if (itemCount <= 3) {
            viewPager.setOffscreenPageLimit(1);//预先加载两侧的view
        }
    }

    /**
     * Advances the pager by one page with animation; it doesn't post itself again, so the next run
     * comes from the idle-state branch in loopPageListener.
     */
    private Runnable autoSlideRunnable = new Runnable() {
        @Override
        public void run() {
            if (itemCount <= 1)
                return;
            int nextItem = viewPager.getCurrentItem() + 1;
            if (KGLog.DEBUG) KGLog.d("ImageSlideshow", "nextItem:" + nextItem);
            viewPager.setCurrentItem(nextItem, true);
            if ((nextItem -= 2) % itemCount < 0)
                nextItem += itemCount;
        }
    };

    public void setOnItemClickListener(final ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 恢复默认的Intercept逻辑
     */
    public void setDisallowInterceptTouchEventTag(boolean enabled) {
        // False stops onInterceptTouchEvent from blocking the parent; dispatchTouchEvent still
        // makes that request on down events and horizontal moves.
        disallowInterceptEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disallowInterceptEnabled && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * Touch position at the last down, up or cancel, in view coordinates truncated to int.
     */
    private int downX, downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                horizontalSwipe = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                horizontalSwipe = false;
                break;
            case MotionEvent.ACTION_UP:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                horizontalSwipe = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = ((int) ev.getX()) - downX;
                int dy = ((int) ev.getY()) - downY;
                // Once latched, a gesture stays horizontal until the next down, up or cancel. For
                // dx=30, dy=10 the ratio is 3, so it latches; with dy=0 and dx nonzero the float
                // division gives infinity, which also latches; dx=dy=0 gives NaN, which compares
                // false.
                if (Math.abs(dx * 1f) / Math.abs(dy) > 1f && !horizontalSwipe) {
                    horizontalSwipe = true;
                }
                if (horizontalSwipe) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (Math.abs(dx) == 0 && Math.abs(dy) == 0) {//第一次为0
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(defaultDisallowIntercept);
                }
                break;
        }
        // The listener is told only on a change of state, while lastSwipeState is updated after
        // every event.
        if (lastSwipeState != horizontalSwipe) {
            if (slideTouchListener != null) slideTouchListener.onSlideTouch(horizontalSwipe);
        }
        lastSwipeState = horizontalSwipe;
        return super.dispatchTouchEvent(ev);
    }

    private ViewGroup.LayoutParams getUnifiedBannerLayoutParams() {
        int screenWidth = DisplayUtils.getScreenWidth(context);
        int bannerHeight = Math.round(screenWidth / 6.4f);
        return new ViewGroup.LayoutParams(screenWidth, bannerHeight);
    }

    /**
     * Returns the expected cache path of an ad's video, or null for non-ads, data that isn't an
     * AdBanner, or ads without video; the file may not exist yet.
     */
    private File getCachedAdFile(FlowBannerBean flowBannerBean) {
        if (flowBannerBean.isAd() && flowBannerBean.getData() instanceof AdBanner) {
            AdBanner adBanner = (AdBanner) flowBannerBean.getData();
            if (adBanner.hasVideo()) {
                return getAdImageFile(adBanner);
            }
        }
        return null;
    }

    /**
     * Builds the path from the video URL through SplashImageUtils inside the banner cache
     * directory; playback reads the video from this same file.
     */
    private File getAdImageFile(AdBanner ad) {
        String adImageFileName = SplashImageUtils.getFileName(ad.getVideoUrl());
        return new File(KugouPaths.tingBannerDir, adImageFileName);
    }

    /**
     * Sets the measured start time, then reports; the end time recorded is the moment
     * reportApmDetail runs.
     */
    private void reportApmLoad(ApmDataEnum dataEnum, boolean success, long startTime, long endTime) {
        ApmManager.getInstance().setStartTime(dataEnum, startTime);
        reportApmDetail(dataEnum, success, null);
    }

    /**
     * On failure, adds error fields and falls back to fixed defaults when no ApmError is given;
     * the report itself goes to ServiceLocator.post as a Runnable.
     */
    private void reportApmDetail(final ApmDataEnum apmData, boolean success, ApmError error) {
        if (!success) {
            ApmManager.getInstance().addParam(apmData, "te", error != null ? error.getTe() : "E4");
            ApmManager.getInstance().addParam(apmData, "position", "01");
            ApmManager.getInstance().addParam(apmData, "fs", error != null ? error.getFs() : String.valueOf(2002));
        }
        ApmManager.getInstance().setSuccess(apmData, success);
        ApmManager.getInstance().setEndTime(apmData, System.currentTimeMillis());
        ServiceLocator.post("@1:@jit:ApmStatisManager",
                new Runnable() {
                    @Override
                    public void run() {
                        ApmManager.getInstance().report(apmData);
                    }
                });
    }

    private void setViewPager(final List<FlowBannerBean> imageUris) {
        viewPager.setAdapter(new SlideAdapter());
        // With zero or one item the adapter count equals the real count, so page 0 is the only
        // valid page; otherwise it starts at page 1, so a page exists to the left.
        if (itemCount <= 1) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
        if (loopPageListener != null) viewPager.removeOnPageChangeListener(loopPageListener);
        loopPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwards the current swipe state on every scroll frame, not only when it
                // changes.
                if (slideTouchListener != null) {
                    slideTouchListener.onSlideTouch(horizontalSwipe);
                }
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    DataCollector.getInstance().trackPageChange(this);
                } catch (Throwable ignored) {
                }
                selectPage(position);
            }

            // Maps pager index 0 to itemCount and itemCount+1 to 1, then highlights dot (index-1)
            // % itemCount. With 4 items: index 0 becomes 4, giving dot 3; index 5 becomes 1,
            // giving dot 0; index 6 gives dot 1.
            public void selectPage(int index) {
                if (index == 0) {
                    index = itemCount;
                } else if (index == itemCount + 1) {
                    index = 1;
                }
                updateDots(index);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0, 1 and 2 are ViewPager's idle, dragging and settling states.
                switch (state) {
                    case 0:
                        // When idle, jumps without animation from page 0 to itemCount, and from
                        // any page whose index leaves remainder 1 back to page 1, then re-arms the
                        // auto-slide; with 4 items, pages 5, 9 and 13 all jump to 1.
                        if (itemCount > 1) {
                            if (viewPager.getCurrentItem() == 0) {
                                viewPager.setCurrentItem(itemCount, false);
                                if (KGLog.DEBUG)
                                    KGLog.d("ImageSlideshow", "当前是0,置换成:" + itemCount);
                            } else if (viewPager.getCurrentItem() % itemCount == 1) {
                                viewPager.setCurrentItem(1, false);
                                if (KGLog.DEBUG)
                                    KGLog.d("ImageSlideshow", "当前是" + viewPager.getCurrentItem() + ",置换成1");
                            }
                        } else {
                            // With a single item the pager stays pinned to page 0.
                            viewPager.setCurrentItem(0, false);
                        }
                        scheduleNextSlide();
                        break;
                    case 1:
                        // Dragging or settling cancels the pending auto-slide so it can't move the
                        // page mid-gesture.
                        cancelAutoSlide();
                        break;
                    case 2:
                        cancelAutoSlide();
                        break;
                }
            }

            // Enlarges only the dot at the mapped index and shrinks any other dot that was
            // enlarged; dotSelected keeps an animation from running again on a dot already in that
            // state.
            private void updateDots(int index) {
                for (int i = 0; i < dotContainer.getChildCount(); i++) {
                    if (i == (index - 1) % itemCount) {
                        //i为真实位置
                        dotContainer.getChildAt(i).setBackgroundResource(R.drawable.byt);
                        if (!dotSelected.get(i)) {
                            getAnimatorToLarge().setTarget(dotContainer.getChildAt(i));
                            getAnimatorToLarge().start();
                            dotSelected.put(i, true);
                        }
                    } else {
                        dotContainer.getChildAt(i).setBackgroundResource(R.drawable.bys);
                        if (dotSelected.get(i)) {
                            getAnimatorToSmall().setTarget(dotContainer.getChildAt(i));
                            getAnimatorToSmall().start();
                            dotSelected.put(i, false);
                        }
                    }
                }
            }
        };
        viewPager.addOnPageChangeListener(loopPageListener);
    }

    /**
     * Restores a rendered video view to full size if the current slide is playing, then posts the
     * auto-slide again.
     */
    public void onResume() {
        if (currentItem != null && currentItem.playing) {
            if (currentItem.container.getChildCount() > 0) {
                View view = currentItem.container.getChildAt(0);
                if (view.getTag() instanceof Boolean && (Boolean) view.getTag()) {//视频播放中(fullscreen)
                    view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    view.requestLayout();
                }
            }
        }
        scheduleNextSlide();
    }

    private void scheduleNextSlide() {
        if (autoSlideHandler != null) {
            autoSlideHandler.postDelayed(autoSlideRunnable, autoSlideDelay);
        }
    }

    /**
     * Shrinks a rendered video view to 1x1 px instead of removing it, so onResume can enlarge it
     * again, and cancels pending auto-slide posts.
     */
    public void onPause() {
        if (currentItem != null && currentItem.playing ) {
            if (currentItem.container.getChildCount() > 0) {
                View view = currentItem.container.getChildAt(0);
                if (view.getTag() instanceof Boolean && (Boolean) view.getTag()) {
                    view.getLayoutParams().height = 1;
                    view.getLayoutParams().width = 1;
                    view.requestLayout();
                }
            }
        }
        cancelAutoSlide();
    }


    private void cancelAutoSlide() {
        if (autoSlideHandler != null) {
            // A null token removes every callback and message on the handler, so all queued
            // autoSlideRunnable posts are dropped.
            autoSlideHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * 汇报Item曝光埋点
     */
    protected void reportBannerShown(final FlowBannerBean flowBannerBean) {
        // Sends an exposure event whose layout depends on the entry type: 0 for FlowImageBanner
        // data, 1 for FlowAdBanner data (also sending an AdClickTask), 2 for a video banner, and 4
        // for AdBanner data through reportAdShown; other types report nothing.
        if (flowBannerBean == null)
            return;
        int realPosition = indexOfBanner(flowBannerBean);
        flowBannerBean.getType();
        if (flowBannerBean.getType() == 0) {
            //曝光一条，添加一条
            FlowImageBanner imageBanner = FlowImageBanner.class.cast(flowBannerBean.getData());
            StatEvent statEvent = createStatTrace(bannerType);
            statEvent.setSource("/听/banner曝光情况/ED_" + imageBanner.getId());
            statEvent.setSvar1("" + imageBanner.getId());
            statEvent.setSvar2("" + realPosition);
            statEvent.setFs("图片");
            StatisticsReporter.report(statEvent);
        } else if (flowBannerBean.getType() == 1) {
            final FlowAdBanner adBanner = FlowAdBanner.class.cast(flowBannerBean.getData());
            StatEvent statEvent = createStatTrace(bannerType);
            statEvent.setSource("/听/banner曝光情况/AD_" + adBanner.getId());
            statEvent.setSvar1("" + adBanner.getId());
            statEvent.setSvar2("" + realPosition);
            statEvent.setFs(adBanner.isVideo() ? "视频" : "图片");
            StatisticsReporter.report(statEvent);
            //2.汇报广告曝光埋点
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    AdClickTask reporter = new AdClickTask();
                    reporter.setBanner(adBanner);
                    reporter.send();
                }
            });
        } else if (flowBannerBean.getType() == 2) {
            final DiscoveryBanner.VideoBanner videoBanner = DiscoveryBanner.VideoBanner.class.cast(flowBannerBean.getData());
            StatEvent statEvent = new EasyTraceTask2(EasyTraceEvents.VIDEO_BANNER_EXPOSE);
            statEvent.setSource("/听/乐库/视频/banner曝光情况/AD_" + videoBanner.id);
            statEvent.setSvar1("" + videoBanner.id);
            statEvent.setSvar2("" + realPosition);
            StatisticsReporter.report(statEvent);
        } else if (flowBannerBean.getType() == 4) {
            // Type 4 entries flagged as video report nothing here.
            if (flowBannerBean.isVideo()) return;
            AdBanner adBanner = AdBanner.class.cast(flowBannerBean.getData());
            if (adBanner == null) {
                KGLog.d("ImageSlideshow", "flowBannerBean null!");
                return;
            }
            reportAdShown(adBanner, realPosition);
        }
    }

    /**
     * 获取图片在组内的下标，从1开始
     *
     * @param flowBannerBean 指定的图片
     */
    private int indexOfBanner(FlowBannerBean flowBannerBean) {
        // Uses List.indexOf, so matching goes by equals. With 4 entries, index 0 becomes 4 while
        // 1, 2 and 3 stay as they are; an entry not in the list gives -1.
        int previousPosition = bannerBeans.indexOf(flowBannerBean);
        if (previousPosition != -1) {
            if (previousPosition == 0) {
                previousPosition = bannerBeans.size();
            }
        }
        return previousPosition;
    }

    /**
     * Sends the stat event, labelled by whether video has rendered for this ad, then the ad
     * exposure through AdReporter.
     */
    private void reportAdShown(AdBanner adBanner, int realPosition) {
        StatEvent statEvent = createStatTrace(bannerType);
        statEvent.setSource("/听/banner曝光情况/AD_" + adBanner.getId());
        statEvent.setSvar1("" + adBanner.getId());
        statEvent.setSvar2("" + realPosition);
        statEvent.setFs(adBanner.isVideoShown() ? "视频" : "图片");
        StatisticsReporter.report(statEvent);
        final AdReporter adReporter = new AdReporter();
        adReporter.reportExposure(adBanner);
    }

    private StatEvent createStatTrace(int bannerType) {
        // Unknown banner types fall back to the same key as type 1.
        switch (bannerType) {
            case 1:
                return new EasyTraceTask2(FlowStatKeys.TING_BANNER_EXPOSE);
            case 2:
                return new EasyTraceTask2(FlowStatKeys.POPULAR_BANNER_EXPOSE);
            default:
                return new EasyTraceTask2(FlowStatKeys.TING_BANNER_EXPOSE);
        }
    }

    public void setSlideTouchListener(SlideTouchListener slideTouchListener) {
        this.slideTouchListener = slideTouchListener;
    }

    /**
     * Receives the horizontal-swipe state: on changes from dispatchTouchEvent and on every scroll
     * frame from loopPageListener.
     */
    public interface SlideTouchListener {
        void onSlideTouch(boolean touched);
    }

    /**
     * Playback holder for one ad: container receives the texture view, position is the list index
     * of the page that last bound it, and playing is set once the first frame renders.
     */
    public class SlideItem {
        public int position;

        public ViewGroup container;
        public boolean playing = false;
    }

    /**
     * Presents the list as a long repeating strip: with two or more items the count is 500 times
     * the list size, and each position maps to position % size. destroyItem leaves views in place,
     * and instantiateItem detaches a reused view from its old parent before adding it.
     */
    class SlideAdapter extends PagerAdapter {
        private final int loopMultiplier = 500;
        private int realPosition = -1;//真实数据的数组下标

        @Override
        public int getCount() {
            int realCount = getRealCount();
            // With 3 items the count is 1500; with one item it stays 1, so there is no looping.
            return realCount < 2 ? realCount : realCount * loopMultiplier;
        }

        private int getRealCount() {
            return bannerBeans == null ? 0 : bannerBeans.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void finishUpdate(final ViewGroup container) {
            // Reaching the last page jumps back to page 0 without animation; an
            // IllegalStateException from setting the item during an update is logged.
            if (viewPager.getCurrentItem() == getCount() - 1) {
                setCurrentItemSafely(0);
            }

        }

        private void setCurrentItemSafely(int item) {
            try {
                viewPager.setCurrentItem(item, false);
            } catch (IllegalStateException e) {
                KGLog.e(e);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // With 3 items, position 7 maps to list index 1.
            final int realIndex = position % getRealCount();
            realPosition = realIndex;
            if (KGLog.DEBUG)
                KGLog.d("ImageSlideshow", "instantiateItem:" + position + "  realPosition:" + realIndex);
            final FlowBannerBean flowBannerBean;
            final String url;
            int index;
            // With exactly two items, views are keyed by list index; otherwise by position %
            // IMAGE_ROTATION, so at most four views are shared across all pages.
            if (getRealCount() == 2) {
                index = realIndex;
            } else {
                index = position % IMAGE_ROTATION;
            }
            ViewGroup cachedView = itemViewCache.get(index);
            if (cachedView == null) {
                LayoutInflater ins = LayoutInflater.from(context);
                cachedView = (ViewGroup) ins.inflate(R.layout.bxg, container, false);
                itemViewCache.put(index, cachedView);
            }
            final ViewGroup container2 = cachedView;
            // A cached view may still be attached to the pager under another position; detaching
            // it keeps addView below from throwing.
            if (container2.getParent() != null) {
                ((ViewGroup) container2.getParent()).removeView(container2);
            }
            flowBannerBean = bannerBeans.get(realIndex);
            FrameLayout videoLayout = (FrameLayout) cachedView.findViewById(R.id.g5k);
            //视频播放布局容器
            if (flowBannerBean.isVideo()) {
                // The outer field ends up pointing at the video container of the last video item
                // bound.
                ImageSlideshow.this.videoLayout = videoLayout;
            }
            final ImageView imageView = (ImageView) cachedView.findViewById(R.id.gmy);
            if (!TextUtils.isEmpty(flowBannerBean.getDescription())) {
                imageView.setContentDescription(flowBannerBean.getDescription());
            }

            ImageView videoImage = (ImageView) cachedView.findViewById(R.id.kfd);
            //广告显示外层容器
            FixScaleFrameLayout videoContainer = (FixScaleFrameLayout) cachedView.findViewById(R.id.kfe);
            //单纯头像图:imageView;带播放按钮的头像:videoImage
            if (!flowBannerBean.isVideo()) {
                // For non-video entries the bitmap goes into the plain image view.
                videoImage = imageView;
            }
            final ImageView playImageView = videoImage;
            url = flowBannerBean.getImageUrl();
            if (flowBannerBean.isVideo()) {
                imageView.setVisibility(GONE);
                videoLayout.setVisibility(VISIBLE);
                // Scales the play container with the pager width: a 1013 px wide pager gives 110
                // px, and a 1080 px one gives 117.
                videoContainer.getLayoutParams().width = (int) (container.getWidth() / 1013f * 110);
            } else {
                imageView.setVisibility(VISIBLE);
                videoLayout.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(url)) {
                final long t = System.currentTimeMillis();
                try {
                    com.bumptech.glide.BitmapRequestBuilder<String, Bitmap> request = Glide.with(context)
                            .load(url).asBitmap().format(DecodeFormat.PREFER_ARGB_8888)
                            .placeholder(R.drawable.ce3);
                    // Keeps the source data on disk only when storage permission is granted;
                    // otherwise only the decoded result is cached.
                    DiskCacheStrategy strategy = PermissionHandler.hasStoragePermission(getContext())
                            ? DiskCacheStrategy.SOURCE : DiskCacheStrategy.RESULT;
                    request.diskCacheStrategy(strategy)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    playImageView.setImageBitmap(bitmap);
                                    long endTime = System.currentTimeMillis();
                                    //汇报上屏
                                    reportApmLoad(ApmDataEnum.APM_SHOW_TING_AD_BANNER_PIC, true, t, endTime);
                                    //视频文件获取
                                    Boolean loaded = loadedUrls.get(url);
                                    // The fetch metric is reported only for URLs the background
                                    // check found uncached; null (check not finished, or URL from
                                    // an older list) skips it.
                                    if (loaded != null && !loaded)
                                        reportApmLoad(ApmDataEnum.APM_GET_TING_AD_BANNER_PIC, true, t, endTime);
                                    if (flowBannerBean.isVideo()) {
                                        videoShown = true;
                                    }
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    long endTime = System.currentTimeMillis();
                                    reportApmLoad(ApmDataEnum.APM_SHOW_TING_AD_BANNER_PIC, false, t, endTime);
                                    //视频文件获取
                                    Boolean loaded = loadedUrls.get(url);
                                    if (loaded != null && !loaded)
                                        reportApmLoad(ApmDataEnum.APM_GET_TING_AD_BANNER_PIC, false, t, endTime);
                                    // Falls back to the placeholder drawable on failure.
                                    playImageView.setImageResource(R.drawable.ce3);
                                    super.onLoadFailed(e, errorDrawable);
                                    if (flowBannerBean.isVideo()) {
                                        ExceptionReporter.getInstance().report(11878762, e);
                                    }
                                }
                            });
                } catch (OutOfMemoryError error) {
                    KGLog.e(error);
                }
            }
            //2.加载播放器/视频
            final File adImageFile = getCachedAdFile(flowBannerBean);
            if (adImageFile != null && adImageFile.exists()) {
                final AdBanner adBanner = (AdBanner) flowBannerBean.getData();
                SlideItem item;
                // One holder per ad id, reused across rebinds; its container and position are
                // refreshed to the view just bound.
                if (itemHolders.get(adBanner.getId()) == null) {
                    item = new SlideItem();
                    itemHolders.put(adBanner.getId(), item);
                } else {
                    item = itemHolders.get(adBanner.getId());
                }
                item.position = realIndex;
                item.container = (ViewGroup) cachedView.findViewById(R.id.kff);

            }
            // Video entries get no click listener here.
            if (!flowBannerBean.isVideo())
                cachedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        try {
                            DataCollector.getInstance().trackClick(view);
                        } catch (Throwable ignored) {
                        }
                        try {
                            // The listener gets the list index; a missing listener or anything it
                            // throws is logged instead of crashing.
                            itemClickListener.onItemClick(view, realIndex);
                        } catch (Throwable throwable) {
                            KGLog.logThrowable(throwable);
                        }
                    }
                });
            container.addView(cachedView);
            return cachedView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    /**
     * realPosition is the 0-based list index.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int realPosition);
    }

}
