/*
 * Loads a reward video through the RewardVideoAdLoader singleton with a callback that records each
 * notification by name. After the main looper runs once, it expects exactly one notification, and
 * that one must be an error.
 */
package com.zaltatro.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A reward video asked of the ad network: with no ad to be had, the caller hears an error and earns no reward. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdLoaderTest {

    @Test
    public void noAdMeansErrorAndNoReward() {
        List<String> heard = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoAdLoader.getInstance().loadRewardVideo(activity, new RewardVideoAdLoader.RewardVideoCallback() {
            @Override
            public void onAdError(String msg) {
                heard.add("error");
            }

            @Override
            public void onAdClosed() {
                heard.add("closed");
            }

            @Override
            public void onAdShown() {
                heard.add("shown");
            }

            @Override
            public void onRewardEarned() {
                heard.add("reward");
            }
        });
        // Idling the main looper runs whatever the loader posted. The size check of one rules out
        // a shown, closed or reward call arriving alongside the error.
        ShadowLooper.idleMainLooper();
        assertEquals(1, heard.size());
        assertTrue(heard.contains("error"));
    }
}
