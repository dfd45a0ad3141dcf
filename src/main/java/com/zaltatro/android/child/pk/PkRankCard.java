/*
 * Controls the rank header of the PK song-select screen. The constructor finds the header views in
 * rootView and wires three click groups: back, login, and profile/level. It also registers a login
 * broadcast receiver, but only while the user is logged out; that receiver asks the host fragment
 * to reload rank data. bind is the entry point for rank data. It first re-evaluates login state,
 * so exactly one of the logged-in and logged-out panels shows, and then fills avatar, name,
 * national rank, upgrade hint and level badge. unregisterLoginReceiver releases the receiver when
 * the card is done.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.pk.bean.UserRankBean;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.widget.ViewUtils;
import com.zaltatro.glide.CircleCropTransform;

public class PkRankCard {

    private final PkSongSelectFragment fragment;
    private ImageView avatarView;
    private TextView nameView;
    private TextView rankView;
    private TextView upgradeView;
    private ImageView levelIconView;
    private TextView levelNameView;
    private View levelStarLayout;
    private TextView levelStarView;
    /**
     * Shown while logged in; updateLoginState keeps loggedOutView in the opposite visibility, so
     * only one of the two panels is visible at a time.
     */
    private View loggedInView;
    private View loggedOutView;
    /**
     * Stays null when the user was already logged in at construction, which makes
     * unregisterLoginReceiver a no-op.
     */
    private BroadcastReceiver loginReceiver;

    public PkRankCard(PkSongSelectFragment fragment, View rootView) {

        this.fragment = fragment;

        // 返回按钮
        rootView.findViewById(R.id.fph).setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                // Finishes the host fragment first, then reports the click statistic with the back
                // label.
                PkRankCard.this.fragment.finish();
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PK_SONG_SELECT_CLICK)
                        .addParam("svar1", "返回上一页"));
            }

            @Override
            public void onClick(View v) {
                // Click collection runs first, and any Throwable from it is swallowed so a
                // collector failure cannot block handleClick; the other two listeners follow the
                // same pattern.
                try {
                    DataCollector.getInstance().recordClick(v);
                } catch (Throwable ignored) {
                }
                handleClick(v);
            }
        });

        avatarView = (ImageView) rootView.findViewById(R.id.j96);
        nameView = (TextView) rootView.findViewById(R.id.j97);
        rankView = (TextView) rootView.findViewById(R.id.j98);
        upgradeView = (TextView) rootView.findViewById(R.id.j9a);
        levelIconView = (ImageView) rootView.findViewById(R.id.j99);
        levelNameView = (TextView) rootView.findViewById(R.id.j9b);
        levelStarLayout = rootView.findViewById(R.id.j9c);
        levelStarView = (TextView) rootView.findViewById(R.id.j9d);
        loggedInView = rootView.findViewById(R.id.fpj);
        loggedOutView = rootView.findViewById(R.id.fpk);

        // 立即登录
        ViewUtils.setClickListeners(new View.OnClickListener() {
            public void handleClick(View v) {
                // Returns early when DisplayUtil.isFastClick reports a rapid repeat tap, so one
                // burst of taps opens the login page once.
                if (DisplayUtil.isFastClick()) return;
                NavigationUtils.openLogin(PkRankCard.this.fragment, "pk");
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PK_SONG_SELECT_CLICK)
                        .addParam("svar1", "立即登录"));
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().recordClick(v);
                } catch (Throwable ignored) {
                }
                handleClick(v);
            }
        }, new View[]{rootView.findViewById(R.id.j92),
                rootView.findViewById(R.id.j93),
                rootView.findViewById(R.id.j95),
                rootView.findViewById(R.id.j94)});

        // 个人信息 / 个人段位
        ViewUtils.setClickListeners(new View.OnClickListener() {
            public void handleClick(View v) {
                if (DisplayUtil.isFastClick()) return;
                openWebPage("https://activity.music.example/match/v-81c9f8c0/record.html?ft&isHideTitleBar=1&from=select");
                // The label is chosen by view identity: avatar, name and rank report the
                // personal-info label, and the other five views report the level label. For
                // example, tapping levelStarView reports "个人段位".
                String label = v == avatarView || v == nameView || v == rankView
                        ? "个人信息" : "个人段位";
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PK_SONG_SELECT_CLICK)
                        .addParam("svar1", label));
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().recordClick(v);
                } catch (Throwable ignored) {
                }
                handleClick(v);
            }
        }, new View[]{avatarView, nameView, rankView, upgradeView, levelIconView, levelNameView,
                levelStarLayout, levelStarView});

        // Must run after the findViewById calls above, because registerLoginReceiver ends in
        // updateLoginState, which uses loggedInView and loggedOutView.
        registerLoginReceiver();
    }

    private void registerLoginReceiver() {
        // The login-state check happens once, here; a user who is already logged in gets no
        // receiver, while the panel refresh below runs either way.
        if (!EnvironmentHelper.isLogin()) {
            loginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only the login-success action triggers a reload; other intents are ignored
                    // even if they reach this receiver.
                    if ("com.zaltatro.android.user_login_success".equals(intent.getAction())) {
                        fragment.loadRankData();
                    }
                }
            };
            BroadcastHelper.register(loginReceiver,
                    new IntentFilter("com.zaltatro.android.user_login_success"));
        }
        updateLoginState();
    }

    private void updateLoginState() {
        boolean logged = EnvironmentHelper.isLogin();
        if (logged) {
            loggedInView.setVisibility(View.VISIBLE);
            loggedOutView.setVisibility(View.GONE);
        } else {
            loggedInView.setVisibility(View.GONE);
            loggedOutView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Login state is refreshed before the null check, so a null rankBean still switches the panels
     * but leaves every rank field unchanged.
     */
    public void bind(UserRankBean rankBean) {
        // 刷新登录状态
        updateLoginState();
        if (rankBean == null) {
            return;
        }
        //头像
        Glide.with(fragment)
                .load(rankBean.user_avatar)
                .placeholder(R.drawable.axt)
                .transform(new BitmapTransformation[]{new CircleCropTransform(fragment.getContext())})
                .into(avatarView);
        //用户名称
        nameView.setText(TextUtils.isEmpty(rankBean.nick_name) ? EnvironmentHelper.getNickName() : rankBean.nick_name);
        //全国排行
        rankView.setText(formatRankText(rankBean.rank_ranking));
        //还差多少场可以升段
        int upgradeStarNum = Math.max(0, rankBean.upgrade_star_num);
        upgradeView.setText(String.format("还差%d场PK，马上升段，加油!", upgradeStarNum));
        //用户段位更新
        PkBadgeLevel levelEnum = PkBadgeLevel.fromRank(rankBean.rank_level);
        levelIconView.setImageResource(levelEnum.badgeResId);
        levelNameView.setText(rankBean.rank_level_name);
        // Only LEVEL_7 shows the star views, here with a zero-clamped star count, and it
        // overwrites the upgrade text set above with a string resource.
        if (levelEnum == PkBadgeLevel.LEVEL_7) {
            levelStarLayout.setVisibility(View.VISIBLE);
            levelStarView.setVisibility(View.VISIBLE);
            levelStarView.setText(String.valueOf(Math.max(0, rankBean.level_star_num)));
            upgradeView.setText(fragment.getResources().getString(R.string.bzt));
        }
    }

    /**
     * Out-of-range values are checked before zero. So -1 and 1000 both give "全国排行: 999+", 0 gives
     * "全国排行 未上榜", and 57 gives "全国排行: 第57名".
     */
    private String formatRankText(int rank) {
        if (rank < 0 || rank >= 1000) {
            return "全国排行: 999+";
        }
        if (rank == 0) {
            return "全国排行 未上榜";
        }
        return String.format("全国排行: 第%d名", rank);
    }

    public void unregisterLoginReceiver() {
        if (loginReceiver != null) {
            BroadcastHelper.unregister(loginReceiver);
        }
    }

    /**
     * Opens the URL in KGFelxoWebFragment through the host fragment, with the title bar hidden and
     * no playing bar.
     */
    private void openWebPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_hide_titlebar", true);
        bundle.putBoolean("felxo_fragment_has_playing_bar", false);
        bundle.putString("web_url", url);
        fragment.startFragment(KGFelxoWebFragment.class, bundle);
    }

}
