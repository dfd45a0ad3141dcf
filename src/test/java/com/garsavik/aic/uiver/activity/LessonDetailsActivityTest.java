/*
 * Starts VideoUnitActivity for category 10204 against StubServer and waits until its list has at
 * least four rows. It then lays the list out so row 0 has a holder and taps that header's details
 * button. LessonDetailsActivity is built from the recorded intent, and its web view must load
 * exactly the url extra.
 */
package com.garsavik.aic.uiver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.garsavik.aic.common.BAicSdk;
import com.garsavik.aic.uiver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The video lesson list's header opens the course details page with the section's detail images. */
@RunWith(RobolectricTestRunner.class)
public class LessonDetailsActivityTest {

    @Test
    public void headerDetailsOpenTheSectionsImages() throws Exception {
        StubServer.start();
        BAicSdk.init(RuntimeEnvironment.getApplication(), "cp1", "u1", "token1", "ch", "");
        VideoUnitActivity list = Robolectric.buildActivity(VideoUnitActivity.class,
                new Intent().putExtra("cateId", "10204")).setup().get();
        RecyclerView units = list.findViewById(R.id.video_unit_recycler);
        // Polls about 5 s, draining the main looper, until the adapter exists and holds four or
        // more rows.
        for (int i = 0; i < 200 && (units.getAdapter() == null || units.getAdapter().getItemCount() < 4); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Without a measure and layout pass, findViewHolderForAdapterPosition can return null for
        // row 0. A size of 1080 by 4000 gives the header room to be laid out.
        units.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        units.layout(0, 0, 1080, 4000);
        units.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cate_details).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(LessonDetailsActivity.class.getName(), details.getComponent().getClassName());

        LessonDetailsActivity page = Robolectric.buildActivity(LessonDetailsActivity.class, details).setup().get();
        String loaded = shadowOf((WebView) page.findViewById(R.id.web_info)).getLastLoadedUrl();
        assertEquals(details.getStringExtra("url"), loaded);
        // The qm_content query parameter of the loaded URL is expected to include the section's
        // detail image address.
        assertTrue(Uri.parse(loaded).getQueryParameter("qm_content").contains("https://img.example/course-1.png"));
    }
}
