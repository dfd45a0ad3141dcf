/*
 * Renders the two-player result row on the game-over page: the outcome, the win tally, both
 * avatars and nicknames, the current and next level, experience progress, and the follow,
 * try-again and rematch buttons. The rank setters store state that bind reads, so they must be
 * called before bind to take effect. bind keeps the try-again state in a field, and onButtonClick
 * uses it. The follow, try-again and rematch buttons use this holder as their click listener. Each
 * click is tracked and then passes to onButtonClick, which checks the network, then sends a
 * request, feeds a success result to the request manager's callback, or posts events.
 */
package com.zaltatro.android.app.miniapp.main.page.game.gameover.holder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.main.page.game.GameLevelHelper;
import com.zaltatro.android.app.miniapp.main.page.game.event.GameRematchEvent;
import com.zaltatro.android.app.miniapp.main.page.game.level.GameExpHelper;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.GameResultEntity;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.request.GameOverRequestManager;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.stat.GameOverStatManager;
import com.zaltatro.android.app.miniapp.main.process.MiniAppProcessManager;
import com.zaltatro.android.app.miniapp.utils.MiniAppResponseUtils;
import com.zaltatro.android.app.miniapp.utils.MiniAppUserUtils;
import com.zaltatro.android.app.minigame.api.RankActivityInfoEntity;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * 结算页面的游戏结果ViewHolder
 *
 */
public class GameResultViewHolder extends BaseResultViewHolder<GameResultEntity> implements View.OnClickListener {
    /**
     * Guards the rematch button so it fires only once per bind; bind resets it to false.
     */
    private boolean rematchSent = false;
    private boolean rankVisible = false;
    private ImageView myLevelIcon;
    private ImageView nextLevelIcon;
    private TextView myLevelText;
    private TextView nextLevelText;
    private ImageView myAvatar;
    private ImageView otherAvatar;
    private TextView myNickName;
    private TextView otherNickName;
    private Button followButton;
    private TextView resultText;
    private ImageView resultIcon;
    private TextView scoreText;
    private Button tryAgainButton;
    private Button rematchButton;
    private TextView expText;
    private SeekBar expProgress;//等级经验显示条
    /**
     * Copied from the bound data in bind; onButtonClick uses it to decide what a try-again tap
     * does.
     */
    private int tryAgainState;
    private TextView rankEntry;//排位赛进入按钮
    private RelativeLayout rankLayout;
    private RankActivityInfoEntity.DataBean rankData;
    private RankClickListener rankListener;

    public GameResultViewHolder(View itemView) {
        super(itemView);
        myLevelIcon = (ImageView) itemView.findViewById(R.id.jkc);
        nextLevelIcon = (ImageView) itemView.findViewById(R.id.jke);
        myLevelText = (TextView) itemView.findViewById(R.id.jkd);
        nextLevelText = (TextView) itemView.findViewById(R.id.jkf);
        myAvatar = (ImageView) itemView.findViewById(R.id.jko);
        otherAvatar = (ImageView) itemView.findViewById(R.id.jkq);
        myNickName = (TextView) itemView.findViewById(R.id.jkr);
        otherNickName = (TextView) itemView.findViewById(R.id.jks);
        followButton = (Button) itemView.findViewById(R.id.jkt);
        resultText = (TextView) itemView.findViewById(R.id.jk_);
        resultIcon = (ImageView) itemView.findViewById(R.id.jku);
        scoreText = (TextView) itemView.findViewById(R.id.jkm);
        tryAgainButton = (Button) itemView.findViewById(R.id.jkv);
        rematchButton = (Button) itemView.findViewById(R.id.jkw);
        expText = (TextView) itemView.findViewById(R.id.jkb);
        expProgress = (SeekBar) itemView.findViewById(R.id.jka);
        rankEntry = (TextView) itemView.findViewById(R.id.jkk);
        rankLayout = (RelativeLayout) itemView.findViewById(R.id.jkh);
    }

