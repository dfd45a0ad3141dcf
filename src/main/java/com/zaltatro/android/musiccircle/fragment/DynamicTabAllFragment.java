/*
 * Builds and maintains the header above this feed tab's list: a plain message text, a new-message
 * count hint with an optional avatar, a topic tag, a strip of updater avatars and a divider.
 * initHeaderView inflates the header and caches every child view that later code reads, so it has
 * to run before the hint, topic and event handlers touch them. The hint, the text and the topic
 * each set their own visibility, and afterwards startLoginFragment works out whether the divider
 * should show. The presenter created in onViewCreated loads the updaters, and the
 * UpdatersLoadedEvent and UpdaterRemovedEvent handlers both redraw the strip through showUpdaters.
 */
package com.zaltatro.android.musiccircle.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.util.CommentStarUtils;
import com.zaltatro.android.app.topic.entity.TopicTag;
import com.zaltatro.android.child.R;
import com.zaltatro.android.musiccircle.Utils.ClickThrottle;
import com.zaltatro.android.musiccircle.Utils.DynamicConfigHelper;
import com.zaltatro.android.musiccircle.bean.MainDynamicUpdateAvatarResult;
import com.zaltatro.android.musiccircle.dynamic.DynamicDataSource;
import com.zaltatro.android.musiccircle.dynamic.DynamicListAdapter;
import com.zaltatro.android.musiccircle.dynamic.DynamicUpdatePresenter;
import com.zaltatro.android.musiccircle.event.NewMessageEvent;
import com.zaltatro.android.musiccircle.event.RefreshEvent;
import com.zaltatro.android.musiccircle.event.UpdaterRemovedEvent;
import com.zaltatro.android.musiccircle.event.UpdatersLoadedEvent;
import com.zaltatro.android.musiccircle.widget.DynamicUpdatersDialog;
import com.zaltatro.android.musiccircle.widget.MZDynamicUpdatersView;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.trace.task.StatisticsEvent;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask;

import java.util.ArrayList;

@com.zaltatro.common.base.annotation.PageId(value = 372498199)
public class DynamicTabAllFragment extends DynamicTabFragment {
    /**
     * Inflated once in initHeaderView; showUpdaters returns without doing anything while it is
     * still null.
     */
    private View headerView = null;
    private View dividerView = null;
    private TextView newMessageText = null;
    private LinearLayout newMessageLayout = null;
    private TextView newMessageCountText = null;
    private ImageView avatarImage = null;
    private FrameLayout avatarContainer = null;
    private LinearLayout topicLayout = null;
    private TextView topicNameText = null;
    /**
     * Looked up from the header the first time showUpdaters runs, then reused; it stays null until
     * then, so the UpdaterRemovedEvent handler does nothing before that point.
     */
    View updatersView = null;
    /**
     * Created on the first tap of the updaters strip and then kept, so its canClick state carries
     * over between taps.
     */
    ClickThrottle clickThrottle = null;
    private DynamicUpdatePresenter presenter = null;
    /**
     * Holds the most recently opened updaters dialog so the UpdaterRemovedEvent handler can
     * dismiss it.
     */
    DynamicUpdatersDialog updatersDialog = null;

