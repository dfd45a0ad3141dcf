package com.zaltatro.android.child.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.video.base.RecyclerViewPullToRefreshView;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.comment.popup.CommentListDialog;
import com.zaltatro.android.child.ktv.fragment.BaseOpusFragment;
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
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WorkCommentsTest {

    private ActivityController<MediaActivity> main;

    @Before
    public void openTheMainScreenSignedInAsAKid() {
        ChildModeManager.getInstance().release();
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        EnvironmentHelper.setUserId(9101L);
        EnvironmentHelper.setLoggedIn(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void signOutAndClose() {
        EnvironmentHelper.setLoggedIn(false);
        EnvironmentHelper.setUserId(0L);
        main.pause().stop().destroy();
        ChildModeManager.getInstance().release();
    }

    /** One tap on a work's 评论 opens the comment list (its list request fails into its error view); an empty comment isn't sent, the kid's own is. */
    @Test
    public void oneTapOpensTheCommentsAndTheKidsOwnCommentIsSent() throws Exception {
        NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                "唱歌", "http://127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                .superCall(101438, "{\"type\":1,\"opusId\":5101,\"songid\":101,\"userid\":9001}");
        ShadowLooper.idleMainLooper();
        BaseOpusFragment page = (BaseOpusFragment) ActivityLauncher.getCurrentFragment();
        for (int i = 0; i < 1200 && ReflectionHelpers.getField(page, "mOpus") == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }

        ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        page.getView().findViewById(R.id.fp_).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommentListDialog && dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.a8h).getVisibility()); // the list's error
        assertEquals(View.GONE, dialog.findViewById(R.id.fjb).getVisibility());

        RecyclerView list = ((RecyclerViewPullToRefreshView) dialog.findViewById(R.id.fjb)).getRefreshableView();
        dialog.findViewById(R.id.faz).performClick(); // nothing typed
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getItemCount());

        ((TextView) dialog.findViewById(R.id.ew2)).setText("Lovely singing");
        dialog.findViewById(R.id.faz).performClick();
        for (int i = 0; i < 1200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.fjb).getVisibility());
        assertEquals("", ((TextView) dialog.findViewById(R.id.ew2)).getText().toString());
    }
}
