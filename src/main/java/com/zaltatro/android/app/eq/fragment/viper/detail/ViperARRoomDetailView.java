/*
 * Shows the AR room detail page, with a swipeable pager of three scene views (gymnasium, concert,
 * opera house at indices 0, 1 and 2) above a radio group holding one tab per scene. Both widgets
 * are kept in step through the stored sceneId. A tab check or a page swipe goes through
 * applySceneId, which updates the title and tells the presenter, and then moves the other widget.
 * Each path first compares against sceneId, so the echo from the other widget changes nothing.
 * setScenes creates the adapter, and the adapter-dependent calls do nothing or fail before it.
 * Every listener calls the presenter, so setPresenter must come first.
 */
package com.zaltatro.android.app.eq.fragment.viper.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zaltatro.android.app.eq.EqTraceEvents;
import com.zaltatro.android.app.eq.EqManager;
import com.zaltatro.android.app.eq.entity.PanoramaEntity;
import com.zaltatro.android.app.eq.entity.SceneEntity;
import com.zaltatro.android.app.eq.util.BitmapLoader;
import com.zaltatro.android.app.eq.helper.EqLoadingHelper;
import com.zaltatro.android.app.eq.widget.ARRoomConcertView;
import com.zaltatro.android.app.eq.widget.ARRoomGymnasiumView;
import com.zaltatro.android.app.eq.widget.ARRoomOperahouseView;
import com.zaltatro.android.app.eq.widget.AbsARRoomSceneView;
import com.zaltatro.android.app.eq.widget.PositionPointView;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.loading.LoadingToken;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;
import com.zaltatro.common.widget.XCommonLoadingLayout;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 超A房间详情页
 */
