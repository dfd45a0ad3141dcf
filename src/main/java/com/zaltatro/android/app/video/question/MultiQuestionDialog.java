/*
 * Runs a full-screen activity that shows the current video's questions one page at a time in a
 * sliding looper view and keeps a running coin total. onCreate takes the question list from
 * PlayerDelegate, finishing at once if there is none, feeds it to a QuestionAdapter and registers
 * this activity with PlayerDelegate so reloadQuestions can swap in a new list. The resumed flag,
 * set in onResume and cleared in onPause, decides whether the delayed refreshLastQuestion step
 * shows the last page's next button. After login, the coin balance is fetched at most once
 * successfully, and rewarded answers add to it.
 */
package com.zaltatro.android.app.video.question;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.video.easymutianimview.view.EasyMutiAnimView;
import com.zaltatro.android.app.video.photoLooper.PhotoLooperView;
import com.zaltatro.android.app.video.player.delegate.PlayerDelegate;
import com.zaltatro.android.app.video.question.adapter.BaseOptionAdapter;
import com.zaltatro.android.app.video.question.adapter.QuestionAdapter;
import com.zaltatro.android.app.video.question.viewholder.question.QuestionViewHolder;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.fanxing.core.common.utils.FxStringUtil;
import com.zaltatro.fanxing.entity.VideoQuestion;
import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.task.sdk.entity.TaskBaseEntity;
import com.zaltatro.task.sdk.entity.TaskUserInfoResult;

import java.util.ArrayList;

