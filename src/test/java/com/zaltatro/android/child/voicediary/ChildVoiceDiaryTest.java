package com.zaltatro.android.child.voicediary;

import static org.junit.Assert.assertEquals;

import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.VoiceListResponse;
import com.zaltatro.common.environment.EnvironmentHelper;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The voice diary's requests as its pages send them (the publish page's post, the diary page's list, the list's
 * delete). The diary page itself stops at its first commit's blank record-button colour (Color.parseColor("")).
 */
@RunWith(RobolectricTestRunner.class)
public class ChildVoiceDiaryTest {

    @After
    public void signOut() {
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    private static List<VoiceListResponse.DataBean> diariesOf(long kid) {
        EnvironmentHelper.setUserId(kid);
        return ChildApi.getVoiceList(1).toBlocking().first().getData();
    }

    /** A kid's diary list holds her own diaries, newest first; one she deletes is gone, another kid's stay. */
    @Test
    public void diaryListHoldsTheKidsOwnDiariesAndADeletedOneIsGone() {
        StubServer.start();
        EnvironmentHelper.setLoggedIn(true);
        EnvironmentHelper.setUserId(9201L);
        ChildApi.postDiary("At the zoo", "voice-1", 12000).toBlocking().first();
        ChildApi.postDiary("Swimming", "voice-2", 8000).toBlocking().first();
        EnvironmentHelper.setUserId(9202L);
        ChildApi.postDiary("My kite", "voice-3", 5000).toBlocking().first();

        List<VoiceListResponse.DataBean> lily = diariesOf(9201L);
        assertEquals(2, lily.size());
        assertEquals("Swimming", lily.get(0).getText());
        assertEquals(8000, lily.get(0).getDuration());
        assertEquals(0, ChildApi.deleteDiary(lily.get(0).getId()).toBlocking().first().getErrcode());

        lily = diariesOf(9201L);
        assertEquals(1, lily.size());
        assertEquals("At the zoo", lily.get(0).getText());
        assertEquals("My kite", diariesOf(9202L).get(0).getText());
        int kite = diariesOf(9202L).get(0).getId();
        EnvironmentHelper.setUserId(9201L);
        assertEquals(404, ChildApi.deleteDiary(kite).toBlocking().first().getErrcode());
    }
}