public class ViperARRoomDetailView extends AbsViperDetailView<ARRoomDetailPresenter, PanoramaEntity>
        implements ViewPager.OnPageChangeListener, AbsARRoomSceneView.OnCheckedChangeListener {

    /**
     * Read in groups of three per radio tab, in the tabs' order: a background image, then the
     * checked icon, then the unchecked icon. loadSceneIcons reads entries i*3+1 and i*3+2 for tab
     * i.
     */
    public static final String[] sceneImageFiles = new String[] { "viper_concert_stadium_bg.jpg",
            "viper_concert_stadium_icon_actived.png", "viper_concert_stadium_icon.png", "viper_concert_kugou_bg.jpg",
            "viper_concert_kugou_icon_actived.png", "viper_concert_kugou_icon.png", "viper_concert_opera_bg.jpg",
            "viper_concert_opera_icon_actived.png", "viper_concert_opera_icon.png", };

    private XCommonLoadingLayout loadingLayout;

    private AbsTopDetailView topDetailView;

    private KGLoadFailureCommonViewBase loadFailureView;

    private View contentContainer;

    private View actionButton;

    /**
     * Taken from the entity status in bindEntity and passed to every scene view when it is bound.
     */
    private boolean isLimited;

    // 横向滑动控件
    private ViewPager scenePager;

    // 场景选择tab
    private RadioGroup sceneGroup;

    private TextView titleText;

    // 适配器
    private SceneAdapter sceneAdapter;

    /**
     * Returned by showLoading and handed back to hideLoading and showEmptyState, so showLoading
     * must run before either of them.
     */
    private LoadingToken loadingToken;

    // 当前场景ID
    private String sceneId;

    public ViperARRoomDetailView(Context context) {
        this(context, null);
    }

    public ViperARRoomDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViperARRoomDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        // Inflated without a parent, so the layout params in the XML are dropped; addView below
        // supplies full width and the scene height instead.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.c2c, null);

        topDetailView = (AbsTopDetailView) rootView.findViewById(R.id.koa);
        contentContainer = rootView.findViewById(R.id.d9l);
        loadFailureView = (KGLoadFailureCommonViewBase) rootView.findViewById(R.id.d4q);
        loadingLayout = (XCommonLoadingLayout) rootView.findViewById(R.id.c69);
        actionButton = rootView.findViewById(R.id.ko_);
        titleText = (TextView) rootView.findViewById(R.id.koq);
        scenePager = (ViewPager) rootView.findViewById(R.id.fvd);
        sceneGroup = (RadioGroup) rootView.findViewById(R.id.kom);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking failures are swallowed so that the click itself is still handled.
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                // Uses the presenter field, which is set only by setPresenter after construction.
                presenter.tracePageExit();
            }
        });

        loadFailureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                presenter.reload();
            }
        });

        sceneGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {
                    DataCollector.getCheckedChangeTracker().trackCheckedChanged(group, checkedId);
                } catch (Throwable e) {
                }
                String newSceneId = resIdToSceneId(checkedId);

                // 此次选中不与当前选中的相同
                if (TextUtils.isEmpty(sceneId) || !sceneId.equals(newSceneId)) {
                    // 非首次进入，记录事件
                    if (!TextUtils.isEmpty(sceneId)) {
                        // Sent only when a scene was already selected, so the first selection is
                        // not counted as a switch.
                        StatisticsReporter.report(new EasyTraceTask2(EqTraceEvents.AR_ROOM_SCENE_SWITCH)
                                .setSvar1(SceneEntity.getSceneName(newSceneId)));
                    }

                    applySceneId(newSceneId);

                    // Moving the pager fires onPageSelected, but selectSceneAt then finds sceneId
                    // already equal and does nothing, so the presenter is told only once.
                    scenePager.setCurrentItem(sceneIdToIndex(sceneId));
                }
            }
        });

        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) AbsARRoomSceneView.getSceneHeight(getContext())));

        scenePager.addOnPageChangeListener(this);
    }

    @Override
    public void setPresenter(ARRoomDetailPresenter presenter) {
        super.setPresenter(presenter);
        topDetailView.setPresenter(presenter);
    }

    public void hideLoading() {
        EqLoadingHelper.hideLoading(loadingLayout, loadingToken);
    }

    public void showLoading() {
        // The returned token is kept so that later hide and empty-state calls act on this loading
        // run.
        loadingToken = EqLoadingHelper.showLoading(loadingLayout, loadFailureView, 993634497, 0);
    }

    public void showEmptyState() {
        EqLoadingHelper.showEmptyState(loadingLayout, loadingToken, contentContainer);
    }

    /**
     * 加载场景选择的图标
     */
    public void loadSceneIcons() {
        String dirPath = EqManager.RESOURCE_DIR;
        // The inset keeps the unchecked icon narrower than the checked one by this much on each
        // side.
        int paddingHorizontalPx = DisplayUtils.dip2px(getContext(), 3.75f);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inDensity 320 and the device's own density as the target, decoding scales each
        // bitmap: on a 480 dpi screen a 100 px wide icon comes out 150 px wide.
        options.inDensity = 320;
        options.inTargetDensity = getResources().getDisplayMetrics().densityDpi;

        for (int i = 0; i < sceneGroup.getChildCount(); i++) {
            // Tab i uses the i-th triple of sceneImageFiles, so the tab count must not exceed a
            // third of the array length.
            int index = i * 3;

            // 选中/未选中状态的图标
            Bitmap actived = BitmapLoader.decodeFile(dirPath + sceneImageFiles[index + 1], options);
            Bitmap normal = BitmapLoader.decodeFile(dirPath + sceneImageFiles[index + 2], options);
            // If either state fails to load, the other bitmap is recycled and the tab keeps its
            // current button drawable, which avoids a half-styled tab.
            if (actived == null || normal == null) {
                if (actived != null) {
                    actived.recycle();
                }
                if (normal != null) {
                    normal.recycle();
                }
                continue;
            }

            StateListDrawable drawable = new StateListDrawable();
            // The checked state is added before the empty state set, because an empty set matches
            // every state and a StateListDrawable uses the first state that matches.
            drawable.addState(new int[] { android.R.attr.state_checked }, new BitmapDrawable(getResources(), actived));

            LayerDrawable ld = new LayerDrawable(new Drawable[] { new BitmapDrawable(getResources(), normal) });
            ld.setLayerInset(0, paddingHorizontalPx, 0, paddingHorizontalPx, 0);
            drawable.addState(new int[] {}, ld);

            // 覆盖状态选择的drawable
            ((RadioButton) sceneGroup.getChildAt(i)).setButtonDrawable(drawable);
        }
    }

    public void bindEntity(PanoramaEntity entity) {
        // Status 3 counts as limited; the flag hides the action button and is passed to each scene
        // view.
        isLimited = entity.getStatus() == 3;

        topDetailView.bindEntity(entity);
        // Only touched while the content is visible, so a page still in its loading or empty state
        // does not show the button early.
        if (contentContainer.getVisibility() == VISIBLE) {
            actionButton.setVisibility(isLimited ? GONE : VISIBLE);
        }

        if (sceneAdapter != null) {
            // Rebinds every page with the new limited flag; it runs only after setScenes has
            // created the adapter.
            sceneAdapter.refreshAll();
        }
    }

    public void setScenes(List<SceneEntity> scenes, String currentSceneId) {
        actionButton.setVisibility(isLimited ? GONE : VISIBLE);

        sceneAdapter = new SceneAdapter(scenes, this);
        // With the limit equal to the scene count the pager keeps every page instantiated, so each
        // one stays in the adapter cache for refreshAll and bindScene.
        scenePager.setOffscreenPageLimit(scenes.size());
        scenePager.setAdapter(sceneAdapter);

        // sceneId is stored before check(). For a known id the group listener then sees no change,
        // so there is no switch report and no changeScene call for the initial scene.
        this.sceneId = currentSceneId;

        titleText.setText(SceneEntity.getSceneName(sceneId));
        // An unknown or null id falls back to index 1, the concert scene.
        scenePager.setCurrentItem(sceneIdToIndex(sceneId));
        sceneGroup.check(indexToResId(sceneIdToIndex(sceneId)));
    }

    /**
     * 改变选中的场景
     * 
     * @param sceneId
     *            场景ID
     * @param smoothScroll
     *            为true时重新绑定该场景的数据
     */
    public void setSceneSelected(String sceneId, boolean smoothScroll) {
        // Nothing happens before setScenes has built the adapter.
        if (sceneAdapter == null) {
            return;
        }

        if (smoothScroll) {
            // Despite its name, the flag only decides whether the scene's data is bound again
            // before its tab is checked.
            sceneAdapter.bindScene(sceneIdToIndex(sceneId));
        }

        // Checking a tab that is already current does not change sceneId, so the group listener
        // skips the presenter call.
        sceneGroup.check(indexToResId(sceneIdToIndex(sceneId)));
    }

    @Override
    public void onCheckedChanged(AbsARRoomSceneView view, PositionPointView pointView) {

        // Always refreshes the concert page (index 1), whichever scene view raised the event, and
        // then passes the chosen point's position to the presenter.
        sceneAdapter.onSceneLoaded(sceneIdToIndex("viper_arroom_scene_id_concert"), true);
        int selectedPosition = pointView.getPosition();

        presenter.onPositionSelected(selectedPosition);
    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            DataCollector.getInstance().trackPageSelected(this);
        } catch (Throwable e) {
        }

        // 改变RadioGroup的选中状态/fragment的场景
        selectSceneAt(position);
    }

    /**
     * 主动选择场景
     */
    public void selectSceneAt(int position) {
        // Positions other than 0 and 1 map to the opera house tab.
        int resId = indexToResId(position);

        String newSceneId = resIdToSceneId(resId);

        // 此次选中不与当前选中的相同
        if (TextUtils.isEmpty(sceneId) || !sceneId.equals(newSceneId)) {
            // Checking the tab afterwards fires the group listener, which then sees an unchanged
            // sceneId and returns early.
            applySceneId(newSceneId);

            sceneGroup.check(resId);
        }
    }

    /**
     * 使用场景ID来更新UI
     */
    private void applySceneId(String sceneId) {
        // Set before the presenter call, so a check or page change triggered from inside it is
        // taken as already applied.
        this.sceneId = sceneId;
        titleText.setText(SceneEntity.getSceneName(sceneId));

        presenter.changeScene(sceneId);
    }

    public void release() {
        if (sceneAdapter != null) {
            sceneAdapter.release();
        }
    }

    private int sceneIdToResId(String sceneId) {
        if ("viper_arroom_scene_id_gymnasium".equals(sceneId)) {
            return R.id.kon;
        } else if ("viper_arroom_scene_id_concert".equals(sceneId)) {
            return R.id.koo;
        } else if ("viper_arroom_scene_id_operahouse".equals(sceneId)) {
            return R.id.kop;
        }
        return 0;
    }

    private int sceneIdToIndex(String sceneId) {
        if ("viper_arroom_scene_id_gymnasium".equals(sceneId)) {
            return 0;
        } else if ("viper_arroom_scene_id_concert".equals(sceneId)) {
            return 1;
        } else if ("viper_arroom_scene_id_operahouse".equals(sceneId)) {
            return 2;
        }

        // 设置默认值为演唱会
        return 1;
    }

    private int indexToResId(int index) {
        return index == 0 ? R.id.kon : index == 1 ? R.id.koo : R.id.kop;
    }

    private String resIdToSceneId(int resId) {
        switch (resId) {
        case R.id.kon:
            return "viper_arroom_scene_id_gymnasium";
        case R.id.koo:
            return "viper_arroom_scene_id_concert";
        case R.id.kop:
            return "viper_arroom_scene_id_operahouse";
        }

        // A null result means the id belongs to none of the three tabs.
        return null;
    }

    /**
     * 场景控件切换适配器
     */
    private class SceneAdapter extends PagerAdapter {
        private List<SceneEntity> scenes;
        private AbsARRoomSceneView.OnCheckedChangeListener listener;

        /**
         * Keyed by pager position, filled in instantiateItem and read by bindScene, onSceneLoaded,
         * refreshAll and release.
         */
        private Map<Integer, AbsARRoomSceneView> viewCache;

        public SceneAdapter(List<SceneEntity> data, AbsARRoomSceneView.OnCheckedChangeListener l) {
            this.scenes = data;
            this.listener = l;

            viewCache = new HashMap<Integer, AbsARRoomSceneView>(data.size());
        }

        /**
         * 绑定数据
         */
        public void bindScene(int index) {
            AbsARRoomSceneView sceneView = getSceneView(index);
            if (sceneView != null) {
                // The last argument is true here, as at every other bindData call in this class.
                sceneView.bindData(isLimited, scenes.get(index), true);
            }
        }

        public void onSceneLoaded(int index, boolean smoothScroll) {
            switch (index) {
            case 0:

                break;
            case 1:
                if (smoothScroll) {
                    // Casting is valid because instantiateItem always creates an ARRoomConcertView
                    // for position 1.
                    ARRoomConcertView view = (ARRoomConcertView) viewCache.get(1);
                    view.updateCheckedState();
                }

                break;
            case 2:
                break;
            }
        }

        public void refreshAll() {
            for (int i = 0; i < scenes.size(); i++) {
                // Assumes a cached view exists for every scene index, which the offscreen limit
                // set in setScenes provides once the pages are built.
                viewCache.get(i).bindData(isLimited, scenes.get(i), true);
            }
        }

        @Override
        public int getCount() {
            return scenes == null ? 0 : scenes.size();
        }

        /**
         * 从当前缓存中获取控件
         */
        private AbsARRoomSceneView getSceneView(int position) {
            // Bounded by the number of cached views rather than the scene count, so it returns
            // null for a position not yet created in order.
            if (position < 0 || position >= viewCache.size()) {
                return null;
            }
            return viewCache.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AbsARRoomSceneView sceneView = getSceneView(position);
            if (sceneView != null) {
                // A cached view is returned as is, without being added to the container again.
                return sceneView;
            }

            if (position == 0) {
                sceneView = new ARRoomGymnasiumView(container.getContext());
                sceneView.setSceneId("viper_arroom_scene_id_gymnasium");
            } else if (position == 1) {
                sceneView = new ARRoomConcertView(container.getContext());
                sceneView.setSceneId("viper_arroom_scene_id_concert");
            } else {
                sceneView = new ARRoomOperahouseView(container.getContext());
                sceneView.setSceneId("viper_arroom_scene_id_operahouse");
            }

            sceneView.setOnCheckedChangeListener(listener);
            // Bound with the current isLimited value at creation time; later changes reach it
            // through refreshAll or bindScene.
            sceneView.bindData(isLimited, scenes.get(position), true);

            viewCache.put(position, sceneView);

            container.addView(sceneView);

            return sceneView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is released but stays in the cache.
            container.removeView((View) object);
            ((AbsARRoomSceneView) object).release();
        }

        public void release() {
            // Releases every cached view, including any still shown.
            Collection<AbsARRoomSceneView> views = viewCache.values();
            for (AbsARRoomSceneView view : views) {
                view.release();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is enough to match them.
            return view == object;
        }
    }
}
