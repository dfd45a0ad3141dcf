/*
 * A pop-up on the playback page that offers an entry to a live room.
 * FanxingEntryHelper.isFanxingLive() picks one of two layouts in the constructor, and each later
 * branch repeats that check. In the live variant, setRoomResult just shows the first room's singer
 * name and image. In the other variant, initViews builds a shrink-and-grow animator pair that
 * swaps the head image while it is invisible, and it schedules one floating-particle animation
 * 1200 ms after creation. setRoomResult stores each new list and starts a swap when the first room
 * changed, and setFanxingLiveEntryPopVisibility clears the stored rooms on hide.
 */
package com.zaltatro.android.app.player.domain.poppanel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.app.player.domain.fx.FanxingQueryItem;
import com.zaltatro.android.app.player.domain.poppanel.FanxingEntryHelper;
import com.zaltatro.android.child.AppResourceIds;
import com.zaltatro.android.child.R;
import com.zaltatro.android.app.player.domain.func.equalizer.SlideHintPresenter;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.useraccount.utils.SubscriptionUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 播放页面直播入口弹层视图
 */
public class PlayerPopLayout extends RelativeLayout {

    /**
     * Handle of the one-shot 1200 ms timer started in initViews. It is set only in the non-live
     * variant and stays null otherwise; unsubscribe() cancels it.
     */
    private Subscription subscription;
    private View panelView;
    private ImageView headImage;
    private TextView contentText;
    private View closeView;
    /**
     * Shrink-and-fade set for the head image. It is null in the live variant, which is why
     * setRoomResult checks it before starting. Its end listener loads the new image and starts the
     * matching grow-back set.
     */
    private AnimatorSet popAnimator;

    /**
     * Room whose image the head currently shows. It is compared with the first entry of each new
     * list to skip needless swaps, is updated by loadHeadImage, and is reset to null by
     * setFanxingLiveEntryPopVisibility on hide.
     */
    private FanxingQueryItem currentRoom;
    /**
     * Holds the latest non-empty list given to setRoomResult, with its items copied in by addAll.
     * getRoomResult hands out this same instance.
     */
    private List<FanxingQueryItem> roomResults = new ArrayList<FanxingQueryItem>();

