/*
 * Builds an overlay menu that fans a next item, a play/pause toggle, a favourite item and a hint
 * text out along an arc around a close button, over a draggable progress bar. expand() and
 * collapse() set state and call arrangeOnArc, which starts one AnimatorSet per item. That set's
 * listener shows or hides the views; when expansion ends it sets animating and rebuilds the touch
 * rectangles through setPoint. Every touch goes to handleTouch, which uses hitTest on those
 * rectangles to drag the progress bar, or to highlight an item while moving and run handleAction
 * on release. Button effects go out through MenuItemListener, and ad state from AudioAdManager and
 * PlaybackServiceUtil gates next, favourite and seeking.
 */
package com.zaltatro.android.app.additionalui.menupanel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens;
import com.zaltatro.common.base.animation.ExpandInterpolator;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.pressedLayout.KGPressedAlphaRelativeLayout;
import com.zaltatro.fanxing.event.MenuPanelStateEvent;
import com.zaltatro.framework.audioad.AudioAdManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MenuPanel extends FrameLayout implements View.OnClickListener {

    /**
     * Distance in pixels from the arc centre to each item's resting position. It is computed once
     * from 90dp when the class initialises.
     */
    private static final int menuRadius = DisplayUtils.dipToPx(90F);
    private float navigationHeight = 0;
    private ImageView rightIcon;
    private ImageView leftIcon;
    private ImageView bottomIcon;
    private boolean playing;
    private boolean favorited;
    private int pressedId;
    private String hintText;
    private MenuPanelController controller;
    private View panelView;
    private View closeView;
    private TextView hintView;
    private KGPressedAlphaRelativeLayout closeLayout;
    private KGPressedAlphaRelativeLayout nextLayout;
    private KGPressedAlphaRelativeLayout toggleLayout;
    private KGPressedAlphaRelativeLayout favLayout;
    private ImageView nextIcon;
    private ImageView toggleIcon;
    private ImageView favIcon;
    /**
     * Menu state: 1 means collapsed, which is the initial value, and 0 means expanded.
     * animateItems, the animator listener and isExpanded all branch on it.
     */
    private int state = 1;
    public boolean enabled = true;
    /**
     * Views moved along the arc. Entry i is placed at arcAngles[i], so the order in which
     * initViews adds them fixes each item's angle.
     */
    private List<View> hiddenViews = new ArrayList<>();
    /**
     * Overshoot added to menuRadius, so expanding items first fly 9dp past their resting spot and
     * then settle back.
     */
    private final int iconGap = DisplayUtils.dipToPx(9);
    private float downX;
    private float downY;
    private int highlightedId;
    private float alphaHidden = 0;
    private float alphaShown = 1;
    private float rotationStart = 0;
    private float rotationEnd = -90;
    private Context context;
    private MenuProgressBg progressBar;
    /**
     * True only after the expand animation has ended. It is cleared when any item animation
     * starts. handleTouch highlights items and runs actions only while it is true.
     */
    private boolean animating;
    public MenuItemListener listener; //菜单按钮的点击事件接口回调
    private ArrayList<RelativeLayout> touchLayouts; //存储按钮的布局
    /**
     * Touch rectangles keyed by view id. setPoint fills them for the four touchLayouts, and
     * hitTest refreshes the progress bar's entry.
     */
    private SparseArray<HitArea> hitAreas;
    /**
     * Angles in degrees, counter-clockwise from the positive x axis, one per hiddenViews entry:
     * next at 40, toggle and hint at 90, and fav at 140.
     */
    private float[] arcAngles = {40f, 90f, 90f, 140f};
    /**
     * Whether the fav, toggle and next icons are currently enlarged, in that index order, which
     * matches the arrays passed to highlightItem. The grow and shrink animations run only when a
     * flag changes.
     */
    boolean[] activeFlags = {false, false, false};
    private ObjectAnimator closeAlpha; //关闭图标的透明动画
    private ObjectAnimator closeRotation; //带动画的关闭图标的旋转动画
    private ObjectAnimator panelAlpha; //主面板的透明动画
    private ObjectAnimator translateXOut; //按钮跳出时的x，y轴动画
    private ObjectAnimator translateYOut;
    private ObjectAnimator translateXIn;  //按钮恢复到圆点时的x,y轴动画
    private ObjectAnimator translateYIn;
    private AnimatorSet animatorSet;    //执行的动画集合
    /**
     * False while an unskippable audio ad plays. It blocks the next item in handleAction and
     * highlightItem, and it is mirrored into the progress bar.
     */
    private boolean canJumpAd;
    private AudioAdManager.AdStateListener audioAdListener
            = new AudioAdManager.AdStateListener() {

        @Override
        public void onJumpStateChanged(boolean canJump, String hint) {
            // Pushes the new skip state into the three places that depend on it, so the next item
            // greys out or returns without waiting for setFavorited.
            canJumpAd = canJump;
            progressBar.setCanJumpAd(canJumpAd);
            if (KGLog.DEBUG)
                KGLog.d("zhpu_seek", "anInterface change： " + canJump + "， " + hint);
            setItemEnabled(nextLayout, nextIcon, canJumpAd);
        }

        @Override
        public void onReset() {

        }
    };

    public interface MenuItemListener {
        void onLayoutUpdated();

        void onCloseClick(View view);

        void onSeekFinished();

        void onNextClick(View view);

        void onToggleClick(View view);

        void onFavClick(View view);
    }


    public MenuPanel(Context context) {
        this(context, null);
    }

    public MenuPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. The lists are created before initViews because initViews fills
     * them.
     */
    public MenuPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        touchLayouts = new ArrayList<>(4);
        hitAreas = new SparseArray<>(4);
        initViews();
    }

    private void initViews() {
        // The listener is added to the AudioAdManager singleton, so ad skip-state changes reach
        // this panel even while it is hidden; it is removed while the panel is out of its window.
        AudioAdManager.getInstance().addListener(audioAdListener); //监听广告状态
        setBackgroundColor(getResources().getColor(com.zaltatro.common.R.color.black_70));
        // inflate with a non-null root attaches the layout to that root and returns it, so
        // panelView is this panel itself. The lookups and the touch listener below therefore act
        // on the MenuPanel.
        panelView = LayoutInflater.from(getContext()).inflate(com.zaltatro.android.child.R.layout.b6n, this);
        progressBar = (MenuProgressBg) panelView.findViewById(com.zaltatro.android.child.R.id.is2);
        progressBar.setEnableProgress(true);
        progressBar.setEnableCircle(true);
        closeView = panelView.findViewById(com.zaltatro.common.R.id.close);
        closeLayout = (KGPressedAlphaRelativeLayout) panelView.findViewById(com.zaltatro.android.child.R.id.is_);
        nextLayout = (KGPressedAlphaRelativeLayout) panelView.findViewById(com.zaltatro.android.child.R.id.is3);
        // Next, toggle and fav start disabled. setFavorited and the ad listener later enable next
        // and fav from the playback state.
        nextLayout.setEnable(false);
        toggleLayout = (KGPressedAlphaRelativeLayout) panelView.findViewById(com.zaltatro.android.child.R.id.is5);
        toggleLayout.setEnable(false);
        favLayout = (KGPressedAlphaRelativeLayout) panelView.findViewById(com.zaltatro.android.child.R.id.is7);
        favLayout.setEnable(false);
        toggleIcon = (ImageView) panelView.findViewById(com.zaltatro.android.child.R.id.g32);
        favIcon = (ImageView) panelView.findViewById(com.zaltatro.android.child.R.id.is9);
        nextIcon = (ImageView) panelView.findViewById(com.zaltatro.common.R.id.next);
        hintView = (TextView) panelView.findViewById(com.zaltatro.common.R.id.tv_tips);
        hintView.setVisibility(View.GONE);
        rightIcon = (ImageView) panelView.findViewById(com.zaltatro.android.child.R.id.is8);
        leftIcon = (ImageView) panelView.findViewById(com.zaltatro.android.child.R.id.is4);
        bottomIcon = (ImageView) panelView.findViewById(com.zaltatro.android.child.R.id.is6);
        // Order matters here, because arrangeOnArc pairs each entry with arcAngles by index.
        hiddenViews.add(nextLayout); //将控制动画的控件添加到集合中
        hiddenViews.add(toggleLayout);
        hiddenViews.add(hintView);
        hiddenViews.add(favLayout);
        // These four layouts define the touch rectangles built in setPoint.
        touchLayouts.add(favLayout); //将点击控件的添加到集合中
        touchLayouts.add(toggleLayout);
        touchLayouts.add(nextLayout);
        touchLayouts.add(closeLayout);
        // Touches that land on the fav item go to its own listener and are fed into the same
        // handleTouch. Returning true consumes the gesture so MOVE and UP keep arriving. Errors
        // from data collection are swallowed so they never stop touch handling.
        favLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    DataCollector.getInstance().collectTouch(v, event);
                } catch (Throwable e) {
                }
                return dispatchTouch(v, event);
            }

            public boolean dispatchTouch(View v, MotionEvent event) {
                handleTouch(event);
                return true;
            }
        });

        // Same routing for the rest of the panel. Returning true here keeps ACTION_MOVE and
        // ACTION_UP coming after ACTION_DOWN.
        panelView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    DataCollector.getInstance().collectTouch(v, event);
                } catch (Throwable e) {
                }
                return dispatchTouch(v, event);
            }

            public boolean dispatchTouch(View v, MotionEvent event) {
                handleTouch(event);
                return true;
            }
        });
        // The panel stays hidden until the first expand, whose animator listener makes it visible.
        setVisibility(View.GONE);
        controller = new MenuPanelController(context, this);

        // Runs on every layout pass of the tree, for example after setPanelHeight. This keeps the
        // hit rectangles and the progress bar's navigation height in step with the close layout's
        // current position.
        closeLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        if (KGLog.DEBUG)
                            KGLog.d("zhpu_yy", "close layout");
                        setPoint(false);
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AudioAdManager.getInstance().addListener(audioAdListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AudioAdManager.getInstance().removeListener(audioAdListener);
    }

    /**
     * 菜单被点击处理触摸事件
     */
    public void handleTouch(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers the start point and which rectangle it hit. pressedId decides whether
                // this gesture is a seek or a button press.
                downX = event.getRawX();
                downY = event.getRawY();
                pressedId = hitTest(event.getRawX(), event.getRawY());
                if (KGLog.DEBUG)
                    KGLog.d("zhpu_touch", "down "
                            + event.getRawX() + "," + event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (KGLog.DEBUG)
                    KGLog.d("zhpu_touch", "1move "
                            + event.getRawX() + "," + event.getRawY());
                // A drag that began on the progress bar seeks live, with false marking it as not
                // final, and shows the time hint. A move whose x equals the down point falls
                // through to the item branch instead.
                if (pressedId == com.zaltatro.android.child.R.id.is2 && event.getRawX() != downX) {
                    progressBar.updateByTouch(event.getRawX(), false);
                    updateTimeHint();
                } else {
                    int id = hitTest(event.getRawX(), event.getRawY());
                    // Leaving the pressed rectangle sets pressedId to 0, which no rectangle uses.
                    // After that, a release on close or on blank space no longer counts as the
                    // same target in handleAction.
                    if (id != pressedId)
                        pressedId = 0;
                    if (animating) {
                        highlightItem(id,
                                new ImageView[]{favIcon, toggleIcon, nextIcon});
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                if (KGLog.DEBUG)
                    KGLog.d("zhpu_touch", "up "
                            + event.getRawX() + "," + event.getRawY());
                // Release of a seek gesture. During an unskippable ad, the drag is undone by
                // reloading the real position and a toast is shown. Otherwise the final position
                // is committed and the listener is told.
                if (pressedId == com.zaltatro.android.child.R.id.is2) {
                    hintView.setVisibility(View.GONE);
                    if (PlaybackServiceUtil.isPlayingAudioAd()
                            && PlaybackServiceUtil.isAdUnskippable()) {
                        syncProgress();
                        ToastUtils.show(getContext(), "广告时间未结束，请稍后重试！");
                        progressBar.setCanSeek(true);
                    } else {
                        progressBar.updateByTouch(event.getRawX(), true);
                        if (listener != null)
                            listener.onSeekFinished();
                    }
                } else {
                    // For buttons, the release point picks the action. handleAction also receives
                    // pressedId so it can require press and release on the same target.
                    int id = hitTest(event.getRawX(), event.getRawY());
                    if (animating) {
                        handleAction(pressedId, id);
                    }
                }
                break;

        }

    }

    /**
     * 设置关闭按钮区域的高度
     */
    public void setPanelHeight(int panelHeight) {
        // Changing the close layout height triggers a layout pass, which the global layout
        // listener uses to rebuild the hit rectangles.
        closeLayout.getLayoutParams().height = panelHeight;
        closeLayout.requestLayout();
    }

    public void refresh() {
        controller.refresh();
    }

    /**
     * 按圆上的角度排列菜单按钮
     */
    private void arrangeOnArc() {
        // Worked example for i = 0 (40°), with R = menuRadius: final x = cos40°·R ≈ 0.766R and
        // final y = −sin40°·R − 5dp ≈ −0.643R − 5dp, where negative y is upward. The overshoot
        // point uses R + iconGap instead. At 140° the cosine is negative, so fav lands to the
        // left.
        for (int i = 0; i < hiddenViews.size(); i++) {
            float angleInArc = arcAngles[i];
            double angleInPI = Math.PI / 180.0 * angleInArc;
            float translationX = (float) Math.cos(angleInPI) * menuRadius;
            float translationY = (float) -Math.sin(angleInPI) * menuRadius
                    - DisplayUtils.dipToPx(5f);
            float translationX2 = (float) Math.cos(angleInPI)
                    * (menuRadius + iconGap);
            float translationY2 = (float) -Math.sin(angleInPI)
                    * (menuRadius + iconGap) - DisplayUtils.dipToPx(5f);

            // Of the two items at 90°, only the toggle layout is a RelativeLayout, so it gets its
            // 5dp lift removed. The hint TextView keeps the lift and sits 5dp higher.
            if (angleInArc == 90 && hiddenViews.get(i) instanceof RelativeLayout) {
                translationY += DisplayUtils.dipToPx(5f);
                translationY2 += DisplayUtils.dipToPx(5f);
            }

            animateItems(hiddenViews.get(i),
                    translationX2, translationY2, translationX, translationY);

        }
    }

    /**
     * 对按钮进行动画显示和隐藏
     */
    private void animateItems(final View view, float translationX2,
                              float translationY2, float translationX, float translationY) {

        // Expand: each item moves from the centre to its overshoot point in 280ms, then to its
        // resting point in 200ms. Meanwhile the panel and close icon fade in, and the close icon
        // turns from 0 to −90 degrees.
        if (state == 0) {
            translateXOut = ObjectAnimator.ofFloat(view, "translationX",
                    0F, translationX2).setDuration(280);
            translateYOut = ObjectAnimator.ofFloat(view, "translationY",
                    0F, translationY2).setDuration(280);
            translateXIn = ObjectAnimator.ofFloat(view, "translationX",
                    translationX2, translationX).setDuration(200);
            translateYIn = ObjectAnimator.ofFloat(view, "translationY",
                    translationY2, translationY).setDuration(200);
            closeAlpha = ObjectAnimator.ofFloat(closeView, "alpha",
                    alphaHidden, alphaShown).setDuration(280);
            panelAlpha = ObjectAnimator.ofFloat(this, "alpha",
                    alphaHidden, alphaShown).setDuration(280);
            closeRotation = ObjectAnimator.ofFloat(closeView, "rotation",
                    rotationStart, rotationEnd).setDuration(280);
            // Fades the three background icons to half opacity. This branch runs once per arranged
            // item, so the fades start four times per expand.
            dimIcon(rightIcon); //按钮展开时的遮罩层
            dimIcon(leftIcon);
            dimIcon(bottomIcon);

        } else {
            // Collapse: items return from their resting point to the centre in 280ms while the
            // fades and rotation run in reverse. There is no settle step.
            translateXOut = ObjectAnimator.ofFloat(view, "translationX",
                    translationX, 0F).setDuration(280);
            translateYOut = ObjectAnimator.ofFloat(view, "translationY",
                    translationY, 0F).setDuration(280);
            closeAlpha = ObjectAnimator.ofFloat(closeView, "alpha",
                    alphaShown, alphaHidden).setDuration(280);
            panelAlpha = ObjectAnimator.ofFloat(this, "alpha",
                    alphaShown, alphaHidden).setDuration(280);
            closeRotation = ObjectAnimator.ofFloat(closeView, "rotation",
                    rotationEnd, rotationStart).setDuration(280);

        }


        // A new set is built per item and replaces these fields, so the fields only reference the
        // animators of the last item arranged.
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new ExpandInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // During expand the views must be visible before the first frame. The visibility
                // checks in showViews make the repeated calls from each item's set no-ops.
                if (state == 0 && getVisibility() != View.VISIBLE)
                    showViews(closeView, favLayout, nextLayout, toggleLayout, MenuPanel.this); //将控件显示
                animating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end of collapse, everything is hidden, which also clears the highlight,
                // and setFavorited resets the fav icon and the ad gating. At the end of expand,
                // item touches are enabled and the hit rectangles are rebuilt now that the
                // translations are final.
                if (state == 1 && getVisibility() != View.GONE) {
                    hideViews(closeView, favLayout, nextLayout, toggleLayout, MenuPanel.this); //将控件隐藏
                    setFavorited(false);
                }
                if (state == 0) {
                    animating = true;
                    setPoint(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // The first five animators start together. before() anchors on translateXOut, so both
        // settle animators start once translateXOut finishes.
        if (state == 0) {
            animatorSet.play(translateXOut).with(translateYOut)
                    .with(closeAlpha).with(panelAlpha).with(closeRotation)
                    .before(translateXIn).before(translateYIn);
        } else {
            animatorSet.play(translateXOut).with(translateYOut)
                    .with(closeAlpha).with(panelAlpha).with(closeRotation);
        }
        animatorSet.start();

    }

    /**
     * 在布局发生变化时，重设命中区域
     */
    private void setPoint(boolean onAnimating) {
        // getX and getY add the current translation to the layout position, so rectangles taken
        // after expand match where the items are drawn. The coordinates are relative to the
        // parent.
        for (RelativeLayout layout : touchLayouts) {
            HitArea area = new HitArea();
            area.id = layout.getId();
            area.left = layout.getX();
            area.top = layout.getY();
            area.right = area.left + layout.getWidth();
            area.bottom = area.top + layout.getHeight();
            // The close layout's top becomes the progress bar's navigation height, raised by
            // NavigationDimens.extraHeight while playing.
            if (layout.getId() == com.zaltatro.android.child.R.id.is_) {
                navigationHeight = area.top;
                progressBar
                        .setNavigationHeight(playing ? navigationHeight + NavigationDimens.extraHeight : navigationHeight);
                if (KGLog.DEBUG)
                    KGLog.d("zhpu_yy", "closeendy "
                            + navigationHeight + "， y：" + area.bottom);
            }
            hitAreas.put(layout.getId(), area);
        }
        if (listener != null)
            listener.onLayoutUpdated();
        hintView.setPadding(0, 0, 0, DisplayUtils.dipToPx(172f));
    }

    /**
     * 显示控件
     */
    private void showViews(View... views) {
        // Null or empty input does nothing, and only views that are not yet visible are changed.
        if (views == null || views.length <= 0)
            return;
        for (int i = 0; i < views.length; i++) {
            if (views[i].getVisibility() != View.VISIBLE) {
                views[i].setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideViews(View... views) {
        if (views != null && views.length > 0) {
            for (int i = 0; i < views.length; i++) {
                if (views[i].getVisibility() != View.GONE) {
                    views[i].setVisibility(View.GONE);
                }
            }
        }
        // hide pressed
        highlightItem(0, new ImageView[]{favIcon, toggleIcon, nextIcon});
    }

    /**
     * 按钮展开时的遮罩层
     */
    private void dimIcon(ImageView view) {
        // Animates from alphaHidden to half of alphaShown, which is 0 to 0.5 with the current
        // values, over the same 280ms as the items.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha",
                alphaHidden, alphaShown / 2f);
        anim.setDuration(280);
        anim.setInterpolator(new ExpandInterpolator());
        anim.start();
    }

    /**
     * 返回当前菜单面板是否完全显示
     */
    public boolean isExpanded() {
        // Becomes true as soon as expand is called, before its animation has finished.
        return state == 0;
    }

    /**
     * 展开动画
     */
    public void expand() {
        // The event is posted before the early return, so it goes out even when the panel is
        // already expanded. state must be 0 before arrangeOnArc, which reads it to pick the expand
        // animators.
        EventBus.getDefault().post(new MenuPanelStateEvent(false));
        if (state == 0)
            return;
        state = 0;
        arrangeOnArc();
        setFavorited(false);
        controller.refresh();

    }

    /**
     * 收缩动画
     */
    public void collapse() {
        // Like expand, this posts its event even when the panel is already collapsed. The
        // navigation height is reset to 0 so the progress bar no longer uses the close layout
        // offset.
        EventBus.getDefault().post(new MenuPanelStateEvent(true));
        if (state == 1)
            return;
        state = 1;
        arrangeOnArc();
        progressBar.setNavigationHeight(0);
        navigationHeight = 0;
    }

    public void dispatchClick(View view) {
        // Click path from onClick. Next, toggle and close go straight to the listener. Fav goes
        // through handleAction, so it gets the same ad check and controller notification. Every
        // branch ends in collapse.
        switch (view.getId()) {
            case com.zaltatro.android.child.R.id.is3: //下一首按钮
                if (listener != null)
                    listener.onNextClick(view);
                break;
            case com.zaltatro.android.child.R.id.is5: //暂停按钮
                if (listener != null)
                    listener.onToggleClick(view);
                break;
            case com.zaltatro.android.child.R.id.is7: //收藏按钮
                handleAction(view.getId(), view.getId());
                highlightItem(view.getId(), new ImageView[]{favIcon, toggleIcon, nextIcon});
                break;
            case com.zaltatro.android.child.R.id.is_: //关闭按钮
                if (listener != null)
                    listener.onCloseClick(view);
                break;

            default:
                break;
        }
        collapse();
    }

    private void handleAction(int pressedId, int upId) {
        // upId, the release target, picks the action. Only close and -1 additionally require the
        // press to have started on the same target.
        switch (upId) {
            case com.zaltatro.android.child.R.id.is3: //下一首点击事件
                // While the ad cannot be skipped, next is ignored and the menu stays open.
                if (!canJumpAd) {
                    return;
                }
                if (listener != null)
                    listener.onNextClick(nextLayout);
                if (KGLog.DEBUG)
                    KGLog.d("zhpu_tt", "next ");
                collapse();
                break;
            case com.zaltatro.android.child.R.id.is5://暂停按钮
                if (listener != null)
                    listener.onToggleClick(toggleLayout);
                if (KGLog.DEBUG)
                    KGLog.d("zhpu_tt", "play ");
                collapse();
                break;
            case com.zaltatro.android.child.R.id.is7://收藏按钮
                // Fav does nothing during an audio ad. Otherwise it reports to the listener and
                // the controller before collapsing.
                if (PlaybackServiceUtil.isPlayingAudioAd())
                    return;
                if (listener != null)
                    listener.onFavClick(favLayout);
                if (KGLog.DEBUG)
                    KGLog.d("zhpu_tt", "fav ");
                controller.notifyAction("长按收藏");
                collapse();
                break;
            case com.zaltatro.android.child.R.id.is_://关闭按钮
                if (pressedId == upId) {
                    if (listener != null)
                        listener.onCloseClick(closeLayout);
                    if (KGLog.DEBUG)
                        KGLog.d("zhpu_tt", "close ");
                    collapse();
                }
                break;
            // A release over the progress bar after a press that started elsewhere does nothing.
            case com.zaltatro.android.child.R.id.is2: //拖动进度条
                if (KGLog.DEBUG)
                    KGLog.d("zhpu_tt", "touch touch ");
                break;
            // -1 is what hitTest returns when no rectangle contains the point, so pressing and
            // releasing on empty space collapses the menu.
            case -1: //主界面的点击事件
                if (pressedId == upId) {
                    collapse();
                    if (KGLog.DEBUG)
                        KGLog.d("zhpu_tt", "other ");
                }
                break;
        }
    }

    /**
     * 详细视图按钮点击事件
     *
     * @param id 图标id
     */
    private void highlightItem(int id, ImageView... views) {
        // The hint text stays empty for ids with no case, such as 0 or -1, and that empty text
        // hides the hint view at the end.
        String hintText = "";
        int color = -1;
        int targetId = -1;
        switch (id) {
            case com.zaltatro.android.child.R.id.is7: //收藏按钮
                // The early returns here, and for next while skipping is blocked, leave the icons
                // and the hint exactly as they were.
                if (PlaybackServiceUtil.isPlayingAudioAd())
                    return;
                targetId = com.zaltatro.android.child.R.id.is9;
                if (favorited)
                    hintText = "松开手指，取消收藏歌曲";
                else
                    hintText = "松开手指，收藏歌曲";
                color = Color.parseColor("#F45757");
                break;
            case com.zaltatro.android.child.R.id.is5:
                targetId = com.zaltatro.android.child.R.id.g32;
                if (playing)
                    hintText = "松开手指，暂停播放";
                else
                    hintText = "松开手指，开始播放";
                color = Color.parseColor("#FFFFDA44");
                break;
            case com.zaltatro.android.child.R.id.is3: //下一首按钮点击事件
                if (!canJumpAd) {
                    return;
                }
                targetId = com.zaltatro.common.R.id.next;
                color = Color.parseColor("#FFFFDA44");
                hintText = "松开手指，切换下一首";
                break;

            default:
                break;
        }
        if (views != null && views.length > 0) {
            for (int i = 0; i < views.length; i++) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) views[i]
                        .getLayoutParams();
                GradientDrawable drawable;
                // Index i of views must match activeFlags. The grow animation runs only on the
                // change to selected, and fillAfter keeps its end state. The selected icon gets a
                // 55dp coloured background and a white tint; the others get a 45dp white
                // background and no tint.
                if (views[i].getId() == targetId) { //当前图标被选中的处理
                    if (!activeFlags[i]) {
                        activeFlags[i] = true;
                        highlightedId = targetId;
                        if (KGLog.DEBUG)
                            KGLog.d("zhpu_ani", "1last " + i
                                    + ", " + activeFlags[0]
                                    + ", " + activeFlags[1] + ", "
                                    + activeFlags[2]);

                        Animation anim = AnimationUtils.loadAnimation(
                                getContext(), com.zaltatro.android.child.R.anim.eo);
                        anim.setFillAfter(true);
                        views[i].startAnimation(anim);
                    }
                    drawable = (GradientDrawable) getResources().getDrawable(
                            com.zaltatro.android.child.R.drawable.a_7);
                    drawable.setColor(color);
                    params.width = DisplayUtils.dipToPx(55);
                    params.height = DisplayUtils.dipToPx(55);
                    views[i].setColorFilter(Color.WHITE);

                } else { //其他图标没被选中的处理
                    if (activeFlags[i]) {
                        activeFlags[i] = false;
                        if (KGLog.DEBUG)
                            KGLog.d("zhpu_ani", "2last " + i
                                    + ", " + activeFlags[0]
                                    + ", " + activeFlags[1] + ", "
                                    + activeFlags[2]);
                        highlightedId = -1;
                        Animation anim = AnimationUtils.loadAnimation(
                                getContext(), com.zaltatro.android.child.R.anim.ep);
                        anim.setFillAfter(true);
                        views[i].startAnimation(anim);
                    }
                    drawable = (GradientDrawable) getResources().getDrawable(
                            com.zaltatro.android.child.R.drawable.a_8);
                    drawable.setColor(Color.WHITE);
                    params.width = DisplayUtils.dipToPx(45);
                    params.height = DisplayUtils.dipToPx(45);
                    views[i].setColorFilter(null);

                }
                views[i].setBackground(drawable);
            }

        }
        // Item hints are shown at 16sp, smaller than the 24sp that updateTimeHint uses while
        // seeking.
        if (TextUtils.isEmpty(hintText)) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setTextSize(16f);
            hintView.setText(hintText);
        }
    }

    public View getNextView() {
        return nextLayout;
    }

    public View getToggleView() {
        return toggleLayout;
    }

    /**
     * Besides updating the fav icon and tags, this recomputes ad gating from PlaybackServiceUtil.
     * Fav is disabled during any audio ad; next is disabled only while the ad is also unskippable.
     */
    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
        favIcon.setTag(favorited);
        favLayout.setTag(favorited);
        if (favorited)
            favIcon.setImageResource(com.zaltatro.android.child.R.drawable.eba);
        else
            favIcon.setImageResource(com.zaltatro.android.child.R.drawable.ebe);
        setItemEnabled(favLayout, favIcon, !PlaybackServiceUtil.isPlayingAudioAd());
        canJumpAd = !(PlaybackServiceUtil.isPlayingAudioAd() && PlaybackServiceUtil.isAdUnskippable());
        progressBar.setCanJumpAd(canJumpAd);
        setItemEnabled(nextLayout, nextIcon, canJumpAd);
    }

    public void setFavBtnClickable(boolean clickable) {
        favLayout.setClickable(clickable);
    }

    /**
     * The tags let other code read the state back from the views, and playing picks which toggle
     * hint highlightItem shows.
     */
    public void setPlaying(boolean isPlaying) {
        this.playing = isPlaying;
        toggleIcon.setTag(isPlaying);
        toggleLayout.setTag(isPlaying);
        if (isPlaying) {
            toggleIcon.setImageResource(com.zaltatro.android.child.R.drawable.ebc);
            hintText = "松开手指，暂停播放";
        } else {
            toggleIcon.setImageResource(com.zaltatro.android.child.R.drawable.ebd);
            hintText = "松开手指，开始播放";
        }
    }

    public void setFavBtnTag(boolean tag) {
        favIcon.setTag(tag);
    }

    public boolean getFavBtnTag() {
        // Returns true only for a Boolean true tag; a null tag gives false.
        if (favIcon.getTag() != null && (Boolean) favIcon.getTag()) {
            return true;
        }
        return false;
    }

    public void enableController() {
        controller.setEnabled(true);
    }

    public void disableController() {
        controller.setEnabled(false);
    }

    public void setMenuItemClickListener(MenuItemListener listener) {
        this.listener = listener;
    }

    /**
     * 点击测试
     */
    private int hitTest(float x, float y) {
        // The progress bar's rectangle is re-read on every test. SparseArray iterates keys in
        // ascending order, so where rectangles overlap the smallest id wins. The strict
        // comparisons mean a point exactly on an edge misses.
        hitAreas.put(progressBar.getId(), progressBar.getRectangle());
        for (int i = 0; i < hitAreas.size(); i++) {
            HitArea area = hitAreas.valueAt(i);
            if (area != null && area.left < x && area.right > x && area.top < y
                    && area.bottom > y) {
                return area.id;
            }

        }
        return -1;
    }


    private void syncProgress() {
        long playTime = PlaybackServiceUtil.getCurrentPosition();
        long allDur = PlaybackServiceUtil.getDuration();
        float value = 0;
        if (allDur > 0) {
            // Long arithmetic, so value is the position in thousandths of the duration, truncated.
            // For example, 61,234 of 180,000 gives 61,234,000 / 180,000 = 340. A duration of 0 or
            // less resets the bar to 0.
            value = playTime * 1000 / allDur;
            progressBar.resetProgress(value);
        } else {
            progressBar.resetProgress(value);
        }
        if (KGLog.DEBUG)
            KGLog.d("zhpu_seek", "time ："
                    + playTime + "， new："
                    + allDur + ", fir:" + (allDur > 0 ? playTime * 1000
                    / allDur : 0));
    }

    /**
     * 设置进度条的当前值
     */
    public void setProgressValue(float progress) {
        // While collapsed the bar is updated with setProgress; while expanded it uses
        // updateProgress.
        if (!isExpanded()) {
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
        } else {
            if (progressBar != null) {
                progressBar.updateProgress(progress);
            }
        }
    }


    public void setAudioClimax(AudioClimax audioClimax) {
        if (progressBar != null) {
            progressBar.setAudioClimax(audioClimax);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Collection errors are swallowed, so the click is always dispatched.
            DataCollector.getInstance().collectClick(v);
        } catch (Throwable e) {
        }
        dispatchClick(v);
    }

    /**
     * 更新时间显示
     */
    private void updateTimeHint() {
        // getDuration() / 1000L is long division, which drops the remainder before multiplying by
        // the bar's progress; for example, 200,500 becomes 200. The product is then truncated to
        // int.
        String prePosition = DateUtils2.formatTime((Context) null, (long) (int) (PlaybackServiceUtil.getDuration() / 1000L * progressBar.getPrgress()));
        String preduration = DateUtils2.formatTime((Context) null, (long) (int) (PlaybackServiceUtil.getDuration() / 1000L));
        String timeStr = String.format(getResources().getString(com.zaltatro.common.R.string.menu_panel_timelength), prePosition, preduration);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(com.zaltatro.android.child.R.color.a1w));
        SpannableString spannableString = new SpannableString(timeStr);
        // The coloured span starts at prePosition.length(). That matches the end of the position
        // text only when the format string puts the position first.
        spannableString.setSpan(span, prePosition.length(), timeStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        hintView.setText(spannableString);
        hintView.setTextSize(24.0F);
        hintView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置按钮的样式与状态
     */
    private void setItemEnabled(KGPressedAlphaRelativeLayout layout, ImageView type, boolean enable) {
        // Disabled items stay visible at 30 percent opacity and cannot be pressed.
        if (!enable) {
            type.setEnabled(false);
            type.setAlpha(0.3f);
            layout.setEnable(false);
        } else {
            type.setEnabled(true);
            layout.setEnable(true);
            type.setAlpha(1f);
        }
    }

}
