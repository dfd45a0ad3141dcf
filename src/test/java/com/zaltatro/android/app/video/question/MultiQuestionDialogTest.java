/*
 * Drives the video quiz under Robolectric: a plain activity stands in as the player,
 * PlayerDelegate.show starts an intent that the shadow captures, and MultiQuestionDialog is built
 * from that intent so its list of question cards can be read and clicked. Who is signed in lives
 * in EnvironmentHelper's user data, which each test sets as it needs and the @After method resets.
 * The last test binds a VoiceQuestionViewHolder straight into its own parent instead of going
 * through the dialog.
 */
package com.zaltatro.android.app.video.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zaltatro.android.app.video.player.delegate.PlayerDelegate;
import com.zaltatro.android.app.video.question.viewholder.question.ListViewHolder;
import com.zaltatro.android.app.video.question.viewholder.question.VoiceQuestionViewHolder;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.fanxing.entity.VideoQuestion;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** A video's quiz: the player opens the question dialog, whose card reads the question and its options. */
@RunWith(RobolectricTestRunner.class)
public class MultiQuestionDialogTest {

    @After
    public void signOut() {
        // An empty UserData means signed out; resetting it after each test keeps one test's user
        // from reaching the next through the static helper.
        EnvironmentHelper.setUserData(new UserData());
    }

    /**
     * Three options with answer 2; the tests count answers from one, so answer 2 is the option at
     * position 1. Only ageType varies between callers.
     */
    private static VideoQuestion question(int ageType) {
        VideoQuestion question = new VideoQuestion();
        question.id = "q1";
        question.type = 1;
        question.age_type = ageType;
        question.question_desc = "小猫怎么叫？";
        question.answer = 2;
        question.options = new ArrayList<>();
        for (String word : new String[]{"汪汪", "喵喵", "咩咩"}) {
            VideoQuestion.Option option = new VideoQuestion.Option();
            option.desc = word;
            question.options.add(option);
        }
        return question;
    }

    private static RecyclerView openOptions(VideoQuestion question) {
        OpusInfo opus = new OpusInfo();
        opus.id = "v1";
        opus.question = question;
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerDelegate.show(player, opus);
        MultiQuestionDialog dialog = Robolectric.buildActivity(MultiQuestionDialog.class,
                shadowOf(player).getNextStartedActivity()).setup().get();
        // Lets the dialog's list lay out its cards before the lookups below; getChildAt(0) gives
        // null for a card not yet added.
        ShadowLooper.idleMainLooper();
        RecyclerView looper = (RecyclerView) dialog.findViewById(com.zaltatro.android.child.R.id.fib);
        return (RecyclerView) looper.getChildAt(0).findViewById(com.zaltatro.android.child.R.id.j_0);
    }

