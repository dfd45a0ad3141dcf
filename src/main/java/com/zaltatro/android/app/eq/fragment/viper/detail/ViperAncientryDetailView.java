/*
 * Shows the detail page for a guzheng effect. It inflates its layout into itself, sends the chord
 * control's value changes and chord selections to the presenter, and passes loading, empty and
 * failure states through EqLoadingHelper with a stored token. loadImages fills the background,
 * decorative images and slider thumb from the resource directory, scaled to the screen density.
 * Status 3 hides the action button on both bindEntity and onStatusChanged, and setValue sets the
 * control's value and its chord availability together.
 */
package com.zaltatro.android.app.eq.fragment.viper.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltatro.android.app.eq.EqManager;
import com.zaltatro.android.app.eq.entity.PanoramaEntity;
import com.zaltatro.android.app.eq.util.BitmapLoader;
import com.zaltatro.android.app.eq.flag.EqFlagHelper;
import com.zaltatro.android.app.eq.helper.EqLoadingHelper;
import com.zaltatro.android.app.eq.widget.GuzhengChord;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.loading.LoadingToken;
import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;
import com.zaltatro.common.widget.XCommonLoadingLayout;

/**
 * 国乐详情View
 */
public class ViperAncientryDetailView extends AbsViperDetailView<AncientryDetailPresenter, PanoramaEntity> {

    /**
     * 图片列表：0.背景、1.水墨画、2.花、3.古诗、4.古筝、5.古筝滑块
     */
    public static final String[] imageFileNames = { "ancientry_background.jpg", "ancientry_ink.jpg",
            "ancientry_flower.png", "ancientry_poem.png", "ancientry_guzheng.png", "ancientry_thumb.png" };

    private XCommonLoadingLayout loadingLayout;

    // 背景
    private ImageView backgroundView;
    // 水墨画
    private ImageView inkView;
    // 花
    private ImageView flowerView;
    // 古诗
    private ImageView poemView;
    // 古筝背景
    private ImageView guzhengImageView;
    // 古筝
    private GuzhengChord guzhengView;

    private View actionButton;

    // 空布局
    private View emptyView;

    // 顶部详情块
    private AbsTopDetailView topDetailView;

    private KGLoadFailureCommonViewBase loadFailureView;

    /**
     * Set by showLoading and used by hideLoading and showEmptyState, so loading must be shown
     * before it is hidden or replaced.
     */
    private LoadingToken loadingToken;

    public ViperAncientryDetailView(Context context) {
        super(context);
        // Every constructor calls initViews after super, so each way of creating the view gets the
        // same child views and listeners.
        initViews();
    }

    public ViperAncientryDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ViperAncientryDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        // With attachToRoot true, the inflated content is added to this view, so the returned root
        // is this view and the lookups below search its children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.c29, this, true);

        topDetailView = (AbsTopDetailView) rootView.findViewById(R.id.koa);
        loadFailureView = (KGLoadFailureCommonViewBase) rootView.findViewById(R.id.d4q);
        loadingLayout = (XCommonLoadingLayout) rootView.findViewById(R.id.c69);
        actionButton = rootView.findViewById(R.id.ko_);

        emptyView = rootView.findViewById(R.id.ko0);
        backgroundView = (ImageView) rootView.findViewById(R.id.ko1);
        inkView = (ImageView) rootView.findViewById(R.id.ko2);
        flowerView = (ImageView) rootView.findViewById(R.id.ko9);
        poemView = (ImageView) rootView.findViewById(R.id.ko8);
        guzhengImageView = (ImageView) rootView.findViewById(R.id.ko3);
        guzhengView = (GuzhengChord) rootView.findViewById(R.id.ko7);
        guzhengView.setRange(100, -100);

        guzhengView.setOnValueChangedListener(new GuzhengChord.OnValueChangedListener() {

            @Override
            public void onValueChanged(int value) {
                // Listener callbacks use the presenter field, which setPresenter must set before
                // the user touches the control.
                presenter.onValueChanged(value);
            }
        });
        guzhengView.setOnSelectedListener(new GuzhengChord.OnSelectedListener() {

            @Override
            public void onSelected(int chordId) {
                presenter.onChordSelected(chordId);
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

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                presenter.tracePageExit();
            }
        });
    }

    public void hideLoading() {
        EqLoadingHelper.hideLoading(loadingLayout, loadingToken);
    }

    public void showLoading() {
        // The returned token ties the later hide or empty-state call to this loading run.
        loadingToken = EqLoadingHelper.showLoading(loadingLayout, loadFailureView, 713635678, 0);
    }

    public void showEmptyState() {
        // The empty state uses the dedicated empty view here.
        EqLoadingHelper.showEmptyState(loadingLayout, loadingToken, emptyView);
    }

    @Override
    public void setPresenter(AncientryDetailPresenter presenter) {
        super.setPresenter(presenter);
        topDetailView.setPresenter(presenter);
    }

    @Override
    public void onStatusChanged(int id) {
        topDetailView.onStatusChanged(id);

        // 状态为3时隐藏按钮
        boolean isLimited = id == 3;
        // The same status rule as bindEntity, applied when only the status changes.
        actionButton.setVisibility(isLimited ? GONE : VISIBLE);
    }

    public void bindEntity(PanoramaEntity entity) {
        topDetailView.bindEntity(entity);

        boolean isLimited = entity.getStatus() == 3;
        actionButton.setVisibility(isLimited ? GONE : VISIBLE);
    }

    /**
     * 加载图片
     */
    public void loadImages() {
        String dir = EqManager.RESOURCE_DIR;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bitmaps are decoded as 320 dpi images and scaled to the device: on a 160 dpi screen a
        // 400 px wide image comes out 200 px wide.
        options.inDensity = 320;
        options.inTargetDensity = getResources().getDisplayMetrics().densityDpi;

        Bitmap background = BitmapLoader.decodeFile(dir + imageFileNames[0], options);
        // A failed decode leaves the view's current image in place; each image is loaded
        // independently of the others.
        if (background != null) {
            backgroundView.setImageDrawable(new BitmapDrawable(getResources(), background));
        }

        Bitmap ink = BitmapLoader.decodeFile(dir + imageFileNames[1], options);
        if (ink != null) {
            inkView.setImageDrawable(new BitmapDrawable(getResources(), ink));
        }

        Bitmap flower = BitmapLoader.decodeFile(dir + imageFileNames[2], options);
        if (flower != null) {
            flowerView.setImageDrawable(new BitmapDrawable(getResources(), flower));
        }

        Bitmap poem = BitmapLoader.decodeFile(dir + imageFileNames[3], options);
        if (poem != null) {
            poemView.setImageDrawable(new BitmapDrawable(getResources(), poem));
        }

        Bitmap guzhengBackground = BitmapLoader.decodeFile(dir + imageFileNames[4], options);
        if (guzhengBackground != null) {
            guzhengImageView.setImageDrawable(new BitmapDrawable(getResources(), guzhengBackground));
        }

        Bitmap thumb = BitmapLoader.decodeFile(dir + imageFileNames[5], options);
        if (thumb != null) {
            // The thumb goes to the chord control itself rather than to an ImageView.
            guzhengView.setThumb(thumb);
        }
    }

    public void setValue(int value) {
        guzhengView.setValue(value);

        // 根据功能开关设置和弦状态
        guzhengView.setChordEnabled(EqFlagHelper.isEnabled(134217728));
    }
}