    public PlayerPopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerPopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, AppResourceIds.StyleableAttrs.attrGroup231, defStyleAttr, 0);
        // Both layouts must contain the views initViews looks up, because headImage is used right
        // away without a null check.
        if (FanxingEntryHelper.isFanxingLive()) {
            LayoutInflater.from(getContext()).inflate(R.layout.p7, this, true);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.p9, this, true);
        }
        initViews();
        a.recycle();
    }

    private void initViews() {

        panelView = findViewById(R.id.flk);
        headImage = (ImageView) findViewById(R.id.jya);
        closeView = findViewById(R.id.kk);
        contentText = (TextView) findViewById(R.id.du_);
        if (FanxingEntryHelper.isFanxingLive()) {
            headImage.setImageResource(com.zaltatro.common.R.drawable.fanxing_live_entry_head_icon);
        } else {
            headImage.setImageResource(R.drawable.bf3);
        }

        // Container that playFloatAnimation adds its particle view to. It is final so the timer
        // callback can reach it.
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.flt);


        if (!FanxingEntryHelper.isFanxingLive()) {
            // Each set runs its three animators together for 380 ms, so one full swap takes 760
            // ms: scale goes from 1 to 0.1 and alpha from 1 to 0, then the reverse.
            ObjectAnimator enlarge1 = ObjectAnimator.ofFloat(headImage, "scaleX", 1, 0.1f).setDuration(380);
            ObjectAnimator enlarge2 = ObjectAnimator.ofFloat(headImage, "scaleY", 1, 0.1f).setDuration(380);
            ObjectAnimator enlarge3 = ObjectAnimator.ofFloat(headImage, "alpha", 1, 0).setDuration(380);
            popAnimator = new AnimatorSet();
            popAnimator.play(enlarge1).with(enlarge2).with(enlarge3);

            ObjectAnimator enlarge4 = ObjectAnimator.ofFloat(headImage, "scaleX", 0.1f, 1).setDuration(380);
            ObjectAnimator enlarge5 = ObjectAnimator.ofFloat(headImage, "scaleY", 0.1f, 1).setDuration(380);
            ObjectAnimator enlarge6 = ObjectAnimator.ofFloat(headImage, "alpha", 0, 1).setDuration(380);
            final AnimatorSet reverseAnimator = new AnimatorSet();
            reverseAnimator.play(enlarge4).with(enlarge5).with(enlarge6);


            // The image is swapped while the head is shrunk and transparent, then grown back, so
            // the change is not seen. If the panel was hidden meanwhile, the grow-back is skipped
            // and the head is restored to full size and opacity at once.
            popAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Only this view's own visibility is tested, so a hidden parent does not count
                    // as hidden here.
                    if (getVisibility() == GONE || getVisibility() == INVISIBLE) {
                        headImage.setScaleX(1f);
                        headImage.setScaleY(1f);
                        headImage.setAlpha(1f);
                        return;
                    }

                    // Load the new first room whenever one is present.
                    if (!roomResults.isEmpty()) {
                        // roomResults may already hold a newer list than the one that started this
                        // animation, because setRoomResult does not restart a running popAnimator.
                        // The image loaded is whatever room is first at the moment the animation
                        // ends.
                        loadHeadImage();
                    }
                    reverseAnimator.start();
                }
            });

            reverseAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (getVisibility() == GONE || getVisibility() == INVISIBLE) {
                        return;
                    }


                }

            });

            if (!FanxingEntryHelper.isFanxingLive()) {
                // Observable.timer emits once, so the float animation plays at most once per view
                // instance, and only if the view is visible 1200 ms after construction. The
                // emission is moved to the main thread because playFloatAnimation adds and
                // animates views.
                subscription = Observable.timer(1200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                if (getVisibility() == View.VISIBLE) {
                                    playFloatAnimation(layout);
                                    if (KGLog.isDebug) {
                                        Log.e("unicorn", "PlayerPopLayout visible");
                                    }
                                } else {
                                    if (KGLog.isDebug) {
                                        Log.e("unicorn", "PlayerPopLayout not visible");
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Errors are only printed, and nothing retries the timer.
                                throwable.printStackTrace();
                            }
                        });
            }
        }
    }

    /**
     * Requires a non-empty roomResults, because get(0) throws on an empty list. It is only called
     * after roomResults was checked to be non-empty.
     */
    private void loadHeadImage() {
        currentRoom = roomResults.get(0);
        Glide.with(getContext())
                .load(currentRoom.imageUrl).placeholder(
                R.drawable.bf3).error(
                R.drawable.bf3).into(headImage);
    }

    private boolean hasMultipleRooms() {
        return roomResults.size() > 1;
    }

    /**
     * Cancels the pending timer. If it is called within 1200 ms of construction, the float
     * animation never starts; animators that are already running are not affected.
     */
    public void unsubscribe() {
        SubscriptionUtils.unsubscribe(new Subscription[]{subscription});
    }

    public void setRoomResult(List<FanxingQueryItem> list) {
        // A null or empty list is ignored entirely, so the rooms stored before and the image on
        // screen stay as they were.
        if (list == null || list.size() == 0) {
            if (KGLog.isDebug) {
                KGLog.e("PlayerPopLayout", "roomResults invalid");
            }
            return;
        }
        roomResults.clear();
        roomResults.addAll(list);
        // The live variant updates the text and image at once, whatever the visibility and whether
        // the room changed.
        if (FanxingEntryHelper.isFanxingLive()) {
            currentRoom = list.get(0);
            if (!TextUtils.isEmpty(currentRoom.singerName)) {
                contentText.setText(currentRoom.singerName);
            } else {
                // Fallback label, shown when the first room's singer name is null or has length
                // zero.
                contentText.setText("未知歌手");
            }
            Glide.with(getContext())
                    .load(currentRoom.imageUrl).placeholder(
                    com.zaltatro.common.R.drawable.fanxing_live_entry_head_icon).error(
                    com.zaltatro.common.R.drawable.
                            fanxing_live_entry_head_icon).into(headImage);
        } else {
            setRoomCount(list.size());
            // While the view is hidden, the new list is stored but nothing is loaded or animated,
            // and currentRoom keeps its value.
            if (getVisibility() == VISIBLE) {
                if (currentRoom == null) {//首次加载
                    currentRoom = list.get(0);
                    Glide.with(getContext())
                            .load(currentRoom.imageUrl).placeholder(
                            R.drawable.bf3).error(
                            R.drawable.bf3).into(headImage);
                } else {
                    FanxingQueryItem newRoom = list.get(0);

                    //相同直接跳出，不用刷新
                    if (newRoom.equals(currentRoom)) {
                        if (KGLog.isDebug) {
                            KGLog.d("PlayerPopLayout", "same RoomResult");
                        }
                        return;
                    }
                    // The new image is requested now into a target that ignores the result.
                    // loadHeadImage loads the same URL into headImage when popAnimator ends 380 ms
                    // later, and only then is currentRoom updated.
                    Glide.with(getContext())
                            .load(newRoom.imageUrl).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {

                        }
                    });

                    // A running swap is not restarted; its end listener picks up the list just
                    // stored. Example: the head shows room X, list A starts a swap, and list B
                    // arrives 100 ms later. B's first room differs from X, since currentRoom is
                    // still X, but the swap is already running. At 380 ms the swap ends and shows
                    // B's first room.
                    if (popAnimator != null && !popAnimator.isRunning()) {
                        popAnimator.start();
                    }
                }
            }
        }
    }

    private void setRoomCount(int count) {
        String countText = count + "人正在演唱";


    }

    /**
     * Returns the internal list itself, so a caller that changes it changes what clicks and the
     * next swap use.
     */
    public List<FanxingQueryItem> getRoomResult() {
        return roomResults;
    }

    /**
     * Converts dp to pixels through DisplayUtils. The particle offsets below are given in dp.
     */
    private float dpToPx(float dp) {
        return DisplayUtils.dip2px(getContext(), dp);
    }

    public void setOnPanelClickListener(final RoomClickListener listener) {
        panelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracking failures of any kind are swallowed, so they cannot block room
                // selection.
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable e) {
                }
                // The list is empty before the first result and after a hide through
                // setFanxingLiveEntryPopVisibility. In that case the click only logs.
                if (getRoomResult().size() > 0) {
                    listener.onRoomSelected(getRoomResult().get(0));
                } else {
                    KGLog.d("PlayerPopLayout", "currentRoomResult is null");
                }

            }
        });
    }

    public void setFanxingLiveEntryPopVisibility(int visibility) {
        setVisibility(visibility);
        // Only this method clears the stored rooms. Calling setVisibility directly hides the view
        // but keeps roomResults and currentRoom, so the next visible setRoomResult compares
        // against the old room instead of doing a first load.
        if (visibility != VISIBLE) {
            roomResults.clear();
            currentRoom = null;
        }
    }

    /**
     * 跳动动画
     *
     * @param container 播放容器
     */
    private void playFloatAnimation(final ViewGroup container) {
        // A fresh particle view is inflated into the container on each call and removed when the
        // last set ends.
        View popTopView = LayoutInflater.from(getContext()).inflate(R.layout.p8, container, false);
        container.addView(popTopView);
        final View itemView1 = popTopView.findViewById(R.id.fll);
        final View itemView2 = popTopView.findViewById(R.id.flm);
        final View itemView3 = popTopView.findViewById(R.id.fln);
        final View itemView4 = popTopView.findViewById(R.id.flo);
        final View itemView5 = popTopView.findViewById(R.id.flp);
        final View itemView6 = popTopView.findViewById(R.id.flq);

        // The single-value ofFloat animates from the view's current translation to the target,
        // here 30 dp left and 40 dp up. Meanwhile the item grows from quarter size, fades out and
        // turns from 90 to -50 degrees.
        ObjectAnimator translationX1 = ObjectAnimator.ofFloat(itemView1, "translationX", -dpToPx(30)).setDuration(3600);
        ObjectAnimator translationY1 = ObjectAnimator.ofFloat(itemView1, "translationY", -dpToPx(40)).setDuration(3600);
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(itemView1, "scaleX", 0.25f, 1).setDuration(3600);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(itemView1, "scaleY", 0.25f, 1).setDuration(3600);
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(itemView1, "alpha", 1, 0f).setDuration(3600);
        ObjectAnimator rotation1 = ObjectAnimator.ofFloat(itemView1, "rotation", 90, -50).setDuration(3600);

        final AnimatorSet set1 = new AnimatorSet();
        set1.play(translationX1).with(translationY1).with(scaleX1).with(scaleY1).with(alpha1).with(rotation1);

        ObjectAnimator translationX2 = ObjectAnimator.ofFloat(itemView2, "translationX", -dpToPx(8)).setDuration(2800);
        ObjectAnimator translationY2 = ObjectAnimator.ofFloat(itemView2, "translationY", -dpToPx(43)).setDuration(2800);
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(itemView2, "scaleX", 0.25f, 1).setDuration(2800);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(itemView2, "scaleY", 0.25f, 1).setDuration(2800);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(itemView2, "alpha", 1, 0f).setDuration(2800);
        ObjectAnimator rotation2 = ObjectAnimator.ofFloat(itemView2, "rotation", 70, -30).setDuration(2800);

        final AnimatorSet set2 = new AnimatorSet();
        set2.setStartDelay(400);
        set2.play(translationX2).with(translationY2).with(scaleX2).with(scaleY2).with(alpha2).with(rotation2);

        ObjectAnimator translationX3 = ObjectAnimator.ofFloat(itemView3, "translationX", -dpToPx(31)).setDuration(3100);
        ObjectAnimator translationY3 = ObjectAnimator.ofFloat(itemView3, "translationY", -dpToPx(43)).setDuration(3100);
        ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(itemView3, "scaleX", 0.65f, 1).setDuration(3100);
        ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(itemView3, "scaleY", 0.65f, 1).setDuration(3100);
        ObjectAnimator alpha3 = ObjectAnimator.ofFloat(itemView3, "alpha", 1, 0f).setDuration(3100);

        final AnimatorSet set3 = new AnimatorSet();
        set3.setStartDelay(0);
        set3.play(translationX3).with(translationY3).with(scaleX3).with(scaleY3).with(alpha3);

        ObjectAnimator translationX4 = ObjectAnimator.ofFloat(itemView4, "translationX", dpToPx(8)).setDuration(2800);
        ObjectAnimator translationY4 = ObjectAnimator.ofFloat(itemView4, "translationY", -dpToPx(43)).setDuration(2800);
        ObjectAnimator scaleX4 = ObjectAnimator.ofFloat(itemView4, "scaleX", 0.5f, 1).setDuration(2800);
        ObjectAnimator scaleY4 = ObjectAnimator.ofFloat(itemView4, "scaleY", 0.5f, 1).setDuration(2800);
        ObjectAnimator alpha4 = ObjectAnimator.ofFloat(itemView4, "alpha", 1, 0f).setDuration(2800);

        final AnimatorSet set4 = new AnimatorSet();
        set4.setStartDelay(400);
        set4.play(translationX4).with(translationY4).with(scaleX4).with(scaleY4).with(alpha4);


        ObjectAnimator translationX5 = ObjectAnimator.ofFloat(itemView5, "translationX", -dpToPx(12.5f)).setDuration(2800);
        ObjectAnimator translationY5 = ObjectAnimator.ofFloat(itemView5, "translationY", -dpToPx(50)).setDuration(2800);
        ObjectAnimator scaleX5 = ObjectAnimator.ofFloat(itemView5, "scaleX", 0.35f, 1).setDuration(2800);
        ObjectAnimator scaleY5 = ObjectAnimator.ofFloat(itemView5, "scaleY", 0.35f, 1).setDuration(2800);
        ObjectAnimator alpha5 = ObjectAnimator.ofFloat(itemView5, "alpha", 1, 0f).setDuration(2800);

        final AnimatorSet set5 = new AnimatorSet();
        set5.setStartDelay(1300);
        set5.play(translationX5).with(translationY5).with(scaleX5).with(scaleY5).with(alpha5);

        ObjectAnimator translationX6 = ObjectAnimator.ofFloat(itemView6, "translationX", -dpToPx(21)).setDuration(2200);
        ObjectAnimator translationY6 = ObjectAnimator.ofFloat(itemView6, "translationY", -dpToPx(26)).setDuration(2200);
        ObjectAnimator scaleX6 = ObjectAnimator.ofFloat(itemView6, "scaleX", 0.3f, 1).setDuration(2200);
        ObjectAnimator scaleY6 = ObjectAnimator.ofFloat(itemView6, "scaleY", 0.3f, 1).setDuration(2200);
        ObjectAnimator alpha6 = ObjectAnimator.ofFloat(itemView6, "alpha", 1, 0f).setDuration(2200);

        final AnimatorSet set6 = new AnimatorSet();
        set6.setStartDelay(2600);
        set6.play(translationX6).with(translationY6).with(scaleX6).with(scaleY6).with(alpha6);


        // All six sets start together. With their delays, they end at 3600, 3200, 3100, 3200 and
        // 4100 ms, and at 2600 + 2200 = 4800 ms, so set6 finishes last, after every particle has
        // faded.
        set1.start();
        set2.start();
        set3.start();
        set4.start();
        set5.start();
        set6.start();
        set6.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This runs on a normal end and also after a cancel, since cancel also calls
                // onAnimationEnd. The listener is added after start, and that is still in time
                // because set6 waits 2600 ms before running.
                container.removeView(popTopView);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void updateTopMargin(boolean lyricHunterShowing) {
        if (FanxingEntryHelper.isFanxingLive()) {
            return;
        }
        // Only two of the four combinations change the margin. A showing lyric hunter with the
        // hint dismissed gives 70 dp, and neither one gives 107 dp; the mixed cases keep the
        // current margin.
        if (lyricHunterShowing && SlideHintPresenter.isHintDismissed) {
            // Layout params without margins are left unchanged.
            if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin = DisplayUtils.dip2px(getContext(), 70);
            }
        } else if (!lyricHunterShowing && !SlideHintPresenter.isHintDismissed) {
            if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin = DisplayUtils.dip2px(getContext(), 107);
            }
        }
    }

    public boolean isVisibleOnScreen() {
        // isShown is true only when this view and all its ancestors are visible and the view is
        // attached to a window, unlike the getVisibility() checks elsewhere in this class.
        return isShown();
    }

    public Object getPopTopLayoutTag() {
        return getTag();
    }

    public void setPopTopLayoutTag(Object obj) {
        setTag(obj);
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    /**
     * Receives the first stored room when the panel is clicked.
     */
    public interface RoomClickListener {
        void onRoomSelected(FanxingQueryItem roomResult);
    }
}
