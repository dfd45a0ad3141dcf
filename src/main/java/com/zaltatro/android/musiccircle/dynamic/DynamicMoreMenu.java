/*
 * Shows a two-item popup for a dynamic entry: report it through a web page, or stop seeing its
 * author's dynamics. showMenu copies the entry's author and report parameters into fields. The
 * popup's click listener reads those fields later; the popup is built on the first call and reused
 * after that. The blacklist item opens a confirmation dialog whose positive button runs blockUser,
 * which sends the request off the main thread and posts a BlacklistAddedEvent on success. Both
 * items check network and login first and send a click statistic.
 */
package com.zaltatro.android.musiccircle.dynamic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.util.CommentWebHelper;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.musiccircle.bean.CommonEntity;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.android.musiccircle.event.BlacklistAddedEvent;
import com.zaltatro.android.musiccircle.fragment.MusicZoneDetailFragment;
import com.zaltatro.android.musiccircle.protocol.AddBlacklistProtocol;
import com.zaltatro.android.musiccircle.widget.TitleMenuPopupWindow;
import com.zaltatro.android.netmusic.musicstore.NetworkChecker;
import com.zaltatro.android.share.countersign.util.BundleQueryUtil;
import com.zaltatro.common.dialog8.PopDialog;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.environment.CommonEnvironment;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.useraccount.utils.RxUtil;
import com.zaltatro.common.utils.SystemUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.ActionItem;
import com.zaltatro.common.widget.TitleQuickActionWindow;
import com.zaltatro.framework.statistics.easytrace.TraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.ClickTraceTask;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DynamicMoreMenu {
    /**
     * Report query parameters for the entry last passed to showMenu. It is replaced on each call,
     * so the one shared listener always builds the page address for the current entry.
     */
    private Bundle params = new Bundle();
    private DelegateFragment fragment;
    private Menu menu;
    private TitleMenuPopupWindow actionWindow;
    /**
     * Passed unchanged as the fo value of every click statistic; it is null unless setSource was
     * called.
     */
    private String source = null;
    /**
     * The current blacklist request; blockUser unsubscribes any earlier one before starting a new
     * one.
     */
    Subscription subscription;
    /**
     * Author of the current entry, read by the blacklist item at click time rather than captured
     * when the listener was created.
     */
    private String userName;
    private String userId;

    public DynamicMoreMenu(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public DynamicMoreMenu setSource(String source) {
        this.source = source;
        return this;
    }

    public void showMenu(View anchor, DynamicEntity dynamicEntity) {
        userName = dynamicEntity.userName;
        userId = dynamicEntity.userId;
        params = new Bundle();
        params.putString("uid", dynamicEntity.userId);
        params.putString("bid", dynamicEntity.bid + "");
        params.putString("s", dynamicEntity.reportSource);
        params.putString("dt", dynamicEntity.dt);
        params.putString("hash", dynamicEntity.hash);
        // 上报时间以秒为单位,解析失败时取当前时间
        if (!TextUtils.isEmpty(dynamicEntity.createTime)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = simpleDateFormat.parse(dynamicEntity.createTime);
                // Milliseconds are cut to whole seconds, e.g. a parsed time of 1,500,000,123,456
                // ms is sent as "1500000123".
                long timestamp = date.getTime() / 1000;
                params.putString("time", timestamp + "");
            } catch (Exception e) {
                params.putString("time", (System.currentTimeMillis() / 1000) + "");
            }
        } else {
            params.putString("time", (System.currentTimeMillis() / 1000) + "");
        }
        // The menu and popup are created only on the first call; their listener reads the fields
        // refreshed above, so it stays correct for later entries.
        if (menu == null) {
            this.menu = SystemUtils.createMenu(KGApplication.getContext());
            actionWindow = new TitleMenuPopupWindow(fragment.getContext(), new TitleQuickActionWindow.TitleMenuItemClickListener() {
                @Override
                public void onMenuItemClick(MenuItem item) {
                    switch(item.getItemId()){
                        case R.id.bd0:
                            // Without network the click returns here without closing the window or
                            // sending a statistic.
                            if (!NetworkChecker.checkNetwork(fragment.getContext())) {
                                return;
                            }
                            // A logged-out user is sent to login and the window closes; no report
                            // page or statistic follows.
                            if (!CommonEnvironment.isLoggedIn()) {
                                KGSystemUtil.startLoginFragment(fragment.getContext(), true, "其他");
                                actionWindow.dismiss();
                                return;
                            }
                            // params is turned into a query string, so the report page receives
                            // uid, bid, s, dt, hash and time.
                            String url = "https://h5.musicapp.example/apps/music-hub-report/index.html" + BundleQueryUtil.toQueryString(params);
                            CommentWebHelper.openWebPage(fragment, url);
                            actionWindow.dismiss();
                            // Only the ft label depends on whether the host is the detail
                            // fragment; both branches send the same event with source as fo.
                            if (fragment instanceof MusicZoneDetailFragment) {
                                String fo = source;
                                StatisticsReporter.report(new ClickTraceTask(TraceEvents.MUSIC_ZONE_REPORT).setFt("动态详情-举报").setFo(fo));
                            } else {
                                String fo = source;
                                StatisticsReporter.report(new ClickTraceTask(TraceEvents.MUSIC_ZONE_REPORT).setFt("主页-举报").setFo(fo));
                            }
                            break;
                        case R.id.bd1:
                            if (!NetworkChecker.checkNetwork(fragment.getContext())) {
                                return;
                            }
                            if (!CommonEnvironment.isLoggedIn()) {
                                KGSystemUtil.startLoginFragment(fragment.getContext(), true, "其他");
                                actionWindow.dismiss();
                                return;
                            }
                            // The dialog is only shown here; the block request waits for its
                            // positive button.
                            showBlacklistDialog(userName, userId);
                            actionWindow.dismiss();
                            if (fragment instanceof MusicZoneDetailFragment) {
                                String fo = source;
                                StatisticsReporter.report(new ClickTraceTask(TraceEvents.MUSIC_ZONE_HIDE_DYNAMIC).setFt("动态详情-不看ta的动态").setFo(fo));
                            } else {
                                String fo = source;
                                StatisticsReporter.report(new ClickTraceTask(TraceEvents.MUSIC_ZONE_HIDE_DYNAMIC).setFt("主页-不看ta的动态").setFo(fo));
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // Items are rebuilt on every call. Both use order 0 and bd1 is added before bd0; the popup
        // receives them in the menu's index order.
        menu.clear();
        menu.add(0, R.id.bd1, 0, com.zaltatro.common.R.string.kg_list_music_zone_ta).setIcon(com.zaltatro.common.R.drawable.kg_music_zone_add_blacklist);
        menu.add(0, R.id.bd0, 0, "举报").setIcon(R.drawable.df5);
        // Cleared first so repeated calls don't stack duplicate action items.
        actionWindow.clearAllActionItems();
        for (int i = 0, len = menu.size(); i < len; i++) {
            actionWindow.addActionItem(new ActionItem(menu.getItem(i)));
        }
        actionWindow.showAlignRight(anchor);
    }

    /**
     * author fills the R.string.fu format in the body of a two-button dialog with no title; userId
     * is captured for the positive button.
     */
    private void showBlacklistDialog(String author, final String userId) {
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.nd, null);
        TextView textView = ((TextView) view.findViewById(R.id.dyo));
        textView.setText(String.format(fragment.getContext().getString(R.string.fu), author));
        final PopDialog dialog = new PopDialog(fragment.getContext());
        dialog.setButtonMode(2);
        dialog.setBodyView(view);
        dialog.setTitleVisible(false);
        dialog.setNegativeHint(fragment.getContext().getString(com.zaltatro.common.R.string.unfocus_singer_cancel));
        dialog.setPositiveHint(fragment.getContext().getString(com.zaltatro.common.R.string.unfocus_singer_btn));
        dialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                // Starts the block request for the userId captured when the dialog was built.
                blockUser(userId);
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }

            @Override
            public void onOptionClick(DialogOption i) {
            }
        });
        dialog.show();
    }

    private void blockUser(final String userId) {
        // Unsubscribing the earlier request first means only the latest block request can post an
        // event or show the failure toast.
        RxUtil.unsubscribe(new Subscription[]{subscription});
        subscription = new AddBlacklistProtocol().request(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((CommonEntity) o);
                    }

                    public void handleResult(CommonEntity entity) {
                        // Only status 1 counts as success; any other status, or a null entity, is
                        // dropped without any message.
                        if (entity != null && entity.status == 1) {
                            // The event carries the blocked userId so receivers can tell which
                            // author was added.
                            EventBus.getDefault().post(new BlacklistAddedEvent(userId));
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable t) {
                        // Failures are logged and a short message is shown; no event is posted.
                        t.printStackTrace();
                        ToastUtils.show(KGApplication.getContext(), "操作失败，请稍后重试");
                    }
                });
    }
}
