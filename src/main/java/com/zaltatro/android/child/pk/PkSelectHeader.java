/*
 * Drives the header of the PK song-select screen: it finds its views in the given root view, wires
 * clicks for going back, logging in and opening the personal record web page, and shows either the
 * logged-in or the logged-out group. When created while logged out, it listens for the
 * login-success broadcast and asks the fragment to reload rank data. bind refreshes the visible
 * group and fills in avatar, nickname, national ranking, upgrade tip and badge from a
 * UserRankBean. The owner must call release to unregister that listener.
 */
package com.zaltatro.android.child.pk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.pk.bean.UserRankBean;
import com.zaltatro.common.broadcast.AppBroadcaster;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.statistics.trace.StatisticsManager;
import com.zaltatro.common.statistics.trace.event.StatEvent;
import com.zaltatro.common.statistics.trace.event.StatKeys;
import com.zaltatro.common.utils.ScreenUtils2;
import com.zaltatro.common.widget.ViewUtils;
import com.zaltatro.glide.AvatarTransformation;

public class PkSelectHeader {
    /**
     * Owning screen, used for navigation, resources, Glide's lifecycle and the reload after login.
     */
    private final PkSongSelectFragment fragment;

    private ImageView avatarView;
    private TextView nickView;
    private TextView rankView;
    private TextView tipView;
    private ImageView levelIcon;
    private TextView levelNameView;
    private View starGroup;
    private TextView starCountView;

    private View loggedInView;
    private View loggedOutView;

    /**
     * Set only when the header was built while logged out and stays null otherwise; release relies
     * on this.
     */
    private BroadcastReceiver receiver;