public class MultiQuestionDialog extends Activity implements View.OnClickListener, CommentController {
    private TextView coinCountView;
    private QuestionAdapter adapter;
    private View loginHintView;
    private PhotoLooperView looperView;
    EasyMutiAnimView animView;
    /**
     * Coin total shown in coinCountView: replaced by the server balance when that arrives and
     * increased by coin_num on each rewarded answer.
     */
    private int coinCount = 0;
    private boolean resumed;
    private String videoId;
    /**
     * Set only after a balance fetch succeeds, so later onResume calls skip the request; a null or
     * status-0 result leaves it false and the next resume tries again.
     */
    private boolean coinsLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null list means there is nothing to show, so the activity closes before any layout is
        // inflated or listener registered.
        ArrayList<VideoQuestion> questions = PlayerDelegate.getQuestions();
        if (questions == null) {
            finish();
            return;
        }
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20141));
        overridePendingTransition(R.anim.ct, R.anim.cu);
        StatusBarUtil.setTranslucentDefault(this);
        // Called only for its side effect: the first call builds the SoundPool and starts loading
        // the clips ahead of the first tap.
        SoundEffectPlayer.getInstance();
        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        // The video id goes to the adapter, which sends it with each submitted answer.
        videoId = bundle.getString("video_id");
        setContentView(R.layout.nl);
        // Click data is collected first, and any failure there is swallowed so it never stops the
        // dialog from closing.
        findViewById(R.id.d_9).setOnClickListener(new View.OnClickListener() {

            public void closeDialog(View v) {
                finish();
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().collect(v);
                } catch (Throwable t) {
                }
                closeDialog(v);
            }
        });
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.fi5).getLayoutParams();
        // Moves the header below the status bar that StatusBarUtil made see-through: status bar
        // height plus 20dp converted to pixels.
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight() + DisplayUtils.dip2px(this, 20.0F);
        looperView = ((PhotoLooperView) findViewById(R.id.fib));
        // Width and height are still zero before layout, so the size fit is posted to run after
        // the looper has been measured.
        looperView.post(new Runnable() {
            @Override
            public void run() {
                fitLooperSize(looperView, looperView.getWidth(), looperView.getHeight());
            }
        });
        looperView.setShowCount(questions.size());

        adapter = new QuestionAdapter(questions, videoId);
        adapter.setListener(new BaseOptionAdapter.OptionSelectListener() {
            @Override
            public void onOptionSelected(View view, boolean showCoinAnim, final VideoQuestion question) {
                // When showCoinAnim is true, the question's coin reward is added to the total and
                // the label is updated.
                if (showCoinAnim) {
                    int count = Math.min(question.coin_num, 10);
                    coinCount += question.coin_num;
                    coinCountView.setText(FxStringUtil.formatCount(coinCount));

                }
                // Slides on unless the question is the last page; with 3 questions, indexes 0 and
                // 1 call slideToNext(800) and index 2 stays put.
                if (adapter.getItemCount() > 1 && (adapter.getQuestions().indexOf(question) < adapter.getItemCount() - 1)) {
                    looperView.slideToNext(800);
                }
            }

            @Override
            public void onAnimationEnd() {
                // After the answer animation ends the looper is moved on with slideToNext(0).
                looperView.slideToNext(0);
            }
        });
        looperView.setAdapter(adapter);
        animView = (EasyMutiAnimView) findViewById(R.id.fi2);
        animView.start();
        coinCountView = (TextView) findViewById(R.id.fg8);
        loginHintView = findViewById(R.id.fi8);
        loginHintView.setOnClickListener(this);

        findViewById(R.id.fia).setOnClickListener(this);
        findViewById(R.id.fi_).setOnClickListener(this);
        findViewById(R.id.fi6).setOnClickListener(this);
        // Registration lets PlayerDelegate call back into reloadQuestions and isDialogFinishing;
        // onDestroy undoes it.
        PlayerDelegate.register(this);
        refreshLastQuestion();
        // Each full data change on the adapter, for example after reloadQuestions, reruns the
        // delayed next-button check.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshLastQuestion();
            }
        });
    }

    /**
     * looper高计算，340：545
     */
    private void fitLooperSize(View view, int maxWidth, int maxHeight) {
        // Keeps a 340:545 width-to-height ratio and shrinks the width by 5% per call until the
        // height is under 95% of the space. Example: 1000x1500 gives height 1602, limit 1425; 950
        // gives 1522; 902 gives 1445; 856 gives 1372, so the view becomes 856x1372.
        int height = (int) (maxWidth * 545 / 340f);
        if (height < maxHeight * 0.95) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = maxWidth;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        } else {
            fitLooperSize(view, (int) (maxWidth * 0.95F), maxHeight);
        }
    }

    private void refreshLastQuestion() {
        // Waits 300 ms so the looper can lay out its pages. If the activity is still resumed, it
        // takes the last attached child and asks its QuestionViewHolder to show the next button.
        // With no children it does nothing.
        looperView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int count = looperView.getChildCount();
                if (count > 0) {
                    if (resumed) {
                        QuestionViewHolder question = (QuestionViewHolder) looperView.getChildViewHolder(looperView.getChildAt(count - 1));
                        question.showNextButton();
                    }
                }
            }
        }, 300);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A logged-in user sees the counter at once with the local total while the balance request
        // runs. A logged-out user sees the login hint instead, and the counter is hidden but still
        // takes its space.
        if (EnvironmentHelper.isLogin()) {
            loginHintView.setVisibility(View.GONE);
            coinCountView.setVisibility(View.VISIBLE);
            coinCountView.setText(FxStringUtil.formatCount(coinCount));
            if (!coinsLoaded) {
                TaskController.getInstance().getTaskUserInfo(new TaskController.TaskListener() {
                    @Override
                    public void onResult(TaskBaseEntity entity) {
                        // A null entity or status 0 counts as failure and is ignored.
                        if (entity == null || entity.status == 0) {
                            return;
                        }
                        if (entity instanceof TaskUserInfoResult) {
                            coinsLoaded = true;
                            TaskUserInfoResult result = (TaskUserInfoResult) entity;
                            // The server balance overwrites the local total, including coins added
                            // by answers before the response came back.
                            coinCount = result.balance_coins;
                            coinCountView.setText(FxStringUtil.formatCount(coinCount));
                        }

                    }
                });
            }
        } else {
            loginHintView.setVisibility(View.VISIBLE);
            coinCountView.setVisibility(View.INVISIBLE);
        }
        // Set last, after the views match the login state, so pending refreshLastQuestion runs may
        // act from now on.
        resumed = true;
    }

    /**
     * Dispatches clicks from the views registered in onCreate: two ids close the activity, and the
     * login hint opens the login screen and stops voice playback only when the user is logged out.
     */
    public void onClickImplOnMultiQuestionDialog(View v) {
        int id = v.getId();
        if (id == com.zaltatro.common.R.id.close) {
            finish();
        } else if (id == R.id.fi6) {
            finish();
        } else if (id == R.id.fi8) {
            if (!EnvironmentHelper.isLogin()) {
                AppNavigator.openLogin((Context) this);
                VoicePlayer.getInstance().stop();
            }
        }
    }

    @Override
    public void reloadQuestions() {
        // Fetches the list from PlayerDelegate again; the observer added in onCreate reacts if the
        // adapter reports the change.
        adapter.setQuestions(PlayerDelegate.getQuestions());
    }

    @Override
    public boolean isDialogFinishing() {
        return isFinishing();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops spoken playback when the screen leaves the foreground, and clears resumed so a
        // pending next-button refresh does nothing.
        VoicePlayer.getInstance().stop();
        resumed = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first, then resets every attached QuestionViewHolder and clears the
        // animation and completion listener on the shared VoicePlayer, so the player no longer
        // points at this screen.
        PlayerDelegate.unregister();
        if (looperView != null) {
            int count = looperView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = looperView.getChildAt(i);
                RecyclerView.ViewHolder holder = looperView.getChildViewHolder(view);
                if (holder instanceof QuestionViewHolder) {
                    ((QuestionViewHolder) holder).reset();
                }
            }
        }
        VoicePlayer.getInstance().setAnimation((AnimationDrawable) null);
        VoicePlayer.getInstance().setOnCompletionListener(null);
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the same transition pair on exit as onCreate uses on entry.
        overridePendingTransition(R.anim.ct, R.anim.cu);
    }

    @Override
    public void onClick(View v) {
        try {
            // Collection errors are swallowed so the click is always handled.
            DataCollector.getInstance().collect(v);
        } catch (Throwable th) {
        }
        onClickImplOnMultiQuestionDialog(v);
    }
}
