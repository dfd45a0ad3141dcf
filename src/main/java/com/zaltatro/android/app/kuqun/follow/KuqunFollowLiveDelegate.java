/*
 * Drives an entry view that rotates through followed users, two ChildHolders alternating inside a
 * ViewSwitcher. refresh reads a tip switch and tip text from config once on an io thread, then, if
 * enabled, asks FollowLoader for the list; onFollowData copies the result into items and posts
 * message 1 to a main-looper handler. Each message binds the next item into the hidden holder,
 * flips the switcher and schedules the next message, so rotation runs until stop, an empty list, a
 * single shown item or a dead fragment. bindViews must run first, since it creates the handler,
 * loader and holders used everywhere else.
 */
package com.zaltatro.android.app.kuqun.follow;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.kuqun.KuqunFollowState;
import com.zaltatro.android.kuqun.KuqunUtils;
import com.zaltatro.android.kuqun.follow.MiniChildBean2;
import com.zaltatro.android.netmusic.bills.widget.CircleImageViewWithLayer;
import com.zaltatro.common.config.ConfigKeys;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.KGCommonUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.common.utils.stacktrace.TraceHandler;
import com.zaltatro.framework.setting.store.MineConfigManager;
import com.zaltatro.framework.statistics.easytrace.TraceActions;
import com.zaltatro.framework.statistics.easytrace.TraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.TraceTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class KuqunFollowLiveDelegate implements View.OnClickListener, FollowCallback {

    private View entryView;
    private ViewSwitcher switcher;     //切换器

    private ChildHolder firstHolder;     //第一个子ViewHolder
    private ChildHolder secondHolder;    //第二个子ViewHolder
    private MessageHandler handler;           //消息处理，轮播切换用
    private DelegateFragment fragment;

    /**
     * Cleared and refilled by onFollowData and clearItems; an empty list makes the next rotation
     * step hide the entry.
     */
    private final List<MiniChildBean2> items = Collections.synchronizedList(new ArrayList<MiniChildBean2>());
    /**
     * Gates message 1: while false the handler ignores it, so stop halts rotation even if a
     * message is already queued.
     */
    private boolean running;
    /**
     * Zero or negative is replaced by 5000 ms on first use in getSwitchIntervalMs.
     */
    private int switchIntervalMs;

    private FollowResultListener listener;
    private FollowLoader loader;
    /**
     * Stays false until the config read in refresh sets it; while false no follow list is ever
     * requested.
     */
    private boolean tipsEnabled = false;        //配置开关，开启时加载关注列表
    private String tipsText = "交友中";        //直播状态文字,默认"交友中"
    /**
     * Set once the config has been read; refresh then skips the read until reload clears it.
     */
    private boolean configLoaded = false;


    @Override
    public void onClick(View v) {
        // Failures in click collection are swallowed so the navigation below still runs.
        try {
            DataCollector.getInstance().collectClick(v);
        } catch (Throwable e) {
            // do nothing
        }
        onEntryClick(v);
    }


    public interface FollowResultListener {
        void onFollowResult(boolean success, List<MiniChildBean2> items);
    }

    public void onEntryClick(View v) {
        if (v.getId() == R.id.js5) {
            //点击统计
            TraceTask msg = new TraceTask(TraceEvents.KUQUN_ENTRY_CLICK);
            msg.setFt("鱼声");
            StatisticsReporter.reportTask(msg);
            StatisticsReporter.reportAction(TraceActions.KUQUN_ENTRY_CLICK);
            // The tag was set in ChildHolder's constructor, so this is the holder currently on
            // screen; one with no child opens nothing.
            ChildHolder holder = (ChildHolder) switcher.getCurrentView().getTag();
            if (holder.child != null && KGCommonUtils.canJump(fragment.getActivity())) {
                KuqunUtils.joinKuqun(fragment, holder.child.childId, "/首页/我", 1);
            }
        }
    }

    public void setListener(FollowResultListener listener) {
        this.listener = listener;
    }

    public void setSwitchInterval( int switchIntervalMs) {
        this.switchIntervalMs = switchIntervalMs;
    }

    private boolean isActivityAlive() {
        return fragment.isAlive();
    }

    private class ChildHolder {
        private final CircleImageViewWithLayer avatar;
        /**
         * True only while the holder shows a real child; showNextItem checks it to avoid flipping
         * a single-item list again.
         */
        boolean bound = false;
        private MiniChildBean2 child;
        private final View infoLayout;
        /**
         * -1 means nothing shown; showNextItem increments the on-screen holder's value, so -1
         * becomes item 0.
         */
        private int position = -1;
        private final TextView nameView;
        private final TextView tipView;
        private final TextView countView;

        public ChildHolder(View view) {
            this.avatar = (CircleImageViewWithLayer) view.findViewById(R.id.js7);
            this.infoLayout = view.findViewById(R.id.js6);
            this.nameView = (TextView) view.findViewById(R.id.js8);
            this.tipView = (TextView) view.findViewById(R.id.js9);
            this.countView = (TextView) view.findViewById(R.id.js_);
            this.avatar.setPressedLayerColor(view.getContext().getResources().getColor(com.zaltatro.common.R.color.black_30));
            view.setTag(this);
        }

        public void bind(MiniChildBean2 followChild, int position) {
            this.child = followChild;
            // A null child, or one with neither avatar URL nor nickname, blanks the row and resets
            // position to -1 and bound to false.
            if (followChild == null || (TextUtils.isEmpty(followChild.avatarUrl) && TextUtils.isEmpty(followChild.nickName))) {
                this.position = -1;
                this.bound = false;
                this.infoLayout.setVisibility(View.GONE);
                this.avatar.setImageDrawable(null);
                this.nameView.setVisibility(View.GONE);
                this.tipView.setVisibility(View.GONE);
                this.countView.setVisibility(View.GONE);
                return;
            }
            this.position = position;
            this.bound = true;
            this.infoLayout.setVisibility(View.VISIBLE);
            this.nameView.setVisibility(View.VISIBLE);
            this.tipView.setVisibility(View.VISIBLE);
            this.countView.setVisibility(View.GONE);
            this.avatar.setIsRoundImage(true);

            Glide.with(fragment).load(followChild.avatarUrl)
                    .placeholder(com.zaltatro.common.R.drawable.kg_navigation_spread_item_circle_default_icon).into(this.avatar);
            String nickName = followChild.nickName;
            // Names longer than 10 by KuqunUtils.getTextLength are cut with subText to 8 and given
            // an ellipsis; a length-12 name shows its first 8 plus "…".
            if (!TextUtils.isEmpty(nickName) && KuqunUtils.getTextLength(nickName) > 10) {
                nickName = new StringBuilder().append(KuqunUtils.subText(nickName, 8)).append("…").toString();
            }
            this.nameView.setText(nickName);
            // The leading space keeps the tip text apart from the name.
            this.tipView.setText(" " + tipsText);
        }

        public void setBound(boolean bound) {
            this.bound = bound;
        }
    }

    public void bindViews(View view, DelegateFragment fragment) {
        this.fragment = fragment;
        handler = new MessageHandler();
        this.loader = new FollowLoader();
        entryView = view.findViewById(R.id.js5);
        entryView.setOnClickListener(this);
        // The entry stays hidden until showNextItem has an item to show.
        setEntryVisible(false);
        ((TextView) view.findViewById(com.zaltatro.uilib.R.id.title)).setText(KuqunUtils.getEntryTitle());
        switcher = (ViewSwitcher) view.findViewById(com.zaltatro.common.R.id.kg_navigation_kuqun_switcher);
        // The first view appears without the in-animation; later flips use the two animations
        // loaded below.
        switcher.setAnimateFirstView(false);
        firstHolder = new ChildHolder(switcher.findViewById(com.zaltatro.common.R.id.kg_navigation_kuqun_switcher_content_lly1));
        secondHolder = new ChildHolder(switcher.findViewById(com.zaltatro.common.R.id.kg_navigation_kuqun_switcher_content_lly2));
        Animation animIn = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.eu);
        switcher.setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.ev);
        switcher.setOutAnimation(animOut);
    }

    private int getSwitchAnimDuration() {
        if (switcher == null || switcher.getInAnimation() == null) {
            return 0;
        } else {
            // In-animation duration plus start offset, added to the interval so the next flip
            // waits out the current animation; e.g. 300 + 0 gives 300 ms.
            return (int) (switcher.getInAnimation().getDuration() + switcher.getInAnimation().getStartOffset());
        }
    }

    public void refresh() {

        // Without a positive user id neither the config read nor the load happens.
        if (UserEnvironment.getUserId() <= 0) {
            return;
        }


        //配置
        if (!configLoaded) {
            // The config read runs on an io thread; tipsEnabled, tipsText and configLoaded are
            // written there and read later on the main thread.
            rx.Observable.just("").subscribeOn(Schedulers.io()).map(new Func1<String, Boolean>() {
                @Override
                public Boolean call(String s) {
                    int configShow = ConfigManager.getInstance().getInt(ConfigKeys.KUQUN_FOLLOW_TIPS_SWITCH,
                            0);
                    tipsEnabled = configShow == 1 ? true : false;
                    if (tipsEnabled) {
                        String config_Tips = ConfigManager.getInstance().getString(ConfigKeys.KUQUN_FOLLOW_TIPS_TEXT);
                        if (KGLog.isDebug()) {
                            KGLog.debug("torahlog", " KuqunFollowLiveDelegate -- config_Tips:" + tipsText + " configShow:" + configShow);
                        }
                        // The configured text replaces the default only when non-empty and at most
                        // 5 chars long; otherwise "交友中" stays.
                        if (!TextUtils.isEmpty(config_Tips) && config_Tips.length() <= 5) {
                            tipsText = config_Tips;
                        }
                    }
                    // Set even when the switch is off, so later refreshes skip both the config
                    // read and the load until reload clears it.
                    configLoaded = true;
                    return tipsEnabled;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        loader.loadFollowList(KuqunFollowLiveDelegate.this);
                    }
                }
            });
        } else {
            if (tipsEnabled) {
                loader.loadFollowList(KuqunFollowLiveDelegate.this);
            }
        }
    }

    @Override
    public void onFollowData(boolean hasData, List<MiniChildBean2> items) {
        // A failure also empties items, so the first rotation step hides the entry.
        this.items.clear();
        if (hasData && items != null) {
            this.items.addAll(items);
        }
        // Restarts rotation at once: any pending message 1 is dropped and a new one posted
        // immediately instead of waiting out the interval.
        this.running = true;
        if (this.handler != null) {
            this.handler.removeMessages(1);
            this.handler.sendEmptyMessage(1);
        }
        if (listener != null) {
            // The listener gets the raw argument, which is null on failure.
            listener.onFollowResult(hasData, items);
        }
    }

    public void stop() {
        this.running = false;
        if (this.handler != null) {
            this.handler.removeMessages(1);
        }
    }

    public void onVisibilityChanged(boolean visible) {
        // A one-shot flag in KuqunFollowState suppresses exactly one refresh and is reset here.
        if (KuqunFollowState.skipNextRefresh) { //跳过一次刷新
            KuqunFollowState.skipNextRefresh = false;
            return;
        }
        //加载关注列表
        refresh();
    }


    private void scheduleNextSwitch() {
        this.handler.removeMessages(1);
        // Delay is interval plus animation plus 100 ms; with the 5000 ms default and a 300 ms
        // animation the next flip comes after 5400 ms.
        this.handler.sendEmptyMessageDelayed(1, getSwitchIntervalMs() + 100);
    }

    private int getSwitchIntervalMs() {
        if (this.switchIntervalMs <= 0) {
            this.switchIntervalMs = 5000;
        }
        return this.switchIntervalMs + getSwitchAnimDuration();
    }

    public class MessageHandler extends TraceHandler {

        public MessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the fragment is gone are dropped without rescheduling, which
            // ends rotation.
            if (!KuqunFollowLiveDelegate.this.isActivityAlive()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    if (!KuqunFollowLiveDelegate.this.running) {
                        return;
                    }
                    KuqunFollowLiveDelegate.this.showNextItem();
                    break;
                default:
                    break;
            }
        }
    }

    private void showNextItem() {
        //数据隐藏
        if (this.items.size() == 0) {
            hideEntry();
            return;
        }
        //只有一条且已展示时不切换
        View view = switcher.getCurrentView();
        // A single item already bound on screen ends here without rescheduling, so one item never
        // flips.
        if (this.items.size() == 1 && view != null) {
            ChildHolder holder = (ChildHolder) view.getTag();
            if (holder != null && holder.bound) {
                return;
            }
        }
        setEntryVisible(true);
        //轮循
        ChildHolder showingHolder;
        ChildHolder nextHolder;
        int position;
        // The holder not on screen receives the next item; with no current view, or the second
        // holder showing, the second counts as showing and the first is filled. The showing
        // holder's position is incremented in place.
        if (view == null || this.secondHolder == view.getTag()) {
            showingHolder = this.secondHolder;
            nextHolder = this.firstHolder;
            position = ++showingHolder.position;
        } else {
            showingHolder = this.firstHolder;
            nextHolder = this.secondHolder;
            position = ++showingHolder.position;
        }
        // Wraps around: with 3 items, positions run 0, 1, 2, then 3 becomes 0.
        if (position >= this.items.size()) {
            position = 0;
        }
        nextHolder.bind(this.items.get(position), position);
        // Marks the outgoing holder unbound so only the holder on screen counts as bound for the
        // single-item check.
        showingHolder.setBound(false);
        this.switcher.showNext();
        scheduleNextSwitch();
    }

    private void setEntryVisible(boolean visible) {
        if (this.entryView != null) {
            this.entryView.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (KGLog.DEBUG) {
                KGLog.debug("DefineMineVisible", "mKuqunEntry: " + (visible ? "View.VISIBLE" : "View.GONE"));
            }
            // Also passes the entry's visibility to MineConfigManager under the item name "酷群".
            MineConfigManager.setItemVisible("酷群", visible);
        }
    }

    public void clearItems() {
        this.items.clear();
        hideEntry();
        if (this.loader != null) {
            // Resetting the throttle lets the next refresh load at once instead of waiting out the
            // minute.
            this.loader.resetLoadTime();
        }
    }

    public void reload() {
        // Only prepares: the next refresh re-reads the config, and the loader's collected
        // subscriptions are cleared; no load starts here.
        configLoaded = false;
        loader.cancel();
    }

    //隐藏鱼声入口
    private void hideEntry() {
        setEntryVisible(false);
        // Both holders are created together in bindViews, so this check alone covers calls made
        // before bindViews.
        if (this.secondHolder != null) {
            this.firstHolder.setBound(false);
            this.secondHolder.setBound(false);
        }
    }

    public void release() {

    }
}
