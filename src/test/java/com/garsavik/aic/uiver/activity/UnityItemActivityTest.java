/*
 * Opens UnityItemActivity for unit 1 of section 1 in 10204 against StubServer, with microphone and
 * storage access granted, and waits for five lessons. Taps on rows 3 and 1 decide what starts. The
 * landscape browser is then built from row 1's intent, its speech engine is awaited, and its
 * nativeAndroid bridge is called by reflection. The bridge must leave the page untouched for
 * startRecord and refuse a call once the web view has moved to another site, while back still
 * finishes the page.
 */
package com.garsavik.aic.uiver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.garsavik.aic.common.BAicSdk;
import com.garsavik.aic.common.web.activity.AppLandscapeBrowserActivity;
import com.garsavik.aic.uiver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/** A free unit's lessons load from the server; the first lesson runs in the course page (its speech engine granted), a later one stays locked. */
@RunWith(RobolectricTestRunner.class)
public class UnityItemActivityTest {

    @Test
    public void firstLessonRunsInTheCoursePage() throws Exception {
        StubServer.start();
        BAicSdk.init(RuntimeEnvironment.getApplication(), "cp1", "u1", "token1", "ch", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UnityItemActivity page = Robolectric.buildActivity(UnityItemActivity.class, new Intent()
                .putExtra("cateId", "10204").putExtra("secId", "1").putExtra("unitId", "1")).setup().get();
        RecyclerView lessons = page.findViewById(R.id.unity_item_recycler);
        for (int i = 0; i < 200 && (lessons.getAdapter() == null || lessons.getAdapter().getItemCount() < 5); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(5, lessons.getAdapter().getItemCount());

        // Row 3 is locked, so tapping it starts nothing. Row 1 opens the landscape browser with
        // unitId=1 and itemId=1 in its URL.
        tap(lessons, 3);
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        tap(lessons, 1);
        Intent lesson = shadowOf(page).getNextStartedActivity();
        assertEquals(AppLandscapeBrowserActivity.class.getName(), lesson.getComponent().getClassName());
        assertTrue(lesson.getStringExtra("lq_browser_url").contains("unitId=1&itemId=1"));

        // the lesson asks for the speech engine's grant; once it has it, the page's recording begins (no error at once)
        AppLandscapeBrowserActivity shown = Robolectric.buildActivity(AppLandscapeBrowserActivity.class, lesson).setup().get();
        // engineAudio and its mSingEngine field are read by reflection. Polling for up to about 5
        // s until mSingEngine is non-null waits for the engine to be created.
        Object engine = ReflectionHelpers.getField(shown, "engineAudio");
        for (int i = 0; i < 200 && ReflectionHelpers.getField(engine, "mSingEngine") == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        WebView web = shown.findViewById(com.garsavik.aic.common.R.id.lq_browser_web_view);
        String loaded = shadowOf(web).getLastLoadedUrl();
        Object bridge = shadowOf(web).getJavascriptInterface("nativeAndroid");
        // The bridge is typed as Object here, so callNative is looked up by reflection with three
        // String parameters: action, JSON body and request id.
        bridge.getClass().getMethod("callNative", String.class, String.class, String.class).invoke(bridge, "startRecord",
                "{\"version\":103,\"data\":{\"needEstimate\":\"1\",\"topic\":\"apple\",\"estimateType\":\"1\",\"time\":5}}", "r1");
        shadowOf(Looper.getMainLooper()).idle();
        // Any reply would be loaded into the web view as a new URL, so an unchanged lesson URL
        // shows that nothing was answered yet.
        assertEquals(loaded, shadowOf(web).getLastLoadedUrl());
        // a site that the user follows a link to from the lesson gets no bridge: its call is refused (990001)
        web.loadUrl("https://www.example.org/");
        bridge.getClass().getMethod("callNative", String.class, String.class, String.class).invoke(bridge, "closeWindow",
                "{\"version\":103}", "r2");
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal comes back as a loaded URL carrying 990001, and the refused closeWindow
        // leaves the activity running.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("990001"));
        assertFalse(shown.isFinishing());
        // A back press still finishes the page after the refusal.
        shown.onBackPressed();
        assertTrue(shown.isFinishing());
    }

    /**
     * Binds a fresh holder for the position outside layout and clicks its root view. That click
     * reaches whatever listener the adapter attached during creation or binding.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void tap(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }
}
