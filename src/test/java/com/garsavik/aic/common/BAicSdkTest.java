/*
 * Exercises the static BAicSdk entry points under Robolectric against StubServer, which is started
 * before each test together with an SDK init using fixed credentials. Asynchronous replies are
 * collected in the results list, which is polled while the paused main looper is drained. Purchase
 * checks are observed in two ways: through a reflective GlobalListener proxy, and through the
 * intents that the shadowed activity records.
 */
package com.garsavik.aic.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garsavik.aic.common.bean.ItemsBean;
import com.garsavik.aic.common.bean.SectionBean;
import com.garsavik.aic.common.impl.callback.SecListCallback;
import com.garsavik.aic.common.impl.listener.GlobalListener;
import com.garsavik.aic.common.util.foundation.GsonUtils;
import com.garsavik.aic.common.web.activity.AppLandscapeBrowserActivity;
import com.garsavik.aic.common.web.activity.AppPortraitBrowserActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The course library's entry: its data calls reach the server, and a lesson opens only once it is bought or free. */
@RunWith(RobolectricTestRunner.class)
public class BAicSdkTest {

    /**
     * Holds outcomes in arrival order: error codes, category ids or listener call names. JUnit
     * builds a new test object per method, so each test starts with an empty list.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        // The server is started before init, so the requests the tests issue find it running;
        // init's last argument is left empty.
        StubServer.start();
        BAicSdk.init(RuntimeEnvironment.getApplication(), "cp1", "u1", "token1", "ch", "");
    }

    @Test
    public void loadsSectionsOfACategory() throws Exception {
        SecListCallback callback = new SecListCallback() {
            @Override
            public void onSuccess(SectionBean sectionBean) {
                results.add(sectionBean.getCateId());
            }

            @Override
            public void onFailed(int errCode, String msg) {
                results.add(errCode);
            }
        };
        // Both requests go out before any waiting. The assertions expect the empty id to fail
        // first with code 100001, then the section for 10204 to arrive.
        BAicSdk.getSecListByCate("", callback);
        BAicSdk.getSecListByCate("10204", callback);
        // Polls up to 200 rounds of 25 ms, about 5 s, and drains the main looper each round so
        // that callbacks posted to it run. It stops as soon as two results are in.
        for (int i = 0; i < 200 && results.size() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(100001, results.get(0));
        assertEquals("10204", results.get(1));
    }

    @Test
    public void lessonOpensOnlyWhenBoughtOrFree() {
        // The proxy records each listener call's method name, plus its third argument when there
        // are more than two. A purchase prompt for product p9 therefore shows up as
        // "needBuyProduct p9". The proxy returns null.
        BAicSdk.setGlobalListener((GlobalListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GlobalListener.class}, (proxy, method, args) -> {
                    results.add(method.getName() + (args.length > 2 ? " " + args[2] : ""));
                    return null;
                }));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One unit with a single lesson of type 1 and free set to 0. %d fills the bought flag, so
        // the same unit can be tried unbought (0) and bought (1).
        String unit = "{\"cateId\":\"10204\",\"secId\":\"1\",\"unitId\":\"2\",\"free\":0,\"items\":[{\"itemId\":\"7\",\"type\":1}],"
                + "\"userData\":{\"bought\":%d,\"identity\":0,\"product\":{\"pid\":\"p9\",\"name\":\"English\",\"price\":1800}}}";

        // Unbought: openItem returns false, asks the listener to buy p9 and starts no activity.
        assertFalse(BAicSdk.openItem(activity, GsonUtils.fromJson(String.format(unit, 0), ItemsBean.class), 0, "test"));
        assertEquals("needBuyProduct p9", results.get(0));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Bought: the lesson opens in the landscape browser, with a URL carrying the category,
        // section, unit and item ids in that order.
        assertTrue(BAicSdk.openItem(activity, GsonUtils.fromJson(String.format(unit, 1), ItemsBean.class), 0, "test"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppLandscapeBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("lq_browser_url").contains("cateId=10204&secId=1&unitId=2&itemId=7"));
    }

    @Test
    public void studyReportItemOpensTheReportPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Here free is 1 while bought is 0, and the single item has type 6.
        ItemsBean unit = GsonUtils.fromJson("{\"cateId\":\"10204\",\"secId\":\"1\",\"unitId\":\"2\",\"free\":1,"
                + "\"items\":[{\"itemId\":\"9\",\"type\":6}],\"userData\":{\"bought\":0}}", ItemsBean.class);
        assertTrue(BAicSdk.openItem(activity, unit, 0, ""));
        Intent page = shadowOf(activity).getNextStartedActivity();
        // Type 6 goes to the portrait browser instead of the landscape one. Its URL adds an r=
        // parameter after the ids and ends with the studyReport route.
        assertEquals(AppPortraitBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("lq_browser_url").contains("unitId=2&itemId=9&r="));
        assertTrue(page.getStringExtra("lq_browser_url").endsWith("#/studyReport"));
    }
}