    @Override
    protected void initHeaderView() {
        // The list is passed as parent only for layout params and the view is not attached here
        // (false); addHeaderView attaches it at the end of this method.
        this.headerView = LayoutInflater.from(getContext()).inflate(R.layout.c0b, this.listView, false);
        this.dividerView = this.headerView.findViewById(R.id.kk2);
        // The divider starts hidden; startLoginFragment shows it as soon as any header item
        // becomes visible.
        this.dividerView.setVisibility(View.GONE);
        this.newMessageText = (TextView) this.headerView.findViewById(R.id.dz2);
        this.newMessageLayout = (LinearLayout) this.headerView.findViewById(R.id.kk3);
        this.newMessageCountText = (TextView) this.headerView.findViewById(R.id.kk4);
        this.avatarImage = (ImageView) this.headerView.findViewById(R.id.jq2);
        this.avatarContainer = (FrameLayout) this.headerView.findViewById(R.id.hku);
        this.topicLayout = (LinearLayout) this.headerView.findViewById(R.id.ery);
        this.topicNameText = (TextView) this.headerView.findViewById(R.id.kk5);
        this.listView.addHeaderView(this.headerView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.allTabFlag = true;
        applyFlags();
        // The presenter takes this fragment and loads updaters immediately; RefreshEvent reloads
        // through this same instance later.
        this.presenter = new DynamicUpdatePresenter(this);
        this.presenter.loadUpdaters();
    }

    @Override
    protected void setListMode(DynamicDataSource.ListMode listMode) {
        ((DynamicListAdapter) listMode).setType(1);
    }

    @Override
    protected void showNewMessageHint(int count, String avatarUrl) {
        // A count below 1 hides the hint and shows the plain message text again, but only if that
        // text is non-empty. For example, count 3 with an empty avatarUrl hides the text, shows
        // the hint with the count 3 and hides the avatar container.
        if (count < 1) {
            this.newMessageLayout.setVisibility(View.GONE);
            if (this.newMessageText.getText() != null && this.newMessageText.getText().length() > 0) {
                this.newMessageText.setVisibility(View.VISIBLE);
            }
        } else {
            this.newMessageText.setVisibility(View.GONE);
            this.newMessageLayout.setVisibility(View.VISIBLE);
            this.newMessageCountText.setText("有" + count + "条新消息");
            if (!TextUtils.isEmpty(avatarUrl)) {
                this.avatarContainer.setVisibility(View.VISIBLE);
                // The placeholder drawable shows until Glide has loaded the avatar into
                // avatarImage.
                Glide.with(this).load(avatarUrl).placeholder(R.drawable.dzv).into(this.avatarImage);
            } else {
                this.avatarContainer.setVisibility(View.GONE);
            }
            // The listener is set again on every call with a positive count. A tap reports a click
            // event tagged with getSourceFo and opens MZDynamicInterestedFragment.
            this.newMessageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tracking errors are swallowed so a collector failure cannot stop the click
                    // from being handled.
                    try {
                        DataCollector.getInstance().track(v);
                    } catch (Throwable e) {
                    }
                    StatisticsReporter.send(new StatisticsEvent(KGCommonApplication.getContext(), EasyTraceEvents.DYNAMIC_NEW_MESSAGE_CLICK).setFo(DynamicTabAllFragment.this.getSourceFo()));
                    MZDynamicInterestedFragment.start(DynamicTabAllFragment.this);
                }
            });
        }
        // Runs after both branches so the divider matches the new visibility of the hint and the
        // text.
        startLoginFragment();
    }

    @Override
    public void showTopicTag(final TopicTag topicTag) {
        if (topicTag == null) {
            this.topicLayout.setVisibility(View.GONE);
            return;
        }
        // Only visible == 1 shows the tag; any other value hides it, the same as a null tag.
        if (topicTag.visible == 1) {
            this.topicLayout.setVisibility(View.VISIBLE);
            this.topicNameText.setText(topicTag.name);
            this.topicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().track(v);
                    } catch (Throwable e) {
                    }
                    // A non-empty url opens the topic directly. Otherwise
                    // MusicZoneStarListFragment opens, with title_str set only when the tag has a
                    // name.
                    if (!TextUtils.isEmpty(topicTag.url)) {
                        CommentStarUtils.openTopic(DynamicTabAllFragment.this, topicTag.url);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(topicTag.name)) {
                        bundle.putString("title_str", topicTag.name);
                    }
                    DynamicTabAllFragment.this.startFragment(MusicZoneStarListFragment.class, bundle);
                }
            });
        } else {
            this.topicLayout.setVisibility(View.GONE);
        }
        startLoginFragment();
    }

    /**
     * Calls the base class's onVisibilityChanged directly, because this class's override calls
     * into this method; going through this.onVisibilityChanged would recurse.
     */
    public void handleVisibility(boolean visibility) {
        super.onVisibilityChanged(visibility);
        if (visibility) {
            onTabVisible();
        }
    }

    public void onEventMainThread(RefreshEvent event) {
        // Reloads only after onViewCreated has created the presenter and while DynamicConfigHelper
        // reports enabled.
        if (this.presenter != null && DynamicConfigHelper.getInstance().isEnabled()) {
            this.presenter.loadUpdaters();
        }
    }

    public void onEventMainThread(NewMessageEvent event) {
        // Returns if the header has not been inflated yet, because every view used below comes
        // from it.
        if (this.newMessageText == null) {
            return;
        }
        if (!TextUtils.isEmpty(event.getText())) {
            this.newMessageText.setText(event.getText());
            // The text is updated either way, but it is made visible only while the count hint is
            // absent or gone. When the hint is showing, the text stays hidden until
            // showNewMessageHint receives a count below 1.
            if (this.newMessageLayout == null || this.newMessageLayout.getVisibility() == View.GONE) {
                this.newMessageText.setVisibility(View.VISIBLE);
            }
            final String url = event.getUrl();
            // With no url the text is made non-clickable and the method returns at once, so the
            // divider is not recomputed on this path.
            if (TextUtils.isEmpty(url)) {
                this.newMessageText.setClickable(false);
                return;
            } else {
                this.newMessageText.setClickable(true);
                this.newMessageText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().track(v);
                        } catch (Throwable e) {
                        }
                        // A logged-out user is sent to login. A logged-in user who also passes
                        // LoginChecker has the url opened, after a click event that carries the
                        // current text as svar1.
                        if (!EnvironmentHelper.isLoggedIn()) {
                            NavigationUtils.startLoginFragment(DynamicTabAllFragment.this.getContext(), "关注");
                        } else if (LoginChecker.check(DynamicTabAllFragment.this.getContext()) && !TextUtils.isEmpty(url)) {
                            String svar1 = "";
                            if (DynamicTabAllFragment.this.newMessageText.getText() != null) {
                                svar1 = DynamicTabAllFragment.this.newMessageText.getText().toString();
                            }
                            StatisticsReporter.send(new EasyTraceTask(EasyTraceEvents.DYNAMIC_HEADER_TEXT_CLICK).setSvar1(svar1).setFo(DynamicTabAllFragment.this.getSourceFo()));
                            CommentStarUtils.openLink(DynamicTabAllFragment.this, url);
                        }
                    }
                });
            }
        } else {
            // Empty event text hides the plain message row.
            this.newMessageText.setVisibility(View.GONE);
        }
        startLoginFragment();
    }

    // Shows the header divider while any header item is visible.
    private void startLoginFragment() {
        if (this.newMessageText != null && this.newMessageText.getVisibility() == View.VISIBLE) {
            this.dividerView.setVisibility(View.VISIBLE);
        } else if (this.topicLayout != null && this.topicLayout.getVisibility() == View.VISIBLE) {
            this.dividerView.setVisibility(View.VISIBLE);
        } else if (this.newMessageLayout != null && this.newMessageLayout.getVisibility() == View.VISIBLE) {
            this.dividerView.setVisibility(View.VISIBLE);
        } else {
            this.dividerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void scrollToTop() {
        // Posted to the list's message queue so it runs after pending work there. Focus is
        // requested before setSelection(0) moves to the first row.
        this.listView.post(new Runnable() {
            @Override
            public void run() {
                DynamicTabAllFragment.this.listView.requestFocusFromTouch();
                DynamicTabAllFragment.this.listView.setSelection(0);
            }
        });
    }

    public void onEventMainThread(UpdatersLoadedEvent event) {
        showUpdaters(event.getUsers(), event.getTitle());
    }

    private void showUpdaters(ArrayList<MainDynamicUpdateAvatarResult.User> updaters, String title) {
        if (this.headerView == null) {
            return;
        }
        if (this.updatersView == null) {
            this.updatersView = this.headerView.findViewById(R.id.kk6);
        }
        // The title is set before the emptiness check and only when it is non-empty, so a null
        // title, as sent by the UpdaterRemovedEvent handler, keeps the current one.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) this.updatersView.findViewById(R.id.kk8)).setText(title);
        }
        // A null or empty list hides the whole strip and leaves the listener unchanged.
        if (updaters == null || updaters.size() < 1) {
            this.updatersView.setVisibility(View.GONE);
            return;
        }
        ((MZDynamicUpdatersView) this.updatersView.findViewById(R.id.kk7)).setDynamics(updaters);
        // The expose event fires only when the strip goes from hidden to visible. For example, a
        // first load with 3 users reports it, but a later redraw with 2 users while the strip is
        // still visible does not.
        if (this.updatersView.getVisibility() != View.VISIBLE) {
            StatisticsReporter.sendEvent(EasyTraceEvents.DYNAMIC_UPDATERS_EXPOSE);
        }
        this.updatersView.setVisibility(View.VISIBLE);
        this.updatersView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().track(v);
                } catch (Throwable e) {
                }
                // The throttle is created on the first tap; when canClick refuses, the tap is
                // ignored.
                if (DynamicTabAllFragment.this.clickThrottle == null) {
                    DynamicTabAllFragment.this.clickThrottle = new ClickThrottle();
                }
                if (!DynamicTabAllFragment.this.clickThrottle.canClick()) {
                    return;
                }
                // Each allowed tap creates a new dialog and replaces the field. The dialog
                // receives a new ArrayList copied from the strip's current data, not the strip's
                // own list.
                DynamicTabAllFragment.this.updatersDialog = new DynamicUpdatersDialog(DynamicTabAllFragment.this.getContext());
                DynamicTabAllFragment.this.updatersDialog.setOnUserClickListener(new DynamicUpdatersDialog.OnUserClickListener() {
                    @Override
                    public void onUserClick(MainDynamicUpdateAvatarResult.User user) {
                        DynamicTabAllFragment.this.onUpdaterClicked(user);
                    }
                }).showUsers(new ArrayList<>(((MZDynamicUpdatersView) DynamicTabAllFragment.this.updatersView.findViewById(R.id.kk7)).getData()));
            }
        });
    }

    private void onUpdaterClicked(MainDynamicUpdateAvatarResult.User user) {
        // Stops here when LoginChecker fails; otherwise the presenter handles the chosen user.
        if (!LoginChecker.check(getContext())) {
            return;
        }
        this.presenter.handleUserClick(user);
    }

    public void onEventMainThread(UpdaterRemovedEvent event) {
        // Closes the dialog the user acted from before the strip is redrawn.
        if (this.updatersDialog != null) {
            this.updatersDialog.dismiss();
        }
        if (this.updatersView != null) {
            // Copies the strip's data, removes the first user equal to the event's user and
            // redraws with a null title so the title stays. For example, 3 users minus 1 shows 2,
            // and removing the last user hides the strip.
            ArrayList<MainDynamicUpdateAvatarResult.User> updaters = new ArrayList<>(((MZDynamicUpdatersView) this.updatersView.findViewById(R.id.kk7)).getData());
            updaters.remove(event.getUser());
            showUpdaters(updaters, null);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        try {
            // A tracking failure is ignored so the visibility handling below still runs.
            DataCollector.getInstance().track((Object) this);
        } catch (Throwable th) {
        }
        handleVisibility(visibility);
    }

    @Override
    public int getThisPage() {
        // Returns a fixed page number for this tab.
        return 121;
    }

    @Override
    protected String getEmptyText() {
        return "暂无好友动态\n点击关注更多，让你的动态更有趣";
    }
}
