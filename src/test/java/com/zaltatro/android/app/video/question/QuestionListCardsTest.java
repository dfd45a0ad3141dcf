/*
 * Binds the text, image and voice question cards straight into a FrameLayout with no adapter, so
 * each test plays the adapter's part by calling bind and then clicks the options list inside the
 * card. show() leaves an already attached itemView in place, which is how a card reused for the
 * next question is simulated, and tap() moves DisplayUtil's last click time back before each
 * click.
 */
package com.zaltatro.android.app.video.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltatro.android.app.video.question.adapter.BaseQuestionAdapter;
import com.zaltatro.android.app.video.question.viewholder.question.AnswerClickHandler;
import com.zaltatro.android.app.video.question.viewholder.question.BaseQuestionViewHolder;
import com.zaltatro.android.app.video.question.viewholder.question.ImageQuestionViewHolder;
import com.zaltatro.android.app.video.question.viewholder.question.TextQuestionViewHolder;
import com.zaltatro.android.app.video.question.viewholder.question.VoiceAnswerViewHolder;
import com.zaltatro.android.child.R;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.fanxing.entity.VideoQuestion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** The question list's cards: a signed-in child answers a question by its options, and a card is reused for the next one. */
@RunWith(RobolectricTestRunner.class)
public class QuestionListCardsTest {

    private FrameLayout parent;

    @Before
    public void signIn() {
        UserData user = new UserData();
        user.setUserid(42);
        EnvironmentHelper.setUserData(user);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
    }

    @After
    public void signOut() {
        EnvironmentHelper.setUserData(new UserData());
    }

    private static VideoQuestion question(int type, int answer, String... words) {
        VideoQuestion question = new VideoQuestion();
        // The id follows the answer, as "q2" for answer 2; age_type is 2 for every card here.
        question.id = "q" + answer;
        question.type = type;
        question.age_type = 2;
        question.answer = answer;
        question.options = new ArrayList<>();
        for (String word : words) {
            VideoQuestion.Option option = new VideoQuestion.Option();
            option.desc = word;
            question.options.add(option);
        }
        return question;
    }

    private RecyclerView show(BaseQuestionViewHolder card, VideoQuestion question) {
        // A view can have only one parent, so a rebind keeps the attached itemView; the returned
        // list is then the same RecyclerView the test already holds.
        if (card.itemView.getParent() == null) {
            parent.addView(card.itemView);
        }
        card.bind(question, "v1", true);
        // Idling lays out the options list so view holders can be found by adapter position.
        ShadowLooper.idleMainLooper();
        return (RecyclerView) card.itemView.findViewById(R.id.j_0);
    }

    /** Taps an option as a child does, not as a double tap. */
    private static void tap(RecyclerView options, int position) {
        // Set to 500 ms before now on every tap, so each click is measured from this reset and not
        // from the test's previous tap.
        ReflectionHelpers.setStaticField(DisplayUtil.class, "sLastClickTime", android.os.SystemClock.elapsedRealtime() - 500);
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static View optionIcon(RecyclerView options, int position) {
        return options.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.g5r);
    }

    /** A picked right picture stays in sight with its right mark. */
    @Test
    public void theRightPicturePickedShowsItsRightMark() {
        RecyclerView options = show(new ImageQuestionViewHolder(parent), question(3, 2, "猫", "狗"));
        // Type 3 with answer 2, so position 1 is the right picture; its holder's onItemClick is
        // called directly rather than through tap(), and its mark is compared by resource id.
        View right = options.findViewHolderForAdapterPosition(1).itemView;

        ((AnswerClickHandler) options.getChildViewHolder(right)).onItemClick();

        assertEquals(View.VISIBLE, right.getVisibility());
        View mark = right.findViewById(com.zaltatro.uilib.R.id.icon);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(R.drawable.dkz, org.robolectric.Shadows.shadowOf(((android.widget.ImageView) mark).getDrawable())
                .getCreatedFromResId());
    }

    /** A card that showed one question's result shows the next question's options unmarked, and takes its answer. */
    @Test
    public void aCardReusedForTheNextQuestionStartsUnmarkedAndTakesItsAnswer() {
        TextQuestionViewHolder card = new TextQuestionViewHolder(parent);
        // The listener does nothing; only the question's fields and the icons are checked.
        card.setAnswerListener(new BaseQuestionAdapter.AnswerListener() {
            @Override
            public void onAnswerSubmitted(View v, boolean isManual, VideoQuestion question) {
            }

            @Override
            public void onAnswerDismissed() {
            }
        });
        VideoQuestion first = question(1, 2, "汪汪", "喵喵", "咩咩");
        // had_answer 1 makes the first question already answered when it is bound.
        first.had_answer = 1;
        RecyclerView options = show(card, first);
        tap(options, 1);
        assertEquals(View.VISIBLE, optionIcon(options, 1).getVisibility());

        // Answer 1 makes position 0 right; binding this question to the same card must turn all
        // three icons back to GONE.
        VideoQuestion next = question(1, 1, "红", "黄", "蓝");
        show(card, next);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, optionIcon(options, i).getVisibility());
        }
        tap(options, 0);
        // The tap answers the new question, whose had_answer becomes 1.
        assertEquals(1, next.had_answer);
    }

    /** A voice card reused for the next question shows no result, and its microphone takes a new try once one ends. */
    @Test
    public void aVoiceCardReusedForTheNextQuestionListensAgain() {
        // Granted on the test's application before the microphone click below.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        VoiceAnswerViewHolder card = new VoiceAnswerViewHolder(parent);
        parent.addView(card.itemView);
        View result = card.itemView.findViewById(R.id.j_j);
        // Type 4; markAnswered shows the j_j result view for the first question.
        card.bind(question(4, 1, "苹果"), "v1", false);
        card.markAnswered();
        assertEquals(View.VISIBLE, result.getVisibility());

        card.bind(question(4, 1, "香蕉"), "v1", true);
        assertEquals(View.GONE, result.getVisibility());
        View mic = card.itemView.findViewById(R.id.j9i);
        mic.performClick();
        assertFalse(mic.isEnabled());
        // The click disables the microphone; three seconds of idled looper time must enable it
        // again for another try.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(mic.isEnabled());
    }
}