    /** A little child's wrong pick is only marked and may be tried again; the right pick answers the question. */
    @Test
    public void aSignedInChildAnswersByPickingTheRightOption() {
        UserData user = new UserData();
        user.setUserid(42);
        EnvironmentHelper.setUserData(user);
        VideoQuestion question = question(0);
        RecyclerView options = openOptions(question);

        // Position 0 is wrong for answer 2, so had_answer stays 0 and another pick is allowed.
        options.getChildAt(0).performClick();
        assertEquals(0, question.had_answer);
        // Position 1 matches answer 2: once the looper runs, had_answer is 1, user_answer is 2,
        // and that row's g6a view is shown.
        options.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, question.had_answer);
        assertEquals(2, question.user_answer);
        assertEquals(android.view.View.VISIBLE,
                options.getChildAt(1).findViewById(com.zaltatro.android.child.R.id.g6a).getVisibility());
    }

    @Test
    public void aQuestionWithFiveOptionsShowsAllFive() {
        VideoQuestion question = question(2);
        for (String word : new String[]{"嘎嘎", "哞哞"}) {
            VideoQuestion.Option option = new VideoQuestion.Option();
            option.desc = word;
            question.options.add(option);
        }
        RecyclerView options = openOptions(question);
        // The fifth row may lie outside the laid-out area, so the test scrolls to position 4 and
        // idles; findViewHolderForAdapterPosition gives null for a row that is not laid out.
        options.scrollToPosition(4);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder fifth = options.findViewHolderForAdapterPosition(4);
        assertEquals("哞哞", ((TextView) fifth.itemView.findViewById(com.zaltatro.android.child.R.id.g6_)).getText().toString());
    }

    @Test
    public void theVideosQuestionShowsWithItsOptionsAndALoggedOutPickAsksForLogin() {
        VideoQuestion question = question(2);
        OpusInfo opus = new OpusInfo();
        opus.id = "v1";
        opus.question = question;

        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerDelegate.show(player, opus);
        Intent opened = shadowOf(player).getNextStartedActivity();
        // The player must open the dialog itself; the same captured intent is then used to build
        // it.
        assertEquals(MultiQuestionDialog.class.getName(), opened.getComponent().getClassName());

        MultiQuestionDialog dialog = Robolectric.buildActivity(MultiQuestionDialog.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView looper = (RecyclerView) dialog.findViewById(com.zaltatro.android.child.R.id.fib);
        assertEquals(1, looper.getChildCount());
        ListViewHolder card = (ListViewHolder) looper.getChildViewHolder(looper.getChildAt(0));
        TextView asked = (TextView) card.itemView.findViewById(com.zaltatro.uilib.R.id.content);
        assertEquals("小猫怎么叫？", asked.getText().toString());
        RecyclerView options = (RecyclerView) card.itemView.findViewById(com.zaltatro.android.child.R.id.j_0);
        assertEquals(3, options.getAdapter().getItemCount());
        TextView second = (TextView) options.getChildAt(1).findViewById(com.zaltatro.android.child.R.id.g6_);
        assertEquals("喵喵", second.getText().toString());

        // With the default signed-out user the pick starts another activity instead of answering,
        // so had_answer stays 0.
        options.getChildAt(1).performClick();
        assertNotNull(shadowOf(dialog).getNextStartedActivity());
        assertEquals(0, question.had_answer);
    }

    /** A child who opens the quiz logged out and logs in from its hint comes back to the coin counter. */
    @Test
    public void loggingInFromTheDialogsHintShowsTheCoinCounter() {
        OpusInfo opus = new OpusInfo();
        opus.id = "v1";
        opus.question = question(2);
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerDelegate.show(player, opus);
        ActivityController<MultiQuestionDialog> controller = Robolectric.buildActivity(MultiQuestionDialog.class,
                shadowOf(player).getNextStartedActivity()).setup();
        android.view.View coins = controller.get().findViewById(com.zaltatro.android.child.R.id.fg8);
        // Signed out, the coin counter is laid out but INVISIBLE, not GONE.
        assertEquals(android.view.View.INVISIBLE, coins.getVisibility());

        controller.get().findViewById(com.zaltatro.android.child.R.id.fi8).performClick();
        assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
        UserData user = new UserData();
        user.setUserid(42);
        EnvironmentHelper.setUserData(user);
        // The counter is only expected to change on resume, so the user is set first and then
        // pause and resume are driven through the controller.
        controller.pause().resume();
        assertEquals(android.view.View.VISIBLE, coins.getVisibility());
    }

    /** A voice page reused for the next question shows no result and records that question's answer. */
    @Test
    public void aVoicePageReusedForTheNextQuestionRecordsItsAnswer() {
        UserData user = new UserData();
        user.setUserid(42);
        EnvironmentHelper.setUserData(user);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Recording permission is granted before the page is built, so the record click below is
        // made with it held.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        android.widget.FrameLayout parent = new android.widget.FrameLayout(activity);
        activity.setContentView(parent);
        // Built outside any adapter, so the test calls bindQuestion itself as an adapter would
        // when reusing the page.
        VoiceQuestionViewHolder page = new VoiceQuestionViewHolder(parent);
        parent.addView(page.itemView);
        android.view.View result = page.itemView.findViewById(com.zaltatro.android.child.R.id.ja1);
        android.view.View record = page.itemView.findViewById(com.zaltatro.android.child.R.id.j_0);
        VideoQuestion first = question(2);
        first.type = 4;
        page.bindQuestion(first, "v1", false);
        page.markAnswered();
        assertEquals(android.view.View.VISIBLE, result.getVisibility());

        VideoQuestion next = question(2);
        next.type = 4;
        // Rebinding to a new question must hide the result that markAnswered showed for the
        // previous one.
        page.bindQuestion(next, "v1", true);
        assertEquals(android.view.View.GONE, result.getVisibility());
        record.performClick();
        // The click disables the record view; idling three seconds of looper time runs posts due
        // within that span, and the view must be enabled again by then.
        assertFalse(record.isEnabled());
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(record.isEnabled());
    }
}
