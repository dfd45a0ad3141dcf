package com.zaltatro.android.child.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.garsavik.aic.common.agreement.AgreementManager;
import com.garsavik.aic.uiver.R;
import com.garsavik.aic.uiver.activity.UnitySecAndUnitActivity;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.game.yangyang.YangYangGameManager;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/** The kids' web page's game command (101419) opens the course library's game: its sections and units page lists the units. */
@RunWith(RobolectricTestRunner.class)
public class CourseLibraryCommandTest {

    @Before
    @After
    public void forgetTheGame() {
        ChildModeManager.getInstance().release();
        ReflectionHelpers.setField(YangYangGameManager.getInstance(), "yangYangApi", null);
        YangYangGameManager.currentGame = null;
    }

    @Test
    public void theGameCommandOpensTheCourseUnits() throws Exception {
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        try {
            ShadowLooper.idleMainLooper();
            NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                    "游戏", "http://127.0.0.1/kids/index.html");
            ShadowLooper.idleMainLooper();
            KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
            ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                    .superCall(101419);
            Intent course = null;
            for (int i = 0; i < 1200 && course == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
                course = shadowOf(main.get()).getNextStartedActivity();
            }
            assertNotNull(course);
            assertEquals(UnitySecAndUnitActivity.class.getName(), course.getComponent().getClassName());

            AgreementManager.getInstance().getAgreementService().agreeSuccess(RuntimeEnvironment.getApplication());
            UnitySecAndUnitActivity page = Robolectric.buildActivity(UnitySecAndUnitActivity.class, course).setup().get();
            RecyclerView units = page.findViewById(R.id.unity_unit_recycler);
            for (int i = 0; i < 400 && (units.getAdapter() == null || units.getAdapter().getItemCount() < 3); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(3, units.getAdapter().getItemCount());
        } finally {
            main.pause().stop().destroy();
        }
    }
}