    public PkSelectHeader(PkSongSelectFragment fragment, View rootView) {
        this.fragment = fragment;

        rootView.findViewById(R.id.foz)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().onViewClick(v);
                        } catch (Throwable e) {
                            // 点击采集失败不影响后续逻辑
                        }
                        // The back control has no fast-click guard, unlike the login and record
                        // handlers.
                        fragment.finish();
                        StatisticsManager.trace(new StatEvent(StatKeys.PK_SELECT_CLICK)
                                .put("svar1", "返回上一页"));
                    }
                });

        avatarView = rootView.findViewById(R.id.j8o);
        nickView = rootView.findViewById(R.id.j8p);
        rankView = rootView.findViewById(R.id.j8q);
        tipView = rootView.findViewById(R.id.j8t);
        levelIcon = rootView.findViewById(R.id.j8r);
        levelNameView = rootView.findViewById(R.id.j8u);
        starGroup = rootView.findViewById(R.id.j8v);
        starCountView = rootView.findViewById(R.id.j8w);

        loggedInView = rootView.findViewById(R.id.fp1);
        loggedOutView = rootView.findViewById(R.id.fp2);

        ViewUtils.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                    // 点击采集失败不影响后续逻辑
                }
                // Returns early when ScreenUtils2 reports a fast click, so a quick second tap does
                // nothing.
                if (ScreenUtils2.isFastClick()) return;

                NavigationUtils.startLoginFragment(fragment, "pk");

                StatisticsManager.trace(new StatEvent(StatKeys.PK_SELECT_CLICK)
                        .put("svar1", "立即登录"));
            }
        }, new View[]{rootView.findViewById(R.id.j8k),
                rootView.findViewById(R.id.j8l),
                rootView.findViewById(R.id.j8n),
                rootView.findViewById(R.id.j8m)});

        ViewUtils.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                    // 点击采集失败不影响后续逻辑
                }
                if (ScreenUtils2.isFastClick()) return;

                // Every view in this group opens the same record page; only the statistics label
                // differs, depending on which view was tapped.
                openWebPage("https://activity.example/match/v-81c9f8c0/record.html?ft&isHideTitleBar=1&from=select");

                String tagName = "个人信息";
                // Avatar, nickname and ranking count as personal info; the tip, badge, level name
                // and star views count as personal rank.
                if (v == avatarView || v == nickView || v == rankView) {
                    tagName = "个人信息";
                } else {
                    tagName = "个人段位";
                }

                StatisticsManager.trace(new StatEvent(StatKeys.PK_SELECT_CLICK)
                        .put("svar1", tagName));
            }
        }, new View[]{avatarView, nickView, rankView, tipView, levelIcon,
                levelNameView, starGroup, starCountView});

        registerLoginReceiver();
    }

    /**
     * Registers only when logged out, since the listener exists to react to a later login; in both
     * cases the visible group is set right away.
     */
    private void registerLoginReceiver() {
        if (!UserEnvironment.isLogin()) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("com.zaltatro.android.user_login_success".equals(intent.getAction())) {
                        // Only triggers a reload; the switch to the logged-in group happens in
                        // updateLoginState, which bind calls first.
                        fragment.loadRankData();
                    }
                }
            };
            AppBroadcaster.registerReceiver(receiver, new IntentFilter("com.zaltatro.android.user_login_success"));
        }

        updateLoginState();
    }

    private void updateLoginState() {
        if (!UserEnvironment.isLogin()) {
            loggedInView.setVisibility(View.GONE);
            loggedOutView.setVisibility(View.VISIBLE);
        } else {
            loggedInView.setVisibility(View.VISIBLE);
            loggedOutView.setVisibility(View.GONE);
        }
    }

    public void bind(UserRankBean bean) {
        // Runs before the null check, so a missing bean still shows the right group for the
        // current login state.
        updateLoginState();

        if (bean == null) {
            return;
        }

        Glide.with(fragment).load(bean.user_avatar)
                .placeholder(R.drawable.ax3)
                .transform(new AvatarTransformation(fragment.getContext()))
                .into(avatarView);
        // Falls back to the locally stored nickname when the server sends none.
        nickView.setText(TextUtils.isEmpty(bean.nick_name) ? UserEnvironment.getNickName() : bean.nick_name);
        rankView.setText(formatRank(bean.rank_ranking));
        // Negative counts are clamped to 0; for example, -2 shows as 0 games to go.
        tipView.setText(String.format("还差%d场PK，马上升段，加油!", Math.max(0, bean.upgrade_star_num)));

        // The badge comes from rank_level, not rank_ranking; the level name is shown as the server
        // sent it.
        PkBadgeLevel level = PkBadgeLevel.fromRank(bean.rank_level);
        levelIcon.setImageResource(level.badgeResId);
        levelNameView.setText(bean.rank_level_name);

        // Only the top badge shows the star count and replaces the upgrade tip with a fixed string
        // resource; for lower levels this method leaves the star views' visibility unchanged.
        if (level == PkBadgeLevel.LEVEL_7) {
            starGroup.setVisibility(View.VISIBLE);
            starCountView.setVisibility(View.VISIBLE);
            starCountView.setText(String.valueOf(Math.max(0, bean.level_star_num)));
            tipView.setText(fragment.getResources().getString(R.string.bxw));
        }
    }

    /**
     * 0 means not on the list, and 1 to 999 show the place (42 shows place 42); 1000 and above,
     * and any negative value, show 999+.
     */
    private String formatRank(int rank) {
        if (rank >= 0 && rank < 1000) {
            return rank == 0 ? "全国排行 未上榜" : String.format("全国排行: 第%d名", rank);
        }

        return "全国排行: 999+";
    }

    /**
     * Does nothing when no receiver was registered.
     */
    public void release() {
        if (receiver != null) {
            AppBroadcaster.unregisterReceiver(receiver);
        }
    }

    /**
     * Opens the URL in the app's web fragment with its title bar hidden and without the playing
     * bar.
     */
    private void openWebPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_hide_titlebar", true);
        bundle.putBoolean("felxo_fragment_has_playing_bar", false);
        bundle.putString("web_url", url);
        fragment.startFragment(KGFelxoWebFragment.class, bundle);
    }
}
