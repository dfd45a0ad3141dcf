package com.zaltatro.android.child.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garsavik.aic.uiver.activity.UnitySecAndUnitActivity;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.game.blh.BlhLoginCheckActivity;
import com.zaltatro.android.child.game.yangyang.YangYangGameManager;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class KidsGameCourseTest {

    @Before
    @After
    public void forgetTheGameAsAGuest() {
        EnvironmentHelper.setLoggedIn(false);
        ChildModeManager.getInstance().release();
        YangYangGameManager.currentGame = null;
    }

    /** A kids' game from the web page opens its course in the course library: its units; a free unit's lessons ask a guest to sign in. */
    @Test
    public void aGameOpensItsCoursesUnits() throws Exception {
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
                    .superCall(101419, "{\"gid\":1,\"name\":\"Letter Garden\"}");
            Intent course = null;
            for (int i = 0; i < 1200 && course == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
                course = shadowOf(main.get()).getNextStartedActivity();
            }
            assertEquals(UnitySecAndUnitActivity.class.getName(), course.getComponent().getClassName());

            UnitySecAndUnitActivity page = Robolectric.buildActivity(UnitySecAndUnitActivity.class, course).setup().get();
            // The course library asks the user to agree to its terms first.
            ShadowDialog.getLatestDialog().findViewById(com.garsavik.aic.common.R.id.home_agree_btn).performClick();
            RecyclerView units = page.findViewById(com.garsavik.aic.uiver.R.id.unity_unit_recycler);
            for (int i = 0; i < 200 && (units.getAdapter() == null || units.getAdapter().getItemCount() < 3); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(3, units.getAdapter().getItemCount());
            // The free unit's lessons ask a guest to sign in first (the library's login check).
            tap(units, 0);
            Intent lessons = shadowOf(page).getNextStartedActivity();
            assertEquals(BlhLoginCheckActivity.class.getName(), lessons.getComponent().getClassName());
        } finally {
            main.pause().stop().destroy();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void tap(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }
}