    @Override
    public void bind(GameResultEntity data) {
        if (KGLog.DEBUG) {
            KGLog.d("kg_miniapp", "onbine " + rankVisible);
        }
        // The rank click handler is attached only if rank data was already set when bind runs;
        // setting it later has no effect until the next bind.
        if (rankVisible) {
            rankLayout.setVisibility(View.VISIBLE);
            if (rankData != null) {
                rankEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().onViewClick(v);
                        } catch (Throwable e) {
                        }
                        if (rankListener != null) {
                            rankListener.onRankClick();
                        }
                    }
                });
            }
        }
        rematchSent = false;
        List<GameResultEntity.ResultBean> resultBeanList = data.getResultBeanList();
        // The assertion flags a list that does not hold exactly two entries, and the size check
        // below then skips all of the rendering.
        CompatUtils.assertEquals(resultBeanList.size(), 2);
        if (resultBeanList.size() == 2) {
            GameResultEntity.ResultBean gameResultBean1 = resultBeanList.get(0);
            GameResultEntity.ResultBean gameResultBean2 = resultBeanList.get(1);
            GameResultEntity.UserInfo mineUserInfo = data.getMineUserInfo();
            final GameResultEntity.UserInfo otherUserInfo = data.getOtherUserInfo();
            // If the first entry carries the user's id, the two entries are swapped so that bean2
            // is the user's own result and bean1 the other's. Otherwise the given order is kept,
            // and bean2 is still read as the user's own result.
            if (gameResultBean1.getUserId() == mineUserInfo.getUserId()) {
                GameResultEntity.ResultBean gameResultBeanTmp = gameResultBean1;
                gameResultBean1 = gameResultBean2;
                gameResultBean2 = gameResultBeanTmp;
            }
            // The user's own result picks the branch: -2 gives the loss icon and text, -1 the win
            // branch, and any other value the draw.
            int result = gameResultBean2.getResult();
            if (result != -2) {
                if (result != -1) {
                    resultIcon.setImageResource(R.drawable.co8);
                    resultText.setText("对战平局");
                } else {
                    resultIcon.setImageResource(R.drawable.co_);
                    int scoreChanged = data.getScoreChanged();
                    // The score gain is appended only when it is positive, for example "+15"; zero
                    // or a negative change shows the plain win text.
                    if (scoreChanged > 0) {
                        resultText.setText(String.format(Locale.CHINA, "对战胜利，积分 +%d", scoreChanged));
                    } else {
                        resultText.setText("对战胜利");
                    }
                }
            } else {
                resultIcon.setImageResource(R.drawable.co9);
                resultText.setText("对战失败");
            }
            // Shows the user's win count first and the opponent's second, for example "3:2".
            scoreText.setText(String.format("%s:%s", data.getMineTotalWinCount(), data.getOtherTotalWinCount()));
            Glide.with(itemView.getContext()).load(mineUserInfo.getAvatarUrl()).placeholder(R.drawable.dzv).into(myAvatar);
            myNickName.setText(mineUserInfo.getNickName());
            Glide.with(itemView.getContext()).load(otherUserInfo.getAvatarUrl()).placeholder(R.drawable.dzv).into(otherAvatar);
            otherNickName.setText(otherUserInfo.getNickName());
            int level = mineUserInfo.getLevel();
            // Index 0 is passed to setText as a string resource and index 1 to setImageResource as
            // a drawable.
            int[] myLevel = GameLevelHelper.getLevelResources(level);
            myLevelText.setText(myLevel[0]);
            myLevelIcon.setImageResource(myLevel[1]);
            //设置经验值相关
            List<Integer> levelInfoList = mineUserInfo.getScorePointList();
            // With no score point list, the progress bar and experience text keep whatever the
            // previous bind set.
            if (levelInfoList != null) {
                int[] levelInfo = GameExpHelper.getScoreRange(level, levelInfoList);
                int userScore = mineUserInfo.getScore();//当前得分
                // Example: range [100, 300] and score 150 give dValue 200 and progress (50 / 200)
                // * 100 = 25, and the text reads "150/300".
                int dValue = levelInfo[1] - levelInfo[0];
                // This check also prevents a division by zero in the progress formula.
                if (dValue == 0) {//区间为0时进度置0
                    expProgress.setProgress(0);
                } else if (userScore < levelInfo[0]) {//得分低于当前等级起点时进度置0
                    expProgress.setProgress(0);
                } else {
                    int progress = (int) (((float) (userScore - levelInfo[0]) / (float) dValue) * 100);
                    expProgress.setProgress(progress);
                }
                expText.setText(String.format("%s/%s", userScore, levelInfo[1]));
            }
            // The next level's resources come from the same helper with level + 1.
            int[] nextLevel = GameLevelHelper.getLevelResources(level + 1);
            nextLevelText.setText(nextLevel[0]);
            nextLevelIcon.setImageResource(nextLevel[1]);
            otherAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().onViewClick(v);
                    } catch (Throwable e) {
                    }
                    // The check and the network test run at tap time, using the user info captured
                    // in this bind.
                    if (otherUserInfo.getUserId() == 0) {//userId为0时不处理
                        return;
                    }
                    if (!NetworkUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
                        ToastUtils.showToast(KGCommonApplication.getContext(), com.zaltatro.common.R.string.network_error);
                        return;
                    }
                    MiniAppUserUtils.openUserPage(otherUserInfo.getUserId());
                }
            });
            rematchButton.setOnClickListener(this);
            tryAgainButton.setOnClickListener(this);
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            if (otherUserInfo.getUserId() == 0) {//userId为0时隐藏关注按钮
                followButton.setVisibility(View.INVISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                // The tag holds bean1's user id, which the follow branch of onButtonClick reads
                // back as a Long.
                followButton.setTag(gameResultBean1.getUserId());
                if (data.isFollow()) {
                    followButton.setText(R.string.brn);
                    followButton.setTextColor(followButton.getResources().getColor(com.zaltatro.common.R.color.v8_edit_text_hint));
                    followButton.setBackgroundResource(R.drawable.aly);
                } else {
                    followButton.setText(R.string.brm);
                    followButton.setTextColor(followButton.getResources().getColor(com.zaltatro.task.sdk.R.color.white));
                    followButton.setBackgroundResource(R.drawable.adj);
                }
                followButton.setOnClickListener(this);
            }
            tryAgainState = data.getTryAgainState();
            // Alpha and enabled are reset first because states 3 and 5 change them, and a rebound
            // holder would otherwise keep them.
            tryAgainButton.setAlpha(1f);
            tryAgainButton.setEnabled(true);
            // A state outside 1 to 5 leaves the buttons' visibility, text and background as they
            // were.
            if (tryAgainState == 1) {
                tryAgainButton.setVisibility(View.VISIBLE);
                rematchButton.setVisibility(resolveRematchVisibility(View.VISIBLE));
                tryAgainButton.setText("再来一局");
                tryAgainButton.setBackgroundResource(R.drawable.add);
            } else if (tryAgainState == 3) {
                tryAgainButton.setVisibility(View.VISIBLE);
                rematchButton.setVisibility(resolveRematchVisibility(View.VISIBLE));
                tryAgainButton.setText("已准备，等待对方回应");
                tryAgainButton.setAlpha(0.4f);
                tryAgainButton.setBackgroundResource(R.drawable.add);
            } else if (tryAgainState == 4) {
                tryAgainButton.setVisibility(View.VISIBLE);
                rematchButton.setVisibility(resolveRematchVisibility(View.VISIBLE));
                tryAgainButton.setText("对方已准备，点击参战");
                tryAgainButton.setBackgroundResource(R.drawable.add);
            } else if (tryAgainState == 2) {
                tryAgainButton.setVisibility(View.GONE);
                rematchButton.setVisibility(resolveRematchVisibility(View.GONE));
            } else if (tryAgainState == 5) {
                tryAgainButton.setVisibility(View.VISIBLE);
                rematchButton.setVisibility(resolveRematchVisibility(View.VISIBLE));
                tryAgainButton.setText("对方已离开");
                tryAgainButton.setBackgroundResource(R.drawable.adr);
                // Disabling the button means state 5 taps never reach onButtonClick.
                tryAgainButton.setEnabled(false);
            }
        }
    }

    /**
     * 结算页面结果显示 -- 重新匹配按钮显示规则
     *
     * @param uiVisibility 原有的可见性判断结果值
     **/
    private int resolveRematchVisibility(int uiVisibility) {
        // The rematch button is shown only when the caller asks for VISIBLE and the current game's
        // rematch mode is 1; every other case returns GONE.
        if (uiVisibility == View.VISIBLE && MiniAppManager.getInstance().getAppRuntime().getAppInfo().getGameInfo().getRematchMode() == 1) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public void onButtonClick(View view) {
        // The network check comes first, so no request, callback or event is produced while
        // offline.
        if (!NetworkUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
            ToastUtils.showToast(KGCommonApplication.getContext(), com.zaltatro.common.R.string.network_error);
            return;
        }
        int id = view.getId();
        if (id == R.id.jkv) {//再来一局
            if (tryAgainState == 1) {//发起再来一局请求
                // Asks for state 3. The local tryAgainState is not changed here, so the button
                // text changes only when the holder is bound again with new data.
                GameOverRequestManager.getInstance().sendTryAgainState(3);
            } else if (tryAgainState == 3) {//已准备，等待对方回应，不做处理
            } else if (tryAgainState == 4) {//对方已准备，点击参战
                // Reports success with state "2" to the pending callback, then records exit type 2
                // and exits the stats session.
                GameOverRequestManager.getInstance().getCallback().onSuccess(MiniAppResponseUtils.buildResult(RequestBuilder.create()
                        .put("code", String.valueOf(0))
                        .put("msg", "success")
                        .put("state", "2")
                        .build()));
                if (KGLog.DEBUG) {
                    KGLog.d("kg_miniapp", "再来一局");
                }
                GameOverStatManager.getInstance().setExitType(2);
                GameOverStatManager.getInstance().exit();
            }
        } else if (id == R.id.jkw) {//重新开启游戏
            // Only the first tap after a bind reports state "1", dispatches "gameRematch" to the
            // mini app runtime and posts GameRematchEvent on EventBus; later taps do nothing.
            if (!rematchSent) {
                rematchSent = true;
                GameOverRequestManager.getInstance().getCallback().onSuccess(MiniAppResponseUtils.buildResult(RequestBuilder.create()
                        .put("code", String.valueOf(0))
                        .put("msg", "success")
                        .put("state", "1")
                        .build()));
                if (KGLog.DEBUG) {
                    KGLog.d("kg_miniapp", "Rematch game!");
                }
                MiniAppManager.getInstance().getEventDispatcher().dispatchEvent("gameRematch", null, null);
                EventBus.getDefault().post(new GameRematchEvent());
            }
        } else if (id == R.id.jkt) {//关注
            // The Long tag set in bind is narrowed to int before it is reported.
            GameOverStatManager.getInstance().reportFollow(((Long) view.getTag()).intValue());
            Bundle bundle = new Bundle();
            bundle.putInt("statistics", 2);
            // Sends message 40 to the mini app process, carrying statistics set to 2.
            MiniAppProcessManager.getInstance().sendMessage(40, bundle, null);
        }
    }

    /**
     * Read only in bind, so a change shows after the next bind.
     */
    public void setRankVisible(boolean rankVisible) {
        this.rankVisible = rankVisible;
    }

    public void setRankData(RankActivityInfoEntity.DataBean rankData) {
        this.rankData = rankData;
    }

    public void setRankListener(RankClickListener rankListener) {
        this.rankListener = rankListener;
    }

    @Override
    public void onClick(View view) {
        // A failure in click tracking is swallowed so that the button action still runs.
        try {
            DataCollector.getInstance().onViewClick(view);
        } catch (Throwable e) {
        }
        onButtonClick(view);
    }

    public interface RankClickListener {
        void onRankClick();
    }
}
